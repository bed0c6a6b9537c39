// Stand-in for Play In-App Review's factory (replaces the AAR's class): the Play Store is absent here, so the
// manager is the library's own FakeReviewManager, whose review flow completes without showing anything.
package com.google.android.play.core.review;

import android.content.Context;

import com.google.android.play.core.review.testing.FakeReviewManager;

public class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new FakeReviewManager(context);
    }
}
