/*
 * Entry screen that forwards to PreloadActivity with a fade and closes itself, or only closes when
 * it is not the root of its task, such as when it is relaunched into a running task.
 */
package se.obtelix.pbolaget.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class SplashActivity extends AppCompatActivity {
  private final boolean finishIfNotTaskRoot() {
    if (!this.isTaskRoot()) {
      this.finish();
      return true;
    } else {
      return false;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!this.finishIfNotTaskRoot()) {
      this.startActivity(new Intent(this, PreloadActivity.class));
      this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      // Finishing takes the splash off the back stack, so Back from the next screen won't return
      // here.
      this.finish();
    }

  }
}
