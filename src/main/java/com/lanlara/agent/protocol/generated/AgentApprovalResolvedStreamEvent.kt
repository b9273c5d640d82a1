/*
 * Stream event payload with a required id, approved flag and via; decision is untyped Any and may
 * be null.
 */
package com.lanlara.agent.protocol.generated

data class AgentApprovalResolvedStreamEvent(
    val type: AgentStreamEventType,
    val id: String,
    val approved: Boolean,
    val decision: Any? = null,
    val via: String,
    val session_id: String? = null
) : AgentStreamEventPayload
