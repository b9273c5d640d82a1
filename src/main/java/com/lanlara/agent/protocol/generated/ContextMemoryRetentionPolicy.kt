/*
 * Holds a retention mode string plus optional expiry, maximum age and legal hold.
 */
package com.lanlara.agent.protocol.generated

data class ContextMemoryRetentionPolicy(
    val mode: String,
    val expiresAt: String? = null,
    val maxAgeDays: Long? = null,
    val legalHoldId: String? = null,
)
