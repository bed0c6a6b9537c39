package melvenor.data;

import h8.t_2;

import mapping.ResponseMapper;

public class SignedRequestFactory{

    private final TokenSigner signer;
    private final ResponseMapper responseMapper;
    private final Compressor compressor;

    public SignedRequestFactory(TokenSigner signer, ResponseMapper responseMapper, Compressor compressor) {
        this.signer = signer;
        this.responseMapper = responseMapper;
        this.compressor = compressor;
    }
    /**
     * Nothing is signed here. Signing, compression and mapping happen when the returned request's
     * subscriber runs.
     */
    public t_2 createRequest(String input) {
        return t_2.c(new SignedPayloadSubscriber(this.compressor,this.signer,input,this.responseMapper));
    }

}
