/*
 * Reads program header i at programHeaderOffset + i * programHeaderEntrySize; here a 4-byte flags
 * field follows the type, so the file offset starts at 8 and memory size at 40.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ProgramHeader64 extends ProgramHeader {
	public ProgramHeader64(ElfReader reader, ElfHeader header, long i) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
		buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
		long offset = header.programHeaderOffset + i * header.programHeaderEntrySize;
		this.type = reader.readWord(buffer, offset);
		this.offset = reader.readLong(buffer, offset + 8);
		this.virtualAddress = reader.readLong(buffer, offset + 16);
		this.memorySize = reader.readLong(buffer, offset + 40);
	}
}
