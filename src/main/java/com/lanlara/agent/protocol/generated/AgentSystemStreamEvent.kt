/*
 * Holds one system stream event as an immutable AgentStreamEventPayload, where only type and
 * subtype are required and every other field defaults to null.
 */
package com.lanlara.agent.protocol.generated

/**
 * Data class equality and copy cover all nineteen properties, so two events are equal only when
 * every field matches.
 */
data class AgentSystemStreamEvent(
    val type: AgentStreamEventType,
    val subtype: String,
    val session_id: String? = null,
    val model: String? = null,
    val provider: String? = null,
    val permission_mode: String? = null,
    val permission_mode_state: Any? = null,
    val tools: List<String>? = null,
    val slash_commands: List<String>? = null,
    val input_format: String? = null,
    val additional_directories: List<String>? = null,
    val resumed_messages: Long? = null,
    val turns: Long? = null,
    val protocol_version: Long? = null,
    val features: List<String>? = null,
    val downgraded: Boolean? = null,
    val disabled_features: List<String>? = null,
    val ok: Boolean? = null,
    val reason: String? = null
) : AgentStreamEventPayload
