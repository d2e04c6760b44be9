/*
 * Opens external targets through Android intents: web pages, phone numbers, mail addresses,
 * documents and a transit query built from coordinates. showWebsite picks a branch from the URL's
 * scheme and passes plain addresses through addHttpsPrefixIfMissing. When a URL is empty or cannot
 * be opened, it shows a toast and writes an EarlyDetection entry built from contextEnum and
 * datasource.
 */
package de.tormetix.android.tools

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.Toast

import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.InternetConnectivityStatus
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.localtops.EarlyDetection
import de.tormetix.android.preventdoubleclick.DoubleClickAvoidance
import de.cyrilin.app.androidlog.LogSupport
import de.cyrilin.localtops.client.model.Conspicuity

import java.util.regex.Pattern

object IntentTool  {
	private val selfLinkPattern = Pattern.compile("^https?://(?:www|mobil)\\.example-directory\\.example(?:$|:.*|/.*)")

	fun addHttpsPrefixIfMissing(url: String?): String? {
		if (StringFormatTool.hasText(url)) {
			if (url!!.startsWith("http:")) {
				return url
			} else if (url.startsWith("https:")) {
				return url
			} else if (url.startsWith("tel:")) {
				return url
			} else if (url.startsWith("mailto:")) {
				return url
			} else {
				return "https://$url"
			}
		} else {
			return url
		}
	}


	/**
	 * Returns the connectivity flag and shows the no-internet toast only when that flag is false.
	 */
	fun hasInternet(context: Context?): Boolean {
		val result = InternetConnectivityStatus.isInternetConnectivityAvailable()
		if (!result) {
			ToastTool.showToast(R.string.msg_no_internet_title, false, context)
		}
		return result
	}


	fun openDBNavigator(context: Context?, lon: String?, lat: String?) {
		if (!de.cyrilin.app.commons.tools.StringFormatTool.isEmpty(lon) && !de.cyrilin.app.commons.tools.StringFormatTool.isEmpty(lat)) {
			val uriUrl = "https://mobile.bahn.de/bin/mobil/query.exe/dox?Z=$lat,$lon&ZADR=1"
			val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriUrl))
			// NEW_TASK lets startActivity work when context is not an Activity.
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			context!!.startActivity(intent)
		}
	}


	fun showWebsite(context: Context?, url: String?, contextEnum: Conspicuity.ContextEnum?, datasource: EDDatasource?) {
		WipeBase.action("Webseite")
		if (!StringFormatTool.hasText(url)) {
			Toast.makeText(context!!, context.resources.getString(R.string.no_website), Toast.LENGTH_SHORT).show()
			EarlyDetection.log(
					null,
					null,
					Conspicuity.LevelEnum.WARNING,
					contextEnum!!,
					Conspicuity.CategoryEnum.INTERFACE,
					datasource!!.withUrlFallback(url),
					null,
					"Url in webView was null!")
			// context must be a GSMainActivity here, otherwise this cast throws
			// ClassCastException.
			DoubleClickAvoidance.delegateOnResumeToSupport(context as GSMainActivity)
		} else if (url!!.startsWith("tel:")) {
			if (DeviceInfo.hasPhone(context)) {
				val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
				context!!.startActivity(intent)
			} else {
				// Without a phone, the digits are offered as a new contact instead; "tel:+1 (555)
				// 010-0199" becomes the number 15550100199.
				val number = Uri.fromParts("tel", url.replace("\\D+".toRegex(), ""), null)
				val intent = Intent("com.android.contacts.action.SHOW_OR_CREATE_CONTACT", number)
				intent.putExtra("com.android.contacts.action.FORCE_CREATE", true)
				context!!.startActivity(intent)
			}
		} else if (url.startsWith("mailto:")) {
			val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
			context!!.startActivity(intent)
		} else {
			var uriUrl: String?
			if ((url.endsWith(".pdf") || url.endsWith(".doc") || url.endsWith(".ppt")) && !url.contains("docs.google.com")) {
				uriUrl = "https://docs.google.com/gview?embedded=true&url=$url"
			} else {
				uriUrl = url
			}
			uriUrl = addHttpsPrefixIfMissing(uriUrl)
			val uri = Uri.parse(uriUrl)
			val intent = Intent(Intent.ACTION_VIEW, uri)
			if (selfLinkPattern.matcher(uriUrl).matches()) {
				// find an non gs app
				val resInfo = context!!.packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
				// If every matching activity belongs to this package, no package is set and the
				// intent resolves normally.
				for (resolveInfo: ResolveInfo in resInfo) {
					if ("de.tormetix.android" != resolveInfo.activityInfo.packageName) {
						intent.setPackage(resolveInfo.activityInfo.packageName)
						break
					}
				}
			}
			try {
				context!!.startActivity(intent)
				// Recorded only after startActivity returns, so a failed launch is not counted as
				// a website visit.
				WipeBase.website(uriUrl)
			} catch (e: ActivityNotFoundException) {
				Toast.makeText(context!!, context.resources.getString(R.string.no_website), Toast.LENGTH_SHORT).show()
				EarlyDetection.log(
						e,
						null,
						Conspicuity.LevelEnum.INFORMATION,
						contextEnum!!,
						Conspicuity.CategoryEnum.INTERFACE,
						datasource!!.withUrlFallback(uriUrl),
						null,
						LogSupport.formatMessage("URL unreachable", uriUrl))
			}
		}
	}

}
