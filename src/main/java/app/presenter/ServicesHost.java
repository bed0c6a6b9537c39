package app.presenter;

/**
 * What the services tab hands its host when it attaches (HomeTabActivity keeps it); it has no members.
 */
public interface ServicesHost {
}
