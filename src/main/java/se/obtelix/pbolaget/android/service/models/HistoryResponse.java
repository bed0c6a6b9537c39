/*
 * Immutable page of history sessions plus totalNum. Nothing here ties totalNum to sessions.size(),
 * and the list is stored as given.
 */
package se.obtelix.pbolaget.android.service.models;

import java.util.List;

public final class HistoryResponse {
    private final List<HistorySession> sessions;
    private final int totalNum;

    public HistoryResponse(List<HistorySession> sessions, int totalNum) {
        this.sessions = sessions;
        this.totalNum = totalNum;
    }

    public final List<HistorySession> getSessions() {
        return this.sessions;
    }

    public final int getTotalNum() {
        return this.totalNum;
    }
}
