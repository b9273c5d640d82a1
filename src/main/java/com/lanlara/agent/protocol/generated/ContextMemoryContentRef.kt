/*
 * Refers to stored content by store and object id, with its digest, byte length and summary.
 */
package com.lanlara.agent.protocol.generated

data class ContextMemoryContentRef(
    val store: String,
    val objectId: String,
    val digest: String,
    val byteLength: Long,
    val mimeType: String? = null,
    val summary: String,
    val recoverable: Boolean,
    val accessPolicy: String? = null,
)
