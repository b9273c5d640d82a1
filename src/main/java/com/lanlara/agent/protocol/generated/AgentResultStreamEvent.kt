/*
 * A data class for one stream event payload. type, subtype and is_error must always be given.
 * Every other field defaults to null, so a missing value stays distinct from zero or empty. usage
 * and denials are left untyped.
 */
package com.lanlara.agent.protocol.generated

data class AgentResultStreamEvent(
    val type: AgentStreamEventType,
    val subtype: String,
    val is_error: Boolean,
    val result: String? = null,
    val error: String? = null,
    val interrupted: Boolean? = null,
    val session_id: String? = null,
    val turn: Long? = null,
    val num_turns: Long? = null,
    val transcript_refs: AgentTranscriptReferences? = null,
    val duration_ms: Long? = null,
    val tool_calls: Long? = null,
    val usage: Any? = null,
    val denials: List<Any>? = null,
) : AgentStreamEventPayload
