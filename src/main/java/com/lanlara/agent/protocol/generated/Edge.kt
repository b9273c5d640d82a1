/*
 * Immutable record of one edge, linking two ids with optional ports.
 */
package com.lanlara.agent.protocol.generated

/**
 * The `when` property needs backticks because when is a Kotlin keyword.
 */
data class Edge(
    val id: String,
    val from: String,
    val to: String,
    val kind: String,
    val `when`: String,
    val fromPort: String? = null,
    val toPort: String? = null,
)
