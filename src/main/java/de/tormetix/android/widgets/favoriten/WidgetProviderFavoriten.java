/*
 * Runs the favorites home-screen widget. onUpdate binds each widget's list to
 * WidgetServiceFavoriten and installs two broadcasts back to this provider: one for a tap anywhere
 * on the layout, and one that serves as the template for list rows. onReceive turns those
 * broadcasts into starts of IdnStartActivity, passing either the tapped favorite's id, name and
 * URL or only the request to show the favorites. Clicks, widget creation and widget removal are
 * logged through TrackerWrapper. The action and extra keys defined here are shared with
 * WidgetDataProviderFavoriten, which fills them in for each row.
 */
package de.tormetix.android.widgets.favoriten;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import de.tormetix.android.R;
import de.tormetix.android.main.IdnStartActivity;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class WidgetProviderFavoriten extends AppWidgetProvider
{

	/**
	 * Handed to IdnStartActivity when a single favorite was tapped; ACTION is the broadcast action
	 * that row taps arrive with.
	 */
	public static final String ACTION_FAVORITEN_WIDGET_SEARCH = "de.tormetix.android.widget.ACTION_FAVORITEN_WIDGET_SEARCH";
	public static final String ACTION_SHOW_FAVORITES = "de.tormetix.android.widgets.action_show_favorites";
	public static final String ACTION = "de.tormetix.android.widgets.ACTION_SEARCH";
	public static final String SUBSCRIBER_URL = "de.tormetix.android.widgets.subscriberURL";
	public static final String SUBSCRIBER_ID = "de.tormetix.android.widgets.subscriberID";
	public static final String SUBSCRIBER_NAME = "de.tormetix.android.widgets.subscriberName";


	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Wenn ein Eintrag in der Liste angeklickt wird, dann wird die Activity gestartet und die Daten an diese weitergegeben.
		if (intent.getAction().equals(ACTION))
		{
			// The extras come from the tapped row's fill-in bundle. The new intent sets
			// FLAG_ACTIVITY_NEW_TASK because a receiver context has no activity task to start
			// into.
			context.startActivity(createFavoritenIntent(context, intent.getExtras().getString(SUBSCRIBER_ID), intent.getExtras().getString(SUBSCRIBER_NAME), intent.getExtras().getString(SUBSCRIBER_URL)));
			TrackerWrapper.trackAction("Widget-Favoriten-geklickt");
		}
		else if (intent.getAction().equals(ACTION_SHOW_FAVORITES))
		{
			context.startActivity(createShowFavoritenIntent(context));
		}

		// The base class still dispatches the standard widget broadcasts to onUpdate, onEnabled
		// and onDisabled.
		super.onReceive(context, intent);
	}


	private Intent createFavoritenIntent(Context context, String subscriberId, String subscriberName, String subscriberURL) {
		Intent intent;
		intent = new Intent(context, IdnStartActivity.class);
		intent.setAction(ACTION_FAVORITEN_WIDGET_SEARCH);
		intent.putExtra(SUBSCRIBER_ID, subscriberId);
		intent.putExtra(SUBSCRIBER_NAME, subscriberName);
		intent.putExtra(SUBSCRIBER_URL, subscriberURL);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}


	private Intent createShowFavoritenIntent(Context context) {
		Intent intent;
		intent = new Intent(context, IdnStartActivity.class);
		intent.setAction(ACTION_SHOW_FAVORITES);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// With CLEAR_TOP, any activities stacked above an existing IdnStartActivity in the task
		// are removed.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}


	@SuppressLint("NewApi")
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{

		for (int i = 0; i < appWidgetIds.length; i++)
		{
			int appWidgetId = appWidgetIds[i];
			// For ids {5, 9} the loop builds and pushes two separate RemoteViews, each bound to
			// its own adapter intent.
			RemoteViews mRemoteViews = initViews(context, appWidgetManager, appWidgetId);

			{
				Intent showFavoritesIntent = new Intent(context, WidgetProviderFavoriten.class);
				showFavoritesIntent.setAction(ACTION_SHOW_FAVORITES);
				// Request code 0 is shared with the row template below; the two PendingIntents
				// stay apart because their actions differ.
				PendingIntent pendingShowFavoritesIntent = PendingIntent.getBroadcast(context, 0, showFavoritesIntent, PendingIntent.FLAG_IMMUTABLE);
				mRemoteViews.setOnClickPendingIntent(R.id.widgetLayoutMain, pendingShowFavoritesIntent);
			}
			Intent favoritenIntent = new Intent(context, WidgetProviderFavoriten.class);
			favoritenIntent.setAction(ACTION);
			// The intent's own URI form is stored as its data; row taps later add their bundle on
			// top of this template.
			favoritenIntent.setData(Uri.parse(favoritenIntent.toUri(Intent.URI_INTENT_SCHEME)));

			// FLAG_MUTABLE lets the host merge each row's fill-in intent into this template.
			// FLAG_UPDATE_CURRENT refreshes a matching existing PendingIntent instead of creating
			// another.
			PendingIntent pendingFavoritesIntent = PendingIntent.getBroadcast(context, 0, favoritenIntent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
			mRemoteViews.setPendingIntentTemplate(R.id.widgetCollectionList, pendingFavoritesIntent);
			appWidgetManager.updateAppWidget(appWidgetId, mRemoteViews);
		}

		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}


	@SuppressLint("NewApi")
	private RemoteViews initViews(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews mRemoteViews;
		mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_provider_layout_favoriten);
		Intent adapterIntent = new Intent(context, WidgetServiceFavoriten.class);
		adapterIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// Intents are compared without their extras. Moving the URI form, which contains the
		// widget id, into the data gives each widget a distinct adapter binding.
		adapterIntent.setData(Uri.parse(adapterIntent.toUri(Intent.URI_INTENT_SCHEME)));
		mRemoteViews.setRemoteAdapter(appWidgetId, R.id.widgetCollectionList, adapterIntent);
		return mRemoteViews;
	}


	@Override
	public void onEnabled(Context context)
	{
		// Called when the first instance of this widget is placed.
		TrackerWrapper.trackAction("Widget-Favoriten-angelegt");
	}


	@Override
	public void onDisabled(Context context)
	{
		// Called when the last instance of this widget is removed.
		TrackerWrapper.trackAction("Widget-Favoriten-geloescht");
	}
}
