/*
 * Pairs a MemoryRecord with untyped, nullable event and receipt values.
 */
package com.lanlara.agent.protocol.generated

data class MemoryMutationReceipt(
    val record: MemoryRecord,
    val event: Any?,
    val receipt: Any?
)
