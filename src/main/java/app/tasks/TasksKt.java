/*
 * Lets a Kotlin coroutine wait for a Play services Task. If the Task has already finished,
 * awaitImpl returns its outcome directly. Otherwise it suspends on a cancellable continuation that
 * a completion listener resumes with the result, the exception or a cancellation. The listener
 * runs on DirectExecutor, so resumption starts on whichever thread completes the Task. Any
 * throwable, checked or not, passes out unwrapped through sneakyThrow.
 */
package app.tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public abstract class TasksKt {
    private static final Object awaitImpl(Task<?> task, CancellationTokenSource cancellationTokenSource, Continuation<? super Object> $completion) {
        try {
            if (!task.isComplete()) {
                // Wraps the intercepted continuation so that resumption goes back through the
                // caller's dispatcher; initCancellability must run before the continuation is
                // used.
                CancellableContinuationImpl cont = new CancellableContinuationImpl(IntrinsicsKt.intercepted($completion), 1);
                cont.initCancellability();
                ((Task)task).addOnCompleteListener(DirectExecutor.direct, new OnCompleteListener(){

                    @Override
                    public final void onComplete(Task it) {
                        Exception exception = it.getException();
                        if (exception == null) {
                            // A cancelled Task has no exception, so cancellation is tested after
                            // the exception check, and it cancels the coroutine instead of
                            // resuming it.
                            if (it.isCanceled()) {
                                CancellableContinuation.DefaultImpls.cancel$default((CancellableContinuation)cont, null, 1, null);
                            } else {
                                Continuation continuation = cont;
                                Result.Companion companion = Result.Companion;
                                // Result is an inline class, so the raw value is its success form;
                                // createFailure below builds the failure form.
                                continuation.resumeWith(it.getResult());
                            }
                        } else {
                            Continuation continuation = cont;
                            Result.Companion companion = Result.Companion;
                            Object object = ResultKt.createFailure(exception);
                            continuation.resumeWith(object);
                        }
                    }
                });
                // await passes no token source, so when waiting through await, a cancelled
                // coroutine does not cancel the Task.
                if (cancellationTokenSource != null) {
                    final class CancelHandler
                    extends Lambda<Unit>
                    implements Function1<Throwable, Unit> {
                        CancelHandler() {
                            super(1);
                        }

                        @Override
                        public final Unit invoke(Throwable it) {
                            cancellationTokenSource.cancel();
                            return Unit.INSTANCE;
                        }
                    }
                    Function1<Throwable, Unit> cancelHandler = new CancelHandler();
                    cont.invokeOnCancellation(cancelHandler);
                }
                // Returns COROUTINE_SUSPENDED if the listener has not resumed yet, or the value at
                // once if the Task completed in the meantime.
                Object object = cont.getResult();
                if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    DebugProbesKt.probeCoroutineSuspended($completion);
                }
                return object;
            }
            // For a finished Task, an exception comes first, cancellation becomes a
            // CancellationException, and otherwise the result returns without suspending.
            Exception exception = task.getException();
            if (exception != null) {
                throw exception;
            }
            if (!task.isCanceled()) return task.getResult();
            throw new CancellationException("Task " + task + " was cancelled normally.");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Public entry point; waits on the Task without a cancellation token.
     */
    public static final Object await(Task<?> task, Continuation<Object> continuation) {
        return TasksKt.awaitImpl(task, null, continuation);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so checked exceptions escape without being declared.
        // The method never returns normally; its RuntimeException return type only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
