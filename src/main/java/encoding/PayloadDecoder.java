package encoding;

import co.nstant.in.cbor.CborDecoder;
import co.nstant.in.cbor.CborException;
import co.nstant.in.cbor.model.ByteString;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.UnicodeString;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Reads the ticket envelope: a CBOR map whose entries are byte strings.
 */
public class PayloadDecoder {

    /**
     * The byte string stored under key in the CBOR map that cbor holds.
     */
    public byte[] readBytes(String key, byte[] cbor) throws CborException {
        List<DataItem> items = CborDecoder.decode(cbor);
        if (items.isEmpty() || !(items.get(0) instanceof co.nstant.in.cbor.model.Map)) {
            throw new CborException("not a CBOR map");
        }
        DataItem value = ((co.nstant.in.cbor.model.Map) items.get(0)).get(new UnicodeString(key));
        if (!(value instanceof ByteString)) {
            throw new CborException("no byte string under " + key);
        }
        return ((ByteString) value).getBytes();
    }

    public String readString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
