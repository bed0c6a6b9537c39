package styling;

/** The Style IconModule builds. Written from its callers in app/di2, which only construct it. */
public class DefaultStyle implements Style {
}
