package com.lanlara.agent.protocol.generated

/**
 * Scope admission used when promoting a value across a
 *
 * Context Graph boundary.
 */
data class ContextScopeAdmission(
    val scope: ContextMemoryScope,
    val scopeId: String? = null,
)
