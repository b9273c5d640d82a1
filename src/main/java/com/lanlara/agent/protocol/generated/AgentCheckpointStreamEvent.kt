/*
 * Small stream event payload: a type, an id and an optional tool.
 */
package com.lanlara.agent.protocol.generated

data class AgentCheckpointStreamEvent(
    val type: AgentStreamEventType,
    val id: String,
    val tool: String? = null
) : AgentStreamEventPayload
