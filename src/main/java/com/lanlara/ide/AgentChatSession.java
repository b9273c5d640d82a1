package com.lanlara.ide;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Runs the cc CLI for one-shot commands and owns its process trees. */
public final class AgentChatSession {
  /** Environment variable naming the cc binary; without it, cc is looked up on the PATH. */
  public static final String BINARY_ENV = "LANLARA_CC";

  private AgentChatSession() {}

  /**
   * Runs cc with args in cwd (null inherits the IDE's) and returns its stdout. A start failure, a
   * non-zero exit or the timeout throws IllegalStateException; a timed-out tree is killed.
   */
  public static String runCapture(List<String> args, File cwd, long timeoutMs) {
    String binary = System.getenv(BINARY_ENV);
    List<String> command = buildCaptureCommand(binary == null || binary.isBlank() ? "cc" : binary,
        args, File.separatorChar == '\\');
    ProcessBuilder builder = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD);
    if (cwd != null) builder.directory(cwd);
    CliLauncher.augmentPath(builder);
    Process process = null;
    try {
      process = builder.start();
      process.getOutputStream().close();
      InputStream stdout = process.getInputStream();
      CompletableFuture<byte[]> output = CompletableFuture.supplyAsync(() -> {
        try (stdout) {
          return stdout.readAllBytes();
        } catch (Exception e) {
          throw new IllegalStateException(e);
        }
      });
      if (!process.waitFor(timeoutMs, TimeUnit.MILLISECONDS)) {
        throw new IllegalStateException("cc did not finish within " + timeoutMs + " ms");
      }
      if (process.exitValue() != 0) {
        throw new IllegalStateException("cc exited with " + process.exitValue());
      }
      return new String(output.get(timeoutMs, TimeUnit.MILLISECONDS), StandardCharsets.UTF_8);
    } catch (IllegalStateException e) {
      throw e;
    } catch (Exception e) {
      if (e instanceof InterruptedException) Thread.currentThread().interrupt();
      throw new IllegalStateException("cc could not be run", e);
    } finally {
      if (process != null && process.isAlive()) destroyTreeForcibly(process);
    }
  }

  /** Binary and args, through cmd.exe on Windows; empty when there is no binary. */
  public static List<String> buildCaptureCommand(String binary, List<String> args, boolean windows) {
    List<String> command = new ArrayList<>();
    if (binary == null || binary.isBlank()) return command;
    if (windows) {
      command.add("cmd.exe");
      command.add("/c");
    }
    command.add(binary);
    command.addAll(args);
    return command;
  }

  /** Kills the process's descendants, then the process; null does nothing. */
  public static void destroyTreeForcibly(Process process) {
    if (process == null) return;
    process.descendants().forEach(ProcessHandle::destroyForcibly);
    process.destroyForcibly();
  }
}
