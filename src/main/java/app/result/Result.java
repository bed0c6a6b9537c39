/*
 * Encodes a result as a plain value: a Result.Failure wrapping a throwable is a failure, and
 * anything else, null included, is a success. box returns its argument, so success values carry no
 * wrapper object, and isSuccess, isFailure and exceptionOrNull test only for Failure.
 */
package app.result;

import app.jvm.DefaultConstructorMarker;
import app.jvm.Intrinsics;

import java.io.Serializable;

public abstract class Result implements Serializable {
    public static final Companion companion = new Companion(null);

    public static Object box(Object value) {
        return value;
    }

    public static boolean isSuccess(Object obj) {
        return !(obj instanceof Failure);
    }

    public static boolean isFailure(Object obj) {
        return obj instanceof Failure;
    }

    public static Throwable exceptionOrNull(Object value) {
        Throwable exception;
        if (value instanceof Failure) {
            exception = ((Failure) value).exception;
        } else {
            exception = null;
        }
        return exception;
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        /**
         * A Failure always carries a throwable; exceptionOrNull returns null only for successes.
         */
        public Failure(Throwable exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        public boolean equals(Object other) {
            // Two Failures are equal when their exceptions are; for exceptions that keep
            // Object.equals, that means the same instance.
            return (other instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) other).exception);
        }

        public int hashCode() {
            return this.exception.hashCode();
        }

        public String toString() {
            return "Failure(" + this.exception + ')';
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
