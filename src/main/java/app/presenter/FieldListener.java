/*
 * Per-field text change callbacks that take the same (text, start, before, count) arguments as
 * Android's TextWatcher.onTextChanged, plus a notification toggle flag and clear and focus-loss
 * events.
 */
package app.presenter;

public interface FieldListener {
    public void onEmailTextChanged(CharSequence text, int start, int before, int count);
    public void onCodeTextChanged(CharSequence text, int start, int before, int count);
    public void onNameTextChanged(CharSequence text, int start, int before, int count);
    public void onSearchTextChanged(CharSequence text, int start, int before, int count);
    public void onNotificationToggled(boolean isChecked);

    void onTextCleared();
    void onTextFocusLost();
}
