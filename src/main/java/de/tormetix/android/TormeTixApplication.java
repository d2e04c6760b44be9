package de.tormetix.android;

import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;

import de.tormetix.android.map.ExternalFilePaths;
import de.tormetix.android.searches.searchrequests.Xdat2;
import de.tormetix.android.utils.eventbus.DatabaseEventListener;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.events.DatabaseObjectEvent;
import de.tormetix.android.utils.helpers.PreferencesHelper;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.views.adapters.handler.calltoaction.factory.AbstractCallToActionHandlerFactory;
import de.tormetix.android.views.adapters.handler.calltoaction.factory.GSCallToActionHandlerFactory;
import de.tormetix.android.views.webview.urlhandler.factory.AbstractUrlHandlerFactory;
import de.tormetix.android.views.webview.urlhandler.factory.GSUrlHandlerFactory;
import de.tormetix.restview2.dto.teilnehmer.BewertungDTO;
import de.tormetix.restview2.dto.teilnehmer.BewertungKategorieDTO;
import de.tormetix.restview2.dto.teilnehmer.BewertungOhneTextDTO;
import de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO;
import de.tormetix.restview2.dto.teilnehmer.FremdBewertungDTO;
import de.tormetix.restview2.dto.teilnehmer.InhaberAntwortDTO;
import de.tormetix.restview2.dto.teilnehmer.KundenbewertungDTO;
import de.tormetix.restview2.dto.teilnehmer.VerifikationDTO;
import de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO;

import io.fabric.sdk.android.Fabric;

import org.parceler.ParcelClass;
import org.parceler.ParcelClasses;

/**
 * Application class that will be instantiated first. Initialise global available classes here
 */
@ParcelClasses({
        // Registers these DTO classes from another package with Parceler, so parcel wrappers are
        // generated and they can be put into Intents and Bundles.
        @ParcelClass(BewertungDTO.class),
        @ParcelClass(BewertungsPartnerDTO.class),
        @ParcelClass(FremdBewertungDTO.class),
        @ParcelClass(BewertungOhneTextDTO.class),
        @ParcelClass(KundenbewertungDTO.class),
        @ParcelClass(ZusatzinformationDTO.class),
        @ParcelClass(InhaberAntwortDTO.class),
        @ParcelClass(BewertungKategorieDTO.class),
        @ParcelClass(VerifikationDTO.class)
})
public class TormeTixApplication extends MultiDexApplication {

    public static final String TAG = "TormeTixApplication";

    public static final boolean ACTIVATE_REACH_MEASURE = true;
    private AbstractUrlHandlerFactory abstractUrlHandlerFactory;
    private AbstractCallToActionHandlerFactory abstractCallToActionHandlerFactory;

    public boolean appIsRunning;

    @Override
    public void onCreate() {
        // The steps below run in this order. Crashlytics starts last, so a crash in any earlier
        // step is not reported through it.
        super.onCreate();
        FirebaseApp.initializeApp(this);
        Xdat2.init();
        // The application listens for DatabaseObjectEvent for the whole process lifetime and is
        // never unregistered.
        EventBusUtil.getInstance().registerEventListener(this);
        initialiseAbstractFactories();
        ExternalFilePaths.initialize(getApplicationContext());
        setupTracking();
        Fabric.with(this, new Crashlytics());
    }

    private void setupTracking() {
        // Falls back to ACTIVATE_REACH_MEASURE (true) when nothing is stored yet. Writing the
        // value back stores the key explicitly, so a first launch saves true.
        boolean agofOn = PreferencesHelper.readBoolean(getString(R.string.SETTINGS_KEY_REACH_MEASURE), ACTIVATE_REACH_MEASURE, getApplicationContext());
        PreferencesHelper.saveBoolean(getString(R.string.SETTINGS_KEY_REACH_MEASURE), agofOn, getApplicationContext());

        // initialise must run before instance() is used.
        TrackerWrapper.initialise(this);
        TrackerWrapper.instance().setTrackingEnabled(agofOn);
    }

    private void initialiseAbstractFactories() {
        abstractUrlHandlerFactory = new GSUrlHandlerFactory();
        abstractCallToActionHandlerFactory = new GSCallToActionHandlerFactory();
    }

    // Hands every database event to the DatabaseEventListener singleton bound to this application
    // context.
    public void onEvent(final DatabaseObjectEvent event) {
        DatabaseEventListener.getInstance(this).onEvent(event);
    }

    public AbstractUrlHandlerFactory getAbstractUrlHandlerFactory() {
        return abstractUrlHandlerFactory;
    }

    public AbstractCallToActionHandlerFactory getAbstractCallToActionHandlerFactory() {
        return abstractCallToActionHandlerFactory;
    }
}
