/*
 * Fills an AdapterView with top hits, one row per ToptrefferDTO, showing its name and address.
 * getView reuses or inflates a row whose ViewHolder tag holds the text views and a detail URL
 * built from the subscriber id. Every row shares one click listener: handleClick reads the tag,
 * pulls the id back out of the URL, passes it to the ActionListener and tracks the action.
 */
package de.tormetix.android.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.helpers.BuildUrlHelper;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.teilnehmer.ToptrefferDTO;

import java.util.List;

public class MttListAdapter extends BaseAdapter {

    public interface ActionListener {
        void onListItemClick(String id);
    }

    private ActionListener actionListener;

    private class ViewHolder {
        public String link;
        public int position;
        TextView titleTextView;
        TextView addressTextView1;
    }

    private Context context;
    private List<ToptrefferDTO> mobileTopHits;
    private View.OnClickListener mOnClickListener;

    public MttListAdapter(Context context, List<ToptrefferDTO> mobileTopHits) {
        this.context = context;
        this.mobileTopHits = mobileTopHits;

        // One listener instance is shared by all rows, and it tells them apart through each row's
        // tag.
        mOnClickListener = view -> handleClick(view);

    }

    static String getSubscriberIDFromURL(String url){
        String urlClean = url.replace("https://listing.directory.example/", "");
        urlClean = urlClean.replace("http://listing.directory.example/", "");
        urlClean = urlClean.replace("//listing.directory.example/", "");
        urlClean = urlClean.replace("listing.directory.example/", "");

        return urlClean.substring(0, urlClean.indexOf("?"));
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Relies on the ViewHolder tag set in setupCell and the link that getView stored in it.
     * setActionListener must have been called before the first click.
     */
    private void handleClick(View view) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        String subscriberId = getSubscriberIDFromURL(viewHolder.link);

        Utils.logE("LOG","handleClick() im MttListAdapter!");
        actionListener.onListItemClick(subscriberId);
        TrackerWrapper.trackActionWithSubscriberId("Trefferliste Eintrag zur Detailseite", subscriberId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ToptrefferDTO topHit = getItem(position);

        View view;
        if (convertView == null) {
            view = setupCell(parent);
        } else {
            view = convertView;
        }
        // The holder fields are overwritten on every bind, so a recycled row never keeps the link
        // or text of its previous item.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.position = position;
        viewHolder.link = getItemLink(topHit);
        viewHolder.titleTextView.setText(topHit.getName());
        viewHolder.addressTextView1.setText(topHit.getAdresse());
        return view;
    }

    private View setupCell(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View cell = inflater.inflate(R.layout.item_list_mtt, parent, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.position = 0;
        viewHolder.titleTextView = cell.findViewById(R.id.titleTextView);
        viewHolder.addressTextView1 = cell.findViewById(R.id.addressTextViewLine1);
        cell.setTag(viewHolder);
        cell.setOnClickListener(mOnClickListener);
        return cell;
    }

    private String getItemLink(ToptrefferDTO topHit) {
        String articleNumber = topHit.getTeilnehmerid();
        return BuildUrlHelper.getDetailViewUrl(context, articleNumber);
    }

    @Override
    public int getCount() {
        return mobileTopHits.size();
    }

    @Override
    public ToptrefferDTO getItem(int position) {
        return mobileTopHits.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
