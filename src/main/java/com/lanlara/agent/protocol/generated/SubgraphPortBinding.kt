/*
 * Maps one parent port to one port on a child node.
 */
package com.lanlara.agent.protocol.generated

data class SubgraphPortBinding(
  val parentPort: String,
  val childNodeId: String,
  val childPort: String
)
