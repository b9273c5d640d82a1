package com.lanlara.ide.intellij;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.lanlara.ide.SessionModelInputs;
import com.lanlara.ide.SessionModelInputsTest;
import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The action as the host runs it, with the cc stand-in reading a journal in the project folder. */
class ModelInputDiagnosticsActionTest {
  /**
   * Searches the Swing tree depth first for the text field named lanlara.chat.sessionId and
   * returns null when there is none, which would make perform fail with a NullPointerException.
   */
  private static JTextField sessionField(Container container) {
    for (Component child : container.getComponents()) {
      if (child instanceof JTextField field && "lanlara.chat.sessionId".equals(field.getName())) return field;
      JTextField found = child instanceof Container inner ? sessionField(inner) : null;
      if (found != null) return found;
    }
    return null;
  }

  /** Performs the action for a session typed into the tool window and returns what it showed. */
  private static String perform(Path folder, String session, String expected) throws Exception {
    Project project = new Project(folder.toString());
    ToolWindow toolWindow = new ToolWindow();
    // The session field exists only once the factory has filled the tool window, so this must run
    // before sessionField is searched.
    new ChatToolWindowFactory().createToolWindowContent(project, toolWindow);
    sessionField(toolWindow.getComponent()).setText(session);
    PrintStream console = System.out;
    ByteArrayOutputStream shown = new ByteArrayOutputStream();
    System.setOut(new PrintStream(shown, true, "UTF-8"));
    try {
      new ModelInputDiagnosticsAction().actionPerformed(new AnActionEvent(project));
      // Waits for at most 300 polls of 50 ms, about 15 seconds. On timeout it returns whatever was
      // printed, so the assertion message shows the text that did arrive.
      for (int i = 0; i < 300 && !shown.toString("UTF-8").contains(expected); i++) Thread.sleep(50);
    } finally {
      // Restoring in finally stops a failed or interrupted run from leaving later output going
      // into this buffer.
      System.setOut(console);
    }
    return shown.toString("UTF-8");
  }

  @Test
  void showsTheActiveSessionsDiagnostics(@TempDir Path folder) throws Exception {
    Files.createDirectories(folder.resolve(".lanlara/sessions"));
    // Writes a journal with two lines whose file name, s1, matches the session typed below.
    Files.writeString(folder.resolve(".lanlara/sessions/s1.jsonl"),
        SessionModelInputsTest.LOGICAL_INPUT + "\n" + SessionModelInputsTest.BODY_PREPARED + "\n");
    // The spaces around s1 check that the typed session id is trimmed before the journal is looked
    // up.
    String shown = perform(folder, " s1 ", "Provider acceptance");
    assertTrue(shown.contains("[dialog] LanlaRa - Current Session Model Inputs [Close]"), shown);
    assertTrue(shown.contains("CLI-verified journal summaries: 2\n"), shown);
    assertTrue(shown.contains("phase: body-prepared\n"), shown);
  }

  @Test
  void asksForAConversationFirst(@TempDir Path folder) throws Exception {
    // A session field holding only spaces counts as having no conversation open.
    String shown = perform(folder, "  ", "conversation first");
    assertTrue(shown.contains("[info] Model Input Diagnostics: Open a LanlaRa conversation first."), shown);
  }

  @Test
  void reportsASessionWithoutJournal(@TempDir Path folder) throws Exception {
    // The temporary folder holds no journal for s2, so the action reports the session as
    // unavailable.
    String shown = perform(folder, "s2", "[error]");
    assertTrue(shown.contains("[error] Model Input Diagnostics: " + SessionModelInputs.UNAVAILABLE), shown);
  }
}
