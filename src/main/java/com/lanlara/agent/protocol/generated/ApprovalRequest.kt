/*
 * Data holder for one approval prompt; `operation` is typed `Any?`, so readers must check its
 * type.
 */
package com.lanlara.agent.protocol.generated

data class ApprovalRequest(
    val id: String,
    val binding: ApprovalBinding,
    val operation: Any?,
    val risk: String,
    val reason: String,
    val requestedPermissions: List<PermissionGrant>? = null,
)
