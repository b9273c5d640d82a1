/*
 * Carries one hook progress report as a stream event payload, identified by hook_event, with type
 * and schema_version always required.
 */
package com.lanlara.agent.protocol.generated

/**
 * Ids, hook_id, status, decision and duration_ms default to null when absent.
 */
data class AgentHookProgressStreamEvent(
    val type: AgentStreamEventType,
    val schema_version: Long,
    /** Hook event discriminator. */
    val hook_event: String,
    val session_id: String? = null,
    val parent_id: String? = null,
    val turn_id: String? = null,
    val tool_use_id: String? = null,
    val hook_id: String? = null,
    val status: String? = null,
    val decision: String? = null,
    val duration_ms: Long? = null,
) : AgentStreamEventPayload
