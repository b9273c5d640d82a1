/*
 * Immutable input for building a context plan: the model window and token reserves, candidate
 * ContextItems, scope admissions, optional partition limits and version identifiers.
 */
package com.lanlara.agent.protocol.generated

/**
 * Parameters that default to null, such as the reserves, partition maps and now, may be left out
 * when constructing a request.
 */
data class ContextPlanRequest(
    val modelWindowTokens: Long,
    val reservedOutputTokens: Long,
    val safetyMarginTokens: Long? = null,
    val recoveryReserveTokens: Long? = null,
    val items: List<ContextItem>,
    val sink: String,
    val scopeAdmissions: List<ContextScopeAdmission>,
    val partitionCeilings: ContextPartitionMap? = null,
    val partitionMinimums: ContextPartitionMap? = null,
    val policyVersion: String,
    val modelProfile: String,
    val sessionHead: String,
    val memoryRevision: Long,
    val now: String? = null,
)
