/*
 * Immutable request value whose only field is the operationId string.
 */
package com.lanlara.agent.protocol.generated

data class MemoryReconcileRequest(
    val operationId: String
)
