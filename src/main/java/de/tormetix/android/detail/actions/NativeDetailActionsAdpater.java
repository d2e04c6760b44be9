/*
 * Shows one row per detail action and wires each row's click to DetailActionExecuter.
 * onBindViewHolder fills the icon, title and subtitle, stores the action URL and partner id in the
 * view holder, and then verifyAction reads them back to decide whether the row is enabled and
 * clickable. A row with both values empty is greyed out and gets no click listener. Because
 * holders are recycled, every bind sets both the enabled and the disabled styling explicitly.
 */
package de.tormetix.android.detail.actions;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.detail.actions.actions.DetailAction;

import java.util.ArrayList;

class NativeDetailActionsAdpater extends RecyclerView.Adapter
{

    /**
     * The list and subscriber data come from the fragment's arguments. They are held for the
     * adapter's lifetime and passed on to the executer with each click.
     */
    private ArrayList<DetailAction> detailActionList;
    private Context context;
    private String subscriberId;
    private String subscriberName;

    NativeDetailActionsAdpater(ArrayList<DetailAction> detailActionList, Context context, String subscriberId, String subscriberName)
    {
        this.detailActionList = detailActionList;
        this.context = context;
        this.subscriberId = subscriberId;
        this.subscriberName = subscriberName;
    }

    private static void disableActionButton(NativeDetailActionsViewHolder holder, Context context)
    {
        // Disabling affects both the clickable state and the look: a disabled background and a
        // disabled tint over the icon.
        holder.icon.setEnabled(false);
        holder.icon.setBackground(ContextCompat.getDrawable(context, R.drawable.round_icon_bg_without_border_disabled));
        int colorDisabled = ContextCompat.getColor(context, R.color.ActionButtonDisabled);
        holder.icon.setColorFilter(colorDisabled, PorterDuff.Mode.SRC_ATOP);
    }

    private static void disableActionText(NativeDetailActionsViewHolder holder, Context context)
    {
        holder.title.setEnabled(false);
        holder.title.setTextColor(ContextCompat.getColor(context, R.color.TormeTixGrey));
    }

    private static void enableActionButton(NativeDetailActionsViewHolder holder, Context context)
    {
        holder.icon.setEnabled(true);
        holder.icon.setBackground(ContextCompat.getDrawable(context, R.drawable.round_icon_bg_without_border));
        int colorBlack = ContextCompat.getColor(context, R.color.BlackColor);
        holder.icon.setColorFilter(colorBlack, PorterDuff.Mode.SRC_ATOP);
    }

    private static void enableActionText(NativeDetailActionsViewHolder holder, Context context)
    {
        holder.title.setEnabled(true);
        holder.title.setTextColor(ContextCompat.getColor(context, R.color.BlackColor));
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_native_detail_actions_viewholder, parent, false);
        return new NativeDetailActionsViewHolder(v);
    }

    @Override public int getItemCount()
    {
        return detailActionList.size();
    }

    @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        // The cast holds because onCreateViewHolder only ever creates
        // NativeDetailActionsViewHolder.
        NativeDetailActionsViewHolder mHolder = (NativeDetailActionsViewHolder)holder;
        setDrawable(position, mHolder);
        setTitle(position, mHolder);
        setSubtitle(position, mHolder);
        setAction(position, mHolder);
        // This must run after setAction, because it decides from the URL and partner id that
        // setAction has just stored in the holder.
        verifyAction(mHolder, context);
    }

    private void executeAction(NativeDetailActionsViewHolder holder)
    {
        // The position is read at click time, not captured at bind time, so the click still
        // targets the action the row currently shows.
        DetailActionExecuter.executeAction(detailActionList.get(holder.getLayoutPosition()), context, this.subscriberId, this.subscriberName);
    }

    private void setDrawable(int position, NativeDetailActionsViewHolder holder)
    {
        Drawable currentDrawable = getDrawable(position);
        holder.icon.setImageDrawable(currentDrawable);
    }

    private void setTitle(int position, NativeDetailActionsViewHolder holder)
    {
        if (detailActionList.get(position).isCta())
        {
            // CTA rows show their title wrapped in the cta_title_with_reference format. All other
            // rows show the raw title.
            holder.title.setText(context.getString(R.string.cta_title_with_reference , detailActionList.get(position).getActionTitle()));
        } else
        {
            holder.title.setText(detailActionList.get(position).getActionTitle());
        }
    }

    private void setSubtitle(int position, NativeDetailActionsViewHolder holder)
    {
        if (TextUtils.isEmpty(detailActionList.get(position).getActionSubtitle()))
        {
            // An empty or null subtitle hides the view entirely. Both branches set the visibility
            // because a recycled holder may still be hidden from an earlier row.
            holder.subtitle.setVisibility(View.GONE);
        } else
        {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(detailActionList.get(position).getActionSubtitle());
        }
    }

    private void setAction(int position, NativeDetailActionsViewHolder holder)
    {
        holder.setActionUrl(detailActionList.get(position).getAction());
        holder.setActionId(detailActionList.get(position).getExternalPartnerId());
    }

    private void verifyAction(NativeDetailActionsViewHolder holder, Context context)
    {
        String url = holder.getActionUrl();
        String id = holder.getActionId();
        // an action without url and without partner id cannot be executed
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(id))
        {
            // The disabled branch removes the listener, and the enabled branch sets it again.
            // Without both, a recycled holder could keep the clickability of the row it showed
            // before.
            disableActionButton(holder, context);
            disableActionText(holder, context);
            disableOnClickListener(holder);
        } else
        {
            setOnClickListener(holder);
            enableActionButton(holder, context);
            enableActionText(holder, context);
        }
    }

    private void setOnClickListener(final NativeDetailActionsViewHolder holder)
    {
        holder.container.setOnClickListener(view -> executeAction(holder));
    }

    private void disableOnClickListener(final NativeDetailActionsViewHolder holder)
    {
        holder.container.setOnClickListener(null);
    }

    /**
     * The drawable is looked up again from the resource id on every bind. A resource id of 0 or an
     * invalid one makes ContextCompat.getDrawable fail.
     */
    private Drawable getDrawable(int position)
    {
        int resId = detailActionList.get(position).getDrawableResource();
        return ContextCompat.getDrawable(context, resId);
    }

}
