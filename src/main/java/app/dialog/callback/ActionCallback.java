/*
 * Callback contract that toggles an action's enabled state and fires its confirmation.
 */
package app.dialog.callback;

public interface ActionCallback {
    void setEnabled(boolean isEnabled);

    void onConfirm();
}
