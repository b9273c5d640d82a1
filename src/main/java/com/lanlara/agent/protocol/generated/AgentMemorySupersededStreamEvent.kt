/*
 * Carries one stream event payload in which memory id, revision and digest must be supplied, while
 * the three ids, reason code and record default to null.
 */
package com.lanlara.agent.protocol.generated

data class AgentMemorySupersededStreamEvent(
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
