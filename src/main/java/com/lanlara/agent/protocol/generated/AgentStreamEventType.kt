/*
 * Maps each agent stream event kind to the exact string it carries on the wire, and turns an
 * incoming string back into its kind.
 */
package com.lanlara.agent.protocol.generated

enum class AgentStreamEventType(val wireValue: String) {
    APPROVAL_REQUEST("approval_request"),
    APPROVAL_RESOLVED("approval_resolved"),
    CHECKPOINT("checkpoint"),
    COMPACTION("compaction"),
    /**
     * This wire value uses a hyphen, unlike its underscored neighbours, so the string
     * "compaction_degraded" parses to null.
     */
    COMPACTION_DEGRADED("compaction-degraded"),
    COMPACTION_USAGE_UNKNOWN("compaction_usage_unknown"),
    COST_BUDGET_EXHAUSTED("cost_budget_exhausted"),
    ELICITATION_COMPLETE("elicitation_complete"),
    ELICITATION_DEFERRED("elicitation_deferred"),
    FEEDBACK_ACK("feedback_ack"),
    HOOK_PROGRESS("hook_progress"),
    HOOK_RESPONSE("hook_response"),
    HOOK_STARTED("hook_started"),
    ITERATION_BUDGET_EXHAUSTED("iteration_budget_exhausted"),
    ITERATION_WARNING("iteration_warning"),
    PLAN_UPDATE("plan_update"),
    QUESTION_REQUEST("question_request"),
    QUESTION_RESOLVED("question_resolved"),
    QUESTION_RESPONSE_REJECTED("question_response_rejected"),
    RAW("raw"),
    RECOVERY_DEGRADED("recovery_degraded"),
    REMOTE_CONTROL("remote_control"),
    RESULT("result"),
    RESUME_ACK("resume_ack"),
    SESSION_ERROR("session_error"),
    SLASH_COMMAND_RESULT("slash_command_result"),
    STREAM_EVENT("stream_event"),
    STREAM_RETRY("stream_retry"),
    STRUCTURED_RESULT("structured_result"),
    SUBAGENT_COMPLETED("subagent_completed"),
    SUBAGENT_PROGRESS("subagent_progress"),
    SUBAGENT_STARTED("subagent_started"),
    SYSTEM("system"),
    TOKEN_USAGE("token_usage"),
    TOOL_RESULT("tool_result"),
    TOOL_USE("tool_use"),
    USER("user"),
    POLICY_DECISION("policy_decision"),
    /**
     * From here on the wire values are dot-separated names. fromWireValue matches each one as a
     * whole string and never splits it on dots.
     */
    CONTEXT_PLAN_CREATED("context.plan.created"),
    CONTEXT_PLAN_REJECTED("context.plan.rejected"),
    CONTEXT_COMPACTION_STARTED("context.compaction.started"),
    CONTEXT_COMPACTION_COMMITTED("context.compaction.committed"),
    CONTEXT_COMPACTION_ABORTED("context.compaction.aborted"),
    CONTEXT_COMPACTION_RECONCILIATION_REQUIRED("context.compaction.reconciliation_required"),
    MEMORY_CANDIDATE_CREATED("memory.candidate.created"),
    MEMORY_ACTIVATED("memory.activated"),
    MEMORY_REINFORCED("memory.reinforced"),
    MEMORY_SUPERSEDED("memory.superseded"),
    MEMORY_EXPIRED("memory.expired"),
    MEMORY_DELETED("memory.deleted"),
    MEMORY_PURGED("memory.purged"),
    MEMORY_RECALLED("memory.recalled"),
    MEMORY_CORRECTED("memory.corrected"),
    /**
     * The semicolon ends the entry list so that the companion object can follow it.
     */
    ;

    companion object {
        /**
         * Scans the entries in declaration order and compares case-sensitively, so "RAW", " raw"
         * or any unknown string gives null, which callers must handle. Each call walks through all
         * the entries.
         */
        fun fromWireValue(value: String): AgentStreamEventType? = entries.firstOrNull { it.wireValue == value }
    }
}
