package com.lanlara.agent.protocol.generated

/** Stream event for a tool call. */
data class AgentToolUseStreamEvent(
    val type: AgentStreamEventType,
    val id: String? = null,
    val plan_item_id: String? = null,
    val turn: Long? = null,
    val tool: String,
    val args: Any? = null
) : AgentStreamEventPayload
