package com.lanlara.agent.protocol.generated

/**
 * Stream event emitted when a hook starts.
 */
data class AgentHookStartedStreamEvent(
    val type: AgentStreamEventType,
    val schema_version: Long,
    val hook_event: String,
    val session_id: String? = null,
    val parent_id: String? = null,
    val turn_id: String? = null,
    val tool_use_id: String? = null
) : AgentStreamEventPayload
