/*
 * Holds a receipt digest and recording time, plus an optional external id and metadata.
 */
package com.lanlara.agent.protocol.generated

data class EffectReceipt(
    val receiptDigest: String,
    val externalId: String? = null,
    val recordedAt: String,
    val metadata: Any? = null,
)
