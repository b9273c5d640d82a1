/*
 * Payload for a completed subagent that links it to its parent by id and records its status and
 * background flag.
 */
package com.lanlara.agent.protocol.generated

data class AgentSubagentCompletedStreamEvent(
    val type: AgentStreamEventType,
    val schema_version: Long,
    val subagent_id: String,
    val parent_id: String,
    val role: String? = null,
    val status: String,
    val background: Boolean,
    val iteration_count: Long? = null,
) : AgentStreamEventPayload
