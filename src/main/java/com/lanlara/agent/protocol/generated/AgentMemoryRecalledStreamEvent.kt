/*
 * Holds the payload of a stream event reporting a memory recall, typed as an
 * AgentStreamEventPayload.
 */
package com.lanlara.agent.protocol.generated

/**
 * Only type and result must be supplied: unlike the purge and reinforce events, memory_id,
 * revision and record_digest here may be null.
 */
data class AgentMemoryRecalledStreamEvent(
    val type: AgentStreamEventType,
    val operation_id: String? = null,
    val request_id: String? = null,
    val session_id: String? = null,
    val memory_id: String? = null,
    val revision: Long? = null,
    val record_digest: String? = null,
    val reason_code: String? = null,
    val result: MemoryRecallResult,
) : AgentStreamEventPayload
