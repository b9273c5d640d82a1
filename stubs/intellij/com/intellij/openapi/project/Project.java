/* Stand-in for the IntelliJ Platform, which loads this plug-in: only the members the plug-in calls. */
package com.intellij.openapi.project;

/** An open project folder. */
public class Project {
  private final String basePath;
  private volatile boolean disposed;

  public Project(String basePath) {
    this.basePath = basePath;
  }

  public String getBasePath() {
    return basePath;
  }

  public boolean isDisposed() {
    return disposed;
  }

  /** Called by the host when the project's window closes. */
  public void dispose() {
    disposed = true;
  }
}
