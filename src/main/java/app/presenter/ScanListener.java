/*
 * Start and stop scan callbacks, neither of which takes arguments.
 */
package app.presenter;

public interface ScanListener {
    void onStartScan();
    void onStopScan();
}
