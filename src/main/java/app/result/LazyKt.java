/*
 * Wraps the initializer in a SynchronizedLazyImpl; mask 2 leaves the lock null, so it locks on
 * itself.
 */
package app.result;

import app.functions.Function0;
import app.jvm.Intrinsics;

abstract class LazyKt {

    public static Lazy lazyInit(Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new SynchronizedLazyImpl(initializer, null, 2, null);
    }
}
