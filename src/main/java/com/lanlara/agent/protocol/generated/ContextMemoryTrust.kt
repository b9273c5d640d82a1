/*
 * Maps trust levels to their lowercase wire strings.
 */
package com.lanlara.agent.protocol.generated

enum class ContextMemoryTrust(val wireValue: String) {
    HOST("host"),
    VERIFIED("verified"),
    USER("user"),
    EXTERNAL("external"),
    UNTRUSTED("untrusted");

    companion object {
        /**
         * Exact string match that gives null when no level matches.
         */
        fun fromWireValue(value: String): ContextMemoryTrust? = entries.firstOrNull { it.wireValue == value }
    }
}
