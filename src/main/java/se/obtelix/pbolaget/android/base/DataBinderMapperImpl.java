/*
 * Maps layout resource ids to data-binding classes, and back, for seventeen layouts. The static
 * idByKey table turns each layout id into a local constant from 1 to 17. getDataBinder switches on
 * that constant and creates the matching binding only when the root view's tag equals the expected
 * tag string; otherwise it throws. getLayoutId goes from tag string to layout id through
 * LayoutIdLookup's map, ids or tags outside the tables give null or 0, and collectDependencies
 * supplies the library's base adapters mapper as one further mapper.
 */
package se.obtelix.pbolaget.android.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import se.obtelix.pbolaget.android.R;

import bindings.BrightShimmerBinding;
import bindings.EmptyBinding;
import bindings.GothenburgBlueShimmerBinding;
import bindings.IncludeAToolbarBinding;
import bindings.IncludeBasicLoadingBinding;
import bindings.IncludeBasicRetryBinding;
import bindings.IncludeConfirmMessageArrowBinding;
import bindings.IncludeConfirmMessageBinding;
import bindings.IncludeFaqCollapsingAppbarBinding;
import bindings.IncludeFeatureBubbleBinding;
import bindings.IncludeFeatureBubbleMiddleBinding;
import bindings.IncludeFeatureBubbleSideBinding;
import bindings.IncludeSupportMessageArrowBinding;
import bindings.IncludeSupportMessageBinding;
import bindings.IncludeWarningMessageArrowBinding;
import bindings.IncludeWarningMessageBinding;
import bindings.SilverShimmerBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids begin at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to mean
   * the layout is not registered here.
   */
  private static final int LAYOUT_BRIGHTSHIMMER = 1;

  private static final int LAYOUT_EMPTY = 2;

  private static final int LAYOUT_GOTHENBURGBLUESHIMMER = 3;

  private static final int LAYOUT_INCLFAQCOLLAPSINGAPPBAR = 4;

  private static final int LAYOUT_INCLUDEATOOLBAR = 5;

  private static final int LAYOUT_INCLUDEBASICLOADING = 6;

  private static final int LAYOUT_INCLUDEBASICRETRY = 7;

  private static final int LAYOUT_INCLUDECONFIRMMESSAGE = 8;

  private static final int LAYOUT_INCLUDECONFIRMMESSAGEARROW = 9;

  private static final int LAYOUT_INCLUDEFEATUREBUBBLE = 10;

  private static final int LAYOUT_INCLUDEFEATUREBUBBLEMIDDLE = 11;

  private static final int LAYOUT_INCLUDEFEATUREBUBBLESIDE = 12;

  private static final int LAYOUT_INCLUDESUPPORTMESSAGE = 13;

  private static final int LAYOUT_INCLUDESUPPORTMESSAGEARROW = 14;

  private static final int LAYOUT_INCLUDEWARNINGMESSAGE = 15;

  private static final int LAYOUT_INCLUDEWARNINGMESSAGEARROW = 16;

  private static final int LAYOUT_SILVERSHIMMER = 17;

  /**
   * The initial capacity of 17 equals the number of layouts put in the static block below.
   */
  private static final SparseIntArray idByKey = new SparseIntArray(17);

  static {
    // Each resource id maps to one LAYOUT_ constant. A layout missing here is never bound by this
    // mapper, even if it has a switch case.
    idByKey.put(R.layout.bright_shimmer, LAYOUT_BRIGHTSHIMMER);
    idByKey.put(R.layout.empty, LAYOUT_EMPTY);
    idByKey.put(R.layout.gotheburg_blue_shimmer, LAYOUT_GOTHENBURGBLUESHIMMER);
    idByKey.put(R.layout.incl_faq_collapsing_appbar, LAYOUT_INCLFAQCOLLAPSINGAPPBAR);
    idByKey.put(R.layout.include_a_toolbar, LAYOUT_INCLUDEATOOLBAR);
    idByKey.put(R.layout.include_basic_loading, LAYOUT_INCLUDEBASICLOADING);
    idByKey.put(R.layout.include_basic_retry, LAYOUT_INCLUDEBASICRETRY);
    idByKey.put(R.layout.include_confirm_message, LAYOUT_INCLUDECONFIRMMESSAGE);
    idByKey.put(R.layout.include_confirm_message_arrow, LAYOUT_INCLUDECONFIRMMESSAGEARROW);
    idByKey.put(R.layout.include_feature_bubble, LAYOUT_INCLUDEFEATUREBUBBLE);
    idByKey.put(R.layout.include_feature_bubble_middle, LAYOUT_INCLUDEFEATUREBUBBLEMIDDLE);
    idByKey.put(R.layout.include_feature_bubble_side, LAYOUT_INCLUDEFEATUREBUBBLESIDE);
    idByKey.put(R.layout.include_support_message, LAYOUT_INCLUDESUPPORTMESSAGE);
    idByKey.put(R.layout.include_support_message_arrow, LAYOUT_INCLUDESUPPORTMESSAGEARROW);
    idByKey.put(R.layout.include_warning_message, LAYOUT_INCLUDEWARNINGMESSAGE);
    idByKey.put(R.layout.include_warning_message_arrow, LAYOUT_INCLUDEWARNINGMESSAGEARROW);
    idByKey.put(R.layout.silver_shimmer, LAYOUT_SILVERSHIMMER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 suits the single dependency added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Layouts and BR ids not handled here may be resolved by this base adapters mapper from the
    // data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id not in idByKey reads as 0, skips the block and ends in the null
    // return.
    int localizedLayoutId = idByKey.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout's root view must carry a tag naming its layout file. Without one the
      // view cannot be matched, so this fails instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The local constant selects a case, and each case checks one exact tag, so the tag, not
      // just the layout id, decides whether a binding is made.
      switch(localizedLayoutId) {
        case  LAYOUT_BRIGHTSHIMMER: {
          // Shimmer layouts are matched only by a layout-v24 tag, so a bright_shimmer view tagged
          // layout/bright_shimmer_0 throws below.
          if("layout-v24/bright_shimmer_0".equals(tag)) {
            return new BrightShimmerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bright_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTY: {
          // For example, a view tagged layout/empty_0 gives an EmptyBinding, while any other tag,
          // even one valid for another registered layout, throws.
          if("layout/empty_0".equals(tag)) {
            return new EmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for empty is invalid. Received: " + tag);
        }
        case  LAYOUT_GOTHENBURGBLUESHIMMER: {
          if("layout-v24/gotheburg_blue_shimmer_0".equals(tag)) {
            return new GothenburgBlueShimmerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gotheburg_blue_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLFAQCOLLAPSINGAPPBAR: {
          if("layout/incl_faq_collapsing_appbar_0".equals(tag)) {
            return new IncludeFaqCollapsingAppbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for incl_faq_collapsing_appbar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEATOOLBAR: {
          // Each non-shimmer case follows the same pattern: compare the tag to the layout/ form
          // ending in _0, then build the binding or throw with the received tag in the message.
          if("layout/include_a_toolbar_0".equals(tag)) {
            return new IncludeAToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_a_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEBASICLOADING: {
          if("layout/include_basic_loading_0".equals(tag)) {
            return new IncludeBasicLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_basic_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEBASICRETRY: {
          if("layout/include_basic_retry_0".equals(tag)) {
            return new IncludeBasicRetryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_basic_retry is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECONFIRMMESSAGE: {
          // Message layouts come as plain and arrow variants, each with its own tag and binding
          // class, and the two are not interchangeable.
          if("layout/include_confirm_message_0".equals(tag)) {
            return new IncludeConfirmMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_confirm_message is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECONFIRMMESSAGEARROW: {
          if("layout/include_confirm_message_arrow_0".equals(tag)) {
            return new IncludeConfirmMessageArrowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_confirm_message_arrow is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFEATUREBUBBLE: {
          // The three feature bubble layouts are separate entries, so a view of one passed with
          // another's layout id throws because its tag does not match.
          if("layout/include_feature_bubble_0".equals(tag)) {
            return new IncludeFeatureBubbleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_feature_bubble is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFEATUREBUBBLEMIDDLE: {
          if("layout/include_feature_bubble_middle_0".equals(tag)) {
            return new IncludeFeatureBubbleMiddleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_feature_bubble_middle is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFEATUREBUBBLESIDE: {
          if("layout/include_feature_bubble_side_0".equals(tag)) {
            return new IncludeFeatureBubbleSideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_feature_bubble_side is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESUPPORTMESSAGE: {
          if("layout/include_support_message_0".equals(tag)) {
            return new IncludeSupportMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_support_message is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESUPPORTMESSAGEARROW: {
          if("layout/include_support_message_arrow_0".equals(tag)) {
            return new IncludeSupportMessageArrowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_support_message_arrow is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEWARNINGMESSAGE: {
          if("layout/include_warning_message_0".equals(tag)) {
            return new IncludeWarningMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_warning_message is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEWARNINGMESSAGEARROW: {
          if("layout/include_warning_message_arrow_0".equals(tag)) {
            return new IncludeWarningMessageArrowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_warning_message_arrow is invalid. Received: " + tag);
        }
        case  LAYOUT_SILVERSHIMMER: {
          // As with the other shimmer layouts, only the layout-v24 tag is accepted.
          if("layout-v24/silver_shimmer_0".equals(tag)) {
            return new SilverShimmerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for silver_shimmer is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unregistered layout ids, since every constant from 1 to 17 has a case that
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a registered id only the first view's tag is checked. No binding is built from several
    // root views here, so any call that does not throw returns null.
    if(idByKey.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal;
    // For example, layout/empty_0 gives R.layout.empty, while layout/empty_1 is absent and its
    // null lookup becomes 0.
    return (tmpVal = LayoutIdLookup.idsByTag.get(tag)) == null ? 0 : tmpVal;
  }

  /**
   * This is a holder class, so its map is filled only when getLayoutId first reads it, because
   * Java runs a nested class's static initializer on first use.
   */
  private static abstract class LayoutIdLookup {
    /**
     * Keys must equal the tags tested in getDataBinder. Registering a layout means updating this
     * map, idByKey, a LAYOUT_ constant and a switch case together.
     */
    static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(17);

    static {
      // Shimmer entries use layout-v24 keys and the rest use plain layout/ keys, all ending in _0.
      idsByTag.put("layout-v24/bright_shimmer_0", R.layout.bright_shimmer);
      idsByTag.put("layout/empty_0", R.layout.empty);
      idsByTag.put("layout-v24/gotheburg_blue_shimmer_0", R.layout.gotheburg_blue_shimmer);
      idsByTag.put("layout/incl_faq_collapsing_appbar_0", R.layout.incl_faq_collapsing_appbar);
      idsByTag.put("layout/include_a_toolbar_0", R.layout.include_a_toolbar);
      idsByTag.put("layout/include_basic_loading_0", R.layout.include_basic_loading);
      idsByTag.put("layout/include_basic_retry_0", R.layout.include_basic_retry);
      idsByTag.put("layout/include_confirm_message_0", R.layout.include_confirm_message);
      idsByTag.put("layout/include_confirm_message_arrow_0", R.layout.include_confirm_message_arrow);
      idsByTag.put("layout/include_feature_bubble_0", R.layout.include_feature_bubble);
      idsByTag.put("layout/include_feature_bubble_middle_0", R.layout.include_feature_bubble_middle);
      idsByTag.put("layout/include_feature_bubble_side_0", R.layout.include_feature_bubble_side);
      idsByTag.put("layout/include_support_message_0", R.layout.include_support_message);
      idsByTag.put("layout/include_support_message_arrow_0", R.layout.include_support_message_arrow);
      idsByTag.put("layout/include_warning_message_0", R.layout.include_warning_message);
      idsByTag.put("layout/include_warning_message_arrow_0", R.layout.include_warning_message_arrow);
      idsByTag.put("layout-v24/silver_shimmer_0", R.layout.silver_shimmer);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // BR ids are resolved through the data binding library's shared InnerBrLookup key table rather
    // than a local one, so this mapper keeps no BR names of its own.
    return androidx.databinding.DataBinderMapperImpl.InnerBrLookup.sKeys.get(localId);
  }
}
