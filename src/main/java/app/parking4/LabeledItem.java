/*
 * Bindable item holding a title, a description and an icon resource id, all set once from the
 * constructor into observable fields.
 */
package app.parking4;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class LabeledItem {
    public final ObservableField title = new ObservableField<>();
    public final ObservableField description = new ObservableField<>();
    public final ObservableInt iconRes = new ObservableInt();

    public LabeledItem(CharSequence title, CharSequence description, int iconRes) {
        this.title.set(title);
        this.description.set(description);
        this.iconRes.set(iconRes);
    }
}
