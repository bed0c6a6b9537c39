package app.parking4;

import se.obtelix.pbolaget.android.R;

/**
 * List item whose type is always the separator row layout.
 */
public class HeaderItem implements TypedItem {
    @Override
    public int getType() {
        return R.layout.view_permit_divider;
    }
}
