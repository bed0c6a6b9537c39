package app.parking4;

import se.obtelix.pbolaget.android.R;

/**
 * List item whose type is always the typed_list_item id.
 */
public class TypedListItem implements TypedItem2 {
    @Override
    public int getType() {
        return R.string.typed_list_item;
    }
}
