/*
 * Holds one optional Long per context partition, each null by default.
 */
package com.lanlara.agent.protocol.generated

/**
 * The custom toString prints hyphenated names while the properties use underscores; equals,
 * hashCode and copy stay generated.
 */
data class ContextPartitionMap(
    val trusted_system: Long? = null,
    val working_state: Long? = null,
    val tools_and_skills: Long? = null,
    val conversation: Long? = null,
    val tool_evidence: Long? = null,
    val memory_and_rules: Long? = null,
) {
    // Labels the fields with hyphenated names.
    override fun toString(): String =
        "ContextPartitionMap(trusted-system=${trusted_system}, working-state=${working_state}, " +
            "tools-and-skills=${tools_and_skills}, conversation=${conversation}, " +
            "tool-evidence=${tool_evidence}, memory-and-rules=${memory_and_rules})"
}
