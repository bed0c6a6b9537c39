/*
 * Supplies SignedRequestFactory instances for dependency injection. Each get() pulls one
 * TokenSigner, ResponseMapper and Compressor from the three wrapped providers and builds a new
 * factory from them.
 */
package melvenor.data;

import mapping.ResponseMapper;

public final class SignedRequestFactoryProvider implements javax.inject.Provider{

    private final javax.inject.Provider signerProvider;
    private final javax.inject.Provider mapperProvider;
    private final javax.inject.Provider compressorProvider;

    public SignedRequestFactoryProvider(javax.inject.Provider signerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider compressorProvider){
        this.signerProvider = signerProvider;
        this.mapperProvider = mapperProvider;
        this.compressorProvider = compressorProvider;
    }

    public static SignedRequestFactoryProvider fromProviders(javax.inject.Provider signerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider compressorProvider){
        return new SignedRequestFactoryProvider(signerProvider,mapperProvider,compressorProvider);
    }
    public static SignedRequestFactory newFactory(TokenSigner signer,ResponseMapper responseMapper,Compressor compressor){
        return new SignedRequestFactory(signer,responseMapper,compressor);
    }
    public SignedRequestFactory get(){
        // Arguments are fetched in signer, mapper, compressor order and cast. A provider returning
        // the wrong type throws ClassCastException here rather than later in the request chain.
        return newFactory((TokenSigner)this.signerProvider.get(),(ResponseMapper)this.mapperProvider.get(),(Compressor)this.compressorProvider.get());
    }
}
