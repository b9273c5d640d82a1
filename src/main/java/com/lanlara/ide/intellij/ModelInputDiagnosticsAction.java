/*
 * Fetches and shows model-input diagnostics for the session selected in the chat tool window. The
 * action reads the active session id on the UI thread, runs the CLI capture and parse on a pooled
 * thread, then returns to the UI thread to show a read-only dialog. The session id is read again
 * before anything is shown, so results are only displayed for the conversation they were fetched
 * for.
 */
package com.lanlara.ide.intellij;

import com.lanlara.ide.AgentChatSession;
import com.lanlara.ide.SessionModelInputs;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogBuilder;
import com.intellij.openapi.ui.Messages;

import java.io.File;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jetbrains.annotations.NotNull;

/** Shows read-only diagnostics for the model inputs in the current selected session. */
public final class ModelInputDiagnosticsAction extends AnAction implements DumbAware {

    @Override
    @SuppressWarnings("deprecation")
    public void actionPerformed(@NotNull AnActionEvent event) {
        Project project = event.getProject();
        if (project == null) {
            return;
        }
        String sessionId = ChatToolWindowFactory.activeSessionIdOrNullFor(project);
        if (sessionId == null || sessionId.isBlank()) {
            Messages.showInfoMessage(project, "Open a LanlaRa conversation first.",
                    "Model Input Diagnostics");
            return;
        }
        // A project without a base path passes a null working directory instead of failing.
        File cwd = project.getBasePath() == null ? null : new File(project.getBasePath());
        // The CLI call and parsing stay off the UI thread so the IDE is not blocked while waiting.
        ApplicationManager.getApplication().executeOnPooledThread(() -> {
            SessionModelInputs result;
            try {
                String json = AgentChatSession.runCapture(
                        SessionModelInputs.arguments(sessionId), cwd, 30000L);
                result = SessionModelInputs.parse(json, sessionId);
            } catch (RuntimeException failure) {
                result = null;
            }
            // The lambda needs an effectively final copy because result is assigned in two
            // branches.
            SessionModelInputs captured = result;
            ApplicationManager.getApplication().invokeLater(() -> {
                if (project.isDisposed()) {
                    return;
                }
                // The user may switch conversations during the wait, so results for an older
                // session are dropped instead of shown.
                if (!sessionId.equals(ChatToolWindowFactory.activeSessionIdOrNullFor(project))) {
                    Messages.showInfoMessage(project,
                            "The current conversation changed. Open diagnostics again.",
                            "Model Input Diagnostics");
                    return;
                }
                if (captured == null) {
                    Messages.showErrorDialog(project, SessionModelInputs.UNAVAILABLE,
                            "Model Input Diagnostics");
                    return;
                }

                JTextArea text = new JTextArea(captured.describe(), 28, 95);
                text.setEditable(false);
                // Moving the caret to the start keeps the scroll pane at the top of the text.
                text.setCaretPosition(0);
                text.setName("lanlara.modelInputs.summary");
                text.getAccessibleContext().setAccessibleName(
                        "Current session model input diagnostic summaries");
                DialogBuilder dialog = new DialogBuilder(project);
                dialog.setTitle("LanlaRa - Current Session Model Inputs");
                dialog.setCenterPanel(new JScrollPane(text));
                // Clearing the default actions before adding Close leaves a single Close button.
                dialog.removeAllActions();
                dialog.addCloseButton();
                dialog.show();
            });
        });
    }
}
