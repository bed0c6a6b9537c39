/*
 * Base for context elements that store their key once at construction and return it from getKey.
 * Lookup d, fold, removal s and plus all hand off to CoroutineContext.Element.DefaultImpls with
 * this as the element. Subclasses therefore only supply the key and their own data.
 */
package coroutine;

import ea.Function2;

import fa.Intrinsics;

public abstract class a_2 implements CoroutineContext.Element {
    /**
     * A non-null key, checked in the constructor and fixed for the element's lifetime.
     */
    private final CoroutineContext.Key m;

    public a_2(CoroutineContext.Key key) {
        Intrinsics.f(key, "key");
        this.m = key;
    }

    @Override // coroutine.CoroutineContext.Element
    public CoroutineContext.Element d(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.b(this, key);
    }

    @Override // coroutine.CoroutineContext.Element
    public Object fold(Object obj, Function2 function2) {
        return CoroutineContext.Element.DefaultImpls.fold(this, obj, function2);
    }

    @Override // coroutine.CoroutineContext.Element
    public CoroutineContext.Key getKey() {
        return this.m;
    }

    @Override // coroutine.CoroutineContext.Element
    public CoroutineContext s(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.c(this, key);
    }

    @Override // coroutine.CoroutineContext.Element
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.Element.DefaultImpls.plus(this, coroutineContext);
    }
}
