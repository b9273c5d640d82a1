/*
 * Pairs a memory's id, revision and record digest with a numeric score.
 */
package com.lanlara.agent.protocol.generated

data class MemorySemanticCandidate(
    val memoryId: String,
    val revision: Long,
    val recordDigest: String,
    val score: Double
)
