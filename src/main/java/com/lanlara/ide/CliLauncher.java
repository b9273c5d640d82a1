package com.lanlara.ide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Prepares CLI processes started from the IDE. */
public final class CliLauncher {
  private CliLauncher() {}

  /**
   * An IDE started from a desktop lacks the login shell's PATH, so the usual user CLI folders are
   * appended where they are missing.
   */
  public static void augmentPath(ProcessBuilder builder) {
    Map<String, String> env = builder.environment();
    String home = System.getProperty("user.home");
    String path = env.getOrDefault("PATH", "");
    List<String> parts = new ArrayList<>(Arrays.asList(path.split(File.pathSeparator)));
    parts.removeIf(String::isEmpty);
    for (String dir : List.of(home + "/.local/bin", home + "/bin", "/usr/local/bin",
        "/opt/homebrew/bin")) {
      if (!parts.contains(dir)) parts.add(dir);
    }
    env.put("PATH", String.join(File.pathSeparator, parts));
  }
}
