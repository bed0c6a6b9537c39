/*
 * Reads type, file offset, virtual address and memory size of program header i at
 * programHeaderOffset + i * programHeaderEntrySize; i=2 with offset 52 and entry size 32 starts at
 * 116, memory size at 136.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ProgramHeader32 extends ProgramHeader {
    public ProgramHeader32(ElfReader reader, ElfHeader header, long i) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long offset = header.programHeaderOffset + i * header.programHeaderEntrySize;
        this.type = reader.readWord(buffer, offset);
        this.offset = reader.readWord(buffer, offset + 4);
        this.virtualAddress = reader.readWord(buffer, offset + 8);
        this.memorySize = reader.readWord(buffer, offset + 20);
    }
}
