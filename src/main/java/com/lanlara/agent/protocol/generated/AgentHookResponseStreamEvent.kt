/*
 * Carries a hook's outcome as a stream event payload; its leading fields match those of the hook
 * progress event.
 */
package com.lanlara.agent.protocol.generated

/**
 * The ids and the outcome fields (decision, blocked, requires_approval, hook_count and error)
 * default to null when absent.
 */
data class AgentHookResponseStreamEvent(
    val type: AgentStreamEventType,
    val schema_version: Long,
    val hook_event: String,
    val session_id: String? = null,
    val parent_id: String? = null,
    val turn_id: String? = null,
    val tool_use_id: String? = null,
    val decision: String? = null,
    val blocked: Boolean? = null,
    val requires_approval: Boolean? = null,
    val hook_count: Long? = null,
    val error: String? = null,
) : AgentStreamEventPayload
