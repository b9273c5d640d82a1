/*
 * Immutable record tying an artifact's digest to the node, attempt and lease that produced it; the
 * optional lists default to null, not empty.
 */
package com.lanlara.agent.protocol.generated

data class ArtifactRef(
    val id: String,
    val digest: String,
    val producerNodeId: String,
    val producerAttemptId: String,
    val producerLeaseId: String,
    val schema: Any?,
    val commit: String? = null,
    val validationEvidence: List<String>? = null,
    val consumerNodeIds: List<String>? = null,
    val dataPolicy: DataPolicy,
)
