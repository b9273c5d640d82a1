/*
 * Elicitation-complete stream event requiring only elicitation_id; session and server default to
 * null.
 */
package com.lanlara.agent.protocol.generated

data class AgentElicitationCompleteStreamEvent(
  val type: AgentStreamEventType,
  val session_id: String? = null,
  val server: String? = null,
  val elicitation_id: String,
) : AgentStreamEventPayload
