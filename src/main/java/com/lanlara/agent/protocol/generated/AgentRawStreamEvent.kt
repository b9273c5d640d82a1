/*
 * Holds an event type with an optional subtype and text, both defaulting to null.
 */
package com.lanlara.agent.protocol.generated

data class AgentRawStreamEvent(
    val type: AgentStreamEventType,
    val subtype: String? = null,
    val text: String? = null
) : AgentStreamEventPayload
