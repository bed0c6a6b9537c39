/*
 * Runs a Retrofit call synchronously on the subscribing thread for each subscriber, blocking until
 * the response arrives, then emits it and completes, or emits the failure as an error. The
 * disposable cancels the call. Disposal is rechecked before each signal, so a subscriber that
 * disposed during the request hears nothing further.
 */
package rxadapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.Response;

final class CallExecuteObservable extends Observable<Response<Object>> {
    private final Call<Object> originalCall;

    CallExecuteObservable(Call<Object> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        // Clone the call for each new observer.
        Call<Object> call = originalCall.clone();

        CallExecuteDisposable disposable = new CallExecuteDisposable(call);
        observer.onSubscribe(disposable);
        // Disposing within onSubscribe skips the request entirely.
        if (disposable.isDisposed()) {
            return;
        }

        boolean terminated = false;
        try {
            Response<Object> response = call.execute();
            if (!disposable.isDisposed()) {
                observer.onNext(response);
            }

            if (!disposable.isDisposed()) {
                // Set before onComplete, so an exception thrown from it is routed to RxJavaPlugins
                // instead of producing a second terminal signal.
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            Exceptions.b(t);
            if (terminated) {
                RxJavaPlugins.onError(t);
            } else if (!disposable.isDisposed()) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.b(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }
    }

    private static final class CallExecuteDisposable implements Disposable {
        private final Call<?> call;
        private volatile boolean disposed;

        CallExecuteDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void dispose() {
            disposed = true;
            call.cancel();
        }
    }
}
