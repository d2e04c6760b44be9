/*
 * Keeps a set of phone and tablet web view URLs in SharedPreferences, using a private backup file
 * that also caches the CMS response. doInBackground runs its steps in a fixed order: on first run
 * it seeds the file from HTMLTemplateProvider's bundled JSON; it then tries to fetch fresh JSON
 * from a CMS URL built from the app version code and overwrites the file when the response is
 * non-empty; finally it reads the file back, parses it with Gson into WebViewUrls and copies each
 * URL into preferences. The file is the single handoff between download and parse, so a failed
 * fetch falls back to whatever the last successful write left there. mContext is assigned at the
 * start of doInBackground and every helper depends on it.
 */
package de.tormetix.android.async;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import de.tormetix.android.R;
import de.tormetix.android.models.cms.Android;
import de.tormetix.android.models.cms.Phone;
import de.tormetix.android.models.cms.Tablet;
import de.tormetix.android.models.cms.WebViewUrls;
import de.tormetix.android.utils.HTMLTemplateProvider;
import de.tormetix.android.utils.JsonUtils;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.helpers.BuildUrlHelper;
import de.tormetix.android.utils.helpers.PreferencesHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;

public class LoadWebViewUrlsAsyncTask extends AbstractStartupAsyncTask<Void> {

	public static final String TAG = "LoadWebViewURLAsyncTask";

	/**
	 * File name in app-private internal storage, shared by writeJsonToBackupFile and
	 * readFromBackupFile; the handoff between fetch and parse depends on both using this same
	 * name.
	 */
	private static final String WEBVIEW_BACKUP_FILE_NAME = "WebViewBackUpFile";

	/**
	 * Assigned at the start of doInBackground and read by every helper below, so no helper may be
	 * called before that assignment.
	 */
	@SuppressLint("StaticFieldLeak")
	private Context mContext;

	@Override
	protected Void doInBackground(final Context context) {

		mContext = context;

		// The flag defaults to true, so on the first run with no stored value the bundled JSON
		// seeds the backup file. The flag is cleared only after a non-empty write, so an empty
		// template leaves it true and seeding is tried again on the next run.
		if (PreferencesHelper.readBoolean(mContext.getString(R.string.KEY_CREATE_WEBVIEW_JSON_BACKUP), true, mContext)) {
			final String webViewJsonString = HTMLTemplateProvider.getWebViewJson(mContext);
			if (!webViewJsonString.isEmpty()) {
				writeJsonToBackupFile(webViewJsonString);
				PreferencesHelper.saveBoolean(mContext.getString(R.string.KEY_CREATE_WEBVIEW_JSON_BACKUP), false, mContext);
			}
		}

		// A non-empty download replaces the backup. On an IOException, JSONException or empty
		// response the file keeps what an earlier write left, such as the seeded template from the
		// first run or a previous download.
		String creemediaJsonString;
		try {
			final String creemediaURL = getCreeMediaUrl();
			creemediaJsonString = JsonUtils.getJsonStringFromUrl(creemediaURL);
			if (!creemediaJsonString.isEmpty()) {
				writeJsonToBackupFile(creemediaJsonString);
			}
		} catch (final IOException | JSONException e) {
			e.printStackTrace();
		}

		// Parses whatever the file now holds rather than the downloaded string, so a fresh
		// download and the fallback go through one path. A missing file yields an empty string,
		// for which Gson returns null, and then no preferences are touched.
		final WebViewUrls webViewUrls = readStringAsJson(readFromBackupFile());
		if (null != webViewUrls) {
			saveUrlInPreferences(webViewUrls);
		}

		return null;
	}

	/**
	 * Builds the CMS URL for the installed version code, choosing the staging base when
	 * BuildUrlHelper reports staging as active, and logs it before returning.
	 */
	private String getCreeMediaUrl() {
		// isUpdate is always false from this call site, so the query always ends in update=false.
		final String creemediaURL = createCreeMediaUrl(getVersionCode(), false, BuildUrlHelper.isCreemediaStagingActive());
		Utils.logE("creemediaURL: ", "" + creemediaURL);
		return creemediaURL;
	}

