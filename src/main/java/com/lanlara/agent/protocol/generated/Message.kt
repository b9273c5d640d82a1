package com.lanlara.agent.protocol.generated

/**
 * Transmission from one node attempt to an agent inside a run.
 */
data class Message(
    val id: String,
    val runId: String,
    val fromAttemptId: String,
    val toAgentId: String,
    val causationId: Any? = null,
    val correlationId: Any? = null,
    val mode: String,
    val status: String,
    val payload: Any?,
    val payloadDigest: String,
    val dataPolicy: DataPolicy,
    val createdAt: String,
    val expiresAt: String? = null
)
