/*
 * Holds an event type and a subtype, plus an optional pairing URI, a remote session id, an expiry
 * of any type, and an error.
 */
package com.lanlara.agent.protocol.generated

data class AgentRemoteControlStreamEvent(
    val type: AgentStreamEventType,
    val subtype: String,
    val pairing_uri: String? = null,
    val remote_session_id: String? = null,
    val expires_at: Any? = null,
    val error: String? = null
) : AgentStreamEventPayload
