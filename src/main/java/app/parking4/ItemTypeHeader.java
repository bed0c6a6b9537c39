package app.parking4;

import app.res.StringIds;

public class ItemTypeHeader implements ListItem {

    @Override
    public int getType() {
        return StringIds.ITEM_TYPE_HEADER;
    }
}
