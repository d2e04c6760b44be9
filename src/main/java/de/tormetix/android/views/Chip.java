/*
 * Text view that renders one FilterChip as a pill in a horizontal LinearLayout. The three-argument
 * constructor stores the chip model and the onMap flag, then setupLayout picks the text color,
 * background and margins from both values. setLoading shows a dot animation and flips the model's
 * active flag, and isFilterActive reads that flag back.
 */
package de.tormetix.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import de.tormetix.android.R;
import de.tormetix.android.search.filter.FilterChip;
import de.tormetix.android.utils.Utils;

public class Chip extends AppCompatTextView {
    private FilterChip filterChip;
    private boolean onMap;

    public Chip(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets filterChip and runs setupLayout, so setLoading and isFilterActive
     * require a Chip built this way.
     */
    public Chip(Context context, FilterChip filterChip, boolean onMap) {
        super(context);
        this.filterChip = filterChip;
        this.onMap = onMap;
        setupLayout();
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void setupLayout() {
        setText(filterChip.getName());

        // The colors invert between the two surfaces: an active chip is black on the map and white
        // in the list, and an inactive chip is the reverse.
        setTextColor(filterChip.isActive() ?

                onMap ?
                        ContextCompat.getColor(getContext(), R.color.BlackColor) :
                        ContextCompat.getColor(getContext(), R.color.WhiteColor) :

                onMap ?
                        ContextCompat.getColor(getContext(), R.color.WhiteColor) :
                        ContextCompat.getColor(getContext(), R.color.BlackColor));

        // Picks one of four drawables from the same two flags, matching the color choice above.
        setBackground(filterChip.isActive() ?

                onMap ?
                        ContextCompat.getDrawable(getContext(), R.drawable.chip_drawable_map_active) :
                        ContextCompat.getDrawable(getContext(), R.drawable.chip_drawable_list_active) :

                onMap ?
                        ContextCompat.getDrawable(getContext(), R.drawable.chip_drawable_map_inactive) :
                        ContextCompat.getDrawable(getContext(), R.drawable.chip_drawable_list_inactive));

        // Width wraps the label while the height fills the row, so the vertical margins set the
        // chip's visible height.
        LinearLayout.LayoutParams params
                = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        params.gravity = Gravity.CENTER;
        // Margins are converted from dp, so on a density-2 screen 8 dp becomes 16 px and 12 dp
        // becomes 24 px.
        int MARGIN_SMALL = (int) Utils.convertDpToPixel(8, getContext());
        int MARGIN_BIG = (int) Utils.convertDpToPixel(12, getContext());
        // Map chips get 8 dp above and below; list chips get 12 dp. Neither gets a right margin,
        // so neighbours are spaced only by each chip's left margin.
        if (onMap) {
            params.setMargins(MARGIN_SMALL, MARGIN_SMALL, 0, MARGIN_SMALL);
        } else {
            params.setMargins(MARGIN_SMALL, MARGIN_BIG, 0, MARGIN_BIG);
        }

        setGravity(Gravity.CENTER_VERTICAL);

        setLayoutParams(params);
    }

    /**
     * Shows "." at once, ".." after 400 ms and "..." after 800 ms. It toggles the model's flag
     * without restyling, so the colors stay as they were until the chip is rebuilt.
     */
    public void setLoading() {
        Chip rootView = this;
        // A Handler created without a looper binds to the calling thread's looper, so this must
        // run on a thread that has one, such as the UI thread.
        Handler h = new Handler();
        setText(".");
        h.postDelayed(() -> rootView.setText(".."),
                400);

        h.postDelayed(() -> rootView.setText("..."),
                800);

        filterChip.setActive(!filterChip.isActive());
    }

    public boolean isFilterActive() {
        return filterChip.isActive();
    }
}
