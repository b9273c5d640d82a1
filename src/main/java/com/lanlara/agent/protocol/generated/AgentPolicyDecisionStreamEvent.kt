/*
 * Holds one policy decision as an immutable stream event payload, pairing the decision with a
 * policy digest.
 */
package com.lanlara.agent.protocol.generated

/**
 * type, schema_version, decision_id, source, decision and policy_digest must be given; every other
 * field defaults to null, and chain is an untyped list.
 */
data class AgentPolicyDecisionStreamEvent(
    val type: AgentStreamEventType,
    val schema_version: Long,
    val decision_id: String,
    val source: String,
    val decision: String,
    val session_id: String? = null,
    val turn_id: String? = null,
    val tool_use_id: String? = null,
    val tool: String? = null,
    val hook_event: String? = null,
    val via: String? = null,
    val rule: String? = null,
    val reason: String? = null,
    val chain: List<Any?>? = null,
    val policy_digest: String
) : AgentStreamEventPayload
