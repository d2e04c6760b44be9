/*
 * Binds a list of OpeningTimeRow items to opening-time cards, one card per row. updateItems swaps
 * in a new list reference and redraws everything. The adapter keeps the list it is given, so later
 * changes to that list show on the next bind.
 */
package de.tormetix.android.detail.opening_times;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;

import java.util.List;

public class OpeningTimeAdapter extends RecyclerView.Adapter {

    private List<OpeningTimeRow> openingTimes;

    public OpeningTimeAdapter(List<OpeningTimeRow> openingTimes) {
        this.openingTimes = openingTimes;
    }

    public void updateItems(List<OpeningTimeRow> items) {
        openingTimes = items;
        // No per-item diff is made, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_detail_opening_time_card, parent, false);
        return new OpeningTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates OpeningTimeViewHolder instances.
        OpeningTimeViewHolder openingTimeViewHolder = (OpeningTimeViewHolder) holder;
        OpeningTimeRow openingTime = openingTimes.get(position);

        String weekDay = openingTime.getWeekDay();
        String openingTimeFormatted = openingTime.getOpeningTime();

        openingTimeViewHolder.weekDay.setText(weekDay);
        openingTimeViewHolder.openingTime.setText(openingTimeFormatted);
    }

    @Override
    public int getItemCount() {
        return openingTimes.size();
    }
}
