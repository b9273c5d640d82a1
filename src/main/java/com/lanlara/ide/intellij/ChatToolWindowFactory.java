/*
 * The LanlaRa tool window: the project's active conversation, named by its session id. Actions read
 * the id through activeSessionIdOrNullFor.
 */
package com.lanlara.ide.intellij;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowFactory;

import java.awt.BorderLayout;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;

/** Creates the chat tool window and remembers each project's session field. */
public final class ChatToolWindowFactory implements ToolWindowFactory {
    private static final Map<Project, JTextField> SESSIONS = new WeakHashMap<>();

    @Override
    public void createToolWindowContent(@NotNull Project project, @NotNull ToolWindow toolWindow) {
        JTextField session = new JTextField(24);
        session.setName("lanlara.chat.sessionId");
        session.getAccessibleContext().setAccessibleName("Active LanlaRa session id");
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JLabel("Session:"), BorderLayout.WEST);
        panel.add(session, BorderLayout.CENTER);
        toolWindow.getComponent().add(panel, BorderLayout.NORTH);
        synchronized (SESSIONS) {
            SESSIONS.put(project, session);
        }
    }

    /** The project's trimmed active session id, or null when there is none. */
    public static String activeSessionIdOrNullFor(Project project) {
        JTextField session;
        synchronized (SESSIONS) {
            session = SESSIONS.get(project);
        }
        String id = session == null ? "" : session.getText().trim();
        return id.isEmpty() ? null : id;
    }
}
