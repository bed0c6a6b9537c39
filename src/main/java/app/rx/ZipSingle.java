/*
 * Combines several single-value sources into one value. Each source is subscribed in order with
 * its own inner observer, and each success is stored in the array slot matching that source's
 * position. A shared counter starts at the source count and is decremented by each success. When
 * the last value arrives the zipper receives the whole array and its non-null result is emitted.
 * The first error or a dispose sets the counter to zero, which cancels the other sources and
 * blocks any later emission.
 */
package app.rx;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ZipSingle extends Single {

    final SingleSource[] sources;

    final Function zipper;

    public ZipSingle(SingleSource[] sources, Function  zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }

    @Override
    protected void subscribeActual(SingleObserver observer) {
        SingleSource[] sources = this.sources;
        int n = sources.length;
        // One source needs no coordination, so its value is mapped directly through a one-element
        // array.
        if (n == 1) {
            new io.reactivex.internal.operators.single.SingleMap(sources[0], new ZipResultMapper()).subscribe(observer);
            return;
        }

        ZipCoordinator parent = new ZipCoordinator(observer, n, zipper);

        // Downstream gets the disposable before any source is subscribed, so it can cancel while
        // the loop runs.
        observer.onSubscribe(parent);

        for (int i = 0; i < n; i++) {

            // A source that fails synchronously, or a downstream dispose, zeroes the counter and
            // stops the remaining sources from being subscribed.
            if (parent.isDisposed()) {
                return;
            }

            SingleSource source = sources[i];

            if (source == null) {
                parent.innerError(new NullPointerException("One of the sources is null"), i);
                return;
            }

            source.subscribe(parent.inners[i]);
        }
    }

    final class ZipResultMapper implements Function {
        @Override
        public Object apply(Object t) throws Exception {
            return io.reactivex.internal.functions.ObjectHelper.requireNonNull(zipper.apply(new Object[] { t }), "The zipper returned a null value");
        }
    }

    /**
     * The int value is the number of successes still awaited; zero or below means finished, failed
     * or disposed.
     */
    static final class ZipCoordinator extends AtomicInteger implements Disposable {

        final ZipInnerObserver[] inners;

        final Object[] values;

        final SingleObserver downstream;

        final Function zipper;

        ZipCoordinator(SingleObserver downstream, int n, Function  zipper) {
            super(n);
            this.downstream = downstream;
            this.zipper = zipper;
            ZipInnerObserver[] observers = new ZipInnerObserver[n];
            for (int i = 0; i < n; i++) {
                observers[i] = new ZipInnerObserver(this, i);
            }
            this.inners = observers;
            this.values = new Object[n];
        }

        @Override
        public boolean isDisposed() {
            return get() <= 0;
        }

        @Override
        public void dispose() {
            // getAndSet lets only the first caller dispose the inners.
            if (getAndSet(0) > 0) {
                for (ZipInnerObserver inner : inners) {
                    inner.dispose();
                }
            }
        }

        void cancelFrom(int n) {
            ZipInnerObserver[] observers = inners;
            int len = observers.length;
            for (int i = 0; i < n; i++) {
                observers[i].dispose();
            }
            // Skips index n, the source that reported the error.
            for (int i = n + 1; i < len; i++) {
                observers[i].dispose();
            }
        }

        void innerSuccess(Object value, int index) {
            values[index] = value;
            // Example with three sources: 3 → 2 → 1 → 0, and only the third success zips; after a
            // dispose the counter is 0, so a late success reaches −1 and is dropped.
            if (decrementAndGet() == 0) {
                Object v;

                try {
                    v =  io.reactivex.internal.functions.ObjectHelper.requireNonNull(zipper.apply(values), "The zipper returned a null value");
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    downstream.onError(ex);
                    return;
                }

                downstream.onSuccess(v);
            }
        }

        void innerError(Throwable ex, int index) {
            // Only a caller that sees a positive count signals downstream; a later error goes to
            // the global error handler.
            if (getAndSet(0) > 0) {
                cancelFrom(index);
                downstream.onError(ex);
            } else {
                RxJavaPlugins.onError(ex);
            }
        }
    }

    static final class ZipInnerObserver extends AtomicReference implements SingleObserver {
        final ZipCoordinator parent;

        final int index;

        ZipInnerObserver(ZipCoordinator parent, int index) {
            this.parent = parent;
            this.index = index;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce keeps the source's disposable for dispose and refuses to replace one already
            // set.
            io.reactivex.internal.disposables.DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onSuccess(Object value) {
            parent.innerSuccess(value, index);
        }

        @Override
        public void onError(Throwable e) {
            parent.innerError(e, index);
        }

        public void dispose() {
            io.reactivex.internal.disposables.DisposableHelper.dispose(this);
        }
    }
}
