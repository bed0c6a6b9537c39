/*
 * Supplies a timestamp string and millisecond clock values; TokenSigner puts the timestamp into
 * its signed header.
 */
package melvenor.data;

public interface ClaimsSource{
    String getTimestamp();
    long getCurrentMillis();
    long getOffsetMillis();
}
