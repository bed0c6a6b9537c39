package app.presenter;

/**
 * What the services tab hands its host when it attaches (HomeTabActivity keeps it). Written from
 * its callers: they call no member on it.
 */
public interface ServicesHost {
}
