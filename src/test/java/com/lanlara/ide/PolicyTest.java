package com.lanlara.ide;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** Session model policy, tool admission, popup focus handoff and the LK channel catalog. */
class PolicyTest {
  @Test
  void sessionModelParsesAndApplies() {
    assertEquals("gpt-5.5", SessionModel.parse("  gpt-5.5 "));
    assertEquals("", SessionModel.parse("--default"));
    assertNull(SessionModel.parse("   "));
    assertThrows(IllegalArgumentException.class, () -> SessionModel.parse("gpt;rm -rf"));
    assertThrows(IllegalArgumentException.class, () -> SessionModel.parse("a|b"));
    assertFalse(SessionModel.valid("x".repeat(257)));
    assertTrue(SessionModel.needsRestart("b", "a", true, false));
    assertFalse(SessionModel.needsRestart("b", "a", true, true));
    assertFalse(SessionModel.needsRestart("a", "a", true, false));
    String[] configured = {"cc", "default-model", "--json"};
    assertArrayEquals(new String[] {"cc", "kimi-k3", "--json"}, SessionModel.apply(configured, "kimi-k3"));
    assertArrayEquals(configured, SessionModel.apply(configured, ""));
    assertEquals("default-model", configured[1]);
  }

  @Test
  void toolAdmissionDeniesPublishingAndNotifying() {
    Map<?, ?> environment = MiniJson.parseObject(IdeToolAdmission.environmentJson());
    assertEquals(Boolean.TRUE, environment.get("policyAllowed"));
    Map<?, ?> tools = (Map<?, ?>) environment.get("tools");
    assertEquals(Boolean.FALSE, ((Map<?, ?>) tools.get("publish_artifact")).get("policyAllowed"));
    assertEquals(Boolean.FALSE, ((Map<?, ?>) tools.get("notify")).get("policyAllowed"));
  }

  /** Runs the handoff with isCurrent answering from answers, one per stage; returns what ran. */
  private static List<String> handoff(boolean... answers) {
    List<String> ran = new ArrayList<>();
    int[] stage = {0};
    PopupFocusHandoff.schedule(Runnable::run, Runnable::run, () -> answers[stage[0]++],
        () -> ran.add("open"), () -> ran.add("stale"));
    ran.add("stages " + stage[0]);
    return ran;
  }

  @Test
  void popupOpensOnlyWhileCurrentAtEveryStage() {
    assertEquals(List.of("open", "stages 3"), handoff(true, true, true));
    assertEquals(List.of("stale", "stages 1"), handoff(false));
    assertEquals(List.of("stale", "stages 2"), handoff(true, false));
    assertEquals(List.of("stale", "stages 3"), handoff(true, true, false));
  }

  @Test
  void channelCatalogBuildsAndRecognisesEndpoints() {
    assertEquals("https://api.vv666.ai/v1beta", LkChannelCatalog.baseUrl("gemini", false));
    assertEquals("https://api.lk666.ai/v1", LkChannelCatalog.baseUrl("anthropic", true));
    assertEquals("https://api.vv666.ai/v1", LkChannelCatalog.baseUrl(null, false));
    assertTrue(LkChannelCatalog.isEndpoint("  https://api.lk666.ai/v1/ "));
    assertFalse(LkChannelCatalog.isEndpoint("https://api.vv666.ai"));
    assertFalse(LkChannelCatalog.isEndpoint("https://api.vv666.ai/v2"));
    assertFalse(LkChannelCatalog.isEndpoint(null));
  }
}
