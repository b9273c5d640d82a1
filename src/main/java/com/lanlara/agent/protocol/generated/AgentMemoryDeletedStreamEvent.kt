/*
 * Immutable AgentStreamEventPayload value with the same nine fields as
 * AgentMemoryCandidateCreatedStreamEvent; only the class differs.
 */
package com.lanlara.agent.protocol.generated

/**
 * Data class equality compares all nine fields, including the optional record.
 */
data class AgentMemoryDeletedStreamEvent(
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
