package app.feedback;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

public abstract class FlingAnimations {
    public static SpringAnimation createFlingSpring(View target) {
        // Springs the target toward a final value of 0.
        SpringAnimation spring =
                new SpringAnimation(target, DynamicAnimation.m, 0);
        spring.u().f(1500f).d(0.35f);
        spring.k(0.002f).n(0f);
        return spring;
    }
}
