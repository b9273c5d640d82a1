package com.lanlara.agent.protocol.generated

/**
 * Request to recall memories for one context sink using the given scope admissions.
 */
data class MemoryRecallRequest(
    val query: String,
    val sink: String,
    val scopeAdmissions: List<ContextScopeAdmission>,
    val semanticCandidates: List<MemorySemanticCandidate>? = null,
    val limit: Long? = null,
    val tokenBudget: Long? = null,
    val now: String? = null
)
