package support;

/** What HelperModule.provideHelper returns; it has no members. */
public interface Helper {
}
