/*
 * Next and previous page callbacks, neither of which takes arguments.
 */
package app.presenter;

public interface PagerListener {
    void onNext();
    void onPrevious();
}
