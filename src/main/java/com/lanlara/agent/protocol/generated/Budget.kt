/*
 * Five optional limits, each null by default, so any may be omitted.
 */
package com.lanlara.agent.protocol.generated

data class Budget(
    val turns: Long? = null,
    val tokens: Long? = null,
    val costUsd: Double? = null,
    val wallMs: Long? = null,
    val spawnCount: Long? = null,
)
