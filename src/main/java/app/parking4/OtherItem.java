package app.parking4;

import app.res.StringIds;

/**
 * List row without data. Only its type is used.
 */
public class OtherItem implements ListItem {

    public OtherItem() {
    }

    @Override
    public int getType() {
        return StringIds.other;
    }
}
