/*
 * Section header entry for a history list, carrying its title text and reporting a fixed view
 * type.
 */
package app.tickets;

import se.obtelix.pbolaget.android.R;

import se.obtelix.pbolaget.android.service.models.IVtHistoryItem;

public class HistoryHeader implements IVtHistoryItem{
    /**
     * A layout resource id doubles as the view type code.
     */
    public static final int typeCode = R.layout.item_vt_history_divider;
    public final String header;

    public HistoryHeader(String header)
    {
        this.header = header;
    }
    @Override
    public String getHeader() {
        return header;
    }


    @Override
    public int getType() {
        return typeCode;
    }
}
