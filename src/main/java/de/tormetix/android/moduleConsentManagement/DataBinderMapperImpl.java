/*
 * Resolves binding classes for the three consent layouts of this package, in both directions.
 * getDataBinder turns an R.layout id into a local code 1 to 3 through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag and constructs the matching binding; getLayoutId maps a tag string
 * back to an R.layout id through InnerLayoutIdLookup. Both tables are filled once in static blocks
 * and only read afterwards.
 */
package de.tormetix.android.moduleConsentManagement;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.moduleConsentManagement.databinding.FragmentConsentChoiceBindingImpl;
import de.tormetix.android.moduleConsentManagement.databinding.ViewConsentGroupBindingImpl;
import de.tormetix.android.moduleConsentManagement.databinding.ViewConsentItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout id does not belong to this package.
   */
  private static final int LAYOUT_FRAGMENTCONSENTCHOICE = 1;

  private static final int LAYOUT_VIEWCONSENTGROUP = 2;

  private static final int LAYOUT_VIEWCONSENTITEM = 3;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_consent_choice, LAYOUT_FRAGMENTCONSENTCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_consent_group, LAYOUT_VIEWCONSENTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_consent_item, LAYOUT_VIEWCONSENTITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: a layout id from another package gives 0, skips the tag check and the switch, and
    // the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCONSENTCHOICE: {
          // The tag must equal this exact string; any other tag for a known layout throws
          // IllegalArgumentException.
          if("layout/fragment_consent_choice_0".equals(tag)) {
            return new FragmentConsentChoiceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_consent_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONSENTGROUP: {
          if("layout/view_consent_group_0".equals(tag)) {
            return new ViewConsentGroupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_consent_group is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONSENTITEM: {
          if("layout/view_consent_item_0".equals(tag)) {
            return new ViewConsentItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_consent_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns null before any lookup; for a known layout only the first view's
    // tag is checked, and a tagged view still leads to null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The layouts declare no variables, so only BR._all (0) has a name.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The null check matters because unboxing the null Integer of a missing entry would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public abstract static class InnerLayoutIdLookup {
    /**
     * Keys must match the tag strings compared in getDataBinder exactly, so a layout added to one
     * table needs an entry in the other as well.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_consent_choice_0", R.layout.fragment_consent_choice);
      sKeys.put("layout/view_consent_group_0", R.layout.view_consent_group);
      sKeys.put("layout/view_consent_item_0", R.layout.view_consent_item);
    }
  }
}
