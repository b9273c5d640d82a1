/* Stand-in for the IntelliJ Platform, which loads this plug-in: only the members the plug-in calls. */
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;
import java.awt.GraphicsEnvironment;
import javax.swing.JOptionPane;

/** Message boxes; without a display they print their title and text to standard output. */
public final class Messages {
  private Messages() {}

  public static void showInfoMessage(Project project, String message, String title) {
    show(message, title, JOptionPane.INFORMATION_MESSAGE);
  }

  public static void showErrorDialog(Project project, String message, String title) {
    show(message, title, JOptionPane.ERROR_MESSAGE);
  }

  private static void show(String message, String title, int type) {
    if (GraphicsEnvironment.isHeadless()) {
      System.out.println((type == JOptionPane.ERROR_MESSAGE ? "[error] " : "[info] ") + title + ": " + message);
    } else {
      JOptionPane.showMessageDialog(null, message, title, type);
    }
  }
}
