package melvenor.data;

import mapping.ResponseMapper;

/**
 * Supplies a new SignedRequestFactory on every get(), built from the signer, mapper and compressor
 * providers.
 */
public final class SignedRequestFactoryProvider implements s9.a_2{

    private final s9.a_2 signerProvider;
    private final s9.a_2 mapperProvider;
    private final s9.a_2 compressorProvider;

    /**
     * The parameter order is signer, mapper, compressor, and fromProviders and newFactory keep the
     * same order.
     */
    public SignedRequestFactoryProvider(s9.a_2 signerProvider, s9.a_2 mapperProvider, s9.a_2 compressorProvider){
        this.signerProvider = signerProvider;
        this.mapperProvider = mapperProvider;
        this.compressorProvider = compressorProvider;
    }

    public static SignedRequestFactoryProvider fromProviders(s9.a_2 signerProvider, s9.a_2 mapperProvider, s9.a_2 compressorProvider){
        return new SignedRequestFactoryProvider(signerProvider,mapperProvider,compressorProvider);
    }
    public static SignedRequestFactory newFactory(TokenSigner signer,ResponseMapper responseMapper,Compressor compressor){
        return new SignedRequestFactory(signer,responseMapper,compressor);
    }
    public SignedRequestFactory get(){
        return newFactory((TokenSigner)this.signerProvider.get(),(ResponseMapper)this.mapperProvider.get(),(Compressor)this.compressorProvider.get());
    }
}
