package com.lanlara.ide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GoalEventObserverTest {
  static final String STORE_ID = "project-goals-123e4567-e89b-12d3-a456-426614174000";
  static final String CC = new File("stubs/cc").getAbsolutePath();

  static String ref(long revision) {
    return "{\"id\":\"g1\",\"storeId\":\"" + STORE_ID + "\",\"revision\":" + revision + ",\"controlGeneration\":0}";
  }

  static String line(String kind, String body, String observedAt) {
    return "{\"schema\":\"lanlara.goal-extension-stream/v1\",\"kind\":\"" + kind + "\","
        + "\"source\":\"desktop-project\",\"plugin\":{\"name\":\"risk\",\"scope\":\"project\",\"version\":\"1.2.0\"},"
        + body + ",\"observedAt\":\"" + observedAt + "\",\"delivery\":\"polling\",\"replay\":false}";
  }

  static byte[] ready(long revision) {
    return line("ready", "\"goalRef\":" + ref(revision), "2026-12-01T00:00:00Z").getBytes(StandardCharsets.UTF_8);
  }

  static byte[] event(long revision) {
    return line("event", "\"event\":{\"type\":\"risk.review.completed\",\"goalRef\":" + ref(revision)
        + ",\"summary\":\"Risk reviewed\",\"occurredAt\":\"2026-12-01T00:00:05Z\"}", "2026-12-01T00:00:05Z")
        .getBytes(StandardCharsets.UTF_8);
  }

  static GoalEventObserver.Decoder decoder() {
    return new GoalEventObserver.Decoder("g1", "risk", "project", "/tmp/store.json");
  }

  @Test
  void decoderShowsReadyThenEvents() {
    GoalEventObserver.Decoder decoder = decoder();
    assertEquals("Observing g1; polling, no history replay.", decoder.accept(ready(1)));
    assertEquals("Observing g1; polling, no history replay.\n"
        + "2026-12-01T00:00:05Z risk.review.completed: Risk reviewed", decoder.accept(event(1)));
    decoder.finish();
  }

  @Test
  void decoderRejectsBrokenStreams() {
    assertThrows(IllegalArgumentException.class, () -> decoder().accept(event(1)));
    GoalEventObserver.Decoder bumped = decoder();
    bumped.accept(ready(1));
    assertThrows(IllegalArgumentException.class, () -> bumped.accept(event(2)));
    GoalEventObserver.Decoder twice = decoder();
    twice.accept(ready(1));
    assertThrows(IllegalArgumentException.class, () -> twice.accept(ready(1)));
    assertThrows(IllegalArgumentException.class, () -> decoder().finish());
  }

  static void writeStore(Path store, int events) throws Exception {
    StringBuilder list = new StringBuilder();
    for (int i = 0; i < events; i++) {
      list.append(i == 0 ? "" : ",").append("{\"type\":\"action.receipt.updated\",\"summary\":\"Receipt ")
          .append(i + 1).append("\",\"occurredAt\":\"2026-12-01T00:").append(String.format("%02d", i / 60))
          .append(':').append(String.format("%02d", i % 60)).append("Z\"}");
    }
    Path next = store.resolveSibling(store.getFileName() + ".next");
    Files.writeString(next, "{\"storeId\":\"" + STORE_ID + "\",\"plugins\":{\"risk\":\"1.2.0\"},"
        + "\"goals\":{\"g1\":{\"revision\":1,\"controlGeneration\":0,\"events\":[" + list + "]}}}");
    Files.move(next, store, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
  }

  static void await(List<String> texts, String expected) throws InterruptedException {
    for (int i = 0; i < 200 && texts.stream().noneMatch(t -> t.contains(expected)); i++) Thread.sleep(50);
    assertTrue(texts.stream().anyMatch(t -> t.contains(expected)), () -> texts + " lacks " + expected);
  }

  @Test
  void watchShowsEventsAppendedWhileItRuns(@TempDir Path folder) throws Exception {
    Path store = folder.resolve("store.json");
    writeStore(store, 1);
    GoalEventObserver observer = new GoalEventObserver();
    List<String> texts = new CopyOnWriteArrayList<>();
    List<String> ends = new CopyOnWriteArrayList<>();
    Thread watch = new Thread(() -> observer.run(CC, "g1", "risk", "project", store.toString(),
        folder.toFile(), texts::add, ends::add));
    watch.start();
    await(texts, "Observing g1");
    writeStore(store, 2);
    await(texts, "2026-12-01T00:00:01Z action.receipt.updated: Receipt 2");
    assertTrue(texts.stream().noneMatch(t -> t.contains("Receipt 1")), texts::toString);
    observer.close();
    watch.join(15000);
    assertEquals(List.of("stopped"), ends);
  }

  @Test
  void watchOfAnUnknownGoalIsUnavailable(@TempDir Path folder) throws Exception {
    Path store = folder.resolve("store.json");
    writeStore(store, 1);
    List<String> ends = new CopyOnWriteArrayList<>();
    new GoalEventObserver().run(CC, "g2", "risk", "project", store.toString(), folder.toFile(),
        text -> {}, ends::add);
    assertEquals(List.of("unavailable"), ends);
  }
}
