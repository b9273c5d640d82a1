package com.lanlara.agent.protocol.generated

/**
 * Durable record of a mutation or external side effect.
 */
data class Effect(
    val id: String,
    val runId: String,
    val nodeId: String,
    val attemptId: String,
    val idempotencyKey: String,
    val baseIdempotencyKey: String? = null,
    val iterationPath: List<Long>? = null,
    val operationDigest: String,
    val status: String,
    val receipt: Any? = null,
    val compensationEffectId: Any? = null,
    val createdAt: String,
    val updatedAt: String? = null,
)
