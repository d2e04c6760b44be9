/*
 * RecyclerView sees one combined list of header rows and wrapped items, and every position it
 * passes in is a sectioned position that is mapped back before it reaches the wrapped adapter.
 * setSections fixes each header's row, and the header checks scan that array linearly on every
 * type lookup and bind. Any change the wrapped adapter reports becomes a full refresh, because a
 * range of item positions no longer maps to one range of rows once headers sit between them. View
 * types are shifted by one so they can't meet the header type.
 */
package de.tormetix.android.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

/**
 * Wraps a list adapter and puts a header row (a layout with one TextView) before each section.
 * A section starts at an item position of the wrapped adapter; the rows of this adapter are the
 * "sectioned" positions, headers included.
 */
public class SimpleSectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header view type; wrapped types are shifted up by one in getItemViewType, so a wrapped type
     * 0 arrives here as 1.
     */
    private static final int SECTION_TYPE = Integer.MIN_VALUE;

    private final int sectionResourceId;
    private final int textResourceId;
    private final LayoutInflater layoutInflater;
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter baseAdapter;
    /**
     * Empty until setSections, so the wrapped list first passes through with no headers.
     */
    private Section[] sections = new Section[0];

    public static class Section {
        int firstPosition;
        /**
         * Row of the header in this adapter, written by setSections.
         */
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }

        public CharSequence getTitle() {
            return title;
        }
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        SectionViewHolder(View view, int textResourceId) {
            super(view);
            title = view.findViewById(textResourceId);
        }
    }

    @SuppressWarnings("rawtypes")
    public SimpleSectionedRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId, RecyclerView.Adapter baseAdapter) {
        this.layoutInflater = LayoutInflater.from(context);
        this.sectionResourceId = sectionResourceId;
        this.textResourceId = textResourceId;
        this.baseAdapter = baseAdapter;
        // Each change the wrapped adapter reports, ranged or not, is forwarded as a full refresh,
        // since its item positions don't match this adapter's rows.
        baseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Sections are sorted by their first position; each gets its row before that item.
     */
    public void setSections(Section[] sections) {
        // Sorting a copy keeps the caller's array order, but the Section objects are shared, so
        // sectionedPosition is written on the caller's instances.
        Section[] sorted = sections.clone();
        Arrays.sort(sorted, (a, b) -> Integer.compare(a.firstPosition, b.firstPosition));
        for (int i = 0; i < sorted.length; i++) {
            // Each earlier header pushes the item one row down: sections at items 0 and 3 get rows
            // 0 and 4. Two sections at the same item get adjacent headers.
            sorted[i].sectionedPosition = sorted[i].firstPosition + i;
        }
        this.sections = sorted;
        notifyDataSetChanged();
    }

    public boolean isSectionHeaderPosition(int position) {
        for (Section section : sections) {
            if (section.sectionedPosition == position) {
                return true;
            }
        }
        return false;
    }

    /**
     * The item position in the wrapped adapter, or RecyclerView.NO_POSITION for a header row.
     */
    public int sectionedPositionToPosition(int sectionedPosition) {
        // Header rows have no item behind them.
        if (isSectionHeaderPosition(sectionedPosition)) {
            return RecyclerView.NO_POSITION;
        }
        int offset = 0;
        // Counts the headers at or before the row, which works because sections are sorted: with
        // headers at rows 0 and 4, row 5 passes both and maps to item 3, row 1 passes one and maps
        // to item 0.
        for (Section section : sections) {
            if (section.sectionedPosition > sectionedPosition) {
                break;
            }
            offset--;
        }
        return sectionedPosition + offset;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            return new SectionViewHolder(layoutInflater.inflate(sectionResourceId, parent, false), textResourceId);
        }
        // Undoes the shift made in getItemViewType, so the wrapped adapter gets its own view type
        // back.
        return baseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeaderPosition(position)) {
            // The cast holds because getItemViewType returned SECTION_TYPE for this same row.
            for (Section section : sections) {
                if (section.sectionedPosition == position) {
                    ((SectionViewHolder) holder).title.setText(section.title);
                }
            }
        } else {
            // The holder came from the wrapped adapter, which binds it at the item behind this
            // row.
            baseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position)
                ? SECTION_TYPE
                : baseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    @Override
    public int getItemCount() {
        // Each section adds exactly one row.
        return baseAdapter.getItemCount() + sections.length;
    }
}
