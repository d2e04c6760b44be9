/*
 * Gives the widget host a new WidgetDataProviderIDN built on the application context; the request
 * intent is not passed on.
 */
package de.tormetix.android.widgets.idn;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetServiceIDN extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetDataProviderIDN(getApplicationContext());
    }
}
