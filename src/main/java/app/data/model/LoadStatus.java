/*
 * The three phases a load passes through, carried by LoadState.
 */
package app.data.model;

public enum LoadStatus {
    LOADING,
    SUCCESS,
    FAILED;
}
