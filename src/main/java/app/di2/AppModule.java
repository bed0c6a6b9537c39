package app.di2;

import android.app.Application;
import android.content.Context;
import component.AppComponent;
import component.ComponentOwner;

public class AppModule {
    private final Application application;

    public AppModule(Application paramApplication) {
        this.application = paramApplication;
    }

    /**
     * Returns the application-wide context, not one tied to an activity.
     */
    Context provideContext() {
        return this.application.getApplicationContext();
    }

    /**
     * Throws ClassCastException unless the Application implements ComponentOwner.
     */
    AppComponent provideComponent() {
        return ((ComponentOwner)this.application).getComponent();
    }

    Application provideApplication() {
        return this.application;
    }
}
