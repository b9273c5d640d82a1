package com.lanlara.agent.protocol.generated

/** Memory item metadata. Raw content is optional. */
data class ContextItem(
    val schemaVersion: Long,
    val itemId: String,
    val kind: String,
    val scope: ContextMemoryScope,
    val scopeId: String? = null,
    val sourceRef: ContextMemorySourceRef,
    val provenance: ContextMemoryProvenance,
    val trust: ContextMemoryTrust,
    val sensitivity: ContextMemorySensitivity,
    val allowedSinks: List<String>,
    val tokenEstimate: Long,
    val priority: Long,
    val pinned: Boolean,
    val createdAt: String,
    val expiresAt: String? = null,
    val digest: String,
    val content: String? = null,
    val contentRef: ContextMemoryContentRef? = null,
    val binding: ContextMemoryBinding? = null
)
