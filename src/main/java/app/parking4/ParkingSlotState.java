/*
 * State for a dismissible message card: title and message come from the constructor, the detail
 * part is filled and shown only when the detail text is non-empty, and dismiss raises a flag that
 * bound views react to.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class ParkingSlotState {

    public final ObservableField title = new ObservableField();

    public final ObservableField message = new ObservableField();

    public final ObservableField detailTitle = new ObservableField();

    public final ObservableField detailText = new ObservableField();

    public final ObservableBoolean dismissed = new ObservableBoolean();

    public final ObservableBoolean detailVisible = new ObservableBoolean();

    public ParkingSlotState(CharSequence title, CharSequence message, CharSequence detailTitle, CharSequence detailText) {
        this.title.set(title);
        this.message.set(message);
        // A null or empty detailText leaves detailVisible false and both detail fields unset, even
        // when a detail title is given.
        if (detailText != null && detailText.length() > 0) {
            this.detailVisible.set(true);
            this.detailTitle.set(detailTitle);
            this.detailText.set(detailText);
        }
    }

    public void dismiss() {
        this.dismissed.set(true);
    }
}
