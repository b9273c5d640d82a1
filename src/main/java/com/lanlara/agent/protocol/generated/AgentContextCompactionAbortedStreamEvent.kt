/*
 * Stream event payload for an aborted context compaction: operation_id and reason_code are
 * required, and the other identifiers default to null.
 */
package com.lanlara.agent.protocol.generated

data class AgentContextCompactionAbortedStreamEvent(
    val type: AgentStreamEventType,
    val operation_id: String,
    val request_id: String? = null,
    val session_id: String? = null,
    val memory_id: String? = null,
    val revision: Long? = null,
    val record_digest: String? = null,
    val reason_code: String
) : AgentStreamEventPayload
