/*
 * Holds a JSON-RPC request which, unlike ServerNotification, carries a string id.
 */
package com.lanlara.agent.protocol.generated

data class ServerRequest(
  val jsonrpc: String,
  val id: String,
  val method: String,
  val params: Any?
)
