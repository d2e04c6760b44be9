/*
 * Hands the widget host a new WidgetDataProviderFavoriten built on the application context for
 * each factory request; the request intent is not used.
 */
package de.tormetix.android.widgets.favoriten;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.RemoteViewsService;

@SuppressLint("NewApi")
public class WidgetServiceFavoriten extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetDataProviderFavoriten(getApplicationContext());
    }
}
