/*
 * A base list screen that shows categories built from two parallel resource arrays, plus two
 * optional extra entries supplied by subclasses. Tapping an entry opens that entry's own screen
 * with a shared-element transition on its icon. onCreateView inflates the data-binding layout and
 * keeps the binding. onViewCreated then uses that binding to fill the RecyclerView and to watch
 * the scroll view, so it depends on onCreateView having run first. The fragment serves both as the
 * adapter's click listener and as the binding's view model. Scroll events pass through a static
 * helper that updates the root layout's selected state.
 */
package app.inject;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ListContentBinding;

import app.menu.FaqSubcategoryItem;
import app.menu.NavigationAdapter;
import app.menu.NavigationItem;

import app.presenter.TopListener;

import se.obtelix.pbolaget.android.R;

import app.ui.util.StatusBarFragment;

import java.util.ArrayList;

public abstract class CategoryListFragment extends StatusBarFragment implements NavigationAdapter.OnItemClickListener, TopListener {
    /**
     * Set in onCreateView and read by onViewCreated and the scroll helper. It is null before the
     * view exists.
     */
    private ListContentBinding binding;

    /**
     * Whatever this returns, null included, is appended as the last entry, but only when
     * getTopCategory is non-null.
     */
    public abstract NavigationItem getBottomCategory();

    /**
     * onViewCreated calls this twice, once to test for null and once to insert the item, so it
     * should return the same item both times. Null skips both extras.
     */
    public abstract NavigationItem getTopCategory();

    /**
     * Static so the anonymous scroll listener can reach the private binding. The scroll offsets it
     * receives play no part: only canScrollVertically(-1) decides the state.
     */
    private static final void updateScrollShadow(CategoryListFragment fragment, NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ListContentBinding listContentBinding = fragment.binding;
        // Selected while the content is scrolled away from the top
        listContentBinding.rootLayout.setSelected(scrollView.canScrollVertically(-1));
    }



    @Override
    public void onItemClick(View view, NavigationItem category) {
        // Pairs the tapped row's icon view with a transition name, so the started activity can
        // animate that icon as a shared element.
        ActivityOptionsCompat optionsBundle = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), new Pair(view.findViewById(R.id.icon), "icon::field::id"));
        // The item builds its own Intent. requireActivity throws if the fragment is no longer
        // attached.
        androidx.core.content.ContextCompat.startActivity(requireActivity(), category.createIntent(getContext()), optionsBundle.toBundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = (ListContentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_faq_contact, container, false);
        ListContentBinding listContentBinding = this.binding;
        // Lets layout expressions call back into this fragment.
        listContentBinding.setViewModel(this);
        ListContentBinding listContentBinding2 = this.binding;
        return listContentBinding2.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Names and icons are matched by index, so both arrays must list entries in the same
        // order. An index with no drawable yields resource id -1. Each item also receives its
        // position i; with 5 names, the positions are 0 to 4.
        String[] stringArray = getResources().getStringArray(R.array.faq_categories);
        TypedArray obtainTypedArray = getResources().obtainTypedArray(R.array.faq_categories_drawables);
        ArrayList arrayList = new ArrayList();
        int length = stringArray.length;
        for (int i = 0; i < length; i++) {
            arrayList.add(new FaqSubcategoryItem(stringArray[i], obtainTypedArray.getResourceId(i, -1), i));
        }
        // The resource ids have already been read into the items, so the TypedArray can go back to
        // the system here.
        obtainTypedArray.recycle();
        // The extra categories go before the last two entries and at the very end
        if (getTopCategory() != null) {
            int size = arrayList.size();
            // Worked example: with 5 items, the top category is inserted at index 3, leaving the
            // last two after it. With 2 or fewer items, it goes to index 0. The list then has 6
            // items, so the bottom one is added at index 6, the end.
            arrayList.add(size > 2 ? size - 2 : 0, getTopCategory());
            arrayList.add(arrayList.size(), getBottomCategory());
        }
        ListContentBinding listContentBinding = this.binding;
        // The list is built once here. Fixed size lets RecyclerView skip relayout when adapter
        // content changes.
        listContentBinding.list.setHasFixedSize(true);
        listContentBinding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
        listContentBinding.list.setAdapter(new NavigationAdapter(arrayList, this));
        // The anonymous listener holds the fragment through CategoryListFragment.this and forwards
        // every scroll change to the static helper.
        listContentBinding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                CategoryListFragment.updateScrollShadow(CategoryListFragment.this, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
    }
}