	/**
	 * Reads versionCode of this app's own package from the PackageManager; the fallback is
	 * returned only if that lookup throws NameNotFoundException.
	 */
	private int getVersionCode() {
		int versionCode = 6100; // fallback if the package info can't be read

		try {
			final PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	/**
	 * Appends version and update as query parameters to one of two base URLs from string
	 * resources. For example, appVersion 6100, isUpdate false and isStaging false give the URL_CMS
	 * string followed by ?version=6100&update=false.
	 */
	private String createCreeMediaUrl(int appVersion, boolean isUpdate, boolean isStaging) {

		if (isStaging) {
			return mContext.getString(R.string.URL_CMS_STAGING) + "?version=" + appVersion + "&update=" + isUpdate;
		}

		return mContext.getString(R.string.URL_CMS) + "?version=" + appVersion + "&update=" + isUpdate;
	}

	/**
	 * write the string into the backupFile
	 *
	 * @param data
	 *            the string which should written into the file
	 */
	private void writeJsonToBackupFile(final String data) {

		try (final FileOutputStream fileOutputStream = mContext.openFileOutput(WEBVIEW_BACKUP_FILE_NAME, Context.MODE_PRIVATE)) {
			// MODE_PRIVATE truncates the file, so each call replaces the whole previous backup.
			// Any exception is printed and not passed to the caller.
			// getBytes uses the platform default charset, which is UTF-8 on Android and matches
			// the reader below.
			fileOutputStream.write(data.getBytes());
			fileOutputStream.close();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * read from backupfile
	 *
	 * @return the file as string
	 */
	private String readFromBackupFile() {
		// Collects the file line by line; readLine strips each line terminator and a newline is
		// appended after every line, so the result ends with a newline unless the file is empty.
		final StringBuilder returnString = new StringBuilder();
		try (final FileInputStream inputStream = mContext.openFileInput(WEBVIEW_BACKUP_FILE_NAME);
				final BufferedReader isr = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {
			String line;
			while ((line = isr.readLine()) != null) {
				returnString.append(line);
				returnString.append("\n");
			}

			inputStream.close();
		} catch (final OutOfMemoryError | Exception e) {
			e.printStackTrace();
		}

		return returnString.toString();
	}

	/**
	 * Returns null when jsonString is empty or Gson rejects its syntax, which doInBackground
	 * treats as nothing to save.
	 */
	private WebViewUrls readStringAsJson(final String jsonString) {

		final Gson gson = new Gson();
		WebViewUrls webViewUrls = null;

		try {
			webViewUrls = gson.fromJson(jsonString, WebViewUrls.class);
		} catch (final JsonSyntaxException e) {
			e.printStackTrace();
		}

		return webViewUrls;
	}

	/**
	 * separate between phone and tablet and save the indiviual url in the SharedPreferences
	 *
	 * @param webViewUrls
	 *            the readed backup from json or from webserver
	 */
	private void saveUrlInPreferences(final WebViewUrls webViewUrls) {
		savePhoneUrls(webViewUrls);
		saveTabletUrls(webViewUrls);
	}

	/**
	 * read the urls for Phone and save them in the preferences
	 *
	 * @param webViewUrls
	 *            the actual backup from json or from server
	 */
	private void savePhoneUrls(final WebViewUrls webViewUrls) {

		// A WebViewUrls without an android section, or an android section without a phone, writes
		// nothing and leaves earlier stored phone URLs in place.
		final Android android = webViewUrls.getAndroid();
		if (null != android) {
			final Phone phone = android.getPhone();

			if (null != phone) {
				savePhoneUrlsToEditor(phone);
			}
		}
	}

	/**
	 * @param phone
	 *            the actuel phone models.
	 */
	private void savePhoneUrlsToEditor(final Phone phone) {
		// This ugc key is the same one saveTabletUrlsToEditor writes, and because tablet runs
		// second, a present tablet section's ugcAdd is the value that remains.
		PreferencesHelper.saveString(mContext.getString(R.string.webivew_urls_key_ugc), phone.getUgcAdd(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_feedback_phone), phone.getFeedback(), mContext);
		// Each remaining phone getter is stored under its own phone-specific resource key, so
		// phone and tablet values for the same page are kept apart.
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_dashboardBack_phone),
				phone.getDashboardBack(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_checklistenBack_phone),
				phone.getChecklistenBack(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_schnellsucheBack_phone),
				phone.getSchnellsuchenBack(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_benzinpreisBack_phone),
				phone.getBenzinpreisBack(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_benzinpreis_phone), phone.getBenzinpreis(),
				mContext);

		PreferencesHelper.saveString(mContext.getString(R.string.webivew_urls_key_notfallBack_phone), phone.getNotfallBack(),
				mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_uberDieseApp_phone),
				phone.getUberDieseApp(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_impressum_phone), phone.getImpressum(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_datenschutz_phone), phone.getDatenschutz(),
				mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webivew_urls_key_nutzungsbedingungen_phone),
				phone.getNutzungsbedingungen(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webivew_urls_key_reichweitenmessung_phone),
				phone.getReichweitenmessung(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webivew_urls_key_lizenzbestimmungen_phone),
				phone.getLizenzbestimmungen(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webivew_urls_key_userFirstTimeInformation_phone),
				phone.getUserFirstTimeInformation(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webivew_urls_key_trefferlisteBack_phone),
				phone.getTrefferlisteBack(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_homeAd_phone), phone.getHomeAd(), mContext);

		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_featureAR_phone), phone.getFeatureAR(),
				mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_featureFuel_phone), phone.getFeatureFuel(),
				mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_featureLocations_phone),
				phone.getFeatureLocations(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_featureCash_phone),
				phone.getFeatureCash(), mContext);
	}

	/**
	 * read the urls for Tablet and save them in the preferences
	 *
	 * @param webViewUrls
	 *            the actual backup from json or from server
	 */
	private void saveTabletUrls(final WebViewUrls webViewUrls) {

		// Same null handling as savePhoneUrls: a missing android or tablet section writes no
		// tablet keys.
		final Android android = webViewUrls.getAndroid();
		if (null != android) {
			final Tablet tablet = android.getTablet();

			if (null != tablet) {
				saveTabletUrlsToEditor(tablet);
			}
		}
	}

	/**
	 * @param tablet
	 *            the actual tablet models.
	 */
	private void saveTabletUrlsToEditor(final Tablet tablet) {
		// Writes the shared ugc key after the phone writer, replacing the phone value with the
		// tablet one.
		PreferencesHelper.saveString(mContext.getString(R.string.webivew_urls_key_ugc), tablet.getUgcAdd(), mContext);
		// The keys from here on are tablet counterparts of the phone keys, one per Tablet getter.
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_feedback_tablet), tablet.getFeedback(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_dashboardBack_tablet),
				tablet.getDashboardBack(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_checklistenBack_tablet),
				tablet.getChecklistenBack(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_schnellsucheBack_tablet),
				tablet.getSchnellsuchenBack(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_benzinpreisBack_tablet),
				tablet.getBenzinpreisBack(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_benzinpreis_tablet), tablet.getBenzinpreis(),
				mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webivew_urls_key_notfallBack_tablet), tablet.getNotfallBack(),
				mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_uberDieseApp_tablet),
				tablet.getUberDieseApp(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_impressum_tablet), tablet.getImpressum(),
				mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_datenschutz_tablet), tablet.getDatenschutz(),
				mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webivew_urls_key_nutzungsbedingungen_tablet),
				tablet.getNutzungsbedingungen(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webivew_urls_key_reichweitenmessung_tablet),
				tablet.getReichweitenmessung(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webivew_urls_key_lizenzbestimmungen_tablet),
				tablet.getLizenzbestimmungen(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webivew_urls_key_userFirstTimeInformation_tablet),
				tablet.getUserFirstTimeInformation(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webivew_urls_key_trefferlisteBack_tablet),
				tablet.getTrefferlisteBack(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_homeAd_tablet), tablet.getHomeAd(), mContext);

		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_featureAR_tablet), tablet.getFeatureAR(),
				mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_featureFuel_tablet), tablet.getFeatureFuel(),
				mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_featureLocations_tablet),
				tablet.getFeatureLocations(), mContext);
		PreferencesHelper.saveString(mContext.getString(R.string.webview_urls_key_featureCash_tablet), tablet.getFeatureCash(),
				mContext);
	}
}
