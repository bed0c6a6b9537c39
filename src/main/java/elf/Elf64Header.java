/*
 * Reads the 64-bit ELF header fields at their fixed offsets using the byte order passed in, and
 * keeps the reader so its factory methods build the matching 64-bit dynamic entries, program
 * headers and section infos.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Header extends ElfHeader {
	private final ElfReader reader;

    public Elf64Header(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
		this.reader = reader;
		ByteBuffer buffer = ByteBuffer.allocate(8);
		buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
		this.type = reader.readHalf(buffer, 16);
		// 8-byte offsets push later fields back: program header offset at 32, section header
		// offset at 40, sizes and counts from 54.
		this.programHeaderOffset = reader.readLong(buffer, 32);
		this.sectionHeaderOffset = reader.readLong(buffer, 40);
		this.programHeaderEntrySize = reader.readHalf(buffer, 54);
		this.programHeaderCount = reader.readHalf(buffer, 56);
		this.sectionHeaderEntrySize = reader.readHalf(buffer, 58);
		this.sectionHeaderCount = reader.readHalf(buffer, 60);
		this.sectionNameIndex = reader.readHalf(buffer, 62);
    }

	@Override
	public DynamicEntry getDynamicEntry(long offset, int i) throws IOException {
		return new Elf64Dynamic(reader, this, offset, i);
	}

	@Override
	public ProgramHeader getProgramHeader(long i) throws IOException {
		return new ProgramHeader64(reader, this, i);
	}

	@Override
	public SectionInfo getSectionInfo(int i) throws IOException {
		return new SectionInfo64(reader, this, i);
	}
}
