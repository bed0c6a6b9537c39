/*
 * Builds a new HmacSigner on every get() around the SignerConfig that the wrapped provider
 * returns, so each signer reads its key through that config.
 */
package melvenor.data;

public final class HmacSignerProvider implements javax.inject.Provider {
    private final javax.inject.Provider provider;
    public HmacSignerProvider(javax.inject.Provider p){
        this.provider = p;
    }
    public static HmacSignerProvider fromProvider(javax.inject.Provider p){
        return new HmacSignerProvider(p);
    }
    public static HmacSigner newSigner(SignerConfig c){
        return new HmacSigner(c);
    }
    public HmacSigner get(){
        return newSigner((SignerConfig)this.provider.get());
    }
}
