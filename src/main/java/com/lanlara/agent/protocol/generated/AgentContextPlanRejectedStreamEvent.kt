/*
 * Carries a rejected-context-plan stream event payload: reason_code is required, while
 * identifiers, revision and record digest default to null.
 */
package com.lanlara.agent.protocol.generated

data class AgentContextPlanRejectedStreamEvent(
  val type: AgentStreamEventType,
  val operation_id: String? = null,
  val request_id: String? = null,
  val session_id: String? = null,
  val memory_id: String? = null,
  val revision: Long? = null,
  val record_digest: String? = null,
  val reason_code: String,
) : AgentStreamEventPayload
