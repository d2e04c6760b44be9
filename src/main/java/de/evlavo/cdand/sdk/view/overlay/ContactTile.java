/*
 * Shows one caller as a tile with a contact icon, a display name and a phone number taken from a
 * CallInfo. It also has a container where extra rows and a button bar can be appended. Its view
 * fields start out null and are filled only once ContactTile_ inflates the layout, so updateView,
 * addItem and addButtons need a built instance. updateView refreshes the icon, then the name, then
 * the number.
 */
package de.evlavo.cdand.sdk.view.overlay;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.PreferencesManager;
import de.evlavo.cdand.sdk.model.CallInfo;
import de.evlavo.cdand.sdk.view.PostCallOverlayButtons;
import de.evlavo.cdand.sdk.view.element.ContactIcon;
import de.evlavo.cdand.sdk.view.element.OverlayItem;
import de.evlavo.cdand.sdk.view.element.OverlayItem_;
import de.evlavo.cdand.sdk.view.element.RatingBarView;

import org.apache.commons.lang3.StringUtils;

public class ContactTile
  extends LinearLayout
{
  
  protected PreferencesManager mPrefManager;
  protected TextView mName;
  protected ContactIcon mContactIcon;
  protected RatingBarView mRatingBar;
  protected TextView mInfo;
  protected ImageButton mBtnRate;
  protected LinearLayout mLayRoot;
  protected LinearLayout mLayItemContainer;
  protected View mDivider;
  
  public ContactTile(Context context)
  {
    super(context);
  }
  
  public ContactTile(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public ContactTile(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  private void setDisplayName(CallInfo callInfo)
  {
    // Spam takes precedence over any display name. This branch does not change visibility.
    if (callInfo.isSpam())
    {
      this.mName.setText(R.string.cd_sdk_spam_displayname);
      this.mName.setTypeface(this.mName.getTypeface(), Typeface.BOLD);
    }
    else
    {
      // A null, empty or whitespace-only name hides the name view instead of leaving a blank line.
      if (StringUtils.isNotBlank(callInfo.getDisplayName()))
      {
        this.mName.setText(callInfo.getDisplayName());
        this.mName.setVisibility(View.VISIBLE);
      }
      else
      {
        this.mName.setVisibility(View.GONE);
      }
    }
  }
  
  private void setPhoneNumber(CallInfo callInfo)
  {
    // The number is set and shown without any check, so a null or empty number still leaves the
    // info view visible.
    this.mInfo.setText(callInfo.getPhoneNumber());
    this.mInfo.setVisibility(View.VISIBLE);
  }
  
  public void addButtons(PostCallOverlayButtons buttons)
  {
    this.mLayRoot.addView(buttons);
  }
  
  /**
   * Builds an OverlayItem row from resource ids and text. A null listener leaves the row without a
   * click handler.
   */
  public void addItem(int iconDrawableId, String text, int iconColorId, int textColorId, View.OnClickListener listener)
  {
    OverlayItem oi = OverlayItem_.build(getContext());
    oi.updateView(iconDrawableId, text, iconColorId, textColorId);
    if (listener != null) {
      oi.setOnClickListener(listener);
    }
    addItem(oi);
  }
  
  public void addItem(View customItem)
  {
    // Null items are ignored, so the divider becomes visible only after a real item is appended.
    // Nothing here hides it again.
    if (customItem != null)
    {
      this.mLayItemContainer.addView(customItem);
      this.mDivider.setVisibility(View.VISIBLE);
    }
  }
  
  public void updateView(CallInfo callInfo)
  {
    this.mContactIcon.updateIcon(callInfo);
    setDisplayName(callInfo);
    setPhoneNumber(callInfo);
  }
}
