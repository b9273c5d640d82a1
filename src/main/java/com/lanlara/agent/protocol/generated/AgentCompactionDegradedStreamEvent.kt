/*
 * Stream event payload that requires a reason, with optional summary mode, code, commit state and
 * request id.
 */
package com.lanlara.agent.protocol.generated

data class AgentCompactionDegradedStreamEvent(
    val type: AgentStreamEventType,
    val reason: String,
    val summaryMode: String? = null,
    val code: String? = null,
    val commitState: String? = null,
    val requestId: String? = null
) : AgentStreamEventPayload
