/*
 * List item with no data, whose view type is the payment registration layout.
 */
package app.parking4;

import se.obtelix.pbolaget.android.R;

public class OtherItem implements ListItem {

    public OtherItem() {
    }

    @Override
    public int getType() {
        return R.layout.payment_registration;
    }
}
