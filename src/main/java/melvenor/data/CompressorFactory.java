/*
 * Exposes one lazily created factory through a holder class, which the JVM initialises on the
 * first getInstance() call; each get() still returns a new Compressor.
 */
package melvenor.data;

public final class CompressorFactory implements javax.inject.Provider {

    private abstract static class InstanceHolder {

        private static final CompressorFactory instance = new CompressorFactory();
        static CompressorFactory getInstance(){
            return instance;
        }

    }
    public static CompressorFactory getInstance() {
        return InstanceHolder.getInstance();
    }
    public static Compressor createCompressor() {
        return new Compressor();
    }
    public Compressor get() {
        return createCompressor();
    }
}
