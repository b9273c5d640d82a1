/*
 * Identifies a source record by store and id, with optional revision, sequence, digest and URI.
 */
package com.lanlara.agent.protocol.generated

data class ContextMemorySourceRef(
    val store: String,
    val id: String,
    val revision: Long? = null,
    val eventSequence: Long? = null,
    val digest: String? = null,
    val uri: String? = null,
)
