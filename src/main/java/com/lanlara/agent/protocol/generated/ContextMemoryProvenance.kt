/*
 * Records an entry's source and observation time, with optional actor, parent digests and degraded
 * flag.
 */
package com.lanlara.agent.protocol.generated

data class ContextMemoryProvenance(
    val source: String,
    val actor: String? = null,
    val observedAt: String,
    val parentDigests: List<String>? = null,
    val degraded: Boolean? = null,
)
