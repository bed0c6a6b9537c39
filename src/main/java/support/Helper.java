package support;

/** What HelperModule.provideHelper returns. Written from its callers in app/di2, which call no member of it. */
public interface Helper {
}
