package com.lanlara.ide;

/** Model endpoint settings as the IDE saves them. */
public final class LlmConfig {
  private LlmConfig() {}

  /** Trimmed Base URL without trailing slashes; null gives the empty string. */
  public static String normalizedBaseUrl(String url) {
    if (url == null) return "";
    String value = url.trim();
    while (value.endsWith("/")) value = value.substring(0, value.length() - 1);
    return value;
  }
}
