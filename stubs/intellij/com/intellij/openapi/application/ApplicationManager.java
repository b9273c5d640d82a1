/* Stand-in for the IntelliJ Platform, which loads this plug-in: only the members the plug-in calls. */
package com.intellij.openapi.application;

/** Holds the running application. */
public final class ApplicationManager {
  private static final Application APPLICATION = new Application();

  private ApplicationManager() {}

  public static Application getApplication() {
    return APPLICATION;
  }
}
