/*
 * Retry event payload whose attempt count and message default to null when absent.
 */
package com.lanlara.agent.protocol.generated

data class AgentStreamRetryStreamEvent(
    val type: AgentStreamEventType,
    val attempt: Long? = null,
    val message: String? = null,
) : AgentStreamEventPayload
