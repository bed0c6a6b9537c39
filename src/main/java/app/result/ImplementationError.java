/*
 * Error type that is built only from a message string.
 */
package app.result;

import app.jvm.Intrinsics;

public final class ImplementationError extends Error {
    public ImplementationError(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
