package com.lanlara.agent.protocol.generated

/**
 * JSON-RPC envelope。
 * 具体 method 由 params 的 schema 区分，
 * 这里只声明 envelope。
 */
data class JsonRpcRequestBase(
    val jsonrpc: String,
    val id: String,                       // JSON-RPC id
    val method: String,
    val params: Any? = null,
)
