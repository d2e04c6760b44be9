/*
 * RecyclerView adapter that shows each InformationEntry as a row with a title and an icon. It
 * reports taps by position to a single ClickListener.
 */
package de.tormetix.android.main.information;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;

import java.util.List;

public class InformationListAdapter extends RecyclerView.Adapter<InformationListAdapter.InformationViewHolder>
{
	private List<InformationEntry> data;
	private ClickListener clickListener;

	public class InformationViewHolder extends RecyclerView.ViewHolder
	{
		TextView itemTitle;
		ImageView itemIcon;
		LinearLayout itemLayout;

		/**
		 * Finds the title, the icon and the clickable layout once per inflated row, so binding
		 * does not search the view tree again.
		 */
		InformationViewHolder(View v)
		{
			super(v);

			itemLayout = (LinearLayout) v.findViewById(R.id.discover_list_item_layout);
			itemTitle = (TextView) v.findViewById(R.id.discover_list_item_title);
			itemIcon = (ImageView) v.findViewById(R.id.discover_list_item_icon);
		}
	}

	public InformationListAdapter(List<InformationEntry> data)
	{
		this.data = data;
	}

	@Override
	public InformationViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_information, parent, false);
		return new InformationViewHolder(v);
	}

	@Override
	public void onBindViewHolder(InformationViewHolder holder, final int position)
	{
		holder.itemTitle.setText(data.get(position).getTitle());
		holder.itemIcon.setImageResource(data.get(position).getIconId());

		// The lambda keeps the position from bind time. setClickListener must be called before the
		// first tap, because the listener is used without a null check.
		holder.itemLayout.setOnClickListener(v -> clickListener.onEntryClicked(position));
	}

	@Override
	public long getItemId(int position)
	{
		// Returns the position itself as the item ID, so IDs run from 0 to size minus 1.
		return position;
	}

	@Override
	public int getItemCount()
	{
		return data.size();
	}

	public void setClickListener(ClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	public interface ClickListener
	{
		void onEntryClicked(int position);
	}
}
