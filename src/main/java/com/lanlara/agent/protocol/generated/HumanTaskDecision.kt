/*
 * Records one actor's decision and when it was made, as plain strings.
 */
package com.lanlara.agent.protocol.generated

data class HumanTaskDecision(
    val actorId: String,
    val decision: Any?,
    val decidedAt: String
)
