/*
 * Reads only the info field of 64-bit section header i, at byte 44; i=1, offset 1000, entry size
 * 64 reads byte 1108.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SectionInfo64 extends SectionInfo {
    public SectionInfo64(ElfReader reader, ElfHeader header, int i) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.info = reader.readWord(buffer, header.sectionHeaderOffset + i * header.sectionHeaderEntrySize + 44);
    }
}
