/*
 * Structured result payload pairing a value, which may be null, with a validity flag and schema
 * digest.
 */
package com.lanlara.agent.protocol.generated

data class AgentStructuredResultStreamEvent(
    val type: AgentStreamEventType,
    val schema_digest: String,
    val valid: Boolean,
    val value: Any?,
    val errors: List<Any>? = null,
) : AgentStreamEventPayload
