/*
 * Creates a spring that animates a view's scale toward 1.0. It reads the current value from scaleX
 * and writes each frame to both scaleX and scaleY, so the view grows and shrinks evenly on both
 * axes.
 */
package app.feedback;

import android.view.View;

import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;

public abstract class SpringAnimations {
    public static SpringAnimation createParkingSpring(View view) {
        // The custom property reads only scaleX. A view whose scaleY differs therefore starts from
        // its scaleX value, and the first frame forces the two axes equal.
        FloatPropertyCompat<View> parkingSpringAnimation =
                new FloatPropertyCompat<View>("parkingSpringAnimation") {
                    @Override
                    public float getValue(View object) {
                        return readScaleX(object);
                    }
                    @Override
                    public void setValue(View object, float value) {
                        writeScale(object, value);
                    }
                    public float readScaleX(View view) {
                        return view.getScaleX();
                    }
                    public void writeScale(View view, float value) {
                        view.setScaleX(value);
                        view.setScaleY(value);
                    }
                };
        SpringAnimation animation = new SpringAnimation(view, parkingSpringAnimation, 1.0f);
        animation.getSpring().setStiffness(200f).setDampingRatio(0.45f);
        // A positive start velocity first pushes the scale upward. With damping 0.45 it overshoots
        // 1.0 and swings back and forth, settling once changes fall below 0.002.
        animation.setMinimumVisibleChange(0.002f).setStartVelocity(6f);
        return animation;
    }
}
