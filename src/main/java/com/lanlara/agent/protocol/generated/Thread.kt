/*
 * Holds a thread's id, status, string timestamps and revision counter, with title, parent thread
 * and metadata optional.
 */
package com.lanlara.agent.protocol.generated

data class Thread(
    val id: String,
    val status: String,
    val title: String? = null,
    val parentThreadId: Any? = null,
    val createdAt: String,
    val updatedAt: String,
    val revision: Long,
    val metadata: Any? = null
)
