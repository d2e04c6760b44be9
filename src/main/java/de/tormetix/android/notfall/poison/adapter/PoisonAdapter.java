/*
 * Shows poison-control entries in a RecyclerView, one row per PoisonState with its name and phone
 * number. Row taps are reported by position to an AdapterClickListener that is set after
 * construction.
 */
package de.tormetix.android.notfall.poison.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.notfall.poison.model.PoisonState;
import de.tormetix.android.views.listeners.AdapterClickListener;

import java.util.List;

public class PoisonAdapter extends RecyclerView.Adapter<PoisonViewHolder> {

    /**
     * Stored as given, not copied; getItemCount and each bind read this list directly.
     */
    private List<PoisonState> poisonStates;
    private AdapterClickListener clickListener;

    public PoisonAdapter(List<PoisonState> poisonStates) {
        this.poisonStates = poisonStates;
    }

    @Override
    public PoisonViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_list_poison, viewGroup, false);

        return new PoisonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PoisonViewHolder holderAll, int position) {
        holderAll.landName.setText(poisonStates.get(position).getStateName());
        holderAll.landNumber.setText(poisonStates.get(position).getStatePhoneNumber());
        // Reports the position this row was bound at. The listener field is read when the tap
        // happens, so setting it after binding still takes effect.
        holderAll.poisonLayout.setOnClickListener(v -> clickListener.onEntryClicked(position));
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an id is only unique within the current list order.
        return position;
    }

    @Override
    public int getItemCount() {
        return poisonStates.size();
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
