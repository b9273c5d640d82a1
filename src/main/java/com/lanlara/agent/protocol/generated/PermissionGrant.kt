/*
 * Holds one granted capability with its scope and an optional, untyped expiry.
 */
package com.lanlara.agent.protocol.generated

data class PermissionGrant(
    val capability: String,
    val scope: String,
    val expiresAt: Any? = null
)
