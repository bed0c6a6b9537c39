/*
 * Builds a Pair from its two arguments, first then second.
 */
package app.result;

public abstract class TuplesKt {
    public static final Pair to(Object a, Object that) {
        return new Pair(a, that);
    }
}
