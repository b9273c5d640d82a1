/* Stand-in for the IntelliJ Platform, which loads this plug-in: only the members the plug-in calls. */
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

/** The context an action is performed in. */
public class AnActionEvent {
  private final Project project;

  public AnActionEvent(Project project) {
    this.project = project;
  }

  public Project getProject() {
    return project;
  }
}
