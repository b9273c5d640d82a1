package com.lanlara.agent.protocol.generated

/** References into the transcript for a session's messages. */
data class AgentTranscriptReferences(
    val schema: String,
    val sessionId: String,
    /** Assistant-message transcript event id. */
    val assistantEventId: String,
    /** Paired user-message transcript event id, when present. */
    val userEventId: String? = null,
    /** Client message id of the user message. */
    val clientMessageId: String? = null
)
