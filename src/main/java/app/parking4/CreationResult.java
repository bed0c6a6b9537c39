/*
 * Result of a create-or-find operation. The private constructor leaves the two factories as the
 * only way to build one, so each result has a fixed shape: EXISTS has a null createdId and a
 * caller-chosen cache flag, and CREATED has an id and is never cached.
 */
package app.parking4;

public class CreationResult {
    
    public enum CreationStatus { EXISTS, CREATED }
    
    public final String name;
    public final String createdId;
    public final CreationStatus status;
    public final boolean isCached;
    
    private CreationResult(String name, String createdId, CreationStatus status, boolean isCached) {
        this.name = name;
        this.createdId = createdId;
        this.status = status;
        this.isCached = isCached;
    }
    
    /**
     * The createdId is always null here, so read it only when status is CREATED.
     */
    public static CreationResult exists(String name, boolean isCached) {
        CreationResult res = new CreationResult(name, null, CreationStatus.EXISTS, isCached);
        return res;
    }
    
    public static CreationResult created(String name, String createdId) {
        CreationResult res = new CreationResult(name, createdId, CreationStatus.CREATED, false);
        return res;
    }
}
