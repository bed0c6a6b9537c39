/*
 * Text input lifecycle callbacks (start, commit, end, dismiss, cancel), plus per-field change
 * callbacks that take TextWatcher.onTextChanged's (text, start, before, count) arguments. Several
 * of these share signatures with FieldListener, so a class implementing both supplies each shared
 * method once.
 */
package app.presenter;

public interface TextInputListener {
    void onInputCommitted();
    void onInputEnd();

    void onInputStart();
    void onInputDismissed();
    void onInputCancelled();

    public void onSearchTextChanged(CharSequence text, int start, int before, int count);
    public void onPhoneTextChanged(CharSequence text, int start, int before, int count);

    public void onNameTextChanged(CharSequence text, int start, int before, int count);
    public void onEmailTextChanged(CharSequence text, int start, int before, int count);
    public void onCodeTextChanged(CharSequence text, int start, int before, int count);
    public void onPasswordTextChanged(CharSequence text, int start, int before, int count);
}
