// Stand-in for Play In-App Update's factory (replaces the AAR's class): the Play Store is absent here, so the
// manager is the library's own FakeAppUpdateManager, which answers that no update is available.
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new FakeAppUpdateManager(context);
    }
}
