/*
 * Holds one memory entry as read-only properties: its content, scope, provenance and evidence,
 * confidence and importance scores, sensitivity and retention settings, string timestamps, and a
 * revision with a digest.
 */
package com.lanlara.agent.protocol.generated

/**
 * As a data class, its generated equality, hashCode and copy cover every constructor field,
 * including revision and digest.
 */
data class MemoryRecord(
    val schemaVersion: Long,
    val memoryId: String,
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
    val tags: List<String>,
    val sensitivity: ContextMemorySensitivity,
    val allowedSinks: List<String>,
    val state: String,
    val retentionPolicy: ContextMemoryRetentionPolicy,
    val createdAt: String,
    val updatedAt: String,
    val lastAccessedAt: String? = null,
    val accessCount: Long,
    val supersedes: List<String>? = null,
    val revision: Long,
    val digest: String,
    val deletionFence: String? = null
)
