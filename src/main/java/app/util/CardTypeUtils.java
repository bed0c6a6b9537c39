package app.util;

import android.content.Context;
import android.text.TextUtils;

public abstract class CardTypeUtils {
	public static int cardTypeOf(String str) {
		// Null and "" fall back to the generic drawable, the same as unknown names.
		if (TextUtils.isEmpty(str))
			return app.res.DrawableIds2.cardGeneric;
		// Matching is exact and case-sensitive.
		switch (str) {
			case "Maestro":
				return app.res.DrawableIds2.cardMaestro;
			case "VISAElectron":
				return app.res.DrawableIds2.cardVisaElectron;
			case "AmericanExpress":
				return app.res.DrawableIds2.cardAmericanExpress;
			case "MasterCard":
				return app.res.DrawableIds2.cardMasterCard;
			case "New_charging":
				return app.res.DrawableIds2.cardNewCharging;
			case "New":
				return app.res.DrawableIds2.cardNew;
			case "Visa":
				return app.res.DrawableIds2.cardVisa;
			default:
				return app.res.DrawableIds2.cardGeneric;
		}
	}

	public static String formatDigitsLabel(Context ctx, String digits) {
		if (ctx == null || digits == null)
			return "";
		// Removes every non-digit before formatting, so input with no digits formats as an empty
		// number.
		digits = digits.replaceAll("[^0-9]", "");
		return ctx.getString(app.res.ResourceIdsTable.cardNumberFormat, digits);
	}
}
