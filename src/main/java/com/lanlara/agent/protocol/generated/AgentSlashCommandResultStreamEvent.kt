/*
 * A stream event payload that requires type, request_id, command and ok. error is untyped, and
 * text and session_id default to null.
 */
package com.lanlara.agent.protocol.generated

data class AgentSlashCommandResultStreamEvent(
    val type: AgentStreamEventType,
    val request_id: String,
    val command: String,
    val ok: Boolean,
    val text: String? = null,
    val error: Any? = null,
    val session_id: String? = null,
) : AgentStreamEventPayload
