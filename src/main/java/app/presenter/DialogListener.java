/*
 * Dialog confirm, cancel, dismissal and selection-change callbacks, all without arguments.
 */
package app.presenter;

public interface DialogListener {
    void onConfirm();
    void onCancel();
    void onDismissed();

    void onSelectionChanged();
}
