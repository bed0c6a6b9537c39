package melvenor.data;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import mapping.ResponseMapper;

public class SignedPayloadSubscriber implements SingleOnSubscribe{

    private final Compressor compressor;
    private final TokenSigner tokenSigner;
    private final String payload;
    private final ResponseMapper responseMapper;

    public SignedPayloadSubscriber(Compressor compressor, TokenSigner tokenSigner, String payload, ResponseMapper responseMapper){
        this.compressor = compressor;
        this.tokenSigner = tokenSigner;
        this.payload = payload;
        this.responseMapper = responseMapper;
    }

    /**
     * Signs first, then compresses the signed bytes, then maps them. Any exception, checked or
     * not, goes to onError and onSuccess is never called.
     */
    @Override
    public void subscribe(SingleEmitter singleSubscriber){
        try{
            byte[] signedPayload = this.tokenSigner.encodeRequest(this.payload);
            byte[] data = this.compressor.compress(signedPayload);
            singleSubscriber.onSuccess(this.responseMapper.map(data));
        }catch(Exception e){
            singleSubscriber.onError(e);
        }
    }
}
