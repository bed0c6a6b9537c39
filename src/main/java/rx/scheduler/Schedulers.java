/*
 * Keeps one scheduler of each kind in shared static fields and hands them out through static
 * accessors. The fields are set once when the class initializes: computation, io, single and
 * trampoline by passing a supplier to the matching ErrorPlugins init hook, and newThread directly.
 * Each accessor passes its stored instance through the matching ErrorPlugins hook on every call,
 * so that hook decides what callers get.
 */
package rx.scheduler;

import core.Scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import plugins.ErrorPlugins;

import scheduling.ComputationScheduler;
import scheduling.ExecutorScheduler;
import scheduling.IoScheduler;
import scheduling.NewThreadScheduler;
import scheduling.SingleScheduler;
import scheduling.TrampolineScheduler;

public abstract class Schedulers {
    static final Scheduler ioScheduler = ErrorPlugins.initIo(new IoSupplier());
    static final Scheduler computationScheduler = ErrorPlugins.initComputation(new ComputationSupplier());
    static final Scheduler singleScheduler = ErrorPlugins.initSingle(new SingleSupplier());
    static final Scheduler newThreadScheduler = NewThreadScheduler.create();
    static final Scheduler trampolineScheduler = ErrorPlugins.initTrampoline(new TrampolineSupplier());

    public static Scheduler computation() {
        return ErrorPlugins.onComputation(computationScheduler);
    }

    /**
     * Not cached: each call wraps the executor in a new ExecutorScheduler, and no ErrorPlugins
     * hook is applied.
     */
    public static Scheduler executor(Executor executor) {
        return new ExecutorScheduler(executor, false);
    }

    public static Scheduler single() {
        return ErrorPlugins.onSingle(singleScheduler);
    }

    public static Scheduler io() {
        return ErrorPlugins.onIo(ioScheduler);
    }

    /**
     * The suppliers return their holder's instance, so a holder class, and with it its scheduler,
     * is initialized only when call() first runs.
     */
    static final class ComputationSupplier implements Callable {
        @Override // java.util.concurrent.Callable
        public Scheduler call() {
            return ComputationHolder.instance;
        }
    }

    static final class IoSupplier implements Callable {
        @Override // java.util.concurrent.Callable
        public Scheduler call() {
            return IoHolder.instance;
        }
    }

    static final class TrampolineSupplier implements Callable {
        @Override // java.util.concurrent.Callable
        public Scheduler call() {
            return TrampolineHolder.instance;
        }
    }

    static final class SingleSupplier implements Callable {
        @Override // java.util.concurrent.Callable
        public Scheduler call() {
            return SingleHolder.instance;
        }
    }

    /**
     * Lazy holder: JVM class initialization runs once and is thread-safe, so each scheduler is
     * built at most once even when first calls arrive concurrently.
     */
    static abstract class TrampolineHolder {
        static final Scheduler instance = new TrampolineScheduler();
    }

    static abstract class SingleHolder {
        static final Scheduler instance = new SingleScheduler();
    }

    static abstract class ComputationHolder {
        static final Scheduler instance = new ComputationScheduler();
    }

    static abstract class IoHolder {
        static final Scheduler instance = new IoScheduler();
    }
}
