package api;

/**
 * The service SecondaryNetworkModule asks its Retrofit client for; it has no members.
 */
public interface SecondaryApi {
}
