/*
 * A stream event payload where only type is required; token, action and session_id default to
 * null.
 */
package com.lanlara.agent.protocol.generated

data class AgentResumeAckStreamEvent(
    val type: AgentStreamEventType,
    val token: String? = null,
    val action: String? = null,
    val session_id: String? = null,
) : AgentStreamEventPayload
