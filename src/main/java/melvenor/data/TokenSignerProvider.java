package melvenor.data;

import encoding.PayloadDecoder;
import encoding.PayloadEncoder;

public final class TokenSignerProvider implements s9.a_2 {

    private final s9.a_2 encoderProvider;
    private final s9.a_2 decoderProvider;
    private final s9.a_2 signerProvider;
    private final s9.a_2 claimsProvider;

    /**
     * The argument order encoder, decoder, signer, claims matches the TokenSigner constructor
     * order used in get().
     */
    public TokenSignerProvider(s9.a_2 encoderProvider,s9.a_2 decoderProvider,s9.a_2 signerProvider,s9.a_2 claimsProvider){
        this.encoderProvider = encoderProvider;
        this.decoderProvider = decoderProvider;
        this.signerProvider = signerProvider;
        this.claimsProvider = claimsProvider;
    }
    public static TokenSignerProvider fromProviders(s9.a_2 encoder, s9.a_2 decoder, s9.a_2 signer, s9.a_2 claims){
        return new TokenSignerProvider(encoder,decoder,signer,claims);
    }
    public static TokenSigner newSigner(PayloadEncoder e,PayloadDecoder d,HmacSigner s,ClaimsSource c){
        return new TokenSigner(e,d,s,c);
    }
    @Override
    public TokenSigner get(){
        return newSigner((PayloadEncoder)encoderProvider.get(),(PayloadDecoder)decoderProvider.get(),(HmacSigner)signerProvider.get(),(ClaimsSource)claimsProvider.get());
    }
}
