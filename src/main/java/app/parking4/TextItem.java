package app.parking4;

import androidx.databinding.ObservableField;

import se.obtelix.pbolaget.android.R;

/**
 * List item wrapper for text item.
 */
public class TextItem implements ListItem {
    /**
     * Holds the text given to the constructor. Bound views update when it is set again.
     */
    public final ObservableField text;

    @Override
    public int getType() {
        // The same value is returned for every text item.
        return R.layout.payment_list_category;
    }

    /**
     * Create a new text item.
     *
     * @param text the text to display.
     */
    public TextItem(String text) {
        this.text = new ObservableField(text);
    }
}
