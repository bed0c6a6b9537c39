package melvenor.data;

public final class HmacSignerProvider implements s9.a_2 {
    private final s9.a_2 provider;
    public HmacSignerProvider(s9.a_2 p){
        this.provider = p;
    }
    public static HmacSignerProvider fromProvider(s9.a_2 p){
        return new HmacSignerProvider(p);
    }
    public static HmacSigner newSigner(SignerConfig c){
        return new HmacSigner(c);
    }
    /**
     * Builds a new HmacSigner on every call and reads the config from the wrapped provider each
     * time.
     */
    public HmacSigner get(){
        return newSigner((SignerConfig)this.provider.get());
    }
}
