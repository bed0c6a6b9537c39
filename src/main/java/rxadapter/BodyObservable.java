/*
 * Turns a stream of Retrofit responses into a stream of response.a() values. Successful responses
 * pass through that way, while any unsuccessful one ends the stream with an HttpException. The
 * terminated flag then keeps later upstream terminal events away from the downstream observer,
 * which has already received its one error.
 */
package rxadapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.HttpException;

final class BodyObservable extends Observable<Object> {
    private final Observable<Response<Object>> upstream;

    BodyObservable(Observable<Response<Object>> upstream) {
        this.upstream = upstream;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        upstream.b(new BodyObserver(observer));
    }

    private static class BodyObserver implements Observer<Response<Object>> {
        private final Observer<Object> observer;
        private boolean terminated;

        BodyObserver(Observer observer) {
            this.observer = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            observer.onSubscribe(d);
        }

        @Override
        public void onNext(Response<Object> response) {
            if (response.isSuccessful()) {
                observer.onNext(response.a());
            } else {
                // Set before signalling, so any upstream onError or onComplete that follows is not
                // passed on as a second terminal event.
                terminated = true;
                Throwable t = new HttpException(response);
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.b(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (!terminated) {
                observer.onError(throwable);
            } else {
                // Reached only after an unsuccessful response has already produced an error
                // downstream, so this extra error goes to RxJavaPlugins instead.
                AssertionError error = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
                error.initCause(throwable);
                RxJavaPlugins.onError(error);
            }
        }

        @Override
        public void onComplete() {
            if (!terminated) {
                observer.onComplete();
            }
        }
    }
}
