/*
 * Holds a status and event digest, with output digest, artifact and test receipt ids, and commit
 * optional.
 */
package com.lanlara.agent.protocol.generated

data class TerminalEvidence(
    val status: String,
    val eventDigest: String,
    val outputDigest: Any? = null,
    val artifactIds: List<String>? = null,
    val commit: String? = null,
    val testReceiptIds: List<String>? = null
)
