package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * What a message dialog shows: title, message, an optional input prefilled with extra text, the
 * accept and second-button texts, the icon kind, and whether the buttons and input show.
 */
public class AlertItem {

    public enum DialogButtonType {
        NONE, INFO, ERROR, CHECK
    }

    private final ObservableField<CharSequence> title = new ObservableField<>();
    private final ObservableField<String> hintHtml = new ObservableField<>();
    private final ObservableField<String> inputText = new ObservableField<>();
    private final ObservableField<CharSequence> confirmText = new ObservableField<>();
    private final ObservableBoolean hasConfirmText = new ObservableBoolean();
    private final ObservableField<CharSequence> actionText = new ObservableField<>();
    private final ObservableBoolean buttonsVisible = new ObservableBoolean(true);
    private final ObservableField<DialogButtonType> status = new ObservableField<>();
    private final ObservableBoolean inputVisible = new ObservableBoolean();
    private final ObservableBoolean showDetails = new ObservableBoolean();
    public final boolean cancellable;

    public AlertItem(CharSequence title, String message, String extraText, CharSequence acceptText,
                     CharSequence cancelText, boolean showCancel, DialogButtonType image, boolean cancellable,
                     boolean showIcon) {
        this.title.set(title);
        this.hintHtml.set(message);
        this.inputText.set(extraText);
        // The binding's accept buttons show the action text and its cancel buttons (shown when
        // showCancel) the confirm text; a cancel text of the caller's own shows the second row.
        this.confirmText.set(cancelText);
        this.hasConfirmText.set(cancelText != null);
        this.actionText.set(acceptText);
        this.buttonsVisible.set(showCancel);
        this.showDetails.set(cancelText != null);
        this.status.set(image);
        this.cancellable = cancellable;
        this.inputVisible.set(showIcon);
    }

    public ObservableField<CharSequence> getTitle() {
        return title;
    }

    public ObservableField<String> getHintHtml() {
        return hintHtml;
    }

    public ObservableField<String> getInputText() {
        return inputText;
    }

    public void setInput(String input) {
        inputText.set(input);
    }

    public ObservableField<CharSequence> getConfirmText() {
        return confirmText;
    }

    public ObservableBoolean getHasConfirmText() {
        return hasConfirmText;
    }

    public ObservableField<CharSequence> getActionText() {
        return actionText;
    }

    public ObservableBoolean getButtonsVisible() {
        return buttonsVisible;
    }

    public ObservableField<DialogButtonType> getStatus() {
        return status;
    }

    public ObservableBoolean getInputVisible() {
        return inputVisible;
    }

    public ObservableBoolean getShowDetails() {
        return showDetails;
    }
}
