/*
 * Wraps each upstream response as a Result, and turns an upstream error into a final Result item
 * followed by completion. Subscribers therefore receive failures as data instead of as an error
 * signal.
 */
package rxadapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Response;

final class ResultObservable extends Observable<Result<Object>> {
    private final Observable<Response<Object>> upstream;

    ResultObservable(Observable<Response<Object>> upstream) {
        this.upstream = upstream;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        upstream.b(new ResultObserver(observer));
    }

    private static class ResultObserver implements Observer<Response<Object>> {
        private final Observer<Result<Object>> observer;

        ResultObserver(Observer observer) {
            this.observer = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            observer.onSubscribe(d);
        }

        @Override
        public void onNext(Response<Object> response) {
            observer.onNext(Result.response(response));
        }

        @Override
        public void onError(Throwable throwable) {
            // Example: a network failure yields one Result.error item and then onComplete. If
            // delivering that item throws, the thrown value goes to onError and completion is
            // skipped.
            try {
                observer.onNext(Result.error(throwable));
            } catch (Throwable t2) {
                try {
                    observer.onError(t2);
                } catch (Throwable inner) {
                    Exceptions.b(inner);
                    // If onError throws as well, both throwables are reported to RxJavaPlugins
                    // together.
                    RxJavaPlugins.onError(new CompositeException(t2, inner));
                }
                return;
            }
            observer.onComplete();
        }

        @Override
        public void onComplete() {
            observer.onComplete();
        }
    }
}
