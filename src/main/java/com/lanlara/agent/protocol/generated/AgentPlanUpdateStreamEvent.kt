/*
 * Carries a plan update stream event payload in which every field but type is nullable and
 * defaults to null, with items, risk and execution lock left untyped.
 */
package com.lanlara.agent.protocol.generated

data class AgentPlanUpdateStreamEvent(
    val type: AgentStreamEventType,
    val active: Boolean? = null,
    val state: String? = null,
    val plan_id: String? = null,
    val plan_version: Long? = null,
    val previous_plan_id: String? = null,
    val items: List<Any>? = null,
    val risk: Any? = null,
    val execution_lock: Any? = null,
    val session_id: String? = null
) : AgentStreamEventPayload
