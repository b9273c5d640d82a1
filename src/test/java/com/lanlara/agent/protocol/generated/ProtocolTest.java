package com.lanlara.agent.protocol.generated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class ProtocolTest {
  @Test
  void approvalDecisionRoundTrips() {
    Map<String, Object> wire = Map.of("kind", "acceptForSession",
        "permissions", List.of(Map.of("capability", "fs.write", "scope", "/work")));
    ApprovalDecision decision = CcAgentProtocolKt.parseApprovalDecision(wire);
    assertEquals(new ApprovalDecision.AcceptForSession(
        List.of(new PermissionGrant("fs.write", "/work", null))), decision);
    assertEquals(wire, CcAgentProtocolKt.toWireValue(decision));
    assertEquals(Map.of("kind", "decline", "reason", "no"),
        CcAgentProtocolKt.toWireValue(CcAgentProtocolKt.parseApprovalDecision(Map.of("kind", "decline", "reason", "no"))));
  }

  @Test
  void approvalDecisionRejectsUnknownAndMisplacedFields() {
    assertThrows(IllegalArgumentException.class,
        () -> CcAgentProtocolKt.parseApprovalDecision(Map.of("kind", "acceptAlways")));
    assertThrows(IllegalArgumentException.class,
        () -> CcAgentProtocolKt.parseApprovalDecision(Map.of("kind", "acceptOnce", "reason", "x")));
  }

  @Test
  void streamEventTypesMatchWholeWireValues() {
    assertEquals(AgentStreamEventType.COMPACTION_DEGRADED,
        AgentStreamEventType.Companion.fromWireValue("compaction-degraded"));
    assertEquals(AgentStreamEventType.MEMORY_RECALLED, AgentStreamEventType.Companion.fromWireValue("memory.recalled"));
    assertNull(AgentStreamEventType.Companion.fromWireValue("RAW"));
  }
}
