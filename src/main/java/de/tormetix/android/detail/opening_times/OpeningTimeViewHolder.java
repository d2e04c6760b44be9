/*
 * Holds the weekday and hours TextViews of one opening-time card, looked up once when the holder
 * is created. OpeningTimeAdapter then sets their text on each bind without looking the views up
 * again.
 */
package de.tormetix.android.detail.opening_times;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.tormetix.android.R;

public class OpeningTimeViewHolder extends RecyclerView.ViewHolder {

    public TextView weekDay, openingTime;

    public OpeningTimeViewHolder(View itemView) {
        super(itemView);

        weekDay = itemView.findViewById(R.id.native_detail_opening_time_weekday);
        openingTime = itemView.findViewById(R.id.native_detail_opening_time_text);
    }
}
