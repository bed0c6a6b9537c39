package app.parking4;

import se.obtelix.pbolaget.android.R;

/**
 * List item whose type is always R.string.header.
 */
public class HeaderItem implements TypedItem {
    @Override
    public int getType() {
        return R.string.header;
    }
}
