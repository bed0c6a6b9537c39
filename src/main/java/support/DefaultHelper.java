package support;

/** The Helper HelperModule builds on each call; it has no members. */
public class DefaultHelper implements Helper {
}
