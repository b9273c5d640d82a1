/*
 * Immutable stream event payload that delivers a newly created ContextPlan.
 */
package com.lanlara.agent.protocol.generated

/**
 * Unlike the two compaction events, operation_id is optional here; only type and plan must be
 * supplied.
 */
data class AgentContextPlanCreatedStreamEvent(
    val type: AgentStreamEventType,
    val operation_id: String? = null,
    val request_id: String? = null,
    val session_id: String? = null,
    val memory_id: String? = null,
    val revision: Long? = null,
    val record_digest: String? = null,
    val reason_code: String? = null,
    val plan: ContextPlan,
) : AgentStreamEventPayload
