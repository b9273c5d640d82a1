/*
 * Ties a context-memory entry to its task, tool call, approval, question or human task, plus
 * working directory, worktree, permission ceiling and budget revision.
 */
package com.lanlara.agent.protocol.generated

/**
 * Every field is nullable and defaults to null, so any subset may be set.
 */
data class ContextMemoryBinding(
    val taskState: String? = null,
    val toolCallId: String? = null,
    val toolRole: String? = null,
    val toolOutcome: String? = null,
    val approvalId: String? = null,
    val questionId: String? = null,
    val humanTaskId: String? = null,
    val requiredForRecovery: Boolean? = null,
    val cwdIdentity: String? = null,
    val worktreeIdentity: String? = null,
    val permissionCeilingDigest: String? = null,
    val budgetRevision: Long? = null,
)
