package com.lanlara.agent.protocol.generated

/** Stream event for a user message. */
data class AgentUserStreamEvent(
    val type: AgentStreamEventType,
    val message: Any? = null,
    val session_id: String? = null
) : AgentStreamEventPayload
