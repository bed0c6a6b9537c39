package app.presenter;

/**
 * Cancel and submit carry no form data.
 */
public interface FormListener {
    void onFormCancel();
    void onSubmit();
}
