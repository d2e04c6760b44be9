/*
 * Holds typed references to the fourteen child views of navigation_drawer_info under its
 * ScrollView root: thirteen TextViews and one LinearLayout. inflate creates the views from the
 * layout and passes the root to bind. bind looks up each child by ID in a fixed order and stops at
 * the first absent one, throwing an exception that names it. An instance returned by bind
 * therefore never holds a null field. The constructor stores its arguments unchanged and does no
 * checking of its own.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;

/**
 * Binding of navigation_drawer_info, the entries of the navigation drawer.
 */
public final class NavigationDrawerInfoBinding implements ViewBinding {
  /**
   * The ScrollView root returned by getRoot; bind gets it by casting the view it is given, not by
   * looking it up.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView consentManagement;

  @NonNull
  public final TextView contactSupport;

  @NonNull
  public final TextView infoBuild;

  @NonNull
  public final TextView infoDebugLocaltops;

  @NonNull
  public final TextView infoDebugMaplib;

  @NonNull
  public final TextView infoDebugWwa;

  @NonNull
  public final TextView infoDirectNavi;

  @NonNull
  public final TextView infoImprint;

  @NonNull
  public final TextView infoPrivacy;

  @NonNull
  public final TextView infoRecommend;

  @NonNull
  public final TextView infoTermsofuse;

  @NonNull
  public final TextView permissions;

  @NonNull
  public final TextView settings;

  /**
   * The only child bound as a container rather than a text view; it is required just like the
   * others.
   */
  @NonNull
  public final LinearLayout testmodesContainer;

  /**
   * Callers that go through bind get every argument checked for presence; calling this constructor
   * directly skips those checks.
   */
  public NavigationDrawerInfoBinding(@NonNull ScrollView rootView, @NonNull TextView consentManagement, @NonNull TextView contactSupport, @NonNull TextView infoBuild, @NonNull TextView infoDebugLocaltops, @NonNull TextView infoDebugMaplib, @NonNull TextView infoDebugWwa, @NonNull TextView infoDirectNavi, @NonNull TextView infoImprint, @NonNull TextView infoPrivacy, @NonNull TextView infoRecommend, @NonNull TextView infoTermsofuse, @NonNull TextView permissions, @NonNull TextView settings, @NonNull LinearLayout testmodesContainer) {
    this.rootView = rootView;
    this.consentManagement = consentManagement;
    this.contactSupport = contactSupport;
    this.infoBuild = infoBuild;
    this.infoDebugLocaltops = infoDebugLocaltops;
    this.infoDebugMaplib = infoDebugMaplib;
    this.infoDebugWwa = infoDebugWwa;
    this.infoDirectNavi = infoDirectNavi;
    this.infoImprint = infoImprint;
    this.infoPrivacy = infoPrivacy;
    this.infoRecommend = infoRecommend;
    this.infoTermsofuse = infoTermsofuse;
    this.permissions = permissions;
    this.settings = settings;
    this.testmodesContainer = testmodesContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and the root is added by hand below, so bind always
    // receives the ScrollView itself. With true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.navigation_drawer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID in id first, so after a break id still holds the ID whose view was
    // missing. For example, if permissions is absent, the eleven lookups before it succeeded and
    // the exception names permissions.
    int id;
    missingId: {
      id = R.id.consent_management;
      TextView consentManagement = ViewBindings.findChildViewById(rootView, id);
      if (consentManagement == null) {
        break missingId;
      }

      id = R.id.contact_support;
      TextView contactSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }

      id = R.id.info_build;
      TextView infoBuild = ViewBindings.findChildViewById(rootView, id);
      if (infoBuild == null) {
        break missingId;
      }

      id = R.id.info_debug_localtops;
      TextView infoDebugLocaltops = ViewBindings.findChildViewById(rootView, id);
      if (infoDebugLocaltops == null) {
        break missingId;
      }

      id = R.id.info_debug_maplib;
      TextView infoDebugMaplib = ViewBindings.findChildViewById(rootView, id);
      if (infoDebugMaplib == null) {
        break missingId;
      }

      id = R.id.info_debug_wwa;
      TextView infoDebugWwa = ViewBindings.findChildViewById(rootView, id);
      if (infoDebugWwa == null) {
        break missingId;
      }

      id = R.id.info_direct_navi;
      TextView infoDirectNavi = ViewBindings.findChildViewById(rootView, id);
      if (infoDirectNavi == null) {
        break missingId;
      }

      id = R.id.info_imprint;
      TextView infoImprint = ViewBindings.findChildViewById(rootView, id);
      if (infoImprint == null) {
        break missingId;
      }

      id = R.id.info_privacy;
      TextView infoPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (infoPrivacy == null) {
        break missingId;
      }

      id = R.id.info_recommend;
      TextView infoRecommend = ViewBindings.findChildViewById(rootView, id);
      if (infoRecommend == null) {
        break missingId;
      }

      id = R.id.info_termsofuse;
      TextView infoTermsofuse = ViewBindings.findChildViewById(rootView, id);
      if (infoTermsofuse == null) {
        break missingId;
      }

      id = R.id.permissions;
      TextView permissions = ViewBindings.findChildViewById(rootView, id);
      if (permissions == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.testmodes_container;
      // The last required view; reaching the constructor below means all fourteen lookups found a
      // view.
      LinearLayout testmodesContainer = ViewBindings.findChildViewById(rootView, id);
      if (testmodesContainer == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root that is not a ScrollView passes
      // all lookups and then fails here with a ClassCastException.
      return new NavigationDrawerInfoBinding((ScrollView) rootView, consentManagement, contactSupport, infoBuild, infoDebugLocaltops, infoDebugMaplib, infoDebugWwa, infoDirectNavi, infoImprint, infoPrivacy, infoRecommend, infoTermsofuse, permissions, settings, testmodesContainer);
    }
    // getResourceName returns the full package:type/entry name, which makes the message point
    // straight at the layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
