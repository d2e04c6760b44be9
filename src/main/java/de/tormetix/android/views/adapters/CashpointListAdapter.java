/*
 * Shows cash-point subscribers in a RecyclerView list by overriding SubscriberListAdapter's
 * layout, view-holder and bind hooks. It supplies the item_list_cashpoint row layout and a
 * CashpointListItemViewHolder. customBindViewHolder then fills each row through a
 * ResultListHelper, in the order link, position, title, address, distance, cash-group text and
 * navigation button.
 */
package de.tormetix.android.views.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.searches.searchresults.resultlist.adapter.SubscriberListAdapter;
import de.tormetix.android.searches.searchresults.resultlist.helper.ResultListHelper;
import de.tormetix.android.searches.searchresults.resultlist.viewholder.SubscriberBaseViewHolder;
import de.tormetix.android.views.adapters.holder.CashpointListItemViewHolder;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

public class CashpointListAdapter<T extends TeilnehmerDTO> extends SubscriberListAdapter<T> {

    public CashpointListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemViewLayout(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_cashpoint, parent, false);
    }

    @Override
    protected SubscriberBaseViewHolder getViewHolder(View view) {
        return new CashpointListItemViewHolder(view);
    }

    @Override
    protected void customBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CashpointListItemViewHolder viewHolder = (CashpointListItemViewHolder) holder;
        T subscriber = getSubscriber(position);
        ResultListHelper resultListHelper = new ResultListHelper(mContext);
        resultListHelper.setupItemLink(viewHolder, subscriber.getId());
        resultListHelper.setupPosition(viewHolder, position);
        resultListHelper.setupTitle(viewHolder, subscriber.getAnzeigeName());
        resultListHelper.setupAddressView(viewHolder, subscriber.getAdresse());
        // The third argument is true when the street is empty or null; for example, an address
        // whose street is "" passes true. The subscriber must carry non-null address and search
        // data, since both are dereferenced here.
        resultListHelper.setupDistance(viewHolder, subscriber.getSuche().getEntfernungInMeter(), TextUtils.isEmpty(subscriber.getAdresse().getStrasse()), true);
        resultListHelper.setupCashgroupText(viewHolder, subscriber);
        resultListHelper.setupNavBtn(viewHolder, subscriber);
    }
}
