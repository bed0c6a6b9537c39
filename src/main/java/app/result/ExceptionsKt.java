/*
 * Adds exception as suppressed on the receiver through the platform implementation after checking
 * both arguments. Self-suppression is skipped, since Throwable.addSuppressed throws
 * IllegalArgumentException when given itself.
 */
package app.result;

import app.jvm.Intrinsics;
import app.platform.PlatformSupport;

abstract class ExceptionsKt {
    public static void addSuppressed(Throwable $this$addSuppressed, Throwable exception) {
        Intrinsics.checkNotNullParameter($this$addSuppressed, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if ($this$addSuppressed != exception) {
            PlatformSupport.IMPLEMENTATIONS.addSuppressed($this$addSuppressed, exception);
        }
    }
}
