package app.result;

import app.functions.Function0;

public abstract class LazyFactory extends CategoriesView {

    /**
     * Returns a lazily initialized value holder whose initialization is synchronized.
     */
    public static Lazy lazy(Function0 initializer) {
        // Delegates to LazyKt. The holder locks on itself and runs the initializer once.
        return LazyKt.lazyInit(initializer);
    }
}
