/*
 * Computes a value on the first getValue and caches it, using double-checked locking. A volatile
 * read of _value serves later calls without locking, while first callers synchronize on lock,
 * recheck, run the initializer and publish the result. The UninitializedValue sentinel marks a
 * value not yet computed, so null can be cached. The initializer is dropped after use so what it
 * captures can be collected.
 */
package app.result;

import app.functions.Function0;
import app.jvm.DefaultConstructorMarker;
import app.jvm.Intrinsics;

import java.io.Serializable;

final class SynchronizedLazyImpl implements Lazy, Serializable {
    private volatile Object _value;
    private Function0 initializer;
    private final Object lock;

    public SynchronizedLazyImpl(Function0 initializer, Object obj) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this._value = UninitializedValue.INSTANCE;
        this.lock = obj == null ? this : obj;
    }

    public SynchronizedLazyImpl(Function0 initializer, Object obj, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of i means obj was omitted; for example, i = 2 makes the lock this object.
        this(initializer, (i & 2) != 0 ? null : obj);
    }

    public boolean isInitialized() {
        return this._value != UninitializedValue.INSTANCE;
    }

    @Override // app.result.Lazy
    public Object getValue() {
        Object $result = this._value;
        if ($result != UninitializedValue.INSTANCE) {
            return $result;
        }
        Object obj = this.lock;
        synchronized (obj) {
            Object $result2 = this._value;
            if ($result2 == UninitializedValue.INSTANCE) {
                Function0 initializer = this.initializer;
                Intrinsics.checkNotNull(initializer);
                // If the initializer throws, _value stays unset and the initializer is kept, so a
                // later getValue tries again.
                $result2 = initializer.invoke();
                this._value = $result2;
                this.initializer = null;
            }
            return $result2;
        }
    }

    public String toString() {
        // Checks isInitialized first so that printing never runs the initializer.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
