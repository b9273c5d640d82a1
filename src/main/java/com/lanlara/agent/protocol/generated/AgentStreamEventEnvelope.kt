/*
 * Carries an event's type with an optional sequence number and trace id.
 */
package com.lanlara.agent.protocol.generated

data class AgentStreamEventEnvelope(
    val type: AgentStreamEventType,
    val seq: Long? = null,
    val trace_id: String? = null,
)
