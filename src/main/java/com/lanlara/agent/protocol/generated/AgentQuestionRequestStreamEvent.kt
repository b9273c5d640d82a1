/*
 * Describes a question sent over the stream, with its id, text and optional choices.
 */
package com.lanlara.agent.protocol.generated

/**
 * options, binding and metadata are untyped; multiSelect stays null unless given.
 */
data class AgentQuestionRequestStreamEvent(
    val type: AgentStreamEventType,
    val id: String,
    val question: String,
    val options: List<Any?>? = null,
    val multiSelect: Boolean? = null,
    val session_id: String? = null,
    val binding: Any? = null,
    val metadata: Any? = null
) : AgentStreamEventPayload
