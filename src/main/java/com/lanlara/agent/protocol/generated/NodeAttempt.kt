package com.lanlara.agent.protocol.generated

/**
 * Execution instance of one node.
 */
data class NodeAttempt(
    val id: String,
    val runId: String,
    val nodeId: String,
    val iterationPath: List<Long>,
    val attempt: Long,
    val status: String,
    val acceptedAssignmentAttemptId: Any? = null,
    val createdAt: String,
    val completedAt: Any? = null,
    val terminalEvidence: Any? = null
)
