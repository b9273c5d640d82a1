/*
 * Turns the JSON that the cc CLI prints for a session's model-input diagnostics into an immutable
 * record of per-event summaries. arguments builds the fixed command line and also checks the
 * session id. parse then bounds the response size, parses it with MiniJson, checks the report and
 * each diagnostic against its schema tag and field rules, and copies only listed fields into
 * ordered unmodifiable maps. Every failed check goes through require, so any malformed, oversized
 * or mismatched input ends in one IllegalArgumentException carrying UNAVAILABLE, never a partial
 * result. describe renders the accepted summaries as text.
 */
package com.lanlara.ide;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bounded, schema-validated view over the CLI's current-session diagnostic.
 *
 * <p>Host/provider-attested model receipt is not implied.
 */
public record SessionModelInputs(
    long total,
    boolean truncated,
    List<Map<String, Object>> records
) {
  /**
   * Upper bound of 2 MiB (2,097,152 bytes), checked on the UTF-8 size of the raw response before
   * any parsing.
   */
  public static final int MAX_RESPONSE_BYTES = 2 * 1024 * 1024;
  public static final String UNAVAILABLE = "Model input diagnostics are unavailable. Update the cc CLI if it does not support --model-inputs, and check that this session has a readable canonical journal.";

  /**
   * List.copyOf gives an unmodifiable list and throws on a null list or null element, so a record
   * built directly cannot hold nulls in records.
   */
  public SessionModelInputs {
    records = List.copyOf(records);
  }

  /**
   * The id may be 1 to 256 characters of ASCII letters, digits, underscore, dot, colon or hyphen.
   * The "--" separator comes right before it because the pattern lets it begin with a hyphen. The
   * limit of 50 here is the same 50 that parse and describe assume.
   */
  public static List<String> arguments(String sessionId) {
    require(sessionId != null && sessionId.matches("[\\w.:-]{1,256}"));
    return List.of("session", "show", "--json", "--model-inputs", "--limit", "50", "--", sessionId);
  }

  public static SessionModelInputs parse(String json, String sessionId) {
    // Called only for its validation; the returned list is discarded.
    arguments(sessionId);
    // The char-length test runs first because every char takes at least one UTF-8 byte, so an
    // over-long string is rejected before the byte array is built.
    require(json != null
        && json.length() <= MAX_RESPONSE_BYTES
        && json.getBytes(StandardCharsets.UTF_8).length <= MAX_RESPONSE_BYTES);
    Map<?, ?> report = MiniJson.parseObject(json);
    // The report must name this exact schema, echo the requested session id and carry
    // billingVerified as the Boolean false; a missing flag fails as well.
    require("lanlara.session-model-inputs/v1".equals(report.get("schema"))
        && sessionId.equals(report.get("sessionId"))
        && Boolean.FALSE.equals(report.get("billingVerified")));
    long total = count(report.get("total"));
    boolean truncated = bool(report.get("truncated"));
    require(report.get("records") instanceof List<?>);
    List<?> rows = (List<?>) report.get("records");
    // Ties the row count to total and the 50 limit: total 120 needs exactly 50 rows and truncated
    // true, while total 7 needs 7 rows and truncated false.
    require(rows.size() == Math.min(50, total) && truncated == total > rows.size());
    List<Map<String, Object>> records = new ArrayList<>();
    for (Object raw : rows) {
      Map<?, ?> row = object(raw);
      Map<?, ?> event = object(row.get("diagnostic"));
      Map<String, Object> summary = new LinkedHashMap<>();
      // eventHash is required, while most digests below pass null through when absent.
      summary.put("eventHash", hash(row.get("eventHash"), false));
      require("lanlara.model-input-diagnostic/v1".equals(event.get("schema"))
          && Boolean.FALSE.equals(event.get("billingVerified")));
      // requestId must be a bare UUID-shaped lowercase hex string. usageCallId may be null, but if
      // present it needs one of the three prefixes.
      summary.put("requestId", identifier(event.get("requestId"), false));
      summary.put("usageCallId", identifier(event.get("usageCallId"), true));
      Object phase = event.get("phase");
      require(phase != null && List.of("logical-input", "body-prepared").contains(phase));
      summary.put("phase", phase);
      // The phase decides which fields are copied, so the two kinds of summaries have different
      // key sets.
      if ("logical-input".equals(phase)) {
        summary.put("logicalDigest", hash(event.get("logicalDigest"), false));
        summary.put("bytes", count(event.get("bytes")));
        summary.put("messageCount", count(event.get("messageCount")));
        summary.put("toolCount", count(event.get("toolCount")));
        Map<?, ?> plan = object(event.get("planning"));
        Map<?, ?> projection = object(event.get("projection"));
        summary.put("planningCovered", bool(plan.get("covered")));
        summary.put("planDigest", hash(plan.get("digest"), true));
        summary.put("selectedCount", nullableCount(plan.get("selectedCount")));
        Map<?, ?> dropped = object(plan.get("dropped"));
        Map<String, Object> reasons = new LinkedHashMap<>();
        // Only these reason keys are copied, in this fixed order. Unknown keys are ignored and
        // absent ones are left out, not set to zero.
        for (String reason : List.of("expired", "scope_denied", "sink_denied", "untrusted_system_policy",
            "input_budget", "partition_ceiling", "unknown")) {
          if (dropped.containsKey(reason)) {
            reasons.put(reason, count(dropped.get(reason)));
          }
        }
        summary.put("dropped", Collections.unmodifiableMap(reasons));
        // The optional sources block adds sourceDetailsCovered, sourceCount, sourcesTruncated and
        // sources straight into the summary.
        if (plan.containsKey("sources")) {
          summary.putAll(parsePlanningSources(plan));
        }
        summary.put("projectionCovered", bool(projection.get("covered")));
        for (String key : List.of("manifestDigest", "projectionDigest", "rulesetDigest")) {
          summary.put(key, hash(projection.get(key), true));
        }
        if (event.containsKey("sourceMapping")) {
          summary.put("sourceMapping", parseSourceMapping(event.get("sourceMapping"), "logical-input"));
        }
      } else {
        Object stage = event.get("stage");
        // A body-prepared event must name a known stage and state providerAcceptanceVerified as
        // false.
        require(stage != null
            && List.of("adapter-body", "fetch-body", "governed-fetch-body").contains(stage)
            && Boolean.FALSE.equals(event.get("providerAcceptanceVerified")));
        summary.put("stage", stage);
        summary.put("attempt", nullableCount(event.get("attempt")));
        summary.put("bodyCovered", bool(event.get("bodyCovered")));
        summary.put("bodyDigest", hash(event.get("bodyDigest"), true));
        summary.put("bytes", nullableCount(event.get("bytes")));
        if (event.containsKey("sourceMapping")) {
          summary.put("sourceMapping", parseSourceMapping(event.get("sourceMapping"), "body-prepared"));
        }
      }
      // Insertion order of summary is the order describe prints the fields.
      records.add(Collections.unmodifiableMap(summary));
    }
    return new SessionModelInputs(total, truncated, records);
  }

  /**
   * Builds the text from the validated fields only. A null value prints as "unknown", and nested
   * maps and lists print through their toString.
   */
  public String describe() {
    StringBuilder text = new StringBuilder("Current session model inputs\n\n");
    text.append("CLI-verified journal summaries: ").append(total)
        .append(truncated ? " (showing the latest 50)" : "").append('\n');
    text.append("Provider acceptance: unverified. Billing / actual token usage: unknown.\n");
    text.append("These summaries describe prepared requests; they do not prove model receipt.\n\n");
    if (records.isEmpty()) {
      text.append("No model input diagnostics have been recorded for this session.\n");
    }
    for (Map<String, Object> record : records) {
      for (Map.Entry<String, Object> field : record.entrySet()) {
        text.append(field.getKey()).append(": ")
            .append(field.getValue() == null ? "unknown" : field.getValue()).append('\n');
      }
      text.append('\n');
    }
    return text.toString();
  }

  private static Map<?, ?> object(Object value) {
    require(value instanceof Map<?, ?>);
    return (Map<?, ?>) value;
  }

  private static boolean bool(Object value) {
    require(value instanceof Boolean);
    return (Boolean) value;
  }

  private static Object nullableCount(Object value) {
    return value == null ? null : count(value);
  }

  private static long count(Object value) {
    require(value instanceof Number);
    double number = ((Number) value).doubleValue();
    // Accepts only finite, whole, non-negative values up to 2^53 − 1, the largest integer a double
    // holds exactly. For example 2.5, -1 or NaN are rejected, while 3.0 passes and becomes 3.
    require(Double.isFinite(number) && number >= 0
        && number <= 9007199254740991D && number == Math.floor(number));
    // longValue is taken from the original Number, so a Double such as 42.0 yields 42.
    return ((Number) value).longValue();
  }

  private static String hash(Object value, boolean nullable) {
    if (value == null && nullable) return null;
    // A digest is 64 lowercase hex characters, with an optional "sha256:" prefix. Uppercase hex
    // fails.
    require(value instanceof String && ((String) value).matches("(?:sha256:)?[a-f0-9]{64}"));
    return (String) value;
  }

  private static String identifier(Object value, boolean usage) {
    if (usage && value == null) return null;
    require(value instanceof String && ((String) value).matches(
        (usage ? "(?:mdl|cmp|sub)-" : "")
            + "[a-f0-9]{8}-(?:[a-f0-9]{4}-){3}[a-f0-9]{12}"));
    return (String) value;
  }

  private static Map<String, Object> parsePlanningSources(Map<?, ?> planning) {
    // Only the type is checked here; the value is copied unchanged into the result.
    require(planning.get("sourceDetailsCovered") instanceof Boolean);
    List<?> rows = list(planning.get("sources"));
    require(rows.size() <= 512);
    long sourceCount = count(planning.get("sourceCount"));
    boolean truncated = bool(planning.get("sourcesTruncated"));
    // sourceCount may exceed the listed rows only when sourcesTruncated is true. For example 600
    // sources with 512 rows must be marked truncated.
    require(sourceCount >= rows.size() && truncated == sourceCount > rows.size());
    List<Map<String, Object>> sources = new ArrayList<>();
    int ordinal = 0;
    for (Object raw : rows) {
      Map<?, ?> source = object(raw);
      // Ordinals must run 0, 1, 2 in list order, so any gap or reordering rejects the whole
      // report.
      require(count(source.get("ordinal")) == ordinal);
      require(source.get("kind") != null
          && List.of("system-policy", "tool-schema", "skill", "task-state", "message",
          "tool-evidence", "memory", "project-rule", "artifact-ref", "unknown")
              .contains(source.get("kind")));
      require(source.get("disposition") != null
          && List.of("selected", "excluded").contains(source.get("disposition")));
      Object reason = source.get("reason");
      // A selected source must have no reason, and an excluded one must give a reason from the
      // same list used for the dropped counts.
      require(source.get("disposition").equals("selected")
          ? reason == null
          : reason != null && List.of("expired", "scope_denied", "sink_denied", "untrusted_system_policy",
              "input_budget", "partition_ceiling", "unknown").contains(reason));
      Map<String, Object> projected = new LinkedHashMap<>();
      projected.put("ordinal", ordinal++);
      projected.put("digest", hash(source.get("digest"), true));
      projected.put("kind", source.get("kind"));
      projected.put("disposition", source.get("disposition"));
      projected.put("reason", reason);
      sources.add(Collections.unmodifiableMap(projected));
    }
    Map<String, Object> result = new LinkedHashMap<>();
    result.put("sourceDetailsCovered", planning.get("sourceDetailsCovered"));
    result.put("sourceCount", sourceCount);
    result.put("sourcesTruncated", truncated);
    result.put("sources", List.copyOf(sources));
    return Collections.unmodifiableMap(result);
  }

  private static Map<String, Object> parseSourceMapping(Object raw, String phase) {
    Map<?, ?> mapping = object(raw);
    Object reason = mapping.get("reason");
    require(mapping.get("covered") instanceof Boolean && reason != null && List.of("complete",
        "planning_unbound", "projection_unbound", "mapping_limit", "protocol_unmapped",
        "body_unavailable", "body_mismatch").contains(reason));
    boolean covered = bool(mapping.get("covered"));
    // covered must be true exactly when reason is "complete". For example covered false with
    // reason "complete" fails.
    require(covered == "complete".equals(reason));
    long sourceCount = count(mapping.get("sourceCount"));
    boolean truncated = bool(mapping.get("sourcesTruncated"));
    List<?> rows = list(mapping.get("sources"));
    // An uncovered mapping must list no sources. A covered one must list every source, with no
    // truncation and sourceCount equal to the row count.
    require(rows.size() <= 512 && sourceCount >= rows.size()
        && (!covered ? rows.isEmpty() : !truncated && sourceCount == rows.size()));
    List<Map<String, Object>> sources = new ArrayList<>();
    int ordinal = 0;
    for (Object rawSource : rows) {
      Map<?, ?> source = object(rawSource);
      require(count(source.get("ordinal")) == ordinal);
      Map<String, Object> projected = new LinkedHashMap<>();
      projected.put("ordinal", ordinal++);
      if ("logical-input".equals(phase)) {
        List<?> input = list(source.get("input"));
        List<?> logical = list(source.get("logical"));
        // input and logical slots must pair up one-to-one, so their lengths must match.
        require(input.size() == logical.size());
        projected.put("input", slots(input));
        projected.put("logical", slots(logical));
        projected.put("changed", nullableBoolean(source.get("changed")));
        projected.put("redactionTouched", nullableBoolean(source.get("redactionTouched")));
        projected.put("injectionTouched", nullableBoolean(source.get("injectionTouched")));
        projected.put("derived", nullableBoolean(source.get("derived")));
      } else {
        require(source.get("status") != null
            && List.of("mapped", "excluded", "omitted").contains(source.get("status")));
        List<Map<String, Object>> fragments = new ArrayList<>();
        for (Object rawFragment : list(source.get("fragments"))) {
          Map<?, ?> fragment = object(rawFragment);
          String path = string(fragment.get("path"));
          require(path.matches(
              "/(?:messages/\\d+(?:/content/\\d+)?|input/\\d+|tools/\\d+|system(?:/0/text)?)"));
          Object start = fragment.get("start");
          Object end = fragment.get("end");
          // start and end must both be null or both be counts with start ≤ end. A single null
          // fails inside count.
          require((start == null && end == null)
              || count(start) <= count(end));
          Map<String, Object> item = new LinkedHashMap<>();
          item.put("path", path);
          item.put("start", start == null ? null : count(start));
          item.put("end", end == null ? null : count(end));
          item.put("digest", hash(fragment.get("digest"), false));
          item.put("bytes", count(fragment.get("bytes")));
          fragments.add(Collections.unmodifiableMap(item));
        }
        // A mapped source needs at least one fragment, and excluded or omitted sources must have
        // none.
        require("mapped".equals(source.get("status")) ? !fragments.isEmpty() : fragments.isEmpty());
        projected.put("status", source.get("status"));
        projected.put("fragments", List.copyOf(fragments));
      }
      sources.add(Collections.unmodifiableMap(projected));
    }
    if ("body-prepared".equals(phase)) {
      Object protocol = mapping.get("protocol");
      // A missing protocol is allowed and stays null in the result.
      require(protocol == null || List.of("openai-chat", "openai-responses",
          "anthropic-messages", "ollama-chat").contains(protocol));
    }
    Map<String, Object> result = new LinkedHashMap<>();
    result.put("covered", covered);
    result.put("reason", reason);
    result.put("sourceCount", sourceCount);
    result.put("sourcesTruncated", truncated);
    result.put("sources", List.copyOf(sources));
    // Only body-prepared mappings carry a protocol key, so logical-input results omit it entirely.
    if ("body-prepared".equals(phase)) {
      result.put("protocol", mapping.get("protocol"));
    }
    return Collections.unmodifiableMap(result);
  }

  private static List<Map<String, Object>> slots(List<?> values) {
    List<Map<String, Object>> result = new ArrayList<>();
    for (Object raw : values) {
      Map<?, ?> slot = object(raw);
      require(slot.get("kind") != null && List.of("message", "tool").contains(slot.get("kind")));
      long index = count(slot.get("index"));
      // Slot indexes must be below 4096. Together with the earlier count check this keeps them in
      // 0 to 4095.
      require(index < 4096L);
      Map<String, Object> item = new LinkedHashMap<>();
      item.put("kind", slot.get("kind"));
      item.put("index", index);
      item.put("digest", hash(slot.get("digest"), false));
      result.add(Collections.unmodifiableMap(item));
    }
    return List.copyOf(result);
  }

  private static List<?> list(Object value) {
    require(value instanceof List<?>);
    return (List<?>) value;
  }

  private static Boolean nullableBoolean(Object value) {
    require(value == null || value instanceof Boolean);
    return (Boolean) value;
  }

  private static String string(Object value) {
    require(value instanceof String);
    return (String) value;
  }

  /**
   * Every validation failure raises the same exception with the UNAVAILABLE text, so callers
   * cannot tell which check failed.
   */
  private static void require(boolean valid) {
    if (!valid) throw new IllegalArgumentException(UNAVAILABLE);
  }
}
