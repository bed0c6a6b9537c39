/*
 * Builds an explicit Intent for AddCreditCardActivity; starting it is left to the caller.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;

import se.obtelix.pbolaget.android.AddCreditCardActivity;

public abstract class CreditCardIntents {

    public static Intent createAddCreditCardIntent(Context context) {

        return new Intent(context, AddCreditCardActivity.class);
    }
}
