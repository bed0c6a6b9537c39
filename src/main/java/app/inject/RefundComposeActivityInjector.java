/*
 * Stores the given HistoryRepository in the historyService field of a RefundComposeActivity,
 * replacing any earlier value.
 */
package app.inject;

import app.history.HistoryRepository;

import se.obtelix.pbolaget.android.RefundComposeActivity;

public abstract  class RefundComposeActivityInjector {
    public static void injectHistoryRepository(RefundComposeActivity target, HistoryRepository historyRepository) {
        target.historyService = historyRepository;
    }
}
