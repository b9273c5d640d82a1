/*
 * Holds an event type, a component name, an error and an optional session id.
 */
package com.lanlara.agent.protocol.generated

data class AgentRecoveryDegradedStreamEvent(
    val type: AgentStreamEventType,
    val component: String,
    val session_id: String? = null,
    val error: String
) : AgentStreamEventPayload
