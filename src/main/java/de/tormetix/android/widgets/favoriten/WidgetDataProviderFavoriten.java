/*
 * Supplies the rows of the favorites widget list from data loaded by FavoritesDaoXdat2. The widget
 * host calls onCreate or onDataSetChanged, and each of them reloads the whole list. It then calls
 * getCount and getViewAt for the rows it needs. Each row shows the favorite's display name and
 * address. It also gets a fill-in intent with the favorite's id, name and detail URL, which the
 * host merges into the template PendingIntent that WidgetProviderFavoriten installs, so a tap
 * reaches that provider as a broadcast.
 */
package de.tormetix.android.widgets.favoriten;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import de.tormetix.android.R;
import de.tormetix.android.favorites.FavoritesDTO;
import de.tormetix.android.favorites.FavoritesDaoXdat2;
import de.tormetix.android.utils.SubscriberUtils;
import de.tormetix.android.utils.helpers.BuildUrlHelper;
import de.tormetix.restview2.dto.teilnehmer.AdresseDTO;

import java.util.List;

/**
 * Diese Klasse liefert die Daten für das Widget und setzt diese in die Listview um.
 * @see de.tormetix.android.widgets.favoriten.WidgetProviderFavoriten
 * @see de.tormetix.android.widgets.favoriten.WidgetServiceFavoriten
 */
@SuppressLint("NewApi")
public class WidgetDataProviderFavoriten implements RemoteViewsService.RemoteViewsFactory
{

	/**
	 * Used for the package name, the DAO and URL building; WidgetServiceFavoriten passes in the
	 * application context.
	 */
	private Context mContext;

	/**
	 * Null until onCreate runs, then replaced by a newly loaded list on each reload, so row
	 * positions index the latest data.
	 */
	private List<FavoritesDTO> favorites;


	public WidgetDataProviderFavoriten(Context context)
	{
		super();
		mContext = context;
	}


	@Override
	public void onCreate()
	{
		initData();
	}


	@Override
	public void onDataSetChanged()
	{
		initData();
	}


	@Override
	public int getCount()
	{
		return favorites.size();
	}


	@Override
	public RemoteViews getViewAt(int position)
	{
		// Each row is inflated from item_list_favorite_widget, the single view type reported by
		// getViewTypeCount.
		RemoteViews view = new RemoteViews(mContext.getPackageName(), R.layout.item_list_favorite_widget);
		setAddress(position, view);
		setTitle(position, view);
		// Only the view with id favorite reacts to taps; the host combines this fill-in intent
		// with the list's pending intent template.
		view.setOnClickFillInIntent(R.id.favorite, getIntent(position));
		return view;
	}


	@NonNull
	private Intent getIntent(int position) {
		Intent intent;
		Bundle bundle;
		bundle = getBundle(position);
		intent = new Intent();
		intent.setAction(WidgetProviderFavoriten.ACTION);
		intent.putExtras(bundle);
		return intent;
	}


	@NonNull
	private Bundle getBundle(int position) {
		Bundle bundle;
		bundle = new Bundle();
		// The detail URL is built from the same id that is stored under SUBSCRIBER_ID; onReceive
		// in WidgetProviderFavoriten reads these three keys back.
		String subscriberUrlFavorites = BuildUrlHelper.getDetailViewUrl(mContext, favorites.get(position).getId());
		String subscriberIdFavorites = favorites.get(position).getId();
		String subscriberNameFavorites = favorites.get(position).getAnzeigeName();
		bundle.putString(WidgetProviderFavoriten.SUBSCRIBER_URL, subscriberUrlFavorites);
		bundle.putString(WidgetProviderFavoriten.SUBSCRIBER_ID, subscriberIdFavorites);
		bundle.putString(WidgetProviderFavoriten.SUBSCRIBER_NAME, subscriberNameFavorites);
		return bundle;
	}


	private String setTitle(int position, RemoteViews view) {
		String title = favorites.get(position).getAnzeigeName();
		view.setTextViewText(R.id.mypages_favorite_title, title);
		return title;
	}


	private void setAddress(int position, RemoteViews view) {
		AdresseDTO address = favorites.get(position).getAdresse();
		// Street first, then ", ", then whatever SubscriberUtils builds from the postcode and city
		// of the same address.
		view.setTextViewText(R.id.mypages_favorite_address,
				address.getAnzeigeStrasse() + ", " + SubscriberUtils.getPostCodeAndCity(address));
	}


	@Override
	public RemoteViews getLoadingView()
	{
		// Returning null lets the host show its default loading view.
		return null;
	}


	@Override
	public int getViewTypeCount()
	{
		return 1;
	}


	@Override
	public long getItemId(int position)
	{
		// Ids are plain positions and hasStableIds reports false, so the host does not rely on an
		// id still naming the same favorite after a reload.
		return position;
	}


	@Override
	public boolean hasStableIds()
	{
		return false;
	}


	@Override
	public void onDestroy()
	{
	}


	private void initData()
	{
		// On the first load the field is still null and there is nothing to clear; later the old
		// list object is emptied before the field points at the new one.
		if (favorites != null) {
			favorites.clear();
		}

		// A new DAO is created on every reload; nothing from it is kept apart from the returned
		// list.
		FavoritesDaoXdat2 dao = new FavoritesDaoXdat2(mContext);
		favorites = dao.getFavorites();
	}
}
