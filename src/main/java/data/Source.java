package data;

/**
 * Where a Repository reads from.
 */
public interface Source {
}
