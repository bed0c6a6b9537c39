/*
 * Lists the questions of one FAQ category and opens FaqAnswerActivity for the tapped one. onCreate
 * reads the category index and title from the intent and shows the category icon and title. It
 * then fills a RecyclerView from the string array named after the index. Each row's click passes
 * its current adapter position as the subcategory index, so row order must match the order in
 * which FaqAnswerActivity indexes the same array.
 */
package se.obtelix.pbolaget.android;

import app.res.BR;
import adapters.BindingViewHolder;
import app.databinding.ListScreenBinding;

import android.app.Instrumentation;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Activity for viewing subcategories.
 */
public final class FaqSubcategoryActivity extends AppCompatActivity {

    private int categoryIndex;
    private String categoryTitle;

    public static final class Companion {
        private Companion() {}
    }
    public static final Companion companion = new Companion();

    /**
     * Sends the category index and the tapped position under the two keys FaqAnswerActivity reads.
     * It then starts that activity with a shared-element animation from the given view to the
     * answer subtitle, which carries the same transition name.
     */
    private void openAnswer(final View v, int index) {
        final Intent intent = new Intent(this, FaqAnswerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("param_category_index", categoryIndex);
        bundle.putInt("param_subcategory_index", index);
        intent.putExtras(bundle);
        final ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                new Pair<View, String>(v, "text::field::transition")
        );
        ContextCompat.startActivity(this, intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ListScreenBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_faq_subcategory);

        final Toolbar toolbar = binding.toolbar;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_as_up_indicator);

        // The category image gets this transition name so that a shared-element transition can
        // match it by name.
        ViewCompat.setTransitionName(binding.image, "icon::field::id");

        categoryIndex = getIntent().getExtras().getInt("param_category_index");
        categoryTitle = getIntent().getExtras().getString("param_category_title");

        // getResourceId returns -1 if the entry at categoryIndex is not a resource. recycle() must
        // follow because a TypedArray is a pooled object that is returned for reuse.
        final TypedArray typedArray = getResources().obtainTypedArray(R.array.categoryDrawables);
        final int id = typedArray.getResourceId(categoryIndex, -1);
        typedArray.recycle();

        // The icon's drawable id goes through the binding's count variable.
        binding.setCount(id);
        binding.setTitle(categoryTitle);

        // This is the same array FaqAnswerActivity reads, so list position n here is subcategory
        // index n there.
        final int s = getResources().getIdentifier("faq_categories_" + categoryIndex,
                "array", getPackageName());
        final String[] ss = getResources().getStringArray(s);
        final RecyclerView recyclerView = binding.list;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        final SubcategoryAdapter subcategoryAdapter = new SubcategoryAdapter(ss);
        recyclerView.setAdapter(subcategoryAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            ActivityCompat.finishAfterTransition(this);
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @SuppressWarnings("all")
    @Override
    protected void onStop() {
        // On API 29, save the instance state manually when stopping without finishing.
        if (!isFinishing() && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // The Bundle is created fresh and not kept, so whatever state is written into it is
            // dropped once the call returns.
            new Instrumentation().callActivityOnSaveInstanceState(this, new Bundle());
        }
        super.onStop();
    }

    private final class SubcategoryAdapter extends RecyclerView.Adapter<BindingViewHolder> {

        private final String[] items;

        public SubcategoryAdapter(final String[] sc) {
            super();
            items = sc;
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        @Override
        public void onBindViewHolder(BindingViewHolder holder, int position) {
            holder.getBinding().setVariable(BR.title, items[position]);
            holder.getBinding().setVariable(BR.position, position);
            // Applies the title and position at once, so a recycled row does not wait a frame
            // still showing the item it held before.
            holder.getBinding().executePendingBindings();
            // The position is read when the click happens, not when the row is bound, so it
            // follows rebinding; RecyclerView returns NO_POSITION (-1) if the holder is no longer
            // bound.
            holder.itemView.setOnClickListener((v) -> {
                openAnswer(holder.itemView, holder.getBindingAdapterPosition());
            });
        }

        @Override
        public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView adds the row itself; the parent is still
            // passed so the row's layout params resolve against it.
            final View view = inflater.inflate(R.layout.item_faq_subcategory, parent, false);
            return new BindingViewHolder(view);
        }
    }
}
