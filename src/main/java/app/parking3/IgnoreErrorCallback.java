package app.parking3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/* Error handler for stopping a parking session; errors are ignored. */
final class IgnoreErrorCallback extends Lambda implements Function1 {
    /**
     * Shared stateless instance; invoke casts its argument to Throwable and returns Unit without
     * acting on it.
     */
    public static final IgnoreErrorCallback INSTANCE = new IgnoreErrorCallback();

    IgnoreErrorCallback() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        ignore((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void ignore(Throwable error) {
    }
}
