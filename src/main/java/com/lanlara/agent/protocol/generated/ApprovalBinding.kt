/*
 * Bundles thread, turn and item ids with digests, a nonce and an expiry string describing one
 * approval.
 */
package com.lanlara.agent.protocol.generated

/**
 * Data-class equality compares every field, nonce and expiresAt included.
 */
data class ApprovalBinding(
    val threadId: String,
    val turnId: String,
    val itemId: String,
    val attemptId: Any? = null,
    val operationDigest: String,
    val policyDigest: String,
    val workspaceDigest: Any? = null,
    /** Working directory, when known. */
    val cwd: String? = null,
    val nonce: String,
    val expiresAt: String
)
