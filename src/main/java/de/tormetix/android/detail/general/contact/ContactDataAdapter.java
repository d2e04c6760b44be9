/*
 * Binds a list of ContactData to RecyclerView rows, one row per entry. Binding sets the icon, a
 * title that falls back to the link, a color and underline chosen by type, an optional starred
 * info line, a tap action, and a long-press copy for addresses only. Taps go to
 * ContactDataExecuter with the row's current entry and the MapMarker and Context the adapter holds
 * for its lifetime. The list is only read here, so whoever owns it must notify the adapter of
 * changes.
 */
package de.tormetix.android.detail.general.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.map.marker.MapMarker;
import de.tormetix.android.utils.Utils;

import java.util.List;

public class ContactDataAdapter extends RecyclerView.Adapter {

    private List<ContactData> contactDataList;
    private MapMarker mapMarker;
    private Context context;

    public ContactDataAdapter(List<ContactData> contactDataList, MapMarker mapMarker,
                              Context context) {
        this.contactDataList = contactDataList;
        this.mapMarker = mapMarker;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_contact, parent, false);
        return new ContactDataViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ContactDataViewHolder.
        ContactDataViewHolder viewHolder = (ContactDataViewHolder) holder;

        // Order matters: setTitle replaces the text with setText and setExtraInfo then appends "
        // *". In the reverse order the star would be overwritten.
        setIcon(viewHolder, position);
        setTitle(viewHolder, position);
        setExtraInfo(viewHolder, position);
        setClickListener(viewHolder);
        // Every bind either sets or clears the long-click listener, so a recycled row that showed
        // an address does not keep its copy action.
        setAddressCopyListener(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return contactDataList.size();
    }

    private void setIcon(ContactDataViewHolder holder, int position) {
        holder.contactIcon.setImageResource(contactDataList.get(position).getIconId());
    }

    /**
     * The title falls back to the link when it is null, then to an empty string. For example, an
     * entry with a null title and a link shows the link text, styled by type like any title.
     */
    private void setTitle(ContactDataViewHolder holder, int position) {
        SpannableString contentTitle;
        if (contactDataList.get(position) != null && contactDataList.get(position).getTitle() != null) {
            contentTitle = new SpannableString(contactDataList.get(position).getTitle());
        } else if (contactDataList.get(position) != null && contactDataList.get(position).getLink() != null) {
            contentTitle = new SpannableString(contactDataList.get(position).getLink());
        } else {
            contentTitle = new SpannableString("");
        }

        setTitleColor(contentTitle, holder, position);

        holder.contactTitle.setText(contentTitle);
    }

    /**
     * Fax and messenger entries get the plain content color with no underline. Every other type is
     * underlined over its whole text and drawn in link blue.
     */
    private void setTitleColor(SpannableString contentTitle, ContactDataViewHolder holder, int position) {

        switch (contactDataList.get(position).getType()) {
            case FAX:
            case MESSENGER:
                holder.contactTitle.setTextColor(ContextCompat.getColor(context, R.color.contents_text));
                break;
            default:
                // The span runs from 0 to length, so an empty title gets a zero-length span.
                contentTitle.setSpan(new UnderlineSpan(), 0, contentTitle.length(), 0);
                holder.contactTitle.setTextColor(ContextCompat.getColor(context, R.color.link_blue));
        }
    }

    /**
     * Empty or null extra info clears the info line. Otherwise the title gets " *" and the
     * info line reads "* " plus the text. For example, "closed Sundays" becomes "* closed
     * Sundays".
     */
    @SuppressLint("SetTextI18n")
    private void setExtraInfo(ContactDataViewHolder holder, int position) {
        if (contactDataList.get(position) != null &&
                !TextUtils.isEmpty(contactDataList.get(position).getExtraInfo())) {
            holder.contactTitle.append(" *");
            holder.contactInfo.setText("* " + contactDataList.get(position).getExtraInfo());
            holder.contactInfo.setVisibility(View.VISIBLE);
        } else {
            holder.contactInfo.setText("");
        }
    }

    private void setClickListener(ContactDataViewHolder holder) {
        // The position is read when the click happens rather than when the row is bound, so the
        // tap reaches the right entry even after items shift without a rebind.
        holder.contactContainer.setOnClickListener(v -> executeAction(holder));
    }

    private void executeAction(ContactDataViewHolder holder) {
        ContactDataExecuter.executeAction(contactDataList.get(holder.getAdapterPosition()),
                mapMarker, context);
    }

    /**
     * Only address rows copy their title on long-press. Returning true consumes the event, so the
     * tap action does not also run.
     */
    private void setAddressCopyListener(ContactDataViewHolder holder, int position) {
        if (contactDataList.get(position).getType() == ContactDataType.ADDRESS) {
            holder.contactContainer.setOnLongClickListener((v) -> {
                Utils.copyTextToClipboard(context, contactDataList.get(position).getTitle());
                return true;
            });
        } else {
            // Passing null removes any listener left over from an earlier bind of this recycled
            // row.
            holder.contactContainer.setOnLongClickListener(null);
        }
    }
}
