package app.parking4;

import app.res.StringIds;

public class ItemTypeFooter implements ListItem {

    @Override
    public int getType() {
        return StringIds.ITEM_TYPE_FOOTER;
    }
}
