/*
 * List entry whose type is the invoice info layout resource id.
 */
package app.parking4;

import se.obtelix.pbolaget.android.R;

public class ItemTypeHeader implements ListItem {

    @Override
    public int getType() {
        return R.layout.payment_list_invoice_info;
    }
}
