/*
 * Reads one 32-bit dynamic entry; entries are 8 bytes, tag then value, so entry 3 at offset 256
 * has its tag at 280 and its value at 284.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32Dynamic extends DynamicEntry {
    public Elf32Dynamic(ElfReader reader, ElfHeader header, long offset, int i) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        offset += i * 8;
        this.tag = reader.readWord(buffer, offset);
        this.value = reader.readWord(buffer, offset + 4);
    }
}
