package app.presenter;

/**
 * A list dialog's close button.
 */
public interface CloseListener {
    void onClose();
}
