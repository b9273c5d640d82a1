/*
 * Records one iteration frame of a run inside a region, optionally linked to a parent frame by its
 * id.
 */
package com.lanlara.agent.protocol.generated

data class IterationFrame(
    val id: String,
    val runId: String,
    val regionId: String,
    val parentFrameId: Any? = null,
    val iterationPath: List<Long>,  // 每层 iter index
    val status: String,
    val startedAt: String? = null,
    val completedAt: Any? = null,
)
