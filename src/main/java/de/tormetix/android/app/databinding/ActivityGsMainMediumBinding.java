/*
 * Gives typed access to the views of the activity_gs_main_medium layout, with the same fields,
 * required ids and lookup order as the expanded binding, so this layout needs all of those ids for
 * its binding to build. inflate creates the tree from that layout and delegates to bind, and bind
 * can also be called on an existing tree. All eleven child lookups must succeed before the
 * constructor runs. Otherwise the resource name of the first missing id is thrown in a
 * NullPointerException.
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

public final class ActivityGsMainMediumBinding implements ViewBinding {
  /**
   * Holds the same DrawerLayout instance as drawerLayout and is what getRoot returns.
   */
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Not a raw view but the included location layout, already passed through its own binding's
   * bind.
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
   * Assigns the parameters as given; bind establishes that each view exists and has the right type
   * before calling this.
   */
  public ActivityGsMainMediumBinding(@NonNull DrawerLayout rootView,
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
  public static ActivityGsMainMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and applied by hand afterwards, because inflating
    // with attachment on returns the parent rather than the layout root that bind needs. Passing
    // the parent still gives the root matching layout params.
    View root = inflater.inflate(R.layout.activity_gs_main_medium, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGsMainMediumBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so it names the failing id whenever control breaks out of the
    // labeled block.
    int id;
    missingId: {
      // Cast rather than looked up, so this view is never reported as missing; a root that is not
      // a DrawerLayout throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.location_discover_label;
      View locationDiscoverLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationDiscoverLabel == null) {
        break missingId;
      }
      LayoutGsActionbarLocationBinding binding_locationDiscoverLabel = LayoutGsActionbarLocationBinding.bind(locationDiscoverLabel);

      id = R.id.main_layout_constraint;
      // findChildViewById is generic, so the cast to ConstraintLayout happens at this assignment.
      // A view with this id but of another class throws ClassCastException, not the missing-id
      // error.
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

      return new ActivityGsMainMediumBinding((DrawerLayout) rootView, drawerLayout,
          binding_locationDiscoverLabel, mainLayoutConstraint, mainLogo, mainMenuToggle,
          mainProgress, mainTitleBar, navDrawer, navHostExtendedMap, navHostFragment, splashView,
          tvNoConnection);
    }
    // Looks up the entry name for the stored id to build the message. With tv_no_connection
    // absent, for example, all ten earlier lookups pass, id is R.id.tv_no_connection, and that
    // name is appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
