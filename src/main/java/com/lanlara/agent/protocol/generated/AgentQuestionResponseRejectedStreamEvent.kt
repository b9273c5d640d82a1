/*
 * Holds an event type, an id, a reason and an optional session id as a stream payload.
 */
package com.lanlara.agent.protocol.generated

data class AgentQuestionResponseRejectedStreamEvent(
    val type: AgentStreamEventType,
    val id: String,
    val reason: String,
    val session_id: String? = null
) : AgentStreamEventPayload
