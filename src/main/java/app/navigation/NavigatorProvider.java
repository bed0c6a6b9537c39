package app.navigation;

/**
 * Implemented by the Application, which hands out the app's one Navigator.
 */
public interface NavigatorProvider {
    Navigator getNavigator();
}
