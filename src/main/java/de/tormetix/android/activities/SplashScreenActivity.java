package de.tormetix.android.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.VisibleForTesting;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import de.tormetix.android.TormeTixApplication;
import de.tormetix.android.R;
import de.tormetix.android.favorites.FavoritesDaoXdat2;
import de.tormetix.android.favorites.FavoritesUtils;
import de.tormetix.android.models.VersionInfo;
import de.tormetix.android.searches.searchrequests.events.detailseite.DetailseitenCommand;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.helpers.PreferencesHelper;
import de.tormetix.android.utils.splashscreenintenthandler.factory.SplashScreenIntentHandler;
import de.tormetix.android.utils.startupmanager.StartUpJobFactory;
import de.tormetix.android.utils.startupmanager.StartUpManager;
import de.tormetix.android.utils.trackerwrapper.TrackObject;
import de.tormetix.android.utils.trackerwrapper.TrackSessionHelper;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

import java.util.Date;

/**
 *     This Activity loads all data needed by the whole application.
 *     When the function onCreate is called the application checks if the application is already running
 *  if not it registers itself in the startUpManager
 */
public class SplashScreenActivity extends BaseActivity implements StartUpManager.StartUpProgressListener {

	private ProgressBar progressBar;
	private TormeTixApplication tormeTixApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The start time is saved on every onCreate, even when the app is already running.
		saveStartTime();
		tormeTixApplication = (TormeTixApplication) getApplication();

		// Track the wipe data accessed on start of each app start.
		trackWipe();

