/*
 * Sealed marker for stream event payloads, so every implementer must share this module and
 * package.
 */
package com.lanlara.agent.protocol.generated

sealed interface AgentStreamEventPayload
