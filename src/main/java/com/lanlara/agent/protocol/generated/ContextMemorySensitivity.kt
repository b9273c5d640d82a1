/*
 * Maps sensitivity levels to their lowercase wire strings.
 */
package com.lanlara.agent.protocol.generated

enum class ContextMemorySensitivity(val wireValue: String) {
    PUBLIC("public"),
    INTERNAL("internal"),
    PERSONAL("personal"),
    SECRET("secret"),
    RESTRICTED("restricted");

    companion object {
        /**
         * Exact, case-sensitive lookup that returns null rather than throwing for unknown strings.
         */
        fun fromWireValue(value: String): ContextMemorySensitivity? = entries.firstOrNull { it.wireValue == value }
    }
}
