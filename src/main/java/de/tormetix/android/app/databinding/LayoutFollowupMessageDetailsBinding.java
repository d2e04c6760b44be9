/*
 * Binds the follow-up message details layout, whose root is a ScrollView holding text views, a
 * listing block and a recommendations block with a RecyclerView list. inflate creates the root and
 * optionally attaches it. bind then resolves eighteen children by id in a fixed order and takes
 * fumScroll from the root itself rather than by lookup. The first absent id aborts the whole bind
 * with a NullPointerException naming it, so a returned binding holds no null views. rootView and
 * fumScroll refer to one and the same ScrollView object.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;

public final class LayoutFollowupMessageDetailsBinding implements ViewBinding {
  /**
   * The layout's top view; fumScroll holds this same object, so a change made through either field
   * shows in the other.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final View fumActionSep;

  @NonNull
  public final TextView fumBody;

  @NonNull
  public final RelativeLayout fumListingBox;

  @NonNull
  public final TextView fumListingCity;

  @NonNull
  public final TextView fumListingName;

  @NonNull
  public final TextView fumListingStreet;

  @NonNull
  public final ImageView fumRatingbar;

  @NonNull
  public final RelativeLayout fumRecommendationsArea;

  @NonNull
  public final ImageView fumRecommendationsButtonImg;

  @NonNull
  public final TextView fumRecommendationsButtonText;

  @NonNull
  public final RecyclerView fumRecommendationsList;

  @NonNull
  public final ConstraintLayout fumRecommendationsListArea;

  @NonNull
  public final View fumRecommendationsSep;

  @NonNull
  public final TextView fumRecommendationsTitle;

  /**
   * Not found by id: bind fills it by casting the root, so it is identical to rootView and to what
   * getRoot returns.
   */
  @NonNull
  public final ScrollView fumScroll;

  @NonNull
  public final TextView fumTime;

  @NonNull
  public final TextView fumTitle;

  @NonNull
  public final LinearLayout llScroll;

  @NonNull
  public final ImageView logDefaultArrow;

  /**
   * Stores every reference unchanged. bind passes the same ScrollView as both rootView and
   * fumScroll, but a direct caller may pass two different views, and the two fields will then
   * disagree.
   */
  public LayoutFollowupMessageDetailsBinding(@NonNull ScrollView rootView,
      @NonNull View fumActionSep, @NonNull TextView fumBody, @NonNull RelativeLayout fumListingBox,
      @NonNull TextView fumListingCity, @NonNull TextView fumListingName,
      @NonNull TextView fumListingStreet, @NonNull ImageView fumRatingbar,
      @NonNull RelativeLayout fumRecommendationsArea, @NonNull ImageView fumRecommendationsButtonImg,
      @NonNull TextView fumRecommendationsButtonText, @NonNull RecyclerView fumRecommendationsList,
      @NonNull ConstraintLayout fumRecommendationsListArea, @NonNull View fumRecommendationsSep,
      @NonNull TextView fumRecommendationsTitle, @NonNull ScrollView fumScroll,
      @NonNull TextView fumTime, @NonNull TextView fumTitle, @NonNull LinearLayout llScroll,
      @NonNull ImageView logDefaultArrow) {
    this.rootView = rootView;
    this.fumActionSep = fumActionSep;
    this.fumBody = fumBody;
    this.fumListingBox = fumListingBox;
    this.fumListingCity = fumListingCity;
    this.fumListingName = fumListingName;
    this.fumListingStreet = fumListingStreet;
    this.fumRatingbar = fumRatingbar;
    this.fumRecommendationsArea = fumRecommendationsArea;
    this.fumRecommendationsButtonImg = fumRecommendationsButtonImg;
    this.fumRecommendationsButtonText = fumRecommendationsButtonText;
    this.fumRecommendationsList = fumRecommendationsList;
    this.fumRecommendationsListArea = fumRecommendationsListArea;
    this.fumRecommendationsSep = fumRecommendationsSep;
    this.fumRecommendationsTitle = fumRecommendationsTitle;
    this.fumScroll = fumScroll;
    this.fumTime = fumTime;
    this.fumTitle = fumTitle;
    this.llScroll = llScroll;
    this.logDefaultArrow = logDefaultArrow;
  }

  /**
   * Typed as ScrollView, so callers can scroll the root without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since the root is added to
   * it before bind runs.
   */
  @NonNull
  public static LayoutFollowupMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields layout params suited to that parent while keeping the
    // return value as the new ScrollView, which bind then casts.
    View root = inflater.inflate(R.layout.layout_followup_message_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves children in field order, so the exception reports the earliest absent id: with
   * fum_time and log_default_arrow both missing, the message names fum_time. Each lookup searches
   * only below the root, which is why fumScroll, the root itself, needs a cast instead.
   */
  @NonNull
  public static LayoutFollowupMessageDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this block leaves id at the value that failed, which the code after the block
    // turns into the message.
    missingId: {
      id = R.id.fum_action_sep;
      View fumActionSep = ViewBindings.findChildViewById(rootView, id);
      if (fumActionSep == null) {
        break missingId;
      }

      id = R.id.fum_body;
      TextView fumBody = ViewBindings.findChildViewById(rootView, id);
      if (fumBody == null) {
        break missingId;
      }

      id = R.id.fum_listing_box;
      RelativeLayout fumListingBox = ViewBindings.findChildViewById(rootView, id);
      if (fumListingBox == null) {
        break missingId;
      }

      id = R.id.fum_listing_city;
      TextView fumListingCity = ViewBindings.findChildViewById(rootView, id);
      if (fumListingCity == null) {
        break missingId;
      }

      id = R.id.fum_listing_name;
      TextView fumListingName = ViewBindings.findChildViewById(rootView, id);
      if (fumListingName == null) {
        break missingId;
      }

      id = R.id.fum_listing_street;
      TextView fumListingStreet = ViewBindings.findChildViewById(rootView, id);
      if (fumListingStreet == null) {
        break missingId;
      }

      id = R.id.fum_ratingbar;
      ImageView fumRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (fumRatingbar == null) {
        break missingId;
      }

      id = R.id.fum_recommendations_area;
      RelativeLayout fumRecommendationsArea = ViewBindings.findChildViewById(rootView, id);
      if (fumRecommendationsArea == null) {
        break missingId;
      }

      id = R.id.fum_recommendations_button_img;
      ImageView fumRecommendationsButtonImg = ViewBindings.findChildViewById(rootView, id);
      if (fumRecommendationsButtonImg == null) {
        break missingId;
      }

      id = R.id.fum_recommendations_button_text;
      TextView fumRecommendationsButtonText = ViewBindings.findChildViewById(rootView, id);
      if (fumRecommendationsButtonText == null) {
        break missingId;
      }

      id = R.id.fum_recommendations_list;
      RecyclerView fumRecommendationsList = ViewBindings.findChildViewById(rootView, id);
      if (fumRecommendationsList == null) {
        break missingId;
      }

      id = R.id.fum_recommendations_list_area;
      ConstraintLayout fumRecommendationsListArea = ViewBindings.findChildViewById(rootView, id);
      if (fumRecommendationsListArea == null) {
        break missingId;
      }

      id = R.id.fum_recommendations_sep;
      View fumRecommendationsSep = ViewBindings.findChildViewById(rootView, id);
      if (fumRecommendationsSep == null) {
        break missingId;
      }

      id = R.id.fum_recommendations_title;
      TextView fumRecommendationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fumRecommendationsTitle == null) {
        break missingId;
      }

      // No lookup and no null check happen here: the root itself serves as fumScroll, so id is not
      // updated. A root of any other type fails this cast with ClassCastException before fum_time
      // is searched.
      ScrollView fumScroll = (ScrollView) rootView;

      id = R.id.fum_time;
      TextView fumTime = ViewBindings.findChildViewById(rootView, id);
      if (fumTime == null) {
        break missingId;
      }

      id = R.id.fum_title;
      TextView fumTitle = ViewBindings.findChildViewById(rootView, id);
      if (fumTitle == null) {
        break missingId;
      }

      id = R.id.ll_scroll;
      LinearLayout llScroll = ViewBindings.findChildViewById(rootView, id);
      if (llScroll == null) {
        break missingId;
      }

      id = R.id.log_default_arrow;
      ImageView logDefaultArrow = ViewBindings.findChildViewById(rootView, id);
      if (logDefaultArrow == null) {
        break missingId;
      }

      // All eighteen lookups succeeded, and the root already passed the same ScrollView cast
      // above, so this cast cannot fail at this point.
      return new LayoutFollowupMessageDetailsBinding((ScrollView) rootView, fumActionSep, fumBody,
          fumListingBox, fumListingCity, fumListingName, fumListingStreet, fumRatingbar,
          fumRecommendationsArea, fumRecommendationsButtonImg, fumRecommendationsButtonText,
          fumRecommendationsList, fumRecommendationsListArea, fumRecommendationsSep,
          fumRecommendationsTitle, fumScroll, fumTime, fumTitle, llScroll, logDefaultArrow);
    }
    // id still holds the last lookup attempted, the one that returned null. getResourceName
    // expands it to the package-qualified form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
