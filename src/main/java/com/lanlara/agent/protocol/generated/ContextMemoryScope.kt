/*
 * Maps memory scopes to their lowercase wire strings.
 */
package com.lanlara.agent.protocol.generated

enum class ContextMemoryScope(val wireValue: String) {
    TURN("turn"),
    SESSION("session"),
    AGENT("agent"),
    PROJECT("project"),
    USER("user"),
    GLOBAL("global");

    companion object {
        /**
         * Matching is exact and case-sensitive, and unknown strings yield null.
         */
        fun fromWireValue(value: String): ContextMemoryScope? = entries.firstOrNull { it.wireValue == value }
    }
}
