/*
 * Inflates the gs_theme_view layout into this LinearLayout when it is constructed, then lets a
 * caller fill in its image and title with setupThemeContent.
 */
package de.tormetix.android.views;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;

public class ThemeView extends LinearLayout {
    View rootView;

    public ThemeView(Context context) {
        super(context);
        init();
    }

    public ThemeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, inflate returns the parent, so rootView is this view
        // itself and the lookups below search the inflated children.
        rootView = inflater.inflate(R.layout.gs_theme_view, this, true);
    }

    /**
     * image must be a drawable resource id, as setImageResource expects.
     */
    public void setupThemeContent(int image, String title) {
        ImageView imageView = rootView.findViewById(R.id.dashboard_grid_item_img);
        imageView.setImageResource(image);

        TextView textView = rootView.findViewById(R.id.dashboard_grid_item_title);
        textView.setText(title);
    }
}
