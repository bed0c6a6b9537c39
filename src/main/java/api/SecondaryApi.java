package api;

/**
 * The service SecondaryNetworkModule asks its Retrofit client for. Written from its callers in
 * app/di2, which call no member of it.
 */
public interface SecondaryApi {
}
