/*
 * Wraps signing, compression and response mapping of a request body in a Single. The work runs on
 * each subscription, not when createRequest is called, so subscribing twice signs twice.
 */
package melvenor.data;

import io.reactivex.Single;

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
    public Single createRequest(String input) {
        return Single.create(new SignedPayloadSubscriber(this.compressor,this.signer,input,this.responseMapper));
    }

}
