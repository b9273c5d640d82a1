/*
 * Stream event payload for a subagent with a parent id; role, tool and both counts may be omitted
 * as null.
 */
package com.lanlara.agent.protocol.generated

data class AgentSubagentProgressStreamEvent(
  val type: AgentStreamEventType,
  val schema_version: Long,
  val subagent_id: String,
  val parent_id: String,
  val role: String? = null,
  val event_type: String,
  val tool: String? = null,
  val iteration_count: Long? = null,
  val token_count: Long? = null,
) : AgentStreamEventPayload
