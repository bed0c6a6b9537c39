/*
 * Maps a MonthlyHistoryPresenter to its loadState stream, so the fragment can flatMap each
 * presenter into load states for the adapter. The single INSTANCE holds no state, so every call
 * can reuse it.
 */
package se.obtelix.pbolaget.android;

import io.reactivex.ObservableSource;

import app.data.model.LoadState;
import app.data.model.MonthlyHistoryPresenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HistoryFirstStreamSelector extends Lambda<ObservableSource<LoadState>> implements Function1<MonthlyHistoryPresenter, ObservableSource<LoadState>> {
    public static final HistoryFirstStreamSelector INSTANCE = new HistoryFirstStreamSelector();

    HistoryFirstStreamSelector() {
        // The 1 is the function's arity, matching the single parameter of invoke.
        super(1);
    }

    @Override
    public final ObservableSource<LoadState> invoke(MonthlyHistoryPresenter historyPagingDataSource) {
        // Throws at once if flatMap ever hands in a null presenter.
        Intrinsics.checkNotNullParameter(historyPagingDataSource, "historyPagingDataSource");
        return historyPagingDataSource.loadState;
    }
}
