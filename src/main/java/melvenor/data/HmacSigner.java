/*
 * Computes an HMAC over raw bytes using the algorithm and key that its SignerConfig returns at
 * each call, so the key used is whatever the config holds at that moment.
 */
package melvenor.data;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner{

  private final SignerConfig config;

  public HmacSigner(SignerConfig config) {
    this.config = config;
  }
  public SignerConfig getConfig(){
    return this.config;
  }
  public byte[] sign(byte[] p)throws UnsupportedEncodingException,InvalidKeyException,NoSuchAlgorithmException{
    Mac mac = Mac.getInstance(config.getMacAlgorithm());
    // The stored key string is URL-safe Base64 and is decoded to raw key bytes before use.
    SecretKeySpec k = new SecretKeySpec(Base64.decode(config.getKey().getKey().getBytes("UTF-8"),Base64.URL_SAFE),config.getMacAlgorithm());
    mac.init(k);
    return mac.doFinal(p);
  }

}
