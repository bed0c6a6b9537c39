/*
 * Maps a MonthlyHistoryPresenter to its refreshState stream, which the fragment turns into
 * progress, retry and enabled toggles. INSTANCE holds no state, so it is shared.
 */
package se.obtelix.pbolaget.android;

import io.reactivex.ObservableSource;

import app.data.model.LoadState;
import app.data.model.MonthlyHistoryPresenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HistoryThirdStreamSelector extends Lambda<ObservableSource<LoadState>> implements Function1<MonthlyHistoryPresenter, ObservableSource<LoadState>> {
    public static final HistoryThirdStreamSelector INSTANCE = new HistoryThirdStreamSelector();

    HistoryThirdStreamSelector() {
        // Arity 1, matching the one argument of invoke.
        super(1);
    }

    @Override
    public final ObservableSource<LoadState> invoke(MonthlyHistoryPresenter historyPagingDataSource) {
        // A null presenter throws here, before refreshState is read.
        Intrinsics.checkNotNullParameter(historyPagingDataSource, "historyPagingDataSource");
        return historyPagingDataSource.refreshState;
    }
}
