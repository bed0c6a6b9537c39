package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.p_2;

/**
 * Observable state for a parking form view. Every field except parcelState is created here empty
 * or false; parcelState comes from the caller and is kept as the same instance.
 */
public class ParkingFormState {

    public final ObservableField title;

    public final ObservableField subtitle;

    public final ObservableBoolean loading;

    public final ObservableBoolean error;

    public final ObservableBoolean empty;

    public final ObservableField message;

    /**
     * Unlike the other fields this one is not final, so it can be replaced by another instance
     * after construction.
     */
    public ObservableField selection;

    public final p_2 count;

    public final ObservableBoolean enabled;

    public final ObservableBoolean visible;

    public final ObservableBoolean expanded;

    public final ObservableBoolean selected;

    public final ObservableBoolean editable;

    public final ObservableBoolean completed;

    public final ObservableParcelState parcelState;

    public ParkingFormState(ObservableParcelState parcelState) {
        this.title = new ObservableField();
        this.subtitle = new ObservableField();
        this.loading = new ObservableBoolean();
        this.error = new ObservableBoolean();
        this.empty = new ObservableBoolean();
        this.message = new ObservableField();
        this.selection = new ObservableField();
        this.count = new p_2();
        this.enabled = new ObservableBoolean();
        this.visible = new ObservableBoolean();
        this.expanded = new ObservableBoolean();
        this.selected = new ObservableBoolean();
        this.editable = new ObservableBoolean();
        this.completed = new ObservableBoolean();
        this.parcelState = parcelState;
    }
}
