package render;

/** What IconModule.provideRenderer returns; it has no members. */
public interface Renderer {
}
