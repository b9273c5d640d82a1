/*
 * Holds one decision request about a single memory as immutable values, with no logic of its own.
 */
package com.lanlara.agent.protocol.generated

/**
 * Only the first three fields are required; every other field defaults to null when omitted.
 */
data class MemoryDecisionRequest(
    val memoryId: String,
    val type: String,
    val expectedRevision: Long,
    val confidenceDelta: Double? = null,
    val importance: Double? = null,
    val evidenceRefs: List<ContextMemorySourceRef>? = null,
    val tags: List<String>? = null,
    val summary: String? = null,
    val successorMemoryId: String? = null,
    val reason: String? = null,
    val authority: String? = null,
    val at: String? = null
)
