package com.lanlara.agent.protocol.generated

/**
 * thread/item 类型。
 *
 * 注意：content 的结构随 kind 而变，
 * 这里用 Any? 兜底，调用方按 kind 自行解析。
 */
data class Item(
    val id: String,
    val threadId: String,
    val turnId: String,
    val parentId: Any? = null,  // 省略时无 parent
    val kind: String,
    val status: String,
    // polymorphic content by kind
    val content: Any? = null,   // 解析期按 kind cast
    val dataPolicy: DataPolicy? = null,
    val createdAt: String,
    val completedAt: Any? = null,
)
