/*
 * Carries one receipt record as a data class, so equals, hashCode and copy are built from all its
 * constructor fields.
 */
package com.lanlara.agent.protocol.generated

/**
 * Only schema, schemaVersion, operationId, sessionId, status and digest are required; every other
 * field defaults to null when omitted.
 */
data class ContextCompactionReceipt(
    val schema: String,
    val schemaVersion: Long,
    val operationId: String,
    val sessionId: String,
    val status: String,
    val inputHead: String? = null,
    val newHead: String? = null,
    val currentHead: String? = null,
    val inputDigest: String? = null,
    val outputDigest: String? = null,
    val eventDigest: String? = null,
    val contextPlanDigest: String? = null,
    val memoryRevision: Long? = null,
    val selectedItemIds: List<String>? = null,
    val lifecycle: List<Any>? = null,
    val digest: String
)
