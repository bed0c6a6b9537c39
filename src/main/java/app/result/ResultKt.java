/*
 * Creates failure values for the Result encoding and unpacks them again. throwOnFailure does
 * nothing for a success value. For a Failure, it throws the wrapped exception as is, checked or
 * not.
 */
package app.result;

import app.jvm.Intrinsics;

public abstract class ResultKt {
    public static final Object createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    public static final void throwOnFailure(Object $this$throwOnFailure) {
        if ($this$throwOnFailure instanceof Result.Failure) {
            // The leading throw lets the compiler treat this branch as ending; sneakyThrow itself
            // does the throwing.
            throw sneakyThrow(((Result.Failure) $this$throwOnFailure).exception);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
