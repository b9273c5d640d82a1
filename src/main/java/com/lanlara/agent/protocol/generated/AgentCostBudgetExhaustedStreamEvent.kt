/*
 * Cost-budget-exhausted stream event; limit, spend, session and turn all default to null.
 */
package com.lanlara.agent.protocol.generated

data class AgentCostBudgetExhaustedStreamEvent(
  val type: AgentStreamEventType,
  val limit_usd: Double? = null,
  val spent_usd: Double? = null,
  val session_id: String? = null,
  val turn: Long? = null,
) : AgentStreamEventPayload
