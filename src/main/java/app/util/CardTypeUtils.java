/*
 * Maps a card type name to a drawable resource id and builds a card number label from a format
 * string resource.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

public abstract class CardTypeUtils {
	public static int cardTypeOf(String str) {
		// Null or empty input gets the generic drawable, as does any name not matched below.
		if (TextUtils.isEmpty(str))
			return se.obtelix.pbolaget.android.R.drawable.card_generic;
		// Matching is exact and case-sensitive, so a differently cased or padded name falls to the
		// default.
		switch (str) {
			case "Maestro":
				return se.obtelix.pbolaget.android.R.drawable.card_maestro;
			case "VISAElectron":
				return se.obtelix.pbolaget.android.R.drawable.card_visa_electron;
			case "AmericanExpress":
				return se.obtelix.pbolaget.android.R.drawable.card_american_express;
			case "MasterCard":
				return se.obtelix.pbolaget.android.R.drawable.card_master_card;
			case "New_charging":
				return se.obtelix.pbolaget.android.R.drawable.card_new_charging;
			case "New":
				return se.obtelix.pbolaget.android.R.drawable.card_new;
			case "Visa":
				return se.obtelix.pbolaget.android.R.drawable.card_visa;
			default:
				return se.obtelix.pbolaget.android.R.drawable.card_generic;
		}
	}

	public static String formatDigitsLabel(Context ctx, String digits) {
		if (ctx == null || digits == null)
			return "";
		// Example: "12 34-56" becomes "123456" before it fills the format string.
		digits = digits.replaceAll("[^0-9]", "");
		return ctx.getString(se.obtelix.pbolaget.android.R.string.cardNumberFormat, digits);
	}
}
