package app.presenter;

/**
 * Sheet close, search open and boxed visibility callbacks, plus onBaseEvent.
 */
public interface SheetListener extends BaseListener {
    void onClosed();
    void onSearchOpened();

    void onVisibilityChanged(Boolean visibility);
}
