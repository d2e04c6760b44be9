/*
 * Feeds a RecyclerView with payment rows. It filters the given list once, when constructed, then
 * inflates the item layout into PaymentViewHolder instances and binds the icon and title of each
 * kept Payment by position.
 */
package de.tormetix.android.detail.general.payment;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;

import java.util.ArrayList;
import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter {

    private List<Payment> paymentMethods = new ArrayList<>();

    /**
     * Copies into its own list each payment whose title differs from the localized unknown string,
     * so later changes to the caller's list are not seen; a payment with a null title throws here.
     */
    public PaymentAdapter(Context context, List<Payment> paymentMethods) {
        for (Payment payment : paymentMethods) {
            if (payment.getTitle().equals(context.getString(R.string.unknown))) {
                continue;
            }
            this.paymentMethods.add(payment);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_list_payment, parent, false);
        return new PaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a PaymentViewHolder.
        PaymentViewHolder paymentViewHolder = (PaymentViewHolder)holder;
        paymentViewHolder.paymentIcon.setImageResource(paymentMethods.get(position).getIconId());
        paymentViewHolder.paymentTitle.setText(paymentMethods.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return paymentMethods.size();
    }

}
