package app.presenter;

/**
 * The receipts toolbar: the unpaid-sessions banner and the leave-app link to the web history.
 */
public interface FormListener {
    void onLeaveAppClick();
    void onWarningMessageClick();
}
