/*
 * Routes data-binding lookups for this package. collectDependencies hands off to the base-adapters
 * mapper, getDataBinder first checks whether the layout id needs a tagged root view, and
 * getLayoutId resolves tag names through LayoutIdLookup.idByName.
 */
package se.obtelix.pbolaget.android.melvenor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static abstract class LayoutIdLookup {
    /**
     * Raw map from a tag string to an Integer layout id, read only by getLayoutId, which casts
     * each value to Integer.
     */
    static final HashMap idByName = new HashMap(0);
  }

  private static final SparseIntArray layoutIdTags = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> deps = new ArrayList<DataBinderMapper>(1);
    deps.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return deps;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so only layout ids stored with a positive
    // value demand a non-null tag.
    if (layoutIdTags.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    switch(layoutId) {
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returning null for a null or empty array keeps the views[0] access below from failing.
    if(views == null || views.length == 0) {
      return null;
    }
    if (layoutIdTags.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    switch(layoutId) {
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer id = (Integer) LayoutIdLookup.idByName.get(tag);
    // An unknown tag yields 0, the same as a null tag.
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return androidx.databinding.DataBinderMapperImpl.InnerBrLookup.sKeys.get(localId);
  }
}
