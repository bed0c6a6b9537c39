package styling;

/** What IconModule.providePalette returns; it has no members. */
public interface Palette {
}
