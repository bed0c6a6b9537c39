/*
 * Supplies a new TokenSigner on each get(), combining an encoder, a decoder, an HmacSigner and a
 * ClaimsSource taken from four wrapped providers.
 */
package melvenor.data;

import encoding.PayloadDecoder;
import encoding.PayloadEncoder;

public final class TokenSignerProvider implements javax.inject.Provider {

    private final javax.inject.Provider encoderProvider;
    private final javax.inject.Provider decoderProvider;
    private final javax.inject.Provider signerProvider;
    private final javax.inject.Provider claimsProvider;

    public TokenSignerProvider(javax.inject.Provider encoderProvider,javax.inject.Provider decoderProvider,javax.inject.Provider signerProvider,javax.inject.Provider claimsProvider){
        this.encoderProvider = encoderProvider;
        this.decoderProvider = decoderProvider;
        this.signerProvider = signerProvider;
        this.claimsProvider = claimsProvider;
    }
    public static TokenSignerProvider fromProviders(javax.inject.Provider encoder, javax.inject.Provider decoder, javax.inject.Provider signer, javax.inject.Provider claims){
        return new TokenSignerProvider(encoder,decoder,signer,claims);
    }
    public static TokenSigner newSigner(PayloadEncoder e,PayloadDecoder d,HmacSigner s,ClaimsSource c){
        return new TokenSigner(e,d,s,c);
    }
    @Override
    public TokenSigner get(){
        // Providers are called in encoder, decoder, signer, claims order and their results cast; a
        // wrong type throws ClassCastException here. Because each call builds a separate
        // TokenSigner, its synchronized encodeRequest only serialises calls on that one instance.
        return newSigner((PayloadEncoder)encoderProvider.get(),(PayloadDecoder)decoderProvider.get(),(HmacSigner)signerProvider.get(),(ClaimsSource)claimsProvider.get());
    }
}
