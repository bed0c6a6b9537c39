/*
 * Keeps a floating action button above the view with id sliding_panel in a CoordinatorLayout.
 * layoutDependsOn makes that panel a dependency, so CoordinatorLayout calls onDependentViewChanged
 * whenever the panel moves or resizes, and that method recomputes the button's vertical
 * translation. Any other dependency falls through to the stock FloatingActionButton behaviour.
 */
package se.obtelix.pbolaget.android.ui.behaviour;

import se.obtelix.pbolaget.android.R;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Behaviour that keeps the FAB above a sliding panel.
 */
public class CustomFabBehaviour extends FloatingActionButton.Behavior {

    public CustomFabBehaviour() {
        super();
    }

    /**
     * This two-argument constructor is the one CoordinatorLayout uses when the behaviour is named
     * in a layout attribute.
     */
    public CustomFabBehaviour(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(final CoordinatorLayout parent, final FloatingActionButton child, final View dependency) {
        int id = dependency.getId();
        if (id == R.id.sliding_panel ) {
            return true;
        } else {
            return super.layoutDependsOn(parent, child, dependency);
        }
    }

    @Override
    public void onDependentViewRemoved(final CoordinatorLayout parent, final FloatingActionButton child, final View dependency) {
        Log.d("dev", "onDependentViewRemoved " + dependency.getId());
        super.onDependentViewRemoved(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(final CoordinatorLayout parent, final FloatingActionButton child, final View dependency) {
        int id = dependency.getId();
        if (id == R.id.sliding_panel ) {
            int visibility = dependency.getVisibility();
            final float translationY;

            if ( visibility != View.GONE ) {
                // Lifts the button by the part of the panel still on screen, but always by at
                // least 20 px. A 300 px panel at translation 0 gives -300, slid down 250 gives
                // -50, and slid down 290 gives min(-20, -10) = -20.
                translationY = Math.min(-20, ViewCompat.getTranslationY(dependency) - dependency.getHeight());
            } else {
                translationY = -20;
            }

            ViewCompat.setTranslationY(child, translationY);

            // Returning true tells CoordinatorLayout that the child's position changed.
            return true;
        } else {
            return super.onDependentViewChanged(parent, child, dependency);
        }
    }
}
