/*
 * Stream event payload that holds only a type and optional stats typed as Any.
 */
package com.lanlara.agent.protocol.generated

data class AgentCompactionStreamEvent(
    val type: AgentStreamEventType,
    val stats: Any? = null
) : AgentStreamEventPayload
