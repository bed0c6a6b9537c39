package render;

/** What IconModule.provideBinder returns; it has no members. */
public interface Binder {
}
