/*
 * Stream event payload for a subagent start under a parent; background is required, while role and
 * max_iterations default to null.
 */
package com.lanlara.agent.protocol.generated

data class AgentSubagentStartedStreamEvent(
  val type: AgentStreamEventType,
  val schema_version: Long,
  val subagent_id: String,
  val parent_id: String,
  val role: String? = null,
  val background: Boolean,
  val max_iterations: Long? = null,
) : AgentStreamEventPayload
