/*
 * Contract for Vt history list items: each supplies a header string and an int type.
 */
package se.obtelix.pbolaget.android.service.models;

public interface IVtHistoryItem {
    String getHeader();
    int getType();
}
