/*
 * Runs a Retrofit call asynchronously for each subscriber and emits its single response followed
 * by completion, or emits the failure as an error. CallCallback serves both as the Disposable
 * handed to the subscriber and as the call's callback. Disposing therefore cancels the call, and
 * the disposed flag stops a late callback from reaching the observer.
 */
package rxadapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class CallEnqueueObservable extends Observable<Response<Object>> {
    private final Call<Object> originalCall;

    CallEnqueueObservable(Call<Object> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        // Clone the call for each new observer.
        Call<Object> call = originalCall.clone();
        CallCallback callback = new CallCallback(call, observer);
        observer.onSubscribe(callback);
        // A subscriber that disposes inside onSubscribe never causes the request to be sent.
        if (!callback.isDisposed()) {
            call.enqueue(callback);
        }
    }

    private static final class CallCallback implements Disposable, Callback<Object> {
        private final Call<?> call;
        private final Observer<? super Response<Object>> observer;
        /**
         * Volatile because dispose and the call's callback may run on different threads.
         */
        private volatile boolean disposed;
        /**
         * Records that onComplete was already signalled, so an exception after that point goes to
         * RxJavaPlugins rather than becoming a second terminal event.
         */
        boolean completed = false;

        CallCallback(Call<?> call, Observer<? super Response<Object>> observer) {
            this.call = call;
            this.observer = observer;
        }

        @Override
        public void onResponse(Call<Object> call, Response<Object> response) {
            if (disposed) return;

            try {
                // An exception thrown by onNext lands in the catch with completed still false and
                // is delivered as onError.
                observer.onNext(response);

                if (!disposed) {
                    completed = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                Exceptions.b(t);
                if (completed) {
                    RxJavaPlugins.onError(t);
                } else if (!disposed) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        Exceptions.b(inner);
                        RxJavaPlugins.onError(new CompositeException(t, inner));
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<Object> call, Throwable t) {
            if (call.g()) return;

            try {
                observer.onError(t);
            } catch (Throwable inner) {
                Exceptions.b(inner);
                RxJavaPlugins.onError(new CompositeException(t, inner));
            }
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
