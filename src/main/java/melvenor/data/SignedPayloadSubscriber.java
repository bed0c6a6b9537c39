package melvenor.data;

import h8.u_2;
import h8.w_2;

import mapping.ResponseMapper;

public class SignedPayloadSubscriber implements w_2{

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
     * not, goes to onError and b is never called.
     */
    @Override
    public void a(u_2 singleSubscriber){
        try{
            byte[] signedPayload = this.tokenSigner.encodeRequest(this.payload);
            byte[] data = this.compressor.compress(signedPayload);
            singleSubscriber.b(this.responseMapper.map(data));
        }catch(Exception e){
            singleSubscriber.onError(e);
        }
    }
}
