/*
 * Holds typed references to the views of the activity_gs_main layout, so callers do not repeat ID
 * lookups. inflate turns the layout into views and passes the root to bind. bind finds each
 * required child by ID and throws as soon as one is absent. The constructor only stores what bind
 * found. The root is itself the DrawerLayout, so rootView and drawerLayout are the same object.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import de.tormetix.android.R;
import de.tormetix.android.ui.views.SplashView;
import de.tormetix.android.ui.views.navigationdrawer.GSNavigationDrawerView;

/**
 * Binding of the compact layout activity_gs_main. It has no title bar and no map pane; the root is the drawer itself.
 */
public final class ActivityGsMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same instance as drawerLayout.
   */
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearProgressIndicator mainProgress;

  @NonNull
  public final GSNavigationDrawerView navDrawer;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final SplashView splashView;

  @NonNull
  public final TextView tvNoConnection;

  /**
   * Stores the views as given; only bind checks that they exist.
   */
  public ActivityGsMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull LinearProgressIndicator mainProgress, @NonNull GSNavigationDrawerView navDrawer, @NonNull FragmentContainerView navHostFragment, @NonNull SplashView splashView, @NonNull TextView tvNoConnection) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mainProgress = mainProgress;
    this.navDrawer = navDrawer;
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
  public static ActivityGsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards means bind always
    // receives the layout's own root. With true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_gs_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGsMainBinding bind(@NonNull View rootView) {
    // id keeps the ID last tried, so after a break the message names the first missing view. The
    // checks run in field order: if nav_drawer and splash_view are both missing, only nav_drawer
    // is reported.
    int id;
    missingId: {
      // The root must itself be a DrawerLayout; any other root type fails this cast with a
      // ClassCastException before any child is searched.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.main_progress;
      LinearProgressIndicator mainProgress = ViewBindings.findChildViewById(rootView, id);
      if (mainProgress == null) {
        break missingId;
      }

      id = R.id.nav_drawer;
      GSNavigationDrawerView navDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navDrawer == null) {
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

      return new ActivityGsMainBinding((DrawerLayout) rootView, drawerLayout, mainProgress, navDrawer, navHostFragment, splashView, tvNoConnection);
    }
    // Reached only through a break; turns the numeric ID into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
