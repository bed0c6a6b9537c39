/*
 * Implements the context that holds no elements, as a stateless singleton. Lookup d returns null
 * for any key, and fold returns the initial value untouched. plus returns the other context, and s
 * returns this, so combining with it leaves the other side unchanged.
 */
package coroutine;

import ea.Function2;

import fa.Intrinsics;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }

    @Override // coroutine.CoroutineContext
    public CoroutineContext.Element d(CoroutineContext.Key key) {
        Intrinsics.f(key, "key");
        return null;
    }

    @Override // coroutine.CoroutineContext
    public Object fold(Object obj, Function2 function2) {
        Intrinsics.f(function2, "operation");
        return obj;
    }

    @Override // coroutine.CoroutineContext
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        Intrinsics.f(coroutineContext, "context");
        // For example, EMPTY plus ctx gives ctx itself, not a new combined context.
        return coroutineContext;
    }

    @Override // coroutine.CoroutineContext
    public CoroutineContext s(CoroutineContext.Key key) {
        Intrinsics.f(key, "key");
        return this;
    }

    /**
     * The hash code is a constant because the object has no state to hash.
     */
    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }
}
