package com.lanlara.agent.protocol.generated

/**
 * Descriptor for a named typed port.
 */
data class TypedPort(
    val name: String,
    val schema: Any?,
    val required: Boolean? = null,
    val dataPolicy: DataPolicy? = null,
)
