package data;

/**
 * A Repository over one Source with a page size.
 */
public class DefaultRepository implements Repository {
    private final Source source;
    private final int pageSize;

    public DefaultRepository(Source source, int pageSize) {
        this.source = source;
        this.pageSize = pageSize;
    }
}
