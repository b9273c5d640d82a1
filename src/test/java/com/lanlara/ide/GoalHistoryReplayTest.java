package com.lanlara.ide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GoalHistoryReplayTest {
  static final GoalHistoryReplay.Selection SELECTION = new GoalHistoryReplay.Selection(
      "g1", "risk", "project", "store.json", "checkpoint.json", "new");
  static final String REF = GoalEventObserverTest.ref(1);

  static String entry(long sequence) {
    String at = "2026-12-01T00:00:0" + sequence + "Z";
    return "{\"id\":\"goal-event-" + String.valueOf(sequence).repeat(64) + "\",\"sequence\":" + sequence
        + ",\"sourceRef\":" + REF + ",\"recordedAt\":\"" + at + "\",\"event\":{\"type\":\"risk.review.completed\","
        + "\"goalRef\":" + REF + ",\"summary\":\"Review " + sequence + "\",\"occurredAt\":\"" + at + "\"}}";
  }

  static byte[] page(String entries, int scanned, boolean more, int high) {
    return ("{\"schema\":\"lanlara.goal-extension-history/v1\",\"goalRef\":" + REF
        + ",\"plugin\":{\"name\":\"risk\",\"scope\":\"project\",\"version\":\"1.2.0\"},"
        + "\"observedAt\":\"2026-12-01T00:01:00Z\",\"delivery\":\"at-least-once\",\"entries\":[" + entries
        + "],\"scannedCount\":" + scanned + ",\"nextCursor\":\"c" + scanned + "\",\"hasMore\":" + more
        + ",\"truncated\":false,\"retainedFrom\":1,\"highWatermark\":" + high + "}").getBytes(StandardCharsets.UTF_8);
  }

  @Test
  void argumentsAddTheCheckpoint() {
    assertEquals(List.of("goal", "replay", "--goal=g1", "--plugin=risk", "--scope=project",
        "--connection=store.json", "--checkpoint=checkpoint.json", "--checkpoint-mode=resume"),
        GoalHistoryReplay.arguments(SELECTION.resume()));
    assertThrows(IllegalArgumentException.class, () -> GoalHistoryReplay.arguments(
        new GoalHistoryReplay.Selection("g1", "risk", "project", "store.json", "checkpoint.json", "reset")));
    assertThrows(IllegalArgumentException.class, () -> GoalHistoryReplay.arguments(
        new GoalHistoryReplay.Selection(" ", "risk", "project", "store.json", "checkpoint.json", "new")));
  }

  @Test
  void parsesAPageInSequenceOrder() {
    GoalHistoryReplay.Page page = GoalHistoryReplay.parse(page(entry(1) + "," + entry(3), 2, true, 3), SELECTION, null);
    assertEquals(new GoalHistoryReplay.Binding("g1", GoalEventObserverTest.STORE_ID, 1, 0, "risk", "project", "1.2.0"),
        page.binding());
    assertTrue(page.hasMore());
    assertTrue(page.text().contains("\n3 goal-event-" + "3".repeat(64)
        + " 2026-12-01T00:00:03Z risk.review.completed: Review 3\n"), page.text());
    assertThrows(IllegalArgumentException.class,
        () -> GoalHistoryReplay.parse(page(entry(3) + "," + entry(1), 2, true, 3), SELECTION, null));
    assertThrows(IllegalArgumentException.class, () -> GoalHistoryReplay.parse(page(entry(1), 1, false, 1),
        SELECTION, new GoalHistoryReplay.Binding("g1", GoalEventObserverTest.STORE_ID, 2, 0, "risk", "project", "1.2.0")));
  }

  @Test
  void failureAdviceFollowsTheErrorCode() {
    assertTrue(GoalHistoryReplay.failure("GOAL_EVENT_HISTORY_GAP").startsWith("Checkpoint is outside"));
    assertTrue(GoalHistoryReplay.failure("x GOAL_EVENT_HISTORY_REGRESSED").startsWith("Database is behind"));
    assertTrue(GoalHistoryReplay.failure("GOAL_EVENT_CHECKPOINT_EXISTS: f").startsWith("New checkpoint already"));
    assertTrue(GoalHistoryReplay.failure("GOAL_EVENT_CHECKPOINT_MISSING").startsWith("Resume checkpoint is missing"));
    assertTrue(GoalHistoryReplay.failure("GOAL_EVENT_CURSOR_INVALID").startsWith("Checkpoint does not match"));
    assertTrue(GoalHistoryReplay.failure("GOAL_EVENT_CHECKPOINT_BINDING_CONFLICT").startsWith("Checkpoint does not match"));
    assertTrue(GoalHistoryReplay.failure("GOAL_EVENT_HISTORY_GAP_X").startsWith("Recovery not confirmed"));
  }

  @Test
  void replayReadsPagesAndAdvancesTheCheckpoint(@TempDir Path folder) throws Exception {
    Path store = folder.resolve("store.json");
    GoalEventObserverTest.writeStore(store, 25);
    GoalHistoryReplay.Selection selection = new GoalHistoryReplay.Selection(
        "g1", "risk", "project", store.toString(), folder.resolve("checkpoint.json").toString(), "new");
    GoalHistoryReplay.Outcome first = new GoalHistoryReplay().run(GoalEventObserverTest.CC, selection, null, folder.toFile());
    assertNull(first.message());
    assertTrue(first.page().hasMore());
    assertEquals(20, first.page().text().lines().filter(l -> l.matches("\\d+ goal-event-.*")).count());
    GoalHistoryReplay.Outcome rest = new GoalHistoryReplay().run(
        GoalEventObserverTest.CC, selection.resume(), first.page().binding(), folder.toFile());
    assertTrue(rest.page().text().contains("\n21 goal-event-"), rest.page().text());
    assertTrue(rest.page().text().contains("\n25 goal-event-"), rest.page().text());
    assertTrue(rest.page().text().contains("Reached this page's watermark."), rest.page().text());
    GoalHistoryReplay.Outcome again = new GoalHistoryReplay().run(GoalEventObserverTest.CC, selection, null, folder.toFile());
    assertNull(again.page());
    assertTrue(again.message().startsWith("New checkpoint already exists"), again.message());
  }
}
