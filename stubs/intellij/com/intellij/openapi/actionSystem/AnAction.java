/* Stand-in for the IntelliJ Platform, which loads this plug-in: only the members the plug-in calls. */
package com.intellij.openapi.actionSystem;

/** An action of a menu; the host calls actionPerformed when it is chosen. */
public abstract class AnAction {
  public abstract void actionPerformed(AnActionEvent event);
}
