/*
 * Holds one tool result event where only type and tool are required; result and
 * permission_decision are untyped Any and may be null.
 */
package com.lanlara.agent.protocol.generated

data class AgentToolResultStreamEvent(
    val type: AgentStreamEventType,
    val id: String? = null,
    val plan_item_id: String? = null,
    val turn: Long? = null,
    val tool: String,
    val is_error: Boolean? = null,
    val error: String? = null,
    val result: Any? = null,
    val permission_decision_id: String? = null,
    val permission_decision: Any? = null
) : AgentStreamEventPayload
