/*
 * Ties a node to a subgraph definition at a given revision digest, with a depth cap and optional
 * port bindings and budget.
 */
package com.lanlara.agent.protocol.generated

data class SubgraphCall(
  val nodeId: String,
  val definitionId: String,
  val revisionDigest: String,
  val maxDepth: Long,
  val inputBindings: List<SubgraphPortBinding>? = null,
  val outputBindings: List<SubgraphPortBinding>? = null,
  val budget: Budget? = null
)
