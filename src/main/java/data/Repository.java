package data;

/**
 * A repository over a Source.
 */
public interface Repository {
}
