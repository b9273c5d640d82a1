/*
 * Immutable stream event payload that names a memory record by memory_id, revision and
 * record_digest.
 */
package com.lanlara.agent.protocol.generated

/**
 * The type field has no default, so every construction must supply it.
 */
data class AgentMemoryExpiredStreamEvent(
    val type: AgentStreamEventType,
    val operation_id: String? = null,
    val request_id: String? = null,
    val session_id: String? = null,
    val memory_id: String,
    val revision: Long,
    val record_digest: String,
    val reason_code: String? = null,
    val record: MemoryRecord? = null
) : AgentStreamEventPayload
