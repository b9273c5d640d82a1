/*
 * Immutable stream event payload that reports a context compaction needing reconciliation;
 * equality, hashing and copy come from the data class.
 */
package com.lanlara.agent.protocol.generated

/**
 * Only type, operation_id and receipt must be given; every other identifier defaults to null.
 */
data class AgentContextCompactionReconciliationRequiredStreamEvent(
    val type: AgentStreamEventType,
    val operation_id: String,
    val request_id: String? = null,
    val session_id: String? = null,
    val memory_id: String? = null,
    val revision: Long? = null,
    val record_digest: String? = null,
    val reason_code: String? = null,
    val receipt: ContextCompactionReceipt,
) : AgentStreamEventPayload
