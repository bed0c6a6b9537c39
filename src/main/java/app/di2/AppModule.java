/*
 * Wraps one Application and hands out that object, its application Context, and the Navigator
 * obtained by casting it; every method only reads the final field.
 */
package app.di2;

import android.app.Application;
import android.content.Context;
import app.navigation.Navigator;
import app.navigation.NavigatorProvider;

public class AppModule {
    private final Application application;

    public AppModule(Application paramApplication) {
        this.application = paramApplication;
    }

    Context provideContext() {
        // Goes through getApplicationContext on each call rather than returning the stored field.
        return this.application.getApplicationContext();
    }

    /**
     * Throws ClassCastException unless the Application implements NavigatorProvider.
     */
    Navigator provideComponent() {
        return ((NavigatorProvider)this.application).getNavigator();
    }

    Application provideApplication() {
        return this.application;
    }
}
