/*
 * Checks and parses session model overrides and decides when a running session needs a restart;
 * every method works only on its arguments.
 */
package com.lanlara.ide;

import java.util.Objects;

/** Pure runtime-model override policy for a session. */
public final class SessionModel {
  private SessionModel() {}

  public static boolean valid(String value) {
    // Rejects null, empty and over-256-character values, and any value containing whitespace,
    // separators, control characters or & | < > ^ " ' ` %. The (?s) flag lets the match span line
    // breaks.
    return value != null && !value.isEmpty() && value.length() <= 256
        && !value.matches("(?s).*[\\s\\p{Z}\\p{Cc}&|<>^\"'`%].*");
  }

  /** Parses a /model suffix; an empty string means explicit configured default. */
  public static String parse(String spec) {
    if (spec == null) { throw new IllegalArgumentException("Use /model <model-id> or /model --default"); }
    String value = spec.trim();
    if (value.isEmpty()) { return null; }
    if ("--default".equals(value)) { return ""; }
    if (!valid(value)) {
      throw new IllegalArgumentException("Use one model ID of at most 256 characters without shell syntax");
    }
    return value;
  }

  public static boolean needsRestart(String desired, String applied, boolean running, boolean active) {
    return running && !active && !Objects.equals(desired, applied);
  }

  /** Applies only a valid non-null runtime override; empty strings defer to config. */
  public static String[] apply(String[] configured, String override) {
    // The clone leaves configured unchanged. A valid override writes index 1, so configured must
    // then have at least two elements.
    String[] result = configured.clone();
    if (valid(override)) { result[1] = override; }
    return result;
  }
}
