/*
 * Runs a CLI goal-history replay for one checkpoint and turns its single JSON page into display
 * text, or into advice on why the replay failed. run starts the process, collects stdout and
 * stderr through read under byte caps, and enforces a 45-second deadline. It calls parse only
 * after a clean zero exit, and parse validates the whole page before producing any text. The
 * returned Binding can be passed back as expected when reading later pages. The volatile stopped
 * and failed flags are shared by the calling thread, the deadline task and the stderr reader, and
 * each of these can end the run through close.
 */
package com.lanlara.ide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/** Validates, locally projects and safety-bounds one explicit replay page. */
public final class GoalHistoryReplay implements AutoCloseable {
  /**
   * Output is buffered whole before parsing, so these caps bound memory; exceeding either one
   * fails the run.
   */
  private static final int STDOUT_LIMIT = 128 * 1024;
  private static final int STDERR_LIMIT = 64 * 1024;

  /**
   * mode must be new or resume, and arguments rejects anything else.
   */
  public record Selection(String id, String name, String scope, String connection,
      String checkpoint, String mode) {
    /**
     * Same target and checkpoint, switched to resuming an existing checkpoint.
     */
    public Selection resume() {
      return new Selection(id, name, scope, connection, checkpoint, "resume");
    }
  }

  /**
   * Identity a page was produced against. parse compares it field by field with expected, so a
   * later page from another store, revision, control generation or plugin version is rejected.
   */
  public record Binding(String id, String store, long revision, long generation,
      String name, String scope, String version) {}
  /**
   * text is the fully rendered page; hasMore tells the caller that another explicit read is
   * available.
   */
  public record Page(Binding binding, boolean hasMore, String text) {}
  /**
   * run sets exactly one of page and message.
   */
  public record Outcome(Page page, String message) {}

  private volatile Process child;
  private volatile boolean stopped;
  /**
   * Set by the deadline, by a stream over its cap or by an exception; run then returns a failure
   * message instead of a page.
   */
  private volatile boolean failed;

  private static IllegalArgumentException invalid() {
    return new IllegalArgumentException("Invalid goal history result");
  }

  /**
   * Same string rule as the watch decoder: non-empty, within max, and free of control and
   * bidirectional formatting characters.
   */
  private static boolean text(Object value, int max) {
    return value instanceof String text && !text.isEmpty() && text.length() <= max
        && !Pattern.compile("[\\x00-\\x1f\\x7f-\\x9f\\u200e\\u200f\\u202a-\\u202e\\u2066-\\u2069]")
            .matcher(text).find();
  }

  private static Map<?, ?> exact(Object value, String... keys) {
    if (!(value instanceof Map<?, ?> map) || !map.keySet().equals(Set.of(keys))) throw invalid();
    return map;
  }

  /**
   * Returns the value as a long after requiring a finite whole number from minimum up to 2^53-1.
   * For example, 2.0 with minimum 1 returns 2, while 0 throws.
   */
  private static long number(Object value, long minimum) {
    if (!(value instanceof Number number)) throw invalid();
    double n = number.doubleValue();
    // 2^53 - 1, the largest integer a JSON number holds exactly.
    if (!Double.isFinite(n) || n != Math.rint(n) || n < minimum || n > 9.007199254740991E15) {
      throw invalid();
    }
    return number.longValue();
  }

  /**
   * Checks a goal reference's exact keys, a clean id, a store id of the project-goals form,
   * revision at least 1 and control generation at least 0.
   */
  private static Map<?, ?> ref(Object value) {
    Map<?, ?> ref = exact(value, "id", "storeId", "revision", "controlGeneration");
    if (!text(ref.get("id"), 256) || !(ref.get("storeId") instanceof String store)
        || !store.matches("project-goals-[a-f0-9-]{36}")) throw invalid();
    number(ref.get("revision"), 1);
    number(ref.get("controlGeneration"), 0);
    return ref;
  }

  /**
   * Requires short clean text that also parses as an ISO-8601 instant.
   */
  private static void date(Object value) {
    if (!text(value, 64)) throw invalid();
    Instant.parse((String) value);
  }

