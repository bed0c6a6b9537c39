package se.obtelix.pbolaget.android;

import io.reactivex.ObservableSource;

import app.data.model.MonthlyHistoryPresenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a presenter to its emptyState stream. Each Boolean it emits is copied into ToggleSet.visible
 * on the main thread.
 */
final class HistorySecondStreamSelector extends Lambda<ObservableSource<Boolean>> implements Function1<MonthlyHistoryPresenter, ObservableSource<Boolean>> {
    public static final HistorySecondStreamSelector INSTANCE = new HistorySecondStreamSelector();

    HistorySecondStreamSelector() {
        super(1);
    }

    @Override
    public final ObservableSource<Boolean> invoke(MonthlyHistoryPresenter historyPagingDataSource) {
        // Throws if flatMap ever hands over a null presenter.
        Intrinsics.checkNotNullParameter(historyPagingDataSource, "historyPagingDataSource");
        return historyPagingDataSource.emptyState;
    }
}
