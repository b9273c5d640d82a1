package com.lanlara.ide;

import java.util.ArrayList;
import java.util.List;

/** Builds the CLI arguments that address one goal of one goal-extension plugin. */
public final class PluginManager {
  private PluginManager() {}

  /**
   * Returns a mutable list: goal, panels, then the goal, plugin and scope flags, the extra option
   * when it is non-null, and the connection flag. Callers replace the subcommand at index 1.
   */
  public static List<String> buildCliGoalPanelsArgs(String id, String name, String scope,
      String option, String connection) {
    for (String value : new String[] {id, name, scope, connection}) {
      if (value == null || value.isBlank()) {
        throw new IllegalArgumentException("Goal, plugin, scope and connection are required");
      }
    }
    List<String> args = new ArrayList<>(List.of("goal", "panels",
        "--goal=" + id, "--plugin=" + name, "--scope=" + scope));
    if (option != null) args.add(option);
    args.add("--connection=" + connection);
    return args;
  }
}
