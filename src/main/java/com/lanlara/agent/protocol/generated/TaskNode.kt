/*
 * Immutable description of one task node, with no logic of its own: id, kind, dependency list,
 * input and output ports and effect class must be given, and every other field is nullable and
 * defaults to null when omitted.
 */
package com.lanlara.agent.protocol.generated

data class TaskNode(
    val id: String,
    val kind: String,
    val dependsOn: List<String>,
    val inputs: List<TypedPort>,
    val outputs: List<TypedPort>,
    val inputBindings: Any? = null,
    val capabilities: List<String>? = null,
    val tools: List<String>? = null,
    val skills: List<String>? = null,
    val budget: Budget? = null,
    val writeSet: List<String>? = null,
    val workspaceIsolation: String? = null,
    val effectClass: String,
    val idempotencyKey: String? = null,
    val compensationNodeId: String? = null,
    val priority: Long? = null,
    val join: String? = null,
    val quorum: Long? = null,
    val retryLimit: Long? = null
)
