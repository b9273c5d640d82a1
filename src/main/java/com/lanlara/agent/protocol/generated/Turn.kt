/*
 * Holds a turn's id, owning thread id, status, creation time and revision, with untyped completion
 * time and terminal evidence.
 */
package com.lanlara.agent.protocol.generated

data class Turn(
    val id: String,
    val threadId: String,
    val status: String,
    val createdAt: String,
    val completedAt: Any? = null,
    val revision: Long,
    val terminalEvidence: Any? = null
)
