/*
 * Groups node ids into a region of some kind, optionally naming its parent region and its entry
 * and exit nodes.
 */
package com.lanlara.agent.protocol.generated

data class Region(
  val id: String,
  val kind: String,
  val nodeIds: List<String>,
  val parentRegionId: Any? = null,
  val entryNodeId: String? = null,
  val exitNodeId: String? = null
)
