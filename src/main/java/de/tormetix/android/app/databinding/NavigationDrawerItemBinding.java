/*
 * Holds typed references to the two views of navigation_drawer_item: a WebView and a Toolbar under
 * a LinearLayout root. inflate builds the views from the layout and passes the root to bind. bind
 * finds both children by ID and throws an exception naming the first one that is missing.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;

/**
 * Binding of navigation_drawer_item, a page opened from the drawer: a toolbar over a web view.
 */
public final class NavigationDrawerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WebView navigationDrawerItemContent;

  @NonNull
  public final Toolbar navigationDrawerItemToolbar;

  public NavigationDrawerItemBinding(@NonNull LinearLayout rootView, @NonNull WebView navigationDrawerItemContent, @NonNull Toolbar navigationDrawerItemToolbar) {
    this.rootView = rootView;
    this.navigationDrawerItemContent = navigationDrawerItemContent;
    this.navigationDrawerItemToolbar = navigationDrawerItemToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the root afterwards keeps the returned root the
    // LinearLayout that bind expects, rather than the parent.
    View root = inflater.inflate(R.layout.navigation_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerItemBinding bind(@NonNull View rootView) {
    int id;
    // The WebView is looked up before the Toolbar, so when both are absent the exception names
    // navigation_drawer_item_content.
    missingId: {
      id = R.id.navigation_drawer_item_content;
      WebView navigationDrawerItemContent = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerItemContent == null) {
        break missingId;
      }

      id = R.id.navigation_drawer_item_toolbar;
      Toolbar navigationDrawerItemToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerItemToolbar == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type fails here only after both children
      // were found.
      return new NavigationDrawerItemBinding((LinearLayout) rootView, navigationDrawerItemContent, navigationDrawerItemToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
