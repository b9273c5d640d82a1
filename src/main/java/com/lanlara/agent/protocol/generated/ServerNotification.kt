/*
 * Holds a JSON-RPC message with a method and untyped params but no id.
 */
package com.lanlara.agent.protocol.generated

data class ServerNotification(
  val jsonrpc: String,
  val method: String,
  val params: Any?
)
