package support;

/** The Helper HelperModule builds on each call. Written from its callers in app/di2, which only construct it. */
public class DefaultHelper implements Helper {
}
