/*
 * Immutable stream event payload that marks the start of a context compaction, keyed by a required
 * operation_id.
 */
package com.lanlara.agent.protocol.generated

/**
 * The optional fields default to null, so callers may leave them out.
 */
data class AgentContextCompactionStartedStreamEvent(
    val type: AgentStreamEventType,
    val operation_id: String,
    val request_id: String? = null,
    val session_id: String? = null,
    val memory_id: String? = null,
    val revision: Long? = null,
    val record_digest: String? = null,
    val reason_code: String? = null,
) : AgentStreamEventPayload
