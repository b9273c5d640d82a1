/*
 * Immutable value holding a memory recall outcome; retrievalMode and semanticEvidenceCount default
 * to null, so constructors may leave them out.
 */
package com.lanlara.agent.protocol.generated

data class MemoryRecallResult(
    val query: String,
    val sink: String,
    val tokenBudget: Long,
    val usedTokens: Long,
    val totalCandidates: Long,
    val retrievalMode: String? = null,
    val semanticEvidenceCount: Long? = null,
    val results: List<Any>,
    val digest: String,
    val memoryRevision: Long
)
