/*
 * Reads only the info field of section header i, at byte 28 of that header; i=1, offset 1000,
 * entry size 40 reads byte 1068.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SectionInfo32 extends SectionInfo {
    public SectionInfo32(ElfReader reader, ElfHeader header, int i) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.info = reader.readWord(buffer, header.sectionHeaderOffset + i * header.sectionHeaderEntrySize + 28);
    }
}
