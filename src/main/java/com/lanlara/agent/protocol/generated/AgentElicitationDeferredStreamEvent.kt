/*
 * Deferred-elicitation stream event needing mode, message, reason and wire_action strings.
 */
package com.lanlara.agent.protocol.generated

/**
 * request_id and requested_schema take Any?, so any value shape fits; other fields default to
 * null.
 */
data class AgentElicitationDeferredStreamEvent(
  val type: AgentStreamEventType,
  val session_id: String? = null,
  val server: String? = null,
  val request_id: Any? = null,
  val mode: String,
  val message: String,
  val requested_schema: Any? = null,
  val elicitation_id: String? = null,
  val url: String? = null,
  val url_host: String? = null,
  val reason: String,
  val wire_action: String,
) : AgentStreamEventPayload
