/*
 * Carries one token usage event; usage is untyped Any and defaults to null.
 */
package com.lanlara.agent.protocol.generated

data class AgentTokenUsageStreamEvent(
    val type: AgentStreamEventType,
    val usage: Any? = null
) : AgentStreamEventPayload
