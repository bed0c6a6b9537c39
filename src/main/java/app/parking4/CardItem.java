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
        this.title.l(title);
        this.subtitle.l(subtitle);
        this.iconRes.l(iconRes);

        if (detailText != null && detailText.length() > 0) {
            highlighted.l(true);
            this.labelText.l(labelText);
            this.detailText.l(detailText);
        }
    }

    public void markDone() {
        done.l(true);
    }
}
