/*
 * Holds the name and version TextViews of one SDK row, looked up once when the row view is created
 * so that binding needs no further lookups.
 */
package de.tormetix.android.main.information.godmode;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.tormetix.android.R;

public class SdkInfoViewHolder extends RecyclerView.ViewHolder {

    public final TextView mName, mVersion;

    public SdkInfoViewHolder(View view) {
        super(view);

        mName = view.findViewById(R.id.sdk_info_name);
        mVersion = view.findViewById(R.id.sdk_info_version);
    }
}
