/*
 * Receives a messaging token through invoke and logs a fixed debug line under the tag FIREBASE to
 * note its arrival, without writing out the token value.
 */
package se.obtelix.pbolaget.android;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FirebaseLogger extends Lambda implements Function1 {
	public static final FirebaseLogger instance = new FirebaseLogger();

	public final void logToken(String it) {
		Log.d("FIREBASE", "Messaging token received");
	}

	@Override
	public Object invoke(Object obj) {
		logToken((String) obj);
		return Unit.INSTANCE;
	}

	FirebaseLogger() {
		super(1);
	}
}
