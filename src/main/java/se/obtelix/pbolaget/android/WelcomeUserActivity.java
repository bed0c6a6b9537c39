/*
 * Same pass-through as the guest welcome screen, but it opens HomeTabActivity and then finishes so
 * back skips it.
 */
package se.obtelix.pbolaget.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class WelcomeUserActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, HomeTabActivity.class);
        this.startActivity(intent);
        this.overridePendingTransition(android.R.anim.fade_in, R.anim.long_fade);
        this.finish();
    }
}
