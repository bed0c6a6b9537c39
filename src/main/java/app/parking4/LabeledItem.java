package app.parking4;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class LabeledItem {
    public final ObservableField title = new ObservableField<>();
    public final ObservableField description = new ObservableField<>();
    public final ObservableInt iconRes = new ObservableInt();

    public LabeledItem(CharSequence title, CharSequence description, int iconRes) {
        this.title.l(title);
        this.description.l(description);
        this.iconRes.l(iconRes);
    }
}
