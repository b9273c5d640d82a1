/*
 * Holds the payload of a stream event reporting a reinforced memory, typed as an
 * AgentStreamEventPayload.
 */
package com.lanlara.agent.protocol.generated

/**
 * Requires memory_id, revision and record_digest like the purge event, but may carry the updated
 * MemoryRecord instead of a receipt.
 */
data class AgentMemoryReinforcedStreamEvent(
    val type: AgentStreamEventType,
    val operation_id: String? = null,
    val request_id: String? = null,
    val session_id: String? = null,
    val memory_id: String,
    val revision: Long,
    val record_digest: String,
    val reason_code: String? = null,
    val record: MemoryRecord? = null,
) : AgentStreamEventPayload
