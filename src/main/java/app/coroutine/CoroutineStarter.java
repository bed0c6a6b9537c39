/*
 * Starts a coroutine by resuming it once with Unit through its intercepted continuation. The
 * coroutine comes either from a two-argument block plus receiver or from an existing continuation.
 * If any step throws, the throwable goes to the completion as a Result failure and is then
 * rethrown.
 */
package app.coroutine;

import app.functions.Function1;
import app.functions.Function2;

import coroutine.Continuation;

import app.result.Result;
import app.result.ResultKt;
import app.result.Unit;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import coroutine.intrinsics.CoroutineUtils;

public abstract class CoroutineStarter {

    public static final void startCoroutine(Function2 $this$startCoroutine, Object r, Continuation completion, Function1 onCancellation) {
        try {
            Continuation intercepted = CoroutineUtils.intercepted(CoroutineUtils.createCoroutineUnintercepted($this$startCoroutine, r, completion));
            // Result.box returns its argument as is, so the first step receives Unit as a plain
            // success value.
            Object value = Result.box(Unit.INSTANCE);
            DispatchedContinuationKt.resumeCancellableWith(intercepted, value, onCancellation);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    public static void startCoroutine$default(Function2 block, Object obj, Continuation continuation, Function1 function1, int i, Object obj2) {
        // Bit 4 of the mask marks onCancellation as omitted: i = 4 replaces any passed function1
        // with null, while i = 0 keeps it.
        if ((i & 4) != 0) {
            function1 = null;
        }
        startCoroutine(block, obj, continuation, function1);
    }

    public static final void startCoroutine(Continuation $this$startCoroutine, Continuation completion) {
        try {
            Continuation intercepted = CoroutineUtils.intercepted($this$startCoroutine);
            Object value = Result.box(Unit.INSTANCE);
            DispatchedContinuationKt.resumeCancellableWith$default(intercepted, value, null, 2, null);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    // Resumes the completion with the failure, then rethrows it.
    private static final void resumeWithException(Continuation completion, Throwable exception) {
        completion.resumeWith(Result.box(ResultKt.createFailure(exception)));
        throw sneakyThrow(exception);
    }

    /**
     * The cast to T is erased at run time, so checked throwables pass through undeclared, and the
     * return type lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
