package styling;

/** The Palette IconModule builds; it has no members. */
public class DefaultPalette implements Palette {
}
