/*
 * Immutable value holding one attempt's identifiers, lease, fence number, status and creation
 * time; only expiresAt may be absent.
 */
package com.lanlara.agent.protocol.generated

data class AssignmentAttempt(
    val id: String,
    val runId: String,
    val nodeId: String,
    val agentId: String,
    val role: String,
    val leaseId: String,
    val fence: Long,
    val status: String,
    val createdAt: String,
    val expiresAt: String? = null,
)
