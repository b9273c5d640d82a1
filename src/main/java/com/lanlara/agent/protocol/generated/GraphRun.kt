package com.lanlara.agent.protocol.generated

// Graph run contract.
data class GraphRun(
    val id: String,
    val definitionId: String,
    val revision: Long,
    val revisionDigest: String,
    val occurrenceId: Any? = null,
    val phase: String,
    val status: String,
    val graphRevision: Long,
    val createdAt: String,
    val completedAt: Any? = null,
)
