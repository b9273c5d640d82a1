/*
 * Runs a CLI goal watch as a child process and turns its newline-delimited JSON stdout into a
 * bounded text log for display. run builds the command from arguments, starts the process and
 * feeds each stdout line to a Decoder. The Decoder requires one ready record first, then accepts
 * only event records that carry the same goal and plugin binding, and returns the joined recent
 * lines for onText. A 70-second deadline task and a stderr reader can both call close, which sets
 * the shared stopped flag and kills the process tree. onEnd then receives ended, stopped or
 * unavailable from the finally block, or unavailable directly when no command can be built.
 */
package com.lanlara.ide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.regex.Pattern;

/** Validates and bounds an active goal-event watch owned by the exact CLI pipe. */
public final class GoalEventObserver implements AutoCloseable {
  /**
   * Per-line byte cap; run also enforces it while a line is still being assembled, before any
   * newline arrives.
   */
  private static final int LINE_LIMIT = 16 * 1024;
  /**
   * Cap on all stdout bytes one Decoder accepts, counting one newline byte per line.
   */
  private static final int STDOUT_LIMIT = 256 * 1024;
  /**
   * Retention limits for the displayed log: at most 50 lines and 60000 characters once joined with
   * newlines.
   */
  private static final int MAX_LINES = 50;
  private static final int MAX_CHARS = 60000;

  /**
   * Set by run once the process starts and cleared in its finally block; close reads it from other
   * threads, hence volatile.
   */
  private volatile Process child;
  /**
   * Set by close; run checks it before and after start and on every stdout byte, so nothing is
   * forwarded after a stop.
   */
  private volatile boolean stopped;
  /**
   * Marks a stop caused by the deadline or by stderr overflow, so onEnd reports unavailable rather
   * than stopped.
   */
  private volatile boolean unexpectedStop;

  /**
   * Reuses the goal-panels argument list, replaces its second element with the watch subcommand,
   * and appends a one-second polling interval and a 60-second duration. A null or empty connection
   * is rejected up front, and the returned list is unmodifiable.
   */
  public static List<String> arguments(String id, String name, String scope, String connection) {
    if (connection == null || connection.isEmpty()) throw invalid();
    List<String> args = PluginManager.buildCliGoalPanelsArgs(id, name, scope, null, connection);
    args.set(1, "watch");
    args.add("--interval=1000");
    args.add("--duration=60");
    return List.copyOf(args);
  }

  private static IllegalArgumentException invalid() {
    return new IllegalArgumentException("Goal event stream unavailable or invalid");
  }

  /**
   * Requires a map whose key set equals the given fields exactly, so a missing key and an extra
   * key both fail.
   */
  private static Map<?, ?> exact(Object o, String... fields) {
    if (!(o instanceof Map<?, ?> m) || !m.keySet().equals(Set.of(fields))) throw invalid();
    return m;
  }

  /**
   * Accepts a non-empty string within max that has no C0 or C1 control characters and no
   * bidirectional marks, embeddings, overrides or isolates, so CLI text cannot reorder or hide
   * what the IDE shows.
   */
  private static boolean text(Object o, int max) {
    return o instanceof String s && !s.isEmpty() && s.length() <= max
        && !Pattern.compile("[\\x00-\\x1f\\x7f-\\x9f\\u200e\\u200f\\u202a-\\u202e\\u2066-\\u2069]")
            .matcher(s).find();
  }

  /**
   * Accepts a finite whole number no smaller than min. For example, 3.0 passes, 3.5 fails, and -1
   * fails when min is 0.
   */
  private static boolean counter(Object o, long min) {
    if (o instanceof Number n) {
      double v = n.doubleValue();
      // 2^53 - 1, the largest integer a JSON number holds exactly.
      return Double.isFinite(v) && v == Math.rint(v) && v >= min
          && v <= 9.007199254740991E15;
    }
    return false;
  }

  /**
   * Stateful validator for one watch stream; binding, total and the line buffer carry across
   * calls, so each run creates a fresh instance.
   */
  public static final class Decoder {
    private final String id;
    private final String name;
    private final String scope;
    private String binding;
    private int total;
    private final ArrayDeque<String> lines = new ArrayDeque<>();

    public Decoder(String id, String name, String scope, String connection) {
      // Called only for its validation, so a missing connection fails construction.
      GoalEventObserver.arguments(id, name, scope, connection);
      this.id = id;
      this.name = name;
      this.scope = scope;
    }

