/*
 * Holds one human task record: its run, revision, node and attempt identity, status, optional
 * quorum and separation-of-duties settings, and the decisions recorded so far.
 */
package com.lanlara.agent.protocol.generated

/**
 * Nullable fields default to null, so callers may omit them; fields typed Any? accept any value
 * without checks.
 */
data class HumanTask(
    val id: String,
    val runId: String,
    val revisionDigest: String,
    val nodeId: String,
    val attemptId: String,
    val operationDigest: String,
    val operation: Any? = null,
    val authorityDigest: String? = null,
    val status: String,
    val quorum: Long? = null,
    val separationOfDuties: Boolean? = null,
    val decisions: List<HumanTaskDecision>? = null,
    val claimActorId: Any? = null,
    val claimLeaseId: Any? = null,
    val claimExpiresAt: Any? = null,
    val nonce: String,
    val expiresAt: String,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val reason: String? = null,
    val decision: Any? = null
)
