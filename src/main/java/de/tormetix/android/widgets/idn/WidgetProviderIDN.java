/*
 * Runs the IDN widget with the same pattern as the favorites widget. onUpdate binds each widget's
 * list to WidgetServiceIDN and installs two broadcasts aimed back at this provider: one for taps
 * on the whole layout and one as the template for taps on list rows. onReceive forwards a row
 * tap's title, key, ids and icon extras to IdnStartActivity under ACTION_IDN_WIDGET_SEARCH, or
 * simply opens that activity for a layout tap. Row taps, widget creation and widget removal are
 * logged through TrackerWrapper.
 */
package de.tormetix.android.widgets.idn;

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

/**
 * Diese Klasse repräsentiert das IDN Widget und nutzt dazu den Collection Service um den Scrollview mit Einträgen darzustellen.
 *
 * @see de.tormetix.android.widgets.idn.WidgetDataProviderIDN
 * @see de.tormetix.android.widgets.idn.WidgetServiceIDN
 */

public class WidgetProviderIDN extends AppWidgetProvider
{
	public static final String ACTION_IDN_WIDGET_SEARCH = "de.tormetix.android.widget.ACTION_IDN_WIDGET_SEARCH";
	public static final String ACTION_SHOW_IDN = "de.tormetix.android.widgets.ACTION_SHOW_IDN";
	/**
	 * Broadcast action of row taps; the ITEM_ extras below are read from such a broadcast and
	 * copied unchanged into the activity intent.
	 */
	public static final String ACTION_SEARCH = "de.tormetix.android.widgets.ACTION_SEARCH";
	public static final String ITEM_TITLE = "de.tormetix.android.widgets.TITLE";
	public static final String ITEM_KEY = "de.tormetix.android.widgets.KEY";
	public static final String ITEM_IDS = "de.tormetix.android.widgets.IDS";
	public static final String ITEM_ICON = "de.tormetix.android.widgets.ICON";



	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Wenn ein Eintrag in der Liste angeklickt wird, dann wird die Activity gestartet und die Daten an diese weitergegeben.
		if (intent.getAction().equals(ACTION_SEARCH))
		{
			// If the fill-in intent lacks one of these keys, getString yields null, and that null
			// is passed on as the extra.
			String title = intent.getExtras().getString(ITEM_TITLE);
			String key = intent.getExtras().getString(ITEM_KEY);
			String ids = intent.getExtras().getString(ITEM_IDS);
			String icon = intent.getExtras().getString(ITEM_ICON);

			Intent showIDNResultIntent = new Intent(context, IdnStartActivity.class);
			showIDNResultIntent.setAction(ACTION_IDN_WIDGET_SEARCH);
			showIDNResultIntent.putExtra(ITEM_TITLE, title);
			showIDNResultIntent.putExtra(ITEM_KEY, key);
			showIDNResultIntent.putExtra(ITEM_IDS, ids);
			showIDNResultIntent.putExtra(ITEM_ICON, icon);
			// A broadcast receiver has no activity task of its own, so the activity has to start
			// in a new task.
			showIDNResultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(showIDNResultIntent);
			TrackerWrapper.trackAction("Widget-InderNaehe-geklickt");
		}
		else if (intent.getAction().equals(ACTION_SHOW_IDN))
		{
			context.startActivity(createShowIdnIntent(context));
		}
		// Lets the base class route standard widget broadcasts to onUpdate, onEnabled and
		// onDisabled.
		super.onReceive(context, intent);
	}


	/**
	 * This intent carries no action and no extras, so IdnStartActivity opens without search data;
	 * CLEAR_TOP removes activities stacked above an existing instance.
	 */
	private Intent createShowIdnIntent(Context context) {
		Intent intent;
		intent = new Intent(context, IdnStartActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}


	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		// Each id gets its own RemoteViews; for ids {3, 7}, updateAppWidget runs twice.
		for (int i = 0; i < appWidgetIds.length; i++)
		{
			int appWidgetId = appWidgetIds[i];
			updateAppWidget(context, appWidgetManager, appWidgetId);
		}
	}


	private void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews mRemoteViews = initViews(context, appWidgetManager, appWidgetId);
		{
			Intent showIdnIntent = new Intent(context, WidgetProviderIDN.class);
			showIdnIntent.setAction(ACTION_SHOW_IDN);
			// Request code 0 is shared with the row template; the two PendingIntents stay distinct
			// because their actions differ.
			PendingIntent pendingShowIdnIntent = PendingIntent.getBroadcast(context, 0, showIdnIntent, PendingIntent.FLAG_IMMUTABLE);
			mRemoteViews.setOnClickPendingIntent(R.id.widgetLayoutMain, pendingShowIdnIntent);
		}

		Intent IdnIntent = new Intent(context, WidgetProviderIDN.class);
		IdnIntent.setAction(ACTION_SEARCH);
		// The intent's URI form becomes its data; the rows' fill-in intents add their extras to
		// this template when tapped.
		IdnIntent.setData(Uri.parse(IdnIntent.toUri(Intent.URI_INTENT_SCHEME)));

		// Mutable so the host can merge each row's fill-in extras into it; FLAG_UPDATE_CURRENT
		// refreshes a matching existing PendingIntent instead of creating another.
		PendingIntent pendingIdnIntent = PendingIntent.getBroadcast(context, 0, IdnIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		mRemoteViews.setPendingIntentTemplate(R.id.widgetCollectionListIdn, pendingIdnIntent);
		appWidgetManager.updateAppWidget(appWidgetId, mRemoteViews);
	}


	@SuppressLint("NewApi")
	private RemoteViews initViews(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews mRemoteViews;
		mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_provider_idn);

		Intent adapterIntent = new Intent(context, WidgetServiceIDN.class);
		adapterIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// Extras are ignored when intents are compared. Putting the URI form, which contains the
		// widget id, into the data makes each widget's adapter intent distinct.
		adapterIntent.setData(Uri.parse(adapterIntent.toUri(Intent.URI_INTENT_SCHEME)));
		mRemoteViews.setRemoteAdapter(appWidgetId, R.id.widgetCollectionListIdn, adapterIntent);
		return mRemoteViews;
	}


	@Override
	public void onEnabled(Context context)
	{
		// Called when the first IDN widget is placed.
		TrackerWrapper.trackAction("Widget-InderNaehe-angelegt");
	}


	@Override
	public void onDisabled(Context context)
	{
		// Called when the last IDN widget is removed.
		TrackerWrapper.trackAction("Widget-InderNaehe-geloescht");
	}
}
