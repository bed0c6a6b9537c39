/*
 * Holds references to the views of a scrolling feed screen. These cover an app bar and toolbar, a
 * constraint layout with top and bottom cards, three images and a pager indicator, and two
 * buttons. The rest are a swipe-to-refresh layout with a nested scroll view, a recycler view with
 * an empty-state text, and title texts. It also declares two bindable variables, a
 * ParkingSessionsViewModel item and a DialogListener, which concrete subclasses set through
 * setItem and setViewModel. The constructor passes the binding component, root and local field
 * count to ViewDataBinding, then assigns every view field once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.parking4.ParkingSessionsViewModel;
import app.presenter.DialogListener;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public abstract class FeedScreenBinding extends ViewDataBinding {

        /**
         * Bindable fields get BR ids, so a subclass can announce changes to the item and the
         * listener through notifyPropertyChanged.
         */
        @Bindable
        protected ParkingSessionsViewModel mItem;
        /**
         * A Barrier draws nothing itself; it is a ConstraintLayout helper that positions
         * constrained views against the far edge of the views it references.
         */
        @NonNull
        public final Barrier barrier;
        @NonNull
        public final ImageView imageThree;
        @NonNull
        public final ImageView imageOne;
        @NonNull
        public final MaterialCardView cardBottom;
        /**
         * Declared apart from mItem but works the same way: it is null until assigned and has its
         * own BR id.
         */
        @Bindable
        protected DialogListener mViewModel;
        @NonNull
        public final ConstraintLayout container;
        @NonNull
        public final AppBarLayout appBar;
        @NonNull
        public final TextView emptyText;
        @NonNull
        public final NestedScrollView scrollView;
        @NonNull
        public final ImageView image;
        @NonNull
        public final MaterialCardView cardTop;
        @NonNull
        public final SwipeRefreshLayout refreshLayout;
        @NonNull
        public final TextView subtitle;
        @NonNull
        public final ScrollingPagerIndicator pagerIndicator;
        @NonNull
        public final FrameLayout frame;
        @NonNull
        public final TextView title;
        @NonNull
        public final Toolbar toolbar;
        @NonNull
        public final TextView label;
        @NonNull
        public final MaterialButton buttonPrimary;
        @NonNull
        public final ImageView imageTwo;
        @NonNull
        public final MaterialButton buttonSecondary;
        @NonNull
        public final RecyclerView recyclerView;

        /**
         * The view arguments come in a fixed order that differs from the field order. Several
         * neighbours share a type (imageOne, imageTwo and imageThree; title and subtitle;
         * buttonPrimary and buttonSecondary), so swapping two of them at a call still compiles but
         * binds the wrong view.
         */
        protected FeedScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar,
                                    Barrier barrier, ConstraintLayout container, MaterialCardView cardTop, FrameLayout
                                            frame, ImageView imageOne,
                                    ImageView imageTwo, ImageView imageThree, ScrollingPagerIndicator pagerIndicator,
                                    MaterialButton buttonPrimary, MaterialButton buttonSecondary,
                                    TextView label, ImageView image, NestedScrollView scrollView, SwipeRefreshLayout
                                            refreshLayout,
                                    TextView title, TextView subtitle, RecyclerView recyclerView, TextView emptyText,
                                    MaterialCardView cardBottom,
                                    Toolbar toolbar) {
            super(_bindingComponent, _root, _localFieldCount);
            this.barrier = barrier;
            this.imageThree = imageThree;
            this.imageOne = imageOne;
            this.cardBottom = cardBottom;
            this.container = container;
            this.appBar = appBar;
            this.emptyText = emptyText;
            this.scrollView = scrollView;
            this.image = image;
            this.cardTop = cardTop;
            this.refreshLayout = refreshLayout;
            this.subtitle = subtitle;
            this.pagerIndicator = pagerIndicator;
            this.frame = frame;
            this.title = title;
            this.toolbar = toolbar;
            this.label = label;
            this.buttonPrimary = buttonPrimary;
            this.imageTwo = imageTwo;
            this.buttonSecondary = buttonSecondary;
            this.recyclerView = recyclerView;
        }
        /**
         * Each subclass decides how the listener reaches the layout's expressions, and null is
         * allowed.
         */
        public abstract void setViewModel(@Nullable DialogListener ViewModel);

        /**
         * Counterpart of setViewModel for the ParkingSessionsViewModel item; null is allowed.
         */
        public abstract void setItem(@Nullable ParkingSessionsViewModel Item);

}
