/*
 * Re-signs a request body. The Base64 input is unpacked into its v and p byte fields, and a header
 * is built from the algorithm, device id, timestamp, app value and key id. An HMAC is computed
 * over the encoded header and payload. The header, payload and MAC are then encoded as one list
 * and wrapped back into a map beside the original v bytes, with all encoding done by
 * PayloadEncoder and PayloadDecoder.
 */
package melvenor.data;

import android.util.Base64;

import co.nstant.in.cbor.CborException;

import encoding.PayloadDecoder;
import encoding.PayloadEncoder;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TokenSigner{

    private final PayloadEncoder encoder;
    private final PayloadDecoder decoder;
    private final HmacSigner signer;
    private final ClaimsSource claims;

    public TokenSigner(PayloadEncoder encoder,PayloadDecoder decoder, HmacSigner signer, ClaimsSource claims){
        this.encoder = encoder;
        this.decoder = decoder;
        this.signer = signer;
        this.claims = claims;
    }

    byte[] encodeEnvelope(byte[] payload, byte[] vt)throws CborException{
        final Map map = new HashMap();
        map.put("v",vt);
        map.put("p",payload);
        return encoder.encodeMap(map);
    }
    byte[] encodeVerification(byte[] signingInput, TokenEnvelope envelope, byte[] signedToken)throws CborException{
        final ArrayList totalPayload = new ArrayList();
        totalPayload.add(signingInput);
        totalPayload.add(envelope.payload);
        totalPayload.add(signedToken);
        return encoder.encodeList(totalPayload);
    }
    byte[] buildHeader() throws CborException{
        final Map map = new HashMap();
        map.put("alg",this.signer.getConfig().getJwtAlgorithm());
        map.put("did",this.signer.getConfig().getDeviceId());
        map.put("t",this.claims.getTimestamp());
        map.put("app","33");
        map.put("kid",this.signer.getConfig().getKey().getKeyId());
        return this.encoder.encodeHeader(map);
    }
    TokenEnvelope decodeEnvelope(byte[] bytes) throws CborException{
        byte[] vt = this.decoder.readBytes("v",bytes);
        byte[] payload = this.decoder.readBytes("p",bytes);
        // The v bytes are kept twice: once as a decoded string and once raw in signingInput, which
        // encodeRequest later puts back unchanged.
        return new TokenEnvelope(this.decoder.readString(vt),payload,vt);
    }
    byte[] encodeSigningInput(byte[] header, TokenEnvelope envelope) throws CborException{
        final ArrayList mList = new ArrayList();
        mList.add(header);
        mList.add(envelope.payload);
        return this.encoder.encodeList(mList);
    }
    /**
     * synchronized lets only one thread at a time run this on a given instance.
     */
    public synchronized byte[] encodeRequest(String body) throws CborException, UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        // The body must be URL-safe Base64 text. Base64.decode throws IllegalArgumentException on
        // bad input, which SignedPayloadSubscriber passes to onError.
        final TokenEnvelope envelope = decodeEnvelope(Base64.decode(body.getBytes(StandardCharsets.UTF_8),Base64.URL_SAFE));
        final byte[] signingInput = buildHeader();
        // The MAC is taken over the encoded header and payload list, the same two items placed
        // first in the verification list.
        final byte[] signingChecksum = encodeSigningInput(signingInput,envelope);
        final byte[] cbor = encodeVerification(signingInput,envelope,signer.sign(signingChecksum));
        return encodeEnvelope(cbor,envelope.signingInput);
    }
    static class TokenEnvelope{

        final String header;
        final byte[] payload;
        final byte[] signingInput;

        TokenEnvelope(String header, byte[] payload, byte[] signingInput){
            this.header = header;
            this.payload = payload;
            this.signingInput = signingInput;
        }
    }
}
