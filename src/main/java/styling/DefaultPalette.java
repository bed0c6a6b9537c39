package styling;

/** The Palette IconModule builds. Written from its callers in app/di2, which only construct it. */
public class DefaultPalette implements Palette {
}
