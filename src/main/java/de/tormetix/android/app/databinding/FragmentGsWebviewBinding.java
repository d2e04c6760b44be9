/*
 * Binds the fragment_gs_webview layout, a ConstraintLayout root holding a WebView and a toolbar,
 * to typed final fields. inflate creates the tree and bind finds both children, throwing a
 * NullPointerException naming the first one that is missing.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;

public final class FragmentGsWebviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView fragmentWebview;

  @NonNull
  public final Toolbar toolbar;

  public FragmentGsWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView fragmentWebview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentWebview = fragmentWebview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachment off, so the root gets no layout parameters from any
   * parent and addView is never reached.
   */
  @NonNull
  public static FragmentGsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, then added by hand only when asked; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_gs_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGsWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_webview;
      WebView fragmentWebview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWebview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both children were found; the root must be a ConstraintLayout or the cast throws.
      return new FragmentGsWebviewBinding((ConstraintLayout) rootView, fragmentWebview, toolbar);
    }
    // Only reached after a break, with id holding the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
