package com.lanlara.agent.protocol.generated

/** LoopRegion：由入口/出口节点界定的循环子图 */
data class LoopRegion(
    val id: String,
    val entryNodeId: String,
    val exitNodeId: String,
    val nodeIds: List<String>,
    val maxIterations: Long,
    val condition: String? = null,
    val budget: Budget? = null,
)
