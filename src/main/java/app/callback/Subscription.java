/*
 * Declares a cancel operation and a request taking a long count.
 */
package app.callback;

public interface Subscription {
    void cancel();

    void request(long j);
}
