/*
 * Marks the question with this id as resolved; answer, via and session_id may be null.
 */
package com.lanlara.agent.protocol.generated

data class AgentQuestionResolvedStreamEvent(
    val type: AgentStreamEventType,
    val id: String,
    val answer: Any? = null,
    val via: String? = null,
    val session_id: String? = null
) : AgentStreamEventPayload