  /**
   * Validates the selection (connection and checkpoint up to 4096 clean characters, mode new or
   * resume). It then builds the goal-panels arguments with the replay subcommand and the two
   * checkpoint flags appended.
   */
  public static List<String> arguments(Selection selection) {
    if (selection == null || !text(selection.connection(), 4096) || !text(selection.checkpoint(), 4096)
        || !List.of("new", "resume").contains(selection.mode())) throw invalid();
    List<String> out = PluginManager.buildCliGoalPanelsArgs(
        selection.id(), selection.name(), selection.scope(), null, selection.connection());
    out.set(1, "replay");
    out.add("--checkpoint=" + selection.checkpoint());
    out.add("--checkpoint-mode=" + selection.mode());
    return List.copyOf(out);
  }

  /** Complete, fail-closed parsing before CLI text can become an IDE projection. */
  public static Page parse(byte[] raw, Selection selection, Binding expected) {
    // Called only to validate selection before any of its fields are read.
    arguments(selection);
    if (raw.length > STDOUT_LIMIT) throw invalid();
    try {
      String json = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
          .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(raw)).toString();
      Map<?, ?> page = exact(MiniJson.parse(json), "schema", "goalRef",
          "plugin", "observedAt", "delivery", "entries", "scannedCount",
          "nextCursor", "hasMore", "truncated", "retainedFrom", "highWatermark");
      Map<?, ?> goal = ref(page.get("goalRef"));
      Map<?, ?> plugin = exact(page.get("plugin"), "name", "scope", "version");
      // Target id, plugin name and scope must match the selection exactly, and the version must be
      // major.minor.patch with an optional pre-release or build suffix.
      if (!"lanlara.goal-extension-history/v1".equals(page.get("schema"))
          || !"at-least-once".equals(page.get("delivery"))
          || !selection.id().equals(goal.get("id"))
          || !selection.name().equals(plugin.get("name"))
          || !selection.scope().equals(plugin.get("scope")) || !text(plugin.get("version"), 128)
          || !((String) plugin.get("version")).matches("\\d+\\.\\d+\\.\\d+(?:[-+][A-Za-z0-9.+-]+)?")) throw invalid();
      Binding binding = new Binding(selection.id(), (String) goal.get("storeId"),
          number(goal.get("revision"), 1), number(goal.get("controlGeneration"), 0),
          selection.name(), selection.scope(), (String) plugin.get("version"));
      // With expected taken from a previous page, any change in store, revision, generation or
      // version rejects this page.
      if (expected != null && !expected.equals(binding)) throw invalid();
      date(page.get("observedAt"));
      long scanned = number(page.get("scannedCount"), 0);
      long retainedFrom = number(page.get("retainedFrom"), 1);
      long high = number(page.get("highWatermark"), 0);
      // A page holds at most 20 entries out of at most 20 scanned. The retained window from
      // retainedFrom to highWatermark spans fewer than 1000 sequences, and retainedFrom may be
      // high+1 when nothing is retained.
      if (!(page.get("entries") instanceof List<?> entries) || entries.size() > 20L
          || scanned > 20L || entries.size() > scanned || retainedFrom > high + 1L
          || high - retainedFrom >= 1000L || !(page.get("hasMore") instanceof Boolean more)
          || !(page.get("truncated") instanceof Boolean truncated)) throw invalid();
      // An empty journal must have no cursor, nothing scanned, neither more nor truncated, and
      // retention starting at 1.
      if (high == 0L) {
        if (page.get("nextCursor") != null || scanned != 0L || more || truncated || retainedFrom != 1L) {
          throw invalid();
        }
      } else if (!(page.get("nextCursor") instanceof String cursor)
          || !cursor.matches("[A-Za-z0-9_-]{1,2048}")) {
        throw invalid();
      }
      // Another page requires something to have been scanned, and truncation cannot occur while
      // retention still starts at sequence 1.
      if (scanned == 0L && more || truncated && retainedFrom == 1L) throw invalid();
      // Sequences must rise strictly from just below retention. With retainedFrom 5 and
      // highWatermark 9, prior starts at 4: the sequence 5, 7, 9 passes, while 4, 10 or a repeated
      // 7 fails.
      long prior = retainedFrom - 1L;
      Set<String> seen = new HashSet<>();
      List<String> lines = new ArrayList<>();
      lines.add("Retained history for " + selection.id() + "; at-least-once delivery.");
      if (truncated) lines.add("Earlier journal entries are outside retention.");
      for (Object value : entries) {
        Map<?, ?> entry = exact(value, "id", "sequence", "sourceRef", "recordedAt", "event");
        Map<?, ?> source = ref(entry.get("sourceRef"));
        Map<?, ?> event = exact(entry.get("event"), "type", "goalRef", "summary", "occurredAt");
        long sequence = number(entry.get("sequence"), 1);
        // Each entry needs a unique record id and a source from the same goal and store, no newer
        // than the page binding. Its event goalRef must be identical to the page's, and recordedAt
        // must equal occurredAt.
        if (!(entry.get("id") instanceof String recordId)
            || !recordId.matches("goal-event-[a-f0-9]{64}") || !seen.add(recordId)
            || sequence <= prior || sequence > high
            || !goal.get("id").equals(source.get("id")) || !goal.get("storeId").equals(source.get("storeId"))
            || number(source.get("revision"), 1) > binding.revision()
            || number(source.get("controlGeneration"), 0) > binding.generation()
            || !goal.equals(ref(event.get("goalRef"))) || !entry.get("recordedAt").equals(event.get("occurredAt"))
            || !List.of("risk.review.completed", "action.receipt.updated").contains(event.get("type"))
            || !text(event.get("summary"), 4096)) throw invalid();
        date(entry.get("recordedAt"));
        prior = sequence;
        lines.add(sequence + " " + recordId + " " + entry.get("recordedAt") + " "
            + event.get("type") + ": " + event.get("summary"));
      }
      // The footer tells the user that the next read is explicit; nothing here fetches further
      // pages.
      lines.add(more
          ? "More retained history is available; read the next page explicitly."
          : "Reached this page's watermark. Check again explicitly for newer events.");
      // Only reached on a full parse, which run attempts only after a zero exit.
      lines.add("CLI exited successfully: checkpoint committed. Records do not prove goal completion.");
      return new Page(binding, more, String.join("\n", lines));
    } catch (Exception e) {
      throw invalid();
    }
  }

  /**
   * Checks the known error codes in order and returns the first match's advice. Unknown stderr, or
   * the empty string passed when no process ran, gets the generic advice to keep the checkpoint
   * and resume.
   */
  public static String failure(String stderr) {
    if (hasCode(stderr, "GOAL_EVENT_HISTORY_GAP")) {
      return "Checkpoint is outside retained history. Keep it; explicitly select a new checkpoint to start from retained history.";
    }
    if (hasCode(stderr, "GOAL_EVENT_HISTORY_REGRESSED")) {
      return "Database is behind this checkpoint. Keep it and inspect the restored database.";
    }
    if (hasCode(stderr, "GOAL_EVENT_CHECKPOINT_EXISTS")) {
      return "New checkpoint already exists. Choose another new file or explicitly resume the existing one.";
    }
    if (hasCode(stderr, "GOAL_EVENT_CHECKPOINT_MISSING")) {
      return "Resume checkpoint is missing. Select the original file; no replacement was created.";
    }
    if (hasCode(stderr, "GOAL_EVENT_CURSOR_INVALID")
        || hasCode(stderr, "GOAL_EVENT_CHECKPOINT_BINDING_CONFLICT")) {
      return "Checkpoint does not match the current target, identity or plugin. Keep it and select a matching connection or an explicit new checkpoint.";
    }
    return "Recovery not confirmed. Keep the checkpoint and explicitly resume; it may already have advanced and duplicates are possible.";
  }

  /**
   * Word boundaries stop a longer code from matching: GOAL_EVENT_HISTORY_GAP does not match inside
   * GOAL_EVENT_HISTORY_GAP_X, because underscore is a word character.
   */
  private static boolean hasCode(String text, String code) {
    return Pattern.compile("\\b" + code + "\\b").matcher(text).find();
  }

  @Override public void close() {
    stopped = true;
    AgentChatSession.destroyTreeForcibly(child);
  }

  /**
   * Copies until end of stream or a stop. A chunk that would push the buffer past limit is not
   * written; instead the run is marked failed and the process killed. Serves stdout on the calling
   * thread and stderr on the reaper.
   */
  private void read(InputStream in, ByteArrayOutputStream out, int limit) throws Exception {
    byte[] chunk = new byte[4096];
    for (int n; !stopped && (n = in.read(chunk)) != -1;) {
      if (out.size() + n > limit) { failed = true; close(); break; }
      out.write(chunk, 0, n);
    }
  }

  /**
   * Blocks until the replay ends or is stopped, and returns the page only if nothing stopped or
   * failed the run.
   */
  public Outcome run(String binary, Selection selection, Binding expected, File cwd) {
    List<String> command = AgentChatSession.buildCaptureCommand(
        binary, arguments(selection), File.separatorChar == '\\');
    if (command.isEmpty()) return new Outcome(null, failure(""));
    ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
      Thread t = new Thread(r, "cc-goal-history-deadline");
      t.setDaemon(true);
      return t;
    });
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    Process process = null;
    Thread reaper = null;
    Page page = null;
    try {
      // Stopped before start: there is no process, so only the generic advice is returned, and
      // finally still shuts the clock down.
      if (stopped) return new Outcome(null, failure(""));
      ProcessBuilder builder = new ProcessBuilder(command);
      if (cwd != null) builder.directory(cwd);
      CliLauncher.augmentPath(builder);
      process = builder.start();
      child = process;
      // stdin is closed at once so the CLI sees end-of-input.
      process.getOutputStream().close();
      // Catches a close that happened before child was assigned and so had nothing to kill.
      if (stopped) { AgentChatSession.destroyTreeForcibly(process); return new Outcome(null, failure("")); }
      // After 45 seconds the process is killed and the run marked failed.
      clock.schedule(() -> { failed = true; close(); }, 45, TimeUnit.SECONDS);
      Process owned = process;
      reaper = new Thread(() -> {
        try (InputStream errorStream = owned.getErrorStream()) { read(errorStream, err, STDERR_LIMIT); }
        catch (Exception ignored) { failed = true; }
      }, "cc-goal-history-stderr");
      reaper.setDaemon(true);
      reaper.start();
      try (InputStream input = process.getInputStream()) { read(input, out, STDOUT_LIMIT); }
      // After stdout ends, the child has five seconds to exit; otherwise it is killed and the run
      // fails.
      if (!process.waitFor(5, TimeUnit.SECONDS)) { failed = true; close(); }
      reaper.join(1000);
      // A stderr reader still running after one second means stderr may be incomplete, so the run
      // counts as failed.
      if (reaper.isAlive()) { failed = true; close(); }
      // Testing stopped and failed first keeps exitValue from being called on a process that was
      // just killed and may still be alive.
      if (!stopped && !failed && process.exitValue() == 0) {
        page = parse(out.toByteArray(), selection, expected);
      }
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      failed = true;
    } catch (Exception ignored) {
      // A parse rejection lands here too, so a malformed page yields failure advice rather than a
      // partial page.
      failed = true;
    } finally {
      clock.shutdownNow();
      if (process != null) {
        if (process.isAlive()) AgentChatSession.destroyTreeForcibly(process);
        // A process that survives the kill for five more seconds marks the run failed.
        try { if (!process.waitFor(5, TimeUnit.SECONDS)) failed = true; }
        catch (InterruptedException e) { Thread.currentThread().interrupt(); failed = true; }
      }
      child = null;
      if (reaper != null) {
        try { reaper.join(1000); }
        catch (InterruptedException e) { Thread.currentThread().interrupt(); failed = true; }
      }
    }
    // stderr is decoded only for code matching; the advice is produced whether the run failed,
    // timed out or was stopped.
    return stopped || failed || page == null
        ? new Outcome(null, failure(err.toString(StandardCharsets.UTF_8))) : new Outcome(page, null);
  }
}
