package app.parking4;

import app.res.StringIds;

/**
 * List item whose type is always the typed_list_item id.
 */
public class TypedListItem implements TypedItem2 {
    @Override
    public int getType() {
        return StringIds.typed_list_item;
    }
}
