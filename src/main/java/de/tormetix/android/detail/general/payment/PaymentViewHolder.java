/*
 * Caches a payment row's icon and title views so PaymentAdapter can set them on each bind without
 * searching the row again.
 */
package de.tormetix.android.detail.general.payment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.tormetix.android.R;

public class PaymentViewHolder extends RecyclerView.ViewHolder {

    public ImageView paymentIcon;
    public TextView paymentTitle;

    public PaymentViewHolder(View itemView) {
        super(itemView);
        paymentIcon = itemView.findViewById(R.id.native_detail_payment_icon);
        paymentTitle = itemView.findViewById(R.id.native_detail_payment_title);
    }

}
