/*
 * Holds one memory-correction stream event, carrying the memory's new revision and digest beside
 * the previous pair.
 */
package com.lanlara.agent.protocol.generated

/**
 * Only type, memory_id and both revision–digest pairs must be given; every other field defaults to
 * null.
 */
data class AgentMemoryCorrectedStreamEvent(
    val type: AgentStreamEventType,
    val operation_id: String? = null,
    val request_id: String? = null,
    val session_id: String? = null,
    val memory_id: String,
    val revision: Long,
    val record_digest: String,
    val previous_revision: Long,
    val previous_record_digest: String,
    val seq: Long? = null,
    val trace_id: String? = null,
) : AgentStreamEventPayload
