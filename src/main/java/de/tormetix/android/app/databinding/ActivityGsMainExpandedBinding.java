/*
 * Binds the views of the activity_gs_main_expanded layout to typed final fields, so callers reach
 * them without doing their own lookups. Callers either use inflate, which builds the view tree and
 * hands it to bind, or call bind directly on a tree they already have. bind checks every required
 * id in a fixed order and builds the binding only when all of them are present. The first absent
 * id ends the search and is reported by resource name in a NullPointerException. The root is a
 * DrawerLayout, and the location label is exposed through its own nested binding.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import de.tormetix.android.R;
import de.tormetix.android.ui.views.SplashView;
import de.tormetix.android.ui.views.navigationdrawer.GSNavigationDrawerView;

public final class ActivityGsMainExpandedBinding implements ViewBinding {
  /**
   * Same object as drawerLayout, since both are the root cast to DrawerLayout, and getRoot returns
   * this field.
   */
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Wraps the included location layout, so its child views are reached through this nested binding
   * rather than through a single plain View.
   */
  @NonNull
  public final LayoutGsActionbarLocationBinding locationDiscoverLabel;

  @NonNull
  public final ConstraintLayout mainLayoutConstraint;

  @NonNull
  public final ImageView mainLogo;

  @NonNull
  public final ImageView mainMenuToggle;

  @NonNull
  public final LinearProgressIndicator mainProgress;

  @NonNull
  public final RelativeLayout mainTitleBar;

  @NonNull
  public final GSNavigationDrawerView navDrawer;

  @NonNull
  public final FragmentContainerView navHostExtendedMap;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final SplashView splashView;

  @NonNull
  public final TextView tvNoConnection;

  /**
   * Only stores the views it is given; bind is where their presence and types are checked before
   * this runs.
   */
  public ActivityGsMainExpandedBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LayoutGsActionbarLocationBinding locationDiscoverLabel,
      @NonNull ConstraintLayout mainLayoutConstraint, @NonNull ImageView mainLogo,
      @NonNull ImageView mainMenuToggle, @NonNull LinearProgressIndicator mainProgress,
      @NonNull RelativeLayout mainTitleBar, @NonNull GSNavigationDrawerView navDrawer,
      @NonNull FragmentContainerView navHostExtendedMap,
      @NonNull FragmentContainerView navHostFragment, @NonNull SplashView splashView,
      @NonNull TextView tvNoConnection) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.locationDiscoverLabel = locationDiscoverLabel;
    this.mainLayoutConstraint = mainLayoutConstraint;
    this.mainLogo = mainLogo;
    this.mainMenuToggle = mainMenuToggle;
    this.mainProgress = mainProgress;
    this.mainTitleBar = mainTitleBar;
    this.navDrawer = navDrawer;
    this.navHostExtendedMap = navHostExtendedMap;
    this.navHostFragment = navHostFragment;
    this.splashView = splashView;
    this.tvNoConnection = tvNoConnection;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGsMainExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attaching is left
    // false and done by hand below. Inflating with attach set to true would return the parent
    // instead of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_gs_main_expanded, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGsMainExpandedBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here before searching, so after a break it still holds the id that
    // was not found.
    int id;
    // The block is left only by the return on success or by a break on a missing id, which falls
    // through to the exception below.
    missingId: {
      // The root is used as the drawer layout itself, with no lookup. A root of any other type
      // fails here with ClassCastException rather than with the missing-id error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.location_discover_label;
      View locationDiscoverLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationDiscoverLabel == null) {
        break missingId;
      }
      LayoutGsActionbarLocationBinding binding_locationDiscoverLabel = LayoutGsActionbarLocationBinding.bind(locationDiscoverLabel);

      id = R.id.main_layout_constraint;
      ConstraintLayout mainLayoutConstraint = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutConstraint == null) {
        break missingId;
      }

      id = R.id.main_logo;
      ImageView mainLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainLogo == null) {
        break missingId;
      }

      id = R.id.main_menu_toggle;
      ImageView mainMenuToggle = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToggle == null) {
        break missingId;
      }

      id = R.id.main_progress;
      LinearProgressIndicator mainProgress = ViewBindings.findChildViewById(rootView, id);
      if (mainProgress == null) {
        break missingId;
      }

      id = R.id.main_title_bar;
      RelativeLayout mainTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleBar == null) {
        break missingId;
      }

      id = R.id.nav_drawer;
      GSNavigationDrawerView navDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navDrawer == null) {
        break missingId;
      }

      id = R.id.nav_host_extended_map;
      FragmentContainerView navHostExtendedMap = ViewBindings.findChildViewById(rootView, id);
      if (navHostExtendedMap == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.splash_view;
      SplashView splashView = ViewBindings.findChildViewById(rootView, id);
      if (splashView == null) {
        break missingId;
      }

      id = R.id.tv_no_connection;
      TextView tvNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvNoConnection == null) {
        break missingId;
      }

      return new ActivityGsMainExpandedBinding((DrawerLayout) rootView, drawerLayout,
          binding_locationDiscoverLabel, mainLayoutConstraint, mainLogo, mainMenuToggle,
          mainProgress, mainTitleBar, navDrawer, navHostExtendedMap, navHostFragment, splashView,
          tvNoConnection);
    }
    // Turns the numeric id into its full resource name for the message. For example, if main_logo
    // is the first id not found, the two earlier lookups succeed, id holds R.id.main_logo, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
