package de.tormetix.android.searches.searchresults.resultlist.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.ShowFilterCommand;

/**
 * Custom view holder for list footer.
 */
public class SubscriberListItemFooterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Text view telling that no more data is available.
     */
    public TextView noMoreDataScreen;
    /**
     * Text view telling that there is no internet connection.
     */
    public TextView noInternetConnection;
    /**
     * Progress bar shown while loading.
     */
    public ProgressBar progressBar;
    /**
     * Button that opens the filter panel.
     */
    public Button filterBtn;

    public SubscriberListItemFooterViewHolder(View view) {
        super(view);
        noInternetConnection = (TextView) view.findViewById(R.id.noInternetConnection);
        noMoreDataScreen = (TextView) view.findViewById(R.id.noMoreDataScreen);
        progressBar = (ProgressBar) view.findViewById(R.id.footerLoadingScreen);
        filterBtn = (Button) view.findViewById(R.id.footerFilterBtn);

        // The listener is set once at construction, so a recycled footer keeps it without being
        // bound again.
        setFilterBtnClickListener();
    }

    private void setFilterBtnClickListener() {
        // The click is not handled here. A ShowFilterCommand is posted to the event bus, so
        // whichever subscriber owns the filter panel opens it.
        filterBtn.setOnClickListener(view -> EventBusUtil.getInstance().postEvent(new ShowFilterCommand()));
    }
}
