/*
 * Stream event payload with a required type and five optional strings, each defaulting to null.
 */
package com.lanlara.agent.protocol.generated

data class AgentCompactionUsageUnknownStreamEvent(
    val type: AgentStreamEventType,
    val provider: String? = null,
    val model: String? = null,
    val source: String? = null,
    val reason: String? = null,
    val usage_outcome: String? = null
) : AgentStreamEventPayload
