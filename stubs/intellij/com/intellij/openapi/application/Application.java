/* Stand-in for the IntelliJ Platform, which loads this plug-in: only the members the plug-in calls. */
package com.intellij.openapi.application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import javax.swing.SwingUtilities;

/** Runs background work on a pool and UI work on the Swing event thread. */
public final class Application {
  private final ExecutorService pool = Executors.newCachedThreadPool(task -> {
    Thread thread = new Thread(task, "ApplicationPool");
    thread.setDaemon(true);
    return thread;
  });

  Application() {}

  public Future<?> executeOnPooledThread(Runnable task) {
    return pool.submit(task);
  }

  public void invokeLater(Runnable task) {
    SwingUtilities.invokeLater(task);
  }
}
