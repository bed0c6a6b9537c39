/*
 * Reads the 32-bit ELF header fields at their fixed offsets after the 16 identification bytes,
 * using the byte order passed in. It keeps the reader so its factory methods can build the
 * matching 32-bit dynamic entries, program headers and section infos.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32Header extends ElfHeader {
    private final ElfReader reader;

    public Elf32Header(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.type = reader.readHalf(buffer, 16);
        // In this layout offsets are 4 bytes, so the program and section header offsets sit at 28
        // and 32 and the sizes and counts follow from 42.
        this.programHeaderOffset = reader.readWord(buffer, 28);
        this.sectionHeaderOffset = reader.readWord(buffer, 32);
        this.programHeaderEntrySize = reader.readHalf(buffer, 42);
        this.programHeaderCount = reader.readHalf(buffer, 44);
        this.sectionHeaderEntrySize = reader.readHalf(buffer, 46);
        this.sectionHeaderCount = reader.readHalf(buffer, 48);
        this.sectionNameIndex = reader.readHalf(buffer, 50);
    }

    @Override
    public DynamicEntry getDynamicEntry(long offset, int i) throws IOException {
        return new Elf32Dynamic(reader, this, offset, i);
    }

    @Override
    public ProgramHeader getProgramHeader(long i) throws IOException {
        return new ProgramHeader32(reader, this, i);
    }

    @Override
    public SectionInfo getSectionInfo(int i) throws IOException {
        return new SectionInfo32(reader, this, i);
    }
}
