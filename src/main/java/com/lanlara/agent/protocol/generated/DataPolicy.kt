package com.lanlara.agent.protocol.generated

/**
 * Data-flow label for a graph node or edge.
 */
data class DataPolicy(
    val origin: String,
    val trust: String,
    val sensitivity: String,
    val allowedSinks: List<String>,
    val declassificationDecisionId: String? = null,
)
