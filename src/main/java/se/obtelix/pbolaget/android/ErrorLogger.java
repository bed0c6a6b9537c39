/*
 * Prints the stack trace of any Throwable passed to invoke, and returns Kotlin's Unit so it can be
 * used as a one-argument function.
 */
package se.obtelix.pbolaget.android;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorLogger extends Lambda implements Function1 {
	public static final ErrorLogger instance = new ErrorLogger();

	public final void logError(Throwable th) {
		th.printStackTrace();
	}

	@Override
	public Object invoke(Object obj) {
		logError((Throwable) obj);
		return Unit.INSTANCE;
	}

	ErrorLogger() {
		super(1);
	}
}
