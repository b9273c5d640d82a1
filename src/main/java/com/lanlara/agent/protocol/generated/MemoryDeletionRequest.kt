/*
 * Holds one memory deletion request's fields; only scopeId and reason default to null, and all
 * others must be given.
 */
package com.lanlara.agent.protocol.generated

data class MemoryDeletionRequest(
    val requestId: String,
    val subject: String,
    val scope: ContextMemoryScope,
    val scopeId: String? = null,
    val selector: String,
    val memoryId: String,
    val expectedRevision: Long,
    val fence: String,
    val authority: String,
    val reason: String? = null
)
