/*
 * Holds one stream event payload with a required type and id, plus optional session, tool,
 * command, risk, rule, reason, binding and requested permission grants.
 */
package com.lanlara.agent.protocol.generated

data class AgentApprovalRequestStreamEvent(
    val type: AgentStreamEventType,
    val id: String,
    val session_id: String? = null,
    val tool: String? = null,
    val command: String? = null,
    val risk: String? = null,
    val rule: String? = null,
    val reason: String? = null,
    val binding: String? = null,
    val requested_permissions: List<PermissionGrant>? = null
) : AgentStreamEventPayload
