/*
 * Describes where signing takes its device id, algorithm names and key from.
 */
package melvenor.data;

public interface SignerConfig{
     String getDeviceId();
     String getMacAlgorithm();
     String getJwtAlgorithm();
     SigningKey getKey();
}
