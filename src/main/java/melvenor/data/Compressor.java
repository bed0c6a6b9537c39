package melvenor.data;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

public class Compressor{

    /**
     * The output buffer starts at the input size and grows if the deflated data is larger. end()
     * releases the Deflater's native memory.
     */
    public byte[] compress(byte[] input){
        ByteArrayOutputStream output = new ByteArrayOutputStream(input.length);
        byte[] buffer = new byte[1024];
        Deflater compresser = new Deflater();
        compresser.setInput(input);
        compresser.finish();
        // The deflated stream can be longer than the input, so drain it in chunks
        while(!compresser.finished()){
            int compressedDataLength = compresser.deflate(buffer);
            output.write(buffer, 0, compressedDataLength);
        }
        compresser.end();
        return output.toByteArray();
    }
}
