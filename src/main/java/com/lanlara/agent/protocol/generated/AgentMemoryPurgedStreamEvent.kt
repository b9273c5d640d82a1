/*
 * Holds the payload of a stream event reporting a purged memory, usable wherever an
 * AgentStreamEventPayload is expected.
 */
package com.lanlara.agent.protocol.generated

/**
 * A memory_id, revision and record_digest must be supplied, while the receipt and the operation,
 * request and session ids default to null.
 */
data class AgentMemoryPurgedStreamEvent(
    val type: AgentStreamEventType,
    val operation_id: String? = null,
    val request_id: String? = null,
    val session_id: String? = null,
    val memory_id: String,
    val revision: Long,
    val record_digest: String,
    val reason_code: String? = null,
    val receipt: MemoryDeletionReceipt? = null,
) : AgentStreamEventPayload
