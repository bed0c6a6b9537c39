/*
 * Activity callbacks for resume, finish, back and up requests, forwarded activity results, and an
 * int request code getter.
 */
package app.presenter;

import android.content.Intent;

public interface ActivityListener {
    void onResumeRequested();
    void onFinishRequested();
    void onBackClicked();
    void onNavigateUpClicked();
    void handleActivityResult(int requestCode, int resultCode, Intent data);
    int getRequestCode();
}
