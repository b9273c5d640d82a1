/*
 * Immutable graph description with required nodes, edges, loops, subgraph calls and budget, plus
 * optional triggers, regions and capability names.
 */
package com.lanlara.agent.protocol.generated

data class GraphDefinition(
    val schemaVersion: Long,
    val id: String,
    val revision: Long,
    val triggers: List<TriggerBinding>? = null,
    val regions: List<Region>? = null,
    val nodes: List<TaskNode>,
    val edges: List<Edge>,
    val loops: List<LoopRegion>,
    val subgraphCalls: List<SubgraphCall>,
    val budget: Budget,
    val allowedCapabilities: List<String>? = null,
    val metadata: Any? = null,
)
