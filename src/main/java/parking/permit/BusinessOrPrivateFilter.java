/*
 * Turns one list of permits into a Flowable of its permits, keeping only Business or only Private
 * ones unless both flags are set. PermitRepository uses it inside flatMap, so each emitted list
 * becomes a stream of single permits.
 */
package parking.permit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Flowable;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.List;

import se.obtelix.pbolaget.android.service.models.permit.Permit;

final class BusinessOrPrivateFilter extends Lambda implements Function1 {
    final boolean firstFlag;
    final boolean secondFlag;

    BusinessOrPrivateFilter(boolean includeBusiness, boolean includePrivate) {
        super(1);
        firstFlag = includeBusiness;
        secondFlag = includePrivate;
    }

    public final Publisher filterByCategory(List permits) {
        Flowable filtered;
        Intrinsics.checkNotNullParameter(permits, "permits");
        // With both flags true everything passes through unchanged, null entries included;
        // otherwise one category is kept. With both flags false the else branch below runs, so
        // Private permits come through.
        if (!firstFlag || !secondFlag) {
            if (firstFlag) {
                ArrayList businessPermits = new ArrayList();
                for (Permit permit : (List<Permit>) permits) {
                    // areEqual is a null-safe equals, so a null category fails the match; the
                    // comparison is exact and case-sensitive.
                    if (permit != null && Intrinsics.areEqual(permit.category, "Business")) {
                        businessPermits.add(permit);
                    }
                }
                filtered = Flowable.fromIterable(businessPermits);
            } else {
                ArrayList privatePermits = new ArrayList();
                for (Permit permit : (List<Permit>) permits) {
                    if (permit != null && Intrinsics.areEqual(permit.category, "Private")) {
                        privatePermits.add(permit);
                    }
                }
                filtered = Flowable.fromIterable(privatePermits);
            }
            Intrinsics.checkNotNullExpressionValue(filtered, "{\n                    va…ermits)\n                }");
            return filtered;
        }
        Flowable all = Flowable.fromIterable(permits);
        Intrinsics.checkNotNullExpressionValue(all, "fromIterable(permits)");
        return all;
    }

    @Override
    public Object invoke(Object p1) {
        return filterByCategory((List) p1);
    }
}
