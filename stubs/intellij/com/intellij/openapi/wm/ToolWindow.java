/* Stand-in for the IntelliJ Platform, which loads this plug-in: only the members the plug-in calls. */
package com.intellij.openapi.wm;

import java.awt.BorderLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** A panel docked beside the editor area. */
public class ToolWindow {
  private final JPanel component = new JPanel(new BorderLayout());

  public JComponent getComponent() {
    return component;
  }
}