    /**
     * Validates one stdout line, passed without its newline, and returns the whole retained log.
     * Any parse, cast or validation problem becomes the same IllegalArgumentException, which run
     * treats as a failed stream.
     */
    public synchronized String accept(byte[] raw) {
      // The added one accounts for the stripped newline: a 1000-byte line adds 1001 toward the
      // 262144-byte total.
      total += raw.length + 1;
      if (raw.length > LINE_LIMIT || total > STDOUT_LIMIT) throw invalid();
      try {
        // Strict decoding rejects malformed UTF-8 instead of substituting replacement characters.
        String text = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
            .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(raw)).toString();
        Map<?, ?> line = (Map<?, ?>) MiniJson.parse(text);
        String kind = String.valueOf(line.get("kind"));
        // The key set depends on kind. A ready record carries goalRef at top level, while any
        // other kind must carry an event object; an unknown kind passes this shape check and is
        // rejected further down.
        if ("ready".equals(kind)) {
          exact(line, "schema", "kind", "source", "plugin", "goalRef",
              "observedAt", "delivery", "replay");
        } else {
          exact(line, "schema", "kind", "source", "plugin", "event",
              "observedAt", "delivery", "replay");
        }
        if (!"lanlara.goal-extension-stream/v1".equals(line.get("schema"))
            || !"desktop-project".equals(line.get("source"))
            || !"polling".equals(line.get("delivery"))
            || !Boolean.FALSE.equals(line.get("replay"))
            || !text(line.get("observedAt"), 64)) throw invalid();
        // Throws on anything that is not an ISO-8601 instant; the catch below converts that
        // exception.
        Instant.parse((String) line.get("observedAt"));
        Map<?, ?> p = exact(line.get("plugin"), "name", "scope", "version");
        if (!name.equals(p.get("name")) || !scope.equals(p.get("scope"))
            || !text(p.get("version"), 128)
            || !((String) p.get("version")).matches("\\d+\\.\\d+\\.\\d+(?:[-+][A-Za-z0-9.+-]+)?")) {
          throw invalid();
        }
        Map<?, ?> event = "ready".equals(kind) ? null
            : exact(line.get("event"), "type", "goalRef", "summary", "occurredAt");
        Map<?, ?> ref = exact(event == null ? line.get("goalRef") : event.get("goalRef"),
            "id", "storeId", "revision", "controlGeneration");
        if (!id.equals(ref.get("id")) || !text(ref.get("storeId"), 256)
            || !((String) ref.get("storeId")).matches("project-goals-[a-f0-9-]{36}")
            || !counter(ref.get("revision"), 1) || !counter(ref.get("controlGeneration"), 0)) {
          throw invalid();
        }
        // Serialises id, store, revision, control generation and plugin version into one string,
        // so equality with binding means the whole tuple matches.
        String current = MiniJson.stringify(Arrays.asList(id, ref.get("storeId"),
            ((Number) ref.get("revision")).longValue(),
            ((Number) ref.get("controlGeneration")).longValue(), p.get("version")));
        String out;
        if ("ready".equals(kind)) {
          // A second ready record is rejected, because the first one fixes the binding for the
          // rest of the stream.
          if (binding != null) throw invalid();
          binding = current;
          out = "Observing " + id + "; polling, no history replay.";
        } else if ("event".equals(kind) && binding != null && binding.equals(current)
            && List.of("risk.review.completed", "action.receipt.updated")
                .contains(event.get("type"))
            && text(event.get("summary"), 4096)
            && line.get("observedAt").equals(event.get("occurredAt"))) {
          // Reached only when the binding matches the ready record, the type is one of the two
          // listed, the summary passes text, and occurredAt equals observedAt. A revision bump
          // after ready therefore invalidates the stream.
          out = line.get("observedAt") + " " + event.get("type") + ": " + event.get("summary");
        } else {
          throw invalid();
        }
        lines.addLast(out);
        // Drops the oldest lines until both limits hold; with 51 entries, the ready line is
        // dropped first.
        while (lines.size() > MAX_LINES || String.join("\n", lines).length() > MAX_CHARS) {
          lines.removeFirst();
        }
        return String.join("\n", lines);
      } catch (Exception e) {
        throw invalid();
      }
    }

