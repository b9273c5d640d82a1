/* Stand-in for the IntelliJ Platform, which loads this plug-in: only the members the plug-in calls. */
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/** A modal dialog around one panel; without a display it prints its title and text instead. */
public class DialogBuilder {
  private final List<String> buttons = new ArrayList<>(List.of("OK", "Cancel"));
  private String title = "";
  private JComponent center;

  public DialogBuilder(Project project) {}

  public void setTitle(String title) {
    this.title = title;
  }

  public void setCenterPanel(JComponent center) {
    this.center = center;
  }

  public void removeAllActions() {
    buttons.clear();
  }

  public void addCloseButton() {
    buttons.add("Close");
  }

  /**
   * This returns nothing, and every button only closes the dialog, unlike the IntelliJ Platform's
   * show, which returns the exit code of the button chosen.
   */
  public void show() {
    if (GraphicsEnvironment.isHeadless()) {
      StringBuilder text = new StringBuilder("[dialog] " + title + " " + buttons + "\n");
      printText(center, text);
      System.out.println(text);
      return;
    }
    JDialog dialog = new JDialog((java.awt.Frame) null, title, true);
    JPanel row = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    for (String name : buttons) {
      JButton button = new JButton(name);
      button.addActionListener(event -> dialog.dispose());
      row.add(button);
    }
    dialog.add(center, BorderLayout.CENTER);
    dialog.add(row, BorderLayout.SOUTH);
    dialog.pack();
    dialog.setLocationRelativeTo(null);
    dialog.setVisible(true);
  }

  private static void printText(Component component, StringBuilder out) {
    if (component instanceof JTextComponent text) {
      out.append(text.getText());
    } else if (component instanceof Container container) {
      for (Component child : container.getComponents()) printText(child, out);
    }
  }
}
