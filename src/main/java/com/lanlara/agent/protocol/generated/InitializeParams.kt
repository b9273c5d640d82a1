/*
 * Carries the protocol version range, client value and optional feature names.
 */
package com.lanlara.agent.protocol.generated

data class InitializeParams(
    val protocolVersion: Long,
    val minimumProtocolVersion: Long,
    val client: Any?,
    val features: List<String>? = null
)
