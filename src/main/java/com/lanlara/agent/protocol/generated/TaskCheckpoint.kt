/*
 * Immutable checkpoint record for a session at one revision, with untyped, unchecked state.
 */
package com.lanlara.agent.protocol.generated

data class TaskCheckpoint(
    val schema: String,
    val sessionId: String,
    val revision: Long,
    val scope: String,
    val trust: String,
    val state: Any?,
    val digest: String
)
