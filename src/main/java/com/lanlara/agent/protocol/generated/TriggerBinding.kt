/*
 * Binds a trigger kind to a target node id and authority digest, with optional source and data
 * policy.
 */
package com.lanlara.agent.protocol.generated

data class TriggerBinding(
    val id: String,
    val kind: String,
    val targetNodeId: String,
    val sourceRef: String? = null,
    val authorityDigest: String,
    val dataPolicy: DataPolicy? = null
)