		// Wipe tracking above runs before this check, so it fires on every creation. When the app
		// is already running, no layout is set and progressBar stays null.
		if (isAppRunning()) {
			startMainActivity();
		} else {
			setContentView(R.layout.activity_splashscreen);
			progressBar = (ProgressBar) findViewById(R.id.splashscreen_progressbar);
			initStartUpJobs();
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// Checked first so that repeated onStart calls register the listener only once.
		if (!EventBusUtil.getInstance().isRegistered(this)) {
			EventBusUtil.getInstance().registerEventListener(this);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBusUtil.getInstance().unregisterEventListener(this);
	}

	/**
	 * Stores the participant of the command as a favorite.
	 * @param detailseitenCommand contains the TeilnehmerErgebnisDTO
	 */
	public void onEvent(DetailseitenCommand detailseitenCommand) {
		// Commands without data are dropped and no favorite is added.
		if (detailseitenCommand.getTeilnehmerErgebnisDTO() == null || detailseitenCommand.getTeilnehmerErgebnisDTO().getDaten() == null) {
			return;
		}
		TeilnehmerDTO teilnehmerDTO = detailseitenCommand.getTeilnehmerErgebnisDTO().getDaten().getTeilnehmerDTO();

		FavoritesDaoXdat2 favoritesDao = new FavoritesDaoXdat2(this);
		favoritesDao.addFavorite(FavoritesUtils.convertTeilnehmerToFavorite(teilnehmerDTO));

	}

	/**
	 * Track data on wipe all over App.
	 */
	@VisibleForTesting
	protected void trackWipe() {
		TrackSessionHelper sessionHelper = new TrackSessionHelper(this);
		// Both session attributes are read once. Three events are then sent in a fixed order: app
		// start, location, AGOF.
		String AGOF = sessionHelper.getSessionAttributeForAGOF();
		String Location = sessionHelper.getSessionAttributeForLocation();

		// Start of app.
		TrackObject trackingModel = new TrackObject.Builder()
				.setTarget(TrackObject.Target.WIPE)
				.setWipeTrackItem(TrackObject.WipeTrackItem.APPLICATION_START)
				.build();
		TrackerWrapper.track().track(trackingModel);

		// Location session attribute.
		trackingModel = new TrackObject.Builder()
				.setTarget(TrackObject.Target.WIPE)
				.setWipeTrackItem(TrackObject.WipeTrackItem.SESSION_ATTRIBUTE)
				.setSessionAttribute(Location)
				.build();
		TrackerWrapper.track().track(trackingModel);

		// AGOF session attribute.
		trackingModel = new TrackObject.Builder()
				.setTarget(TrackObject.Target.WIPE)
				.setWipeTrackItem(TrackObject.WipeTrackItem.SESSION_ATTRIBUTE)
				.setSessionAttribute(AGOF)
				.build();
		TrackerWrapper.track().track(trackingModel);
	}

	private boolean isAppRunning() {
		return tormeTixApplication.appIsRunning;
	}

	/**
	 * Launch MainActivity.
	 */
	private void startMainActivity() {
		// progressBar is null here when the app was already running, because the splash layout was
		// never set.
		if(progressBar != null){
			progressBar.setVisibility(View.INVISIBLE);
		}
		Intent splashScreenIntentHandler = new SplashScreenIntentHandler().getIntentToHandle(this, getIntent());
		startActivity(splashScreenIntentHandler);
	}

	/**
	 * Init all start up jobs according to their priorities.
	 */
	private void initStartUpJobs() {
		StartUpManager startUpManager = new StartUpManager(this);

		// now set all jobs
		startUpManager.addAsyncTaskToQueue(StartUpJobFactory.createCopyPoisToSdCardTask(), 0);
		startUpManager.addAsyncTaskToQueue(StartUpJobFactory.createCopyMapAndRouteAPITask(), 0);
		startUpManager.addAsyncTaskToQueue(StartUpJobFactory.createSaveIdnDataTask(), 0);
		startUpManager.addAsyncTaskToQueue(StartUpJobFactory.createLoadWebViewUrlsTask(), 1);
		startUpManager.addAsyncTaskToQueue(StartUpJobFactory.createMigrateFavoritesTask(), 1);
		startUpManager.addAsyncTaskToQueue(StartUpJobFactory.createMigrateSavedBankgroupsTask(), 1);
		startUpManager.addAsyncTaskToQueue(StartUpJobFactory.createLoadAdvertisingIdTask(), 2);
		startUpManager.addAsyncTaskToQueue(StartUpJobFactory.createMigrateReviewsTask(), 2);
		startUpManager.addAsyncTaskToQueue(StartUpJobFactory.createLoadRatingCampaignTask(), 2);
		startUpManager.addAsyncTaskToQueue(StartUpJobFactory.createInsertCategoriesInDataBaseTask(), 3);
		startUpManager.addAsyncTaskToQueue(StartUpJobFactory.createSaveEventStageDataTask(), 3);

		// run the jobs and add the StartUpListener for Main
		startUpManager.runAll(this);

	}

	@Override
	public void onStartUpFinished() {
		// Set before the fade starts, so a splash screen created in the meantime goes straight to
		// the main screen.
		tormeTixApplication.appIsRunning = true;
		animateProgressBar();
		setupDynamicFeedback();
	}

	private void animateProgressBar() {
		// Fades from opaque to transparent over 500 ms, exactly once.
		final AlphaAnimation animation1 = new AlphaAnimation(1.f, 0.f);
		animation1.setDuration(500);
		animation1.setRepeatCount(0);
		progressBar.startAnimation(animation1);
		animation1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// The stored version is updated as the fade begins, before MainActivity starts
				// when the fade ends.
				handleFirstAppLaunch();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				startMainActivity();
			}
		});
	}

	/**
	 * Stores the current version as the last known version.
	 */
	void handleFirstAppLaunch() {
		//update the old VersionCode to the current one
		VersionInfo versionInfo = new VersionInfo(this);
		versionInfo.updateOldVersionToCurrentVersion();
	}

	private void saveStartTime() {
		Date date = new Date();
		// Epoch milliseconds.
		PreferencesHelper.saveLong(getString(R.string.KEY_STARTPAGE_LOADING_TIME), date.getTime(), this);
	}

	/**
	 * Resets the dynamic feedback flags on app start: the app has started and no search has been performed yet.
	 */
	private void setupDynamicFeedback() {
		// Reset only after the startup jobs finish, never when the app was already running.
		PreferencesHelper.saveBoolean(getString(R.string.DYNAMIC_FEEDBACK_APP_STARTED), true, this);
		PreferencesHelper.saveBoolean(getString(R.string.DYNAMIC_FEEDBACK_SEARCH_PERFORMED), false, this);
	}

}
