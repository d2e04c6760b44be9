/*
 * Maps layout resource ids and root-view tags to binding classes for four layouts. getDataBinder
 * first translates a layout id through INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 4.
 * It then checks the root view's tag against that layout's expected tag before building the
 * matching binding. InnerLayoutIdLookup serves the reverse lookup from tag to layout id, and
 * InnerBrLookup turns the property ids of BR back into names. collectDependencies lists two
 * further mappers alongside this one.
 */
package de.tormetix.android.moduleQuotation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.moduleQuotation.databinding.ActivityQuotationBindingImpl;
import de.tormetix.android.moduleQuotation.databinding.ViewListItemBindingImpl;
import de.tormetix.android.moduleQuotation.databinding.ViewQuotationLastStepBindingImpl;
import de.tormetix.android.moduleQuotation.databinding.ViewQuotationStepBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids. SparseIntArray.get returns 0 for a missing key, so the local
   * numbers start at 1 and 0 means the layout is not one of these four.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quotation, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_list_item, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_quotation_last_step, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_quotation_step, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.tormetix.android.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id not in the table yields 0, the if is skipped and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to a layout, so this fails with an exception
      // instead of returning null.
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the exact tag ending in _0 is accepted for this layout; any other tag throws
          // IllegalArgumentException.
          if("layout/activity_quotation_0".equals(tag)) {
            return new ActivityQuotationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quotation is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/view_list_item_0".equals(tag)) {
            return new ViewListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_list_item is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/view_quotation_last_step_0".equals(tag)) {
            return new ViewQuotationLastStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_quotation_last_step is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/view_quotation_step_0".equals(tag)) {
            return new ViewQuotationStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_quotation_step is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout the first view must carry a tag, but no binding is built for any of the
    // four layouts, so this overload either throws or returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 2.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives 0 instead of unboxing null into a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps tag strings to layout ids, the reverse of INTERNAL_LAYOUT_ID_LOOKUP. The tags must match
   * the strings checked in getDataBinder.
   */
  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_quotation_0", R.layout.activity_quotation);
      sKeys.put("layout/view_list_item_0", R.layout.view_list_item);
      sKeys.put("layout/view_quotation_last_step_0", R.layout.view_quotation_last_step);
      sKeys.put("layout/view_quotation_step_0", R.layout.view_quotation_step);
    }
  }

  /**
   * Names for the two property ids declared in BR.
   */
  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.wrapper, "wrapper");
    }
  }
}
