package styling;

/** The Style IconModule builds; it has no members. */
public class DefaultStyle implements Style {
}
