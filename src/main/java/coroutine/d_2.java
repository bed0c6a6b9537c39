/*
 * Interface whose implementers expose a CoroutineContext through e and accept a single result
 * object through f.
 */
package coroutine;

public interface d_2<T> {
    CoroutineContext e();

    void f(Object obj);
}
