/*
 * List entry whose type is the invoice-not-available layout resource id.
 */
package app.parking4;

import se.obtelix.pbolaget.android.R;

public class ItemTypeFooter implements ListItem {

    @Override
    public int getType() {
        return R.layout.payment_list_invoice_not_available;
    }
}
