/*
 * Error callback for the parking-area stream in ParkingStartScreen. It clears the screen's loading
 * flag through a static accessor, then stores a non-null throwable as the load error, which
 * redraws the screen.
 */
package app.parking3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LocationErrorHandler
extends Lambda<Unit>
implements Function1<Throwable, Unit> {
    final ParkingStartScreen this$0;

    @Override
    public final Unit invoke(Throwable throwable) {
        ParkingStartScreen.access$setLoading$p(this.this$0, false);
        if (throwable != null) {
            ParkingStartScreen.access$showLoadError(this.this$0, throwable);
        }
        return Unit.INSTANCE;
    }

    LocationErrorHandler(ParkingStartScreen parkingStartScreen) {
        super(1);
        this.this$0 = parkingStartScreen;
    }
}
