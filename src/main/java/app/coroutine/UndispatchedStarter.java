package app.coroutine;

import app.functions.Function2;

import app.jvm.TypeIntrinsics;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

import app.jobs.CompletedExceptionally;
import app.jobs.ServicesNavigator;

import app.result.Result;
import app.result.ResultKt;

import coroutine.Continuation;
import coroutine.CoroutineContext;

import coroutine.intrinsics.CoroutineUtils;

import coroutine.debug.DebugProbes;

public abstract class UndispatchedStarter {
    /** Starts new coroutine and performs its first step.
     * See [startCoroutine]. If the coroutine is not suspended
     * in its first step, then the [completion] continuation is resumed
     * with the result of the coroutine's first step immediately, i.e. in _undispatched_ manner.
     * This function catches in its _undispatched_ run all exceptions thrown by [block]
     * on its stack and signals them to [completion] continuation.
     */
    public static final void startUndispatched(Function2 block, Object t, Continuation completion) {
        // The probe may return a different continuation. Both block and every result delivery use
        // that returned one, not completion.
        Continuation completion2 = DebugProbes.probeCoroutineCreated(completion);
        Object result;
        try {
            CoroutineContext context = completion.getContext();
            // The coroutine's thread context is installed only while block runs, and is restored
            // in finally even if block throws.
            Object oldValue = ThreadContextKt.updateThreadContext(context, null);
            try {
                result = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(t, completion2);
            } finally {
                ThreadContextKt.restoreThreadContext(context, oldValue);
            }
        } catch (Throwable e) {
            // Exceptions from block reach completion as a failure and never propagate to the
            // caller.
            completion2.resumeWith(Result.box(ResultKt.createFailure(e)));
            return;
        }
        // A suspended block delivers nothing here; only an immediate result is sent.
        if (result != CoroutineUtils.getCoroutineSuspended()) {
            completion2.resumeWith(Result.box(result));
        }
    }

    /** Runs [block] in this scope and returns its result, or the suspension marker
     * while the scope still waits for children.
     */
    public static final Object undispatchedResult(ScopeCoroutine $this$undispatchedResult, Object t, Function2 block) {
        Object startUndispatchedOrReturn;
        try {
            // Runs block on the current stack, with the scope itself as its continuation.
            startUndispatchedOrReturn = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(t, $this$undispatchedResult);
        } catch (Throwable e) {
            // A thrown exception becomes a CompletedExceptionally state, so it completes the scope
            // like any other result.
            startUndispatchedOrReturn = new CompletedExceptionally(e, false, 2, null);
        }
        if (startUndispatchedOrReturn == CoroutineUtils.getCoroutineSuspended()) {
            return CoroutineUtils.getCoroutineSuspended();
        }
        // Completion may still have to wait for children, in which case the caller suspends as
        // well.
        Object state = $this$undispatchedResult.makeCompletingOnce$kotlinx_coroutines_core(startUndispatchedOrReturn);
        if (state == ServicesNavigator.COMPLETING_WAITING_CHILDREN) {
            return CoroutineUtils.getCoroutineSuspended();
        }
        // Exceptional completion is rethrown to the caller unchanged.
        if (state instanceof CompletedExceptionally) {
            throw sneakyThrow(((CompletedExceptionally) state).cause);
        }
        // Otherwise the final state is unboxed and returned as the result.
        return ServicesNavigator.unboxState(state);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
