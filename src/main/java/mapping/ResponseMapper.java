package mapping;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.StandardCharsets;

/**
 * Turns the signed, compressed ticket data into the square barcode image shown on the ticket.
 */
public class ResponseMapper {
    private final int size;

    public ResponseMapper(int size) {
        this.size = size;
    }

    public Bitmap map(byte[] data) throws WriterException {
        // ISO-8859-1 keeps every byte as one character, so the code carries the bytes unchanged.
        String contents = new String(data, StandardCharsets.ISO_8859_1);
        BitMatrix matrix = new AztecWriter().encode(contents, BarcodeFormat.AZTEC, size, size);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
