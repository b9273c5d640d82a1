package com.lanlara.agent.protocol.generated

// Multi-agent handoff contract.
data class Handoff(
    val id: String,
    val runId: String,
    val nodeId: String,
    val fromAttemptId: String,
    val toAgentId: String,
    val revisionDigest: String,
    val authorityDigest: String,
    val artifactIds: List<String>? = null,
    val status: String,
    val expiresAt: String,
)
