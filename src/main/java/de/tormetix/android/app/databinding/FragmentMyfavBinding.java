/*
 * Gives non-null, typed access to the root RelativeLayout and fifteen child views of the
 * fragment_myfav layout. inflate creates the view tree and hands it to bind. bind looks up each
 * child by id in a fixed order and either builds the binding or throws naming the first id it
 * could not find. Nothing beyond the lookup happens here: the fields are plain references that
 * callers configure themselves.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import de.tormetix.android.R;

public final class FragmentMyfavBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout msgFavLog;

  @NonNull
  public final RelativeLayout myfavBtnGroup;

  @NonNull
  public final AppCompatImageView myfavBtnImg;

  @NonNull
  public final TextView myfavBtnTxt;

  @NonNull
  public final TextView myfavCounter;

  @NonNull
  public final RelativeLayout mylogBtnGroup;

  @NonNull
  public final AppCompatImageView mylogBtnImg;

  @NonNull
  public final TextView mylogBtnTxt;

  @NonNull
  public final RelativeLayout mymsgBtnGroup;

  @NonNull
  public final AppCompatImageView mymsgBtnImg;

  @NonNull
  public final TextView mymsgBtnTxt;

  @NonNull
  public final TextView mymsgCounter;

  @NonNull
  public final FrameLayout overlayMyContentBubble;

  @NonNull
  public final ViewPager tabPanesContainer;

  @NonNull
  public final Toolbar toolbarMy;

  /**
   * Only stores references and runs no checks of its own. The non-null annotations hold only
   * because bind rejects any missing view before calling this constructor.
   */
  public FragmentMyfavBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout msgFavLog,
      @NonNull RelativeLayout myfavBtnGroup, @NonNull AppCompatImageView myfavBtnImg,
      @NonNull TextView myfavBtnTxt, @NonNull TextView myfavCounter,
      @NonNull RelativeLayout mylogBtnGroup, @NonNull AppCompatImageView mylogBtnImg,
      @NonNull TextView mylogBtnTxt, @NonNull RelativeLayout mymsgBtnGroup,
      @NonNull AppCompatImageView mymsgBtnImg, @NonNull TextView mymsgBtnTxt,
      @NonNull TextView mymsgCounter, @NonNull FrameLayout overlayMyContentBubble,
      @NonNull ViewPager tabPanesContainer, @NonNull Toolbar toolbarMy) {
    this.rootView = rootView;
    this.msgFavLog = msgFavLog;
    this.myfavBtnGroup = myfavBtnGroup;
    this.myfavBtnImg = myfavBtnImg;
    this.myfavBtnTxt = myfavBtnTxt;
    this.myfavCounter = myfavCounter;
    this.mylogBtnGroup = mylogBtnGroup;
    this.mylogBtnImg = mylogBtnImg;
    this.mylogBtnTxt = mylogBtnTxt;
    this.mymsgBtnGroup = mymsgBtnGroup;
    this.mymsgBtnImg = mymsgBtnImg;
    this.mymsgBtnTxt = mymsgBtnTxt;
    this.mymsgCounter = mymsgCounter;
    this.overlayMyContentBubble = overlayMyContentBubble;
    this.tabPanesContainer = tabPanesContainer;
    this.toolbarMy = toolbarMy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, typed more narrowly than the View declared by
    // the ViewBinding interface.
    return rootView;
  }

  @NonNull
  public static FragmentMyfavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the inflated root itself is returned
    // rather than the parent. The parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_myfav, parent, false);
    if (attachToParent) {
      // Attaching is a separate, optional step. Passing true for attachToParent requires a
      // non-null parent, because addView is called on it.
      parent.addView(root);
    }
    // bind is used to collect the views, so every inflated tree goes through the same missing-view
    // check.
    return bind(root);
  }

  @NonNull
  public static FragmentMyfavBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was
    // missing, which the error message reports.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below. Only a run in which
    // all fifteen lookups succeed reaches the return.
    missingId: {
      id = R.id.msg_fav_log;
      // findChildViewById searches the descendants of rootView for the id and returns null if none
      // matches. The result is converted to the declared type, so a view of a different class
      // would fail with ClassCastException rather than with the missing-view error.
      LinearLayout msgFavLog = ViewBindings.findChildViewById(rootView, id);
      if (msgFavLog == null) {
        break missingId;
      }

      id = R.id.myfav_btn_group;
      RelativeLayout myfavBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (myfavBtnGroup == null) {
        break missingId;
      }

      id = R.id.myfav_btn_img;
      AppCompatImageView myfavBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (myfavBtnImg == null) {
        break missingId;
      }

      id = R.id.myfav_btn_txt;
      TextView myfavBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (myfavBtnTxt == null) {
        break missingId;
      }

      id = R.id.myfav_counter;
      TextView myfavCounter = ViewBindings.findChildViewById(rootView, id);
      if (myfavCounter == null) {
        break missingId;
      }

      id = R.id.mylog_btn_group;
      RelativeLayout mylogBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (mylogBtnGroup == null) {
        break missingId;
      }

      id = R.id.mylog_btn_img;
      AppCompatImageView mylogBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (mylogBtnImg == null) {
        break missingId;
      }

      id = R.id.mylog_btn_txt;
      TextView mylogBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (mylogBtnTxt == null) {
        break missingId;
      }

      id = R.id.mymsg_btn_group;
      RelativeLayout mymsgBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (mymsgBtnGroup == null) {
        break missingId;
      }

      id = R.id.mymsg_btn_img;
      AppCompatImageView mymsgBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (mymsgBtnImg == null) {
        break missingId;
      }

      id = R.id.mymsg_btn_txt;
      TextView mymsgBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (mymsgBtnTxt == null) {
        break missingId;
      }

      id = R.id.mymsg_counter;
      TextView mymsgCounter = ViewBindings.findChildViewById(rootView, id);
      if (mymsgCounter == null) {
        break missingId;
      }

      id = R.id.overlay_my_content_bubble;
      FrameLayout overlayMyContentBubble = ViewBindings.findChildViewById(rootView, id);
      if (overlayMyContentBubble == null) {
        break missingId;
      }

      id = R.id.tab_panes_container;
      ViewPager tabPanesContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabPanesContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_my;
      // The last required lookup. Only after it succeeds is the binding built.
      Toolbar toolbarMy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMy == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only at this point, so a root of another class passes
      // every lookup and then fails here with ClassCastException.
      return new FragmentMyfavBinding((RelativeLayout) rootView, msgFavLog, myfavBtnGroup,
          myfavBtnImg, myfavBtnTxt, myfavCounter, mylogBtnGroup, mylogBtnImg, mylogBtnTxt,
          mymsgBtnGroup, mymsgBtnImg, mymsgBtnTxt, mymsgCounter, overlayMyContentBubble,
          tabPanesContainer, toolbarMy);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing toolbar_my yields a message ending in id/toolbar_my.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name, not a generic
    // lookup error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
