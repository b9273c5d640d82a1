package com.lanlara.agent.protocol.generated

/**
 * Payload for iteration warning stream events.
 */
data class AgentIterationWarningStreamEvent(
    val type: AgentStreamEventType,
    val message: String? = null
) : AgentStreamEventPayload
