/*
 * Save and reset callbacks, plus onBaseEvent inherited from BaseListener.
 */
package app.presenter;

public interface CommutingSettingsListener extends BaseListener {
    void onSaveClicked();
    void onResetClicked();
}
