package render;

/** The Renderer IconModule is given; it has no members. */
public class DefaultRenderer implements Renderer {
}
