package com.lanlara.ide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;

public class SessionModelInputsTest {
  static final String DIGEST = "a".repeat(64);
  /** One diagnostic of each phase, as the CLI journals them. */
  public static final String LOGICAL_INPUT = "{\"schema\":\"lanlara.model-input-diagnostic/v1\","
      + "\"billingVerified\":false,\"requestId\":\"0123abcd-0123-4567-89ab-0123456789ab\","
      + "\"usageCallId\":\"mdl-0123abcd-0123-4567-89ab-0123456789ab\",\"phase\":\"logical-input\","
      + "\"logicalDigest\":\"sha256:" + DIGEST + "\",\"bytes\":2048,\"messageCount\":3,\"toolCount\":2,"
      + "\"planning\":{\"covered\":true,\"digest\":null,\"selectedCount\":4,"
      + "\"dropped\":{\"expired\":1,\"other\":9}},"
      + "\"projection\":{\"covered\":false,\"manifestDigest\":null,\"projectionDigest\":null,\"rulesetDigest\":null}}";
  public static final String BODY_PREPARED = "{\"schema\":\"lanlara.model-input-diagnostic/v1\","
      + "\"billingVerified\":false,\"requestId\":\"0123abcd-0123-4567-89ab-0123456789ab\","
      + "\"usageCallId\":null,\"phase\":\"body-prepared\",\"stage\":\"fetch-body\","
      + "\"providerAcceptanceVerified\":false,\"attempt\":1,\"bodyCovered\":true,"
      + "\"bodyDigest\":\"" + DIGEST + "\",\"bytes\":4096}";

  static String report(String session, long total, boolean truncated, List<String> diagnostics) {
    StringBuilder rows = new StringBuilder();
    for (String diagnostic : diagnostics) {
      rows.append(rows.length() == 0 ? "" : ",")
          .append("{\"eventHash\":\"sha256:").append(DIGEST).append("\",\"diagnostic\":").append(diagnostic).append('}');
    }
    return "{\"schema\":\"lanlara.session-model-inputs/v1\",\"sessionId\":\"" + session
        + "\",\"billingVerified\":false,\"total\":" + total + ",\"truncated\":" + truncated
        + ",\"records\":[" + rows + "]}";
  }

  @Test
  void argumentsCheckTheSessionId() {
    assertEquals(List.of("session", "show", "--json", "--model-inputs", "--limit", "50", "--", "-s1:a.b"),
        SessionModelInputs.arguments("-s1:a.b"));
    assertThrows(IllegalArgumentException.class, () -> SessionModelInputs.arguments("s 1"));
    assertThrows(IllegalArgumentException.class, () -> SessionModelInputs.arguments("../s1"));
  }

  @Test
  void parsesAndDescribesBothPhases() {
    SessionModelInputs inputs = SessionModelInputs.parse(
        report("s1", 2, false, List.of(LOGICAL_INPUT, BODY_PREPARED)), "s1");
    assertEquals(2, inputs.total());
    assertEquals("logical-input", inputs.records().get(0).get("phase"));
    assertEquals(java.util.Map.of("expired", 1L), inputs.records().get(0).get("dropped"));
    assertEquals(4096L, inputs.records().get(1).get("bytes"));
    String text = inputs.describe();
    assertTrue(text.contains("CLI-verified journal summaries: 2\n"), text);
    assertTrue(text.contains("planDigest: unknown\n"), text);
    assertTrue(text.contains("stage: fetch-body\n"), text);
  }

  @Test
  void truncatedReportShowsTheLatestFifty() {
    SessionModelInputs inputs = SessionModelInputs.parse(
        report("s1", 120, true, Collections.nCopies(50, BODY_PREPARED)), "s1");
    assertEquals(50, inputs.records().size());
    assertTrue(inputs.describe().contains("summaries: 120 (showing the latest 50)"));
    assertThrows(IllegalArgumentException.class, () -> SessionModelInputs.parse(
        report("s1", 120, false, Collections.nCopies(50, BODY_PREPARED)), "s1"));
  }

  @Test
  void rejectsAnotherSessionAndMalformedJson() {
    String valid = report("s1", 1, false, List.of(BODY_PREPARED));
    IllegalArgumentException other = assertThrows(IllegalArgumentException.class,
        () -> SessionModelInputs.parse(valid, "s2"));
    assertEquals(SessionModelInputs.UNAVAILABLE, other.getMessage());
    assertThrows(IllegalArgumentException.class, () -> SessionModelInputs.parse(valid + "]", "s1"));
    assertThrows(IllegalArgumentException.class,
        () -> SessionModelInputs.parse(valid.replace("\"fetch-body\"", "\"other-body\""), "s1"));
  }

  @Test
  void missingTagsFailAsUnavailable() {
    String slot = "{\"index\":0,\"digest\":\"" + DIGEST + "\"}";
    String logicalMapping = LOGICAL_INPUT.substring(0, LOGICAL_INPUT.length() - 1)
        + ",\"sourceMapping\":{\"covered\":true,\"reason\":\"complete\",\"sourceCount\":1,"
        + "\"sourcesTruncated\":false,\"sources\":[{\"ordinal\":0,\"input\":[" + slot + "],\"logical\":[" + slot + "]}]}}";
    String bodyMapping = BODY_PREPARED.substring(0, BODY_PREPARED.length() - 1)
        + ",\"sourceMapping\":{\"covered\":false,\"sourceCount\":1,\"sourcesTruncated\":true,\"sources\":[]}}";
    String excludedSource = LOGICAL_INPUT.replace("\"dropped\"", "\"sourceDetailsCovered\":true,\"sourceCount\":1,"
        + "\"sourcesTruncated\":false,\"sources\":[{\"ordinal\":0,\"digest\":null,\"kind\":\"message\","
        + "\"disposition\":\"excluded\"}],\"dropped\"");
    for (String diagnostic : List.of(LOGICAL_INPUT.replace("\"phase\":\"logical-input\",", ""),
        BODY_PREPARED.replace("\"stage\":\"fetch-body\",", ""), logicalMapping, bodyMapping, excludedSource)) {
      IllegalArgumentException missing = assertThrows(IllegalArgumentException.class,
          () -> SessionModelInputs.parse(report("s1", 1, false, List.of(diagnostic)), "s1"), diagnostic);
      assertEquals(SessionModelInputs.UNAVAILABLE, missing.getMessage());
    }
  }
}
