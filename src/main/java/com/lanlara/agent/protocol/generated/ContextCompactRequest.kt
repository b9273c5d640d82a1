/*
 * Holds one request's fields as an immutable value: required identifiers, token counts and labels,
 * plus optional settings that default to null when omitted.
 */
package com.lanlara.agent.protocol.generated

/**
 * As a data class, equality, hashing and copy() use all sixteen constructor properties.
 */
data class ContextCompactRequest(
    val operationId: String,
    val sessionId: String,
    val modelWindowTokens: Long,
    val reservedOutputTokens: Long,
    val safetyMarginTokens: Long? = null,
    val recoveryReserveTokens: Long? = null,
    val sink: String,
    val scopeAdmissions: List<ContextScopeAdmission>,
    val partitionCeilings: ContextPartitionMap? = null,
    val partitionMinimums: ContextPartitionMap? = null,
    val policyVersion: String,
    val modelProfile: String,
    val memoryRevision: Long? = null,
    val allowFallback: Boolean? = null,
    val now: String? = null,
    val metadata: Any? = null,
)
