/*
 * Feeds a RecyclerView a fixed list of SDK names and versions, one row per SdkInfo entry. Rows are
 * inflated from the item layout into SdkInfoViewHolder. Binding copies the name and version text
 * of the entry at that position.
 */
package de.tormetix.android.main.information.godmode;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.main.information.godmode.sdk.CrashlyticsSdkInfo;
import de.tormetix.android.main.information.godmode.sdk.FabricSdkInfo;
import de.tormetix.android.main.information.godmode.sdk.DaltalixSdkInfo;
import de.tormetix.android.main.information.godmode.sdk.PeltezoSdkInfo;
import de.tormetix.android.main.information.godmode.sdk.MapAndRouteSdkInfo;
import de.tormetix.android.main.information.godmode.sdk.PermissionsSdkInfo;
import de.tormetix.android.main.information.godmode.sdk.WipeSdkInfo;
import de.tormetix.android.main.information.godmode.sdk.Xdat2SdkInfo;

public class SdkInfoAdapter extends RecyclerView.Adapter<SdkInfoViewHolder> {

    /**
     * Shared by every adapter instance. Array order is display order, and the array length is the
     * item count, so adding an entry here is all it takes to show a new row.
     */
    private static final SdkInfo[] sdkInfo = {
            new Xdat2SdkInfo(),
            new PermissionsSdkInfo(),
            new MapAndRouteSdkInfo(),
            new WipeSdkInfo(),
            new DaltalixSdkInfo(),
            new PeltezoSdkInfo(),
            new FabricSdkInfo(),
            new CrashlyticsSdkInfo()
    };

    @Override
    public SdkInfoViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_sdk_info, parent, false);

        return new SdkInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SdkInfoViewHolder holder, int position) {
        // position runs from 0 to length minus 1, because getItemCount returns the array length.
        holder.mName.setText(sdkInfo[position].getName());
        holder.mVersion.setText(sdkInfo[position].getVersion());
    }

    @Override
    public int getItemCount() {
        return sdkInfo.length;
    }
}
