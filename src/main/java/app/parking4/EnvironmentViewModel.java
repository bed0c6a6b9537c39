package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * State of the about screen: whether an app update is offered, the version name and the build
 * number.
 */
public class EnvironmentViewModel extends ViewModel {
    private final ObservableBoolean flowState = new ObservableBoolean();
    private final ObservableField<String> labelText = new ObservableField<>();
    private int versionText;

    public ObservableBoolean getFlowState() {
        return flowState;
    }

    public ObservableField<String> getLabelText() {
        return labelText;
    }

    public int getVersionText() {
        return versionText;
    }

    public void setVersionText(int versionText) {
        this.versionText = versionText;
    }
}
