/*
 * Creates a spring that pulls a view's horizontal translation back to 0. Its stiffness is high and
 * its damping ratio is below 1, so the view returns quickly and overshoots before it settles.
 */
package app.feedback;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

public abstract class FlingAnimations {
    public static SpringAnimation createFlingSpring(View target) {
        SpringAnimation spring =
                new SpringAnimation(target, DynamicAnimation.TRANSLATION_X, 0);
        spring.getSpring().setStiffness(1500f).setDampingRatio(0.35f);
        // A start velocity of 0 means all motion comes from the view's current offset when the
        // spring starts.
        spring.setMinimumVisibleChange(0.002f).setStartVelocity(0f);
        return spring;
    }
}
