/*
 * Pairs a stream event type with an untyped, nullable event.
 */
package com.lanlara.agent.protocol.generated

data class AgentContentStreamEvent(
    val type: AgentStreamEventType,
    val event: Any?
) : AgentStreamEventPayload
