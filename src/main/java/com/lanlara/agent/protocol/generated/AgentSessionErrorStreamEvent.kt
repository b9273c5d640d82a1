/*
 * A stream event payload needing only type; error and message each default to null.
 */
package com.lanlara.agent.protocol.generated

data class AgentSessionErrorStreamEvent(
    val type: AgentStreamEventType,
    val error: String? = null,
    val message: String? = null,
) : AgentStreamEventPayload