    /**
     * Called after a clean end of stdout.
     */
    public synchronized void finish() {
      if (binding == null) throw invalid();
    }
  }

  /**
   * Callable from the deadline thread, the stderr reader and outside callers. A close before run
   * assigns child has no process to kill, which is why run rechecks stopped right after start.
   */
  @Override public void close() {
    stopped = true;
    AgentChatSession.destroyTreeForcibly(child);
  }

  /**
   * Blocks the calling thread until the stream ends, then reports the outcome through onEnd.
   */
  public void run(String binary, String id, String name, String scope, String connection,
      File cwd, Consumer<String> onText, Consumer<String> onEnd) {
    List<String> args = arguments(id, name, scope, connection);
    Decoder decoder = new Decoder(id, name, scope, connection);
    List<String> command = AgentChatSession.buildCaptureCommand(binary, args, File.separatorChar == '\\');
    if (command.isEmpty()) { onEnd.accept("unavailable"); return; }
    ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
      Thread t = new Thread(r, "cc-goal-event-deadline");
      t.setDaemon(true);
      return t;
    });
    Process process = null;
    Thread reaper = null;
    boolean failed = false;
    try {
      // Returning here still passes through finally, so onEnd reports stopped with no process
      // started.
      if (stopped) return;
      ProcessBuilder b = new ProcessBuilder(command);
      if (cwd != null) b.directory(cwd);
      CliLauncher.augmentPath(b);
      process = b.start();
      child = process;
      // Closing stdin gives the CLI end-of-input, since nothing is ever written to it.
      process.getOutputStream().close();
      if (stopped) { AgentChatSession.destroyTreeForcibly(process); return; }
      // The deadline sits ten seconds past the 60-second duration passed to the CLI.
      clock.schedule(() -> { unexpectedStop = true; close(); }, 70, TimeUnit.SECONDS);
      Process owned = process;
      reaper = new Thread(() -> {
        try (InputStream in = owned.getErrorStream()) {
          byte[] drain = new byte[4096];
          int seen = 0;
          for (int n; (n = in.read(drain)) != -1;) {
            // More than 64 KiB of stderr ends the watch as unavailable; below that, stderr is only
            // drained so the child cannot block on a full pipe.
            if ((seen += n) > 64 * 1024) { unexpectedStop = true; close(); return; }
          }
        } catch (Exception ignored) {}
      }, "cc-goal-event-stderr");
      reaper.setDaemon(true);
      reaper.start();
      try (InputStream in = process.getInputStream()) {
        byte[] chunk = new byte[4096];
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int n; !stopped && (n = in.read(chunk)) != -1;) {
          for (int i = 0; i < n && !stopped; i++) {
            // Lines are split on LF, and a trailing CR is stripped so that CRLF output decodes the
            // same.
            if (chunk[i] == '\n') {
              byte[] bytes = line.toByteArray();
              line.reset();
              if (bytes.length > 0 && bytes[bytes.length - 1] == '\r') {
                bytes = Arrays.copyOf(bytes, bytes.length - 1);
              }
              String output = decoder.accept(bytes);
              // Output decoded after a concurrent stop is dropped rather than shown.
              if (!stopped) onText.accept(output);
            } else {
              line.write(chunk[i]);
              // Caps a line still being assembled, so output that never sends a newline cannot
              // grow the buffer past LINE_LIMIT.
              if (line.size() > LINE_LIMIT) throw invalid();
            }
          }
        }
        if (!stopped) {
          // Bytes after the last newline form an unterminated record and make the stream invalid.
          if (line.size() != 0) throw invalid();
          decoder.finish(); // A stream without its ready record is invalid.
        }
      }
      if (!stopped) {
        // A child that has not exited within five seconds after stdout closes, or that exits
        // non-zero, counts as failed.
        failed = !process.waitFor(5, TimeUnit.SECONDS) || process.exitValue() != 0;
      }
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      failed = !stopped;
    } catch (Exception ignored) {
      // Exceptions after a stop, such as a read cut short by the killed process, are not counted
      // as failures.
      failed = !stopped;
    } finally {
      // Cancels the pending deadline so it cannot kill anything after this run.
      clock.shutdownNow();
      if (process != null) {
        if (process.isAlive()) AgentChatSession.destroyTreeForcibly(process);
        try {
          // A process still alive five seconds after the kill is reported as unavailable.
          if (!process.waitFor(5, TimeUnit.SECONDS)) failed = true;
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
          failed = true;
        }
      }
      child = null;
      if (reaper != null) try { reaper.join(1000); } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      // Failure or an internal stop takes precedence over a user stop; only a clean, unstopped run
      // reports ended.
      onEnd.accept(failed || unexpectedStop ? "unavailable" : stopped ? "stopped" : "ended");
    }
  }
}
