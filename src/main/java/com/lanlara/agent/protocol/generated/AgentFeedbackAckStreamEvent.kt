package com.lanlara.agent.protocol.generated

/** Acknowledgement stream event for user feedback. */
data class AgentFeedbackAckStreamEvent(
    val type: AgentStreamEventType,
    /** Id of the agent turn the feedback targeted. */
    val turn_id: String? = null,
    /** Which feedback kind this acknowledges. */
    val kind: String? = null,
    /** 会话 id。 */
    val session_id: String? = null,
) : AgentStreamEventPayload
