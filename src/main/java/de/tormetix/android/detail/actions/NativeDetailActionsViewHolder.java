/*
 * Keeps a single action row's views together with the URL and partner id of the action bound to
 * it. The adapter writes these two values in setAction and reads them back in verifyAction to
 * decide whether the row can be clicked.
 */
package de.tormetix.android.detail.actions;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;

class NativeDetailActionsViewHolder extends RecyclerView.ViewHolder
{

    /**
     * Package-private so the adapter can set the icon, texts and click listener directly.
     */
    LinearLayout container;
    ImageView icon;
    TextView title;
    TextView subtitle;
    /**
     * Overwritten on every bind, including with null or "". Nothing is cleared when the holder is
     * recycled.
     */
    private String actionUrl;
    private String actionId;

    NativeDetailActionsViewHolder(View view)
    {
        super(view);
        container = (LinearLayout)view.findViewById(R.id.native_detail_call_container);
        icon = (ImageView)view.findViewById(R.id.native_detail_actions_icon);
        title = (TextView)view.findViewById(R.id.native_detail_actions_title);
        subtitle = (TextView)view.findViewById(R.id.native_detail_actions_subtitle);
    }

    public String getActionUrl()
    {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl)
    {
        this.actionUrl = actionUrl;
    }

    public String getActionId()
    {
        return actionId;
    }

    public void setActionId(String actionId)
    {
        this.actionId = actionId;
    }

}
