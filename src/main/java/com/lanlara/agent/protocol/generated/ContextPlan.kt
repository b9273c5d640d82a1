/*
 * Immutable record of a context plan: token budgets, selected and dropped items, and session,
 * policy and digest identifiers.
 */
package com.lanlara.agent.protocol.generated

/**
 * partitions and minimumShortfalls are typed Any?, so readers must cast them before use, and
 * minimumShortfalls may be omitted.
 */
data class ContextPlan(
    val schema: String,
    val schemaVersion: Long,
    val sessionHead: String,
    val memoryRevision: Long,
    val policyVersion: String,
    val modelProfile: String,
    val sink: String,
    val inputBudget: Long,
    val selectableBudget: Long,
    val selectedTokens: Long,
    val partitions: Any?,
    val minimumShortfalls: Any? = null,
    val selected: List<ContextItem>,
    val selectedItemIds: List<String>,
    val dropped: List<Any>,
    val createdAt: String,
    val digest: String,
)
