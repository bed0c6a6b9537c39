/*
 * Converts plain Java values into CBOR data items and serialises them to bytes, either as one map
 * or as one array. encodeMap, encodeHeader and encodeList each build the top-level item by passing
 * every key and value through toItem. They then hand it to encode, so all three share one
 * conversion rule and one output path.
 */
package encoding;

import co.nstant.in.cbor.CborEncoder;
import co.nstant.in.cbor.CborException;
import co.nstant.in.cbor.model.Array;
import co.nstant.in.cbor.model.ByteString;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.NegativeInteger;
import co.nstant.in.cbor.model.UnicodeString;
import co.nstant.in.cbor.model.UnsignedInteger;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

/**
 * Writes the ticket-signing structures as CBOR: byte arrays as byte strings, text as text strings,
 * whole numbers as integers.
 */
public class PayloadEncoder {

    /**
     * Each entry in map.entrySet() becomes one CBOR map entry, with both key and value converted
     * by toItem; a raw Map is accepted, so keys and values of any type go through the same rules.
     */
    public byte[] encodeMap(Map map) throws CborException {
        co.nstant.in.cbor.model.Map item = new co.nstant.in.cbor.model.Map();
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            item.put(toItem(e.getKey()), toItem(e.getValue()));
        }
        return encode(item);
    }

    /**
     * Encodes the header exactly as encodeMap would; the separate name adds no conversion of its
     * own.
     */
    public byte[] encodeHeader(Map header) throws CborException {
        return encodeMap(header);
    }

    /**
     * List elements keep their order as the array's items, each converted by toItem.
     */
    public byte[] encodeList(List list) throws CborException {
        Array item = new Array();
        for (Object value : list) {
            item.add(toItem(value));
        }
        return encode(item);
    }

    /**
     * Writes the single item into a fresh in-memory stream and returns its bytes; a CborException
     * from the encoder reaches the caller unchanged.
     */
    private static byte[] encode(DataItem item) throws CborException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new CborEncoder(out).encode(item);
        return out.toByteArray();
    }

    /**
     * Checks run in order: a ready DataItem is used as is, byte[] becomes a byte string, any
     * Number becomes an integer, and anything else (Boolean, null and so on) becomes the text of
     * String.valueOf.
     */
    private static DataItem toItem(Object value) {
        if (value instanceof DataItem) return (DataItem) value;
        if (value instanceof byte[]) return new ByteString((byte[]) value);
        if (value instanceof Number) {
            // longValue truncates fractions, so 2.7 is written as the integer 2.
            long n = ((Number) value).longValue();
            // CBOR keeps separate major types for signs: -5 becomes a NegativeInteger and 0 or 5
            // an UnsignedInteger.
            return n < 0 ? new NegativeInteger(n) : new UnsignedInteger(n);
        }
        return new UnicodeString(String.valueOf(value));
    }
}
