/*
 * Has the same identifier fields as the aborted compaction payload, but reason_code may be null
 * and a ContextCompactionReceipt must be supplied.
 */
package com.lanlara.agent.protocol.generated

data class AgentContextCompactionCommittedStreamEvent(
    val type: AgentStreamEventType,
    val operation_id: String,
    val request_id: String? = null,
    val session_id: String? = null,
    val memory_id: String? = null,
    val revision: Long? = null,
    val record_digest: String? = null,
    val reason_code: String? = null,
    val receipt: ContextCompactionReceipt
) : AgentStreamEventPayload
