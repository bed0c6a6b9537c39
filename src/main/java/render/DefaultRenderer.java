package render;

/** The Renderer IconModule is given. Written from its callers in app/di2, which only pass it on. */
public class DefaultRenderer implements Renderer {
}
