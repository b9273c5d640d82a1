/*
 * Describes the outcome of one memory deletion as immutable values, with no logic of its own.
 */
package com.lanlara.agent.protocol.generated

/**
 * Only scopeId may be omitted and then defaults to null; stores is typed as List<Any>, so its
 * elements are untyped.
 */
data class MemoryDeletionReceipt(
    val schema: String,
    val schemaVersion: Long,
    val requestId: String,
    val subject: String,
    val selector: String,
    val scope: ContextMemoryScope,
    val scopeId: String? = null,
    val memoryId: String,
    val fence: String,
    val authority: String,
    val status: String,
    val revision: Long,
    val recordState: String,
    val recordDigest: String,
    val stores: List<Any>,
    val startedAt: String,
    val completedAt: String,
    val digest: String
)
