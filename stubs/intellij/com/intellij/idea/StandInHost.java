/* Stand-in for the IntelliJ Platform, which loads this plug-in: a window that loads it from META-INF/plugin.xml. */
package com.intellij.idea;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowFactory;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Opens a project folder (argument, default the current folder) with the plug-in loaded. */
public final class StandInHost {
  private StandInHost() {}

  public static void main(String[] args) throws Exception {
    File folder = new File(args.length > 0 ? args[0] : ".").getCanonicalFile();
    Project project = new Project(folder.getPath());
    Element plugin;
    try (InputStream in = StandInHost.class.getClassLoader().getResourceAsStream("META-INF/plugin.xml")) {
      if (in == null) throw new IllegalStateException("META-INF/plugin.xml is not on the classpath");
      plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
    }
    SwingUtilities.invokeAndWait(() -> {
      JFrame frame = new JFrame(folder.getName() + " - " + plugin.getElementsByTagName("name").item(0).getTextContent());
      JTextArea editor = new JTextArea("Editor area");
      editor.setEditable(false);
      // All declared tool window factories fill this one shared ToolWindow, unlike the IntelliJ
      // Platform, which gives each toolWindow entry its own window.
      ToolWindow toolWindow = new ToolWindow();
      NodeList windows = plugin.getElementsByTagName("toolWindow");
      for (int i = 0; i < windows.getLength(); i++) {
        ((ToolWindowFactory) create(((Element) windows.item(i)).getAttribute("factoryClass")))
            .createToolWindowContent(project, toolWindow);
      }
      // Every declared action goes into this Tools menu whatever add-to-group it declares, unlike
      // the IntelliJ Platform, which places actions in the groups plugin.xml names.
      JMenu tools = new JMenu("Tools");
      NodeList actions = plugin.getElementsByTagName("action");
      for (int i = 0; i < actions.getLength(); i++) {
        Element declared = (Element) actions.item(i);
        AnAction action = (AnAction) create(declared.getAttribute("class"));
        JMenuItem item = new JMenuItem(declared.getAttribute("text"));
        item.addActionListener(event -> action.actionPerformed(new AnActionEvent(project)));
        tools.add(item);
      }
      JMenuBar menus = new JMenuBar();
      menus.add(tools);
      frame.setJMenuBar(menus);
      JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, editor, toolWindow.getComponent());
      split.setResizeWeight(0.6);
      frame.add(split, BorderLayout.CENTER);
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.addWindowListener(new WindowAdapter() {
        @Override public void windowClosing(WindowEvent event) {
          project.dispose();
        }
      });
      frame.setSize(new Dimension(900, 600));
      frame.setVisible(true);
    });
  }

  private static Object create(String className) {
    try {
      return Class.forName(className).getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create " + className, e);
    }
  }
}
