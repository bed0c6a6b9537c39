package app.parking4;

import app.res.StringIds;

/**
 * List item whose type is always StringIds.header.
 */
public class HeaderItem implements TypedItem {
    @Override
    public int getType() {
        return StringIds.header;
    }
}
