/*
 * Holds a secret key string together with the id that TokenSigner writes into its header as kid.
 */
package melvenor.data;

public class SigningKey{
    private final String key;
    private final String keyId;

    public SigningKey(String key,String keyId){
        this.key = key;
        this.keyId = keyId;
    }
    public String getKeyId(){
        return this.keyId;
    }
    public String getKey(){
        return this.key;
    }
}
