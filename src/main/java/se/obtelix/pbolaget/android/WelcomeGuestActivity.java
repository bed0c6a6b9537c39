/*
 * Pass-through screen: opens GuestTabActivity with a fade, then finishes itself so it is not left
 * in the back stack.
 */
package se.obtelix.pbolaget.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import se.obtelix.pbolaget.android.ui.GuestTabActivity;

public final class WelcomeGuestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, GuestTabActivity.class);
        this.startActivity(intent);
        // Must come after startActivity to apply to that transition.
        this.overridePendingTransition(android.R.anim.fade_in, R.anim.long_fade);
        this.finish();
    }
}
