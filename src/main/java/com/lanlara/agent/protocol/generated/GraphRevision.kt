/*
 * Records a definition revision's id, number, digest and creation time; the parent digest and
 * lease are untyped.
 */
package com.lanlara.agent.protocol.generated

data class GraphRevision(
    val definitionId: String,
    val revision: Long,
    val revisionDigest: String,
    val schemaVersion: Long,
    val parentRevisionDigest: Any? = null,
    val createdAt: String,
    val producerLeaseId: Any? = null,
)
