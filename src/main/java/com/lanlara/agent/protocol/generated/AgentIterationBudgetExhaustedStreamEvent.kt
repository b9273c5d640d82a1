package com.lanlara.agent.protocol.generated

/**
 * Payload emitted when the runtime has exhausted its iteration budget.
 */
data class AgentIterationBudgetExhaustedStreamEvent(
    val type: AgentStreamEventType,
    val budget: Long? = null
) : AgentStreamEventPayload
