package com.lanlara.agent.protocol.generated

/**
 * Request to propose a memory entry.
 */
data class MemoryProposalRequest(
    val memoryId: String? = null,
    val scope: ContextMemoryScope,
    val scopeId: String? = null,
    val category: String,
    val content: String,
    val contentRef: ContextMemoryContentRef? = null,
    val summary: String? = null,
    val provenance: ContextMemoryProvenance,
    val evidenceRefs: List<ContextMemorySourceRef>,
    val confidence: Double,
    val importance: Double,
    val tags: List<String>? = null,
    val sensitivity: ContextMemorySensitivity,
    val allowedSinks: List<String>,
    val retentionPolicy: ContextMemoryRetentionPolicy,
    val activate: Boolean? = null,
    val createdAt: String? = null,
    val supersedes: List<String>? = null
)
