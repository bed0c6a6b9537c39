/*
 * Supplies BankIdIntentFactory objects through the javax.inject Provider interface. The provider
 * itself is a lazily created singleton held in Holder, but each get call builds a new factory
 * instead of reusing one.
 */
package bankid;

public final class BankIdIntentFactoryProvider implements javax.inject.Provider<BankIdIntentFactory> {

    private abstract static class Holder {
        /**
         * Created when Holder is first used, and the JVM's class initialization runs this at most
         * once, even when calls arrive at the same time.
         */
        private static final BankIdIntentFactoryProvider INSTANCE = new BankIdIntentFactoryProvider();

        static BankIdIntentFactoryProvider getInstance() {
            return INSTANCE;
        }
    }

    public static BankIdIntentFactoryProvider getInstance() {
        return Holder.getInstance();
    }

    public static BankIdIntentFactory createFactory() {
        return new BankIdIntentFactory();
    }

    @Override
    public BankIdIntentFactory get() {
        return createFactory();
    }
}
