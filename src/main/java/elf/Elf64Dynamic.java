package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Dynamic extends DynamicEntry {
    public Elf64Dynamic(ElfReader reader, ElfHeader header, long offset, int i) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Elf64_Dyn entries are 16 bytes, with an 8-byte tag and an 8-byte value. Entry 3 starts
        // at offset + 48.
        offset += i * 16;
        this.tag = reader.readLong(buffer, offset);
        this.value = reader.readLong(buffer, offset + 8);
    }
}
