package com.lanlara.agent.protocol.generated

/**
 * Payload emitted when a memory record is activated.
 */
data class AgentMemoryActivatedStreamEvent(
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
