/*
 * A key that can stand for a derived element type while it shares a base key. a reports whether a
 * given key is this one or its base, and b runs the stored safeCast function on an element and
 * casts the result to an element.
 */
package coroutine;

import ea.Function1;

import fa.Intrinsics;

public abstract class b_2 implements CoroutineContext.Key {
    private final Function1 m;
    // keys built on top of another such key share its base key
    private final CoroutineContext.Key n;

    public b_2(CoroutineContext.Key baseKey, Function1 safeCast) {
        Intrinsics.f(baseKey, "baseKey");
        Intrinsics.f(safeCast, "safeCast");
        this.m = safeCast;
        // One level of unwrapping is enough because the n of any b_2 is never itself a b_2, so in
        // a chain A, B built on A, C built on B, C gets the same n as B.
        this.n = baseKey instanceof b_2 ? ((b_2) baseKey).n : baseKey;
    }

    public final boolean a(CoroutineContext.Key key) {
        Intrinsics.f(key, "key");
        return key == this || this.n == key;
    }

    public final CoroutineContext.Element b(CoroutineContext.Element element) {
        Intrinsics.f(element, "element");
        return (CoroutineContext.Element) this.m.invoke(element);
    }
}
