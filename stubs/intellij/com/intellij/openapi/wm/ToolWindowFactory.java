/* Stand-in for the IntelliJ Platform, which loads this plug-in: only the members the plug-in calls. */
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

/** Fills a tool window declared in plugin.xml. */
public interface ToolWindowFactory {
  void createToolWindowContent(Project project, ToolWindow toolWindow);
}
