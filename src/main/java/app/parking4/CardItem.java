/*
 * Bindable card model whose fields are read through data binding. The constructor fills title,
 * subtitle and icon, and copies label and detail text only when a detail is given, which also
 * marks the card highlighted. Hint, note, visible and enabled are left for callers to set, and
 * markDone turns the done flag on.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class CardItem {
    public final ObservableField title = new ObservableField<>();
    public final ObservableField subtitle = new ObservableField<>();
    public ObservableField hint = new ObservableField();
    public ObservableField note = new ObservableField<>();
    public final ObservableInt iconRes = new ObservableInt();
    public ObservableBoolean visible = new ObservableBoolean();
    public ObservableBoolean enabled = new ObservableBoolean();
    public final ObservableField labelText = new ObservableField<>();
    public final ObservableField detailText = new ObservableField<>();
    public final ObservableBoolean done = new ObservableBoolean();
    public final ObservableBoolean highlighted = new ObservableBoolean();

    public CardItem(CharSequence title, CharSequence subtitle, int iconRes, CharSequence labelText, CharSequence detailText) {
        this.title.set(title);
        this.subtitle.set(subtitle);
        this.iconRes.set(iconRes);

        // Null or empty detail text leaves highlighted false and both label fields unset, so a
        // label passed without a detail is dropped.
        if (detailText != null && detailText.length() > 0) {
            highlighted.set(true);
            this.labelText.set(labelText);
            this.detailText.set(detailText);
        }
    }

    public void markDone() {
        done.set(true);
    }
}
