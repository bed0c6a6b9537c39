/*
 * Turns a single-value source into a Flowable, giving each subscriber its own ResultSubscriber
 * that both observes the source and acts as the subscription passed downstream. The success value
 * goes through the deferred-scalar base, which emits it with completion once the subscriber has
 * requested, while errors are forwarded directly.
 */
package app.rx;

import io.reactivex.Flowable;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Subscriber;

public final class SingleSourceOperator extends Flowable {

    final SingleSource source;

    public SingleSourceOperator(SingleSource source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Subscriber subscriber) {

        source.subscribe(new ResultSubscriber(subscriber));
    }

    static final class ResultSubscriber extends io.reactivex.internal.subscriptions.DeferredScalarSubscription
            implements SingleObserver {

        Disposable upstream;

        ResultSubscriber(Subscriber subscriber) {
            super(subscriber);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second disposable, so upstream always holds the first one
            // received.
            if (io.reactivex.internal.disposables.DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(Object o) {
            complete(o);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void cancel() {
            super.cancel();
            // Downstream only gets this subscription after upstream is assigned, so upstream is
            // non-null by the time cancel can be called.
            upstream.dispose();
        }
    }
}
