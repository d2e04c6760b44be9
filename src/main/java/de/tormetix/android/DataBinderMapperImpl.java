/*
 * Two static tables drive every lookup here. getLayoutId turns a view tag such as
 * "layout/logeco_listitem_0" into an R.layout id. getDataBinder turns that id into a local code
 * from 1 to 7, checks that the root view's tag names the same layout, and only then builds the
 * matching binding. A layout id missing from the tables gives null, not an exception. The lookup
 * table and the tag map must list the same seven layouts.
 */
package de.tormetix.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.app.databinding.LayoutGsActionbarLocationBindingImpl;
import de.tormetix.android.app.databinding.LayoutLocationDiscoverFavoriteBindingImpl;
import de.tormetix.android.app.databinding.LayoutLocationDiscoverThemeBindingImpl;
import de.tormetix.android.app.databinding.FragmentLocationdiscoverBindingImpl;
import de.tormetix.android.app.databinding.LogecoListitemBindingImpl;
import de.tormetix.android.app.databinding.LogecoColorablepillBindingImpl;
import de.tormetix.android.app.databinding.LogecoColorablepillDetailsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's data-bound layouts to their binding classes; layouts of the modules are left to
 * the mappers listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes must stay above zero, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as "not a layout of this app".
   */
  private static final int LAYOUT_LAYOUTGSACTIONBARLOCATION = 1;

  private static final int LAYOUT_LAYOUTLOCATIONDISCOVERFAVORITE = 2;

  private static final int LAYOUT_LAYOUTLOCATIONDISCOVERTHEME = 3;

  private static final int LAYOUT_FRAGMENTLOCATIONDISCOVER = 4;

  private static final int LAYOUT_LOGECOLISTITEM = 5;

  private static final int LAYOUT_LOGECOCOLORABLEPILL = 6;

  private static final int LAYOUT_LOGECOCOLORABLEPILLDETAILS = 7;

  /**
   * Translates R.layout ids into the local codes above; the initial capacity of 7 matches the
   * seven entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gs_actionbar_location, LAYOUT_LAYOUTGSACTIONBARLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_location_discover_favorite, LAYOUT_LAYOUTLOCATIONDISCOVERFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_location_discover_theme, LAYOUT_LAYOUTLOCATIONDISCOVERTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_locationdiscover, LAYOUT_FRAGMENTLOCATIONDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logeco_listitem, LAYOUT_LOGECOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logeco_colorablepill, LAYOUT_LOGECOCOLORABLEPILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logeco_colorablepill_details, LAYOUT_LOGECOCOLORABLEPILLDETAILS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below; a further module mapper needs its
    // own add call here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.tormetix.android.moduleConsentManagement.DataBinderMapperImpl());
    result.add(new de.tormetix.android.moduleQuotation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layout id yields 0, which skips the switch and falls through to the final null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag names the layout the view was inflated from. Without it the layout cannot
      // be checked, so a missing tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTGSACTIONBARLOCATION: {
          // The tag must match this code's layout exactly. For example, a view tagged
          // "layout/logeco_listitem_0" that arrives with the id of layout_gs_actionbar_location
          // (code 1) throws IllegalArgumentException.
          if ("layout/layout_gs_actionbar_location_0".equals(tag)) {
            return new LayoutGsActionbarLocationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_gs_actionbar_location is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOCATIONDISCOVERFAVORITE: {
          if ("layout/layout_location_discover_favorite_0".equals(tag)) {
            return new LayoutLocationDiscoverFavoriteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_location_discover_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOCATIONDISCOVERTHEME: {
          if ("layout/layout_location_discover_theme_0".equals(tag)) {
            return new LayoutLocationDiscoverThemeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_location_discover_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATIONDISCOVER: {
          if ("layout/fragment_locationdiscover_0".equals(tag)) {
            return new FragmentLocationdiscoverBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_locationdiscover is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGECOLISTITEM: {
          if ("layout/logeco_listitem_0".equals(tag)) {
            return new LogecoListitemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for logeco_listitem is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGECOCOLORABLEPILL: {
          if ("layout/logeco_colorablepill_0".equals(tag)) {
            return new LogecoColorablepillBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for logeco_colorablepill is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGECOCOLORABLEPILLDETAILS: {
          if ("layout/logeco_colorablepill_details_0".equals(tag)) {
            return new LogecoColorablepillDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for logeco_colorablepill_details is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // None of this app's layouts is built from several root views. The only outcome other than
    // null is the exception for a known layout whose first view has no tag.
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
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so callers see 0 for "not found" in
    // both cases.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/logeco_listitem_0" yields R.layout.logeco_listitem. Passing that id to
    // getDataBinder finds code 5 and builds LogecoListitemBindingImpl.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, matching BR._all, has a name here; any other id, such as BR.it, which is 1, gets
    // null.
    return localId == 0 ? "_all" : null;
  }

  /**
   * As a nested holder, its map is built when getLayoutId first touches it. Its keys are the same
   * tag strings that getDataBinder compares, so add or rename a layout in both places.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/layout_gs_actionbar_location_0", R.layout.layout_gs_actionbar_location);
      sKeys.put("layout/layout_location_discover_favorite_0", R.layout.layout_location_discover_favorite);
      sKeys.put("layout/layout_location_discover_theme_0", R.layout.layout_location_discover_theme);
      sKeys.put("layout/fragment_locationdiscover_0", R.layout.fragment_locationdiscover);
      sKeys.put("layout/logeco_listitem_0", R.layout.logeco_listitem);
      sKeys.put("layout/logeco_colorablepill_0", R.layout.logeco_colorablepill);
      sKeys.put("layout/logeco_colorablepill_details_0", R.layout.logeco_colorablepill_details);
    }
  }
}
