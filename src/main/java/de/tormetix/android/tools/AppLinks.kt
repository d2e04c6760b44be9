package de.tormetix.android.tools

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import android.webkit.MimeTypeMap
import de.tormetix.android.R
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.libraries.utilities.SimpleDialogs
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.cyrilin.app.androidlog.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A simple helper to do certain urls outside the app, like dial, markte.
 */
object AppLinks {

    @JvmField val NATIVE_MARKET_SEARCH = "market://search?q=%s"
    @JvmField val NATIVE_MARKET_DETAILS = "market://details?id=%s"
    @JvmField val WEB_MARKET_SEARCH = "https://play.google.com/store/search?q=%s&c=apps"
    @JvmField val WEB_MARKET_DETAILS = "https://play.google.com/store/apps/details?id=%s"
    @JvmField val GS_PACKAGE = "de.tormetix.android"

    @JvmField val INTENT_SHOW_SPLASH = "show_splash"
    @JvmField val EUROFLORIST_URL_ = "https://play.google.com/store/apps/details?id=%s"

    @JvmField val TAG = AppLinks::class.java.simpleName

    /**
     * Initiates a dialing action. Wrapps the dialWithUri method with an "tel:" uri.
     * @param number The phone number.
     * @return true if successful, else false.
     */
    fun dial(number: String, activity: Activity, showMessageIfUnableToDial: Boolean,
             webAppURL: String?, messageAfterWebAppHint: String?): Boolean {
        // The number is put into the URI as given, without encoding.
        return dialWithUri(Uri.parse("tel:$number"), activity, showMessageIfUnableToDial,
                webAppURL, messageAfterWebAppHint)
    }

    /**
     * Initiates a dialing action.
     * @param uri An uri for the dial activity, maybe "tel:1234".
     * @return true if successful, else false.
     */
    fun dialWithUri(uri: Uri, activity: Activity, showMessageIfUnableToDial: Boolean,
                    webAppURL: String?, messageAfterWebAppHint: String?): Boolean {
        var success = false

        try {
            // open the dialer
            val dial = Intent()
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            dial.action = Intent.ACTION_DIAL
            dial.data = uri
            activity.startActivity(dial)

            success = true

        } catch (e: ActivityNotFoundException) {
            // if no dial support present, we can show a message
            if (showMessageIfUnableToDial) {
                SimpleDialogs.showSimpleDialog(activity, R.string.msg_dialing_not_possible_title, R.string.msg_dialing_not_possible)
            }
        }

        // False only when no app handles dialing; other exceptions from startActivity propagate.
        return success
    }

    /**
     * Checks if the app is installed. If installed, we return an "open" intent, else returns a
     * market "details" intent.
     * @param context Used to get the package manager.
     * @param packageName The package name of the app.
     * @return The intent with all necessary stuff.
     */
    fun getAppStartIntent(context: Context, packageName: String): Intent? {
        val pm = context.packageManager
        var i: Intent? = pm.getLaunchIntentForPackage(packageName)

        // The result is never null: without a launch intent the store details page is opened
        // instead.
        if (i == null) {
            // if not present, get details intent
            val url = String.format(NATIVE_MARKET_DETAILS, packageName)
            val uri = Uri.parse(url)
            i = Intent(Intent.ACTION_VIEW)
            i.data = uri
        }
        return i
    }

    /**
     * Converts a hit item to a vCard.
     * @param mapBean Some Bean that is able to deliver contact data.
     * @param context Used to load the note text, which gets the current date.
     * @return A readable VCARD.
     */
    fun hititem2Vcard(mapBean: HitItemBase, context: Context): String {
        val vcard = StringBuilder()
        // The date is day.month.four-digit-year, taken at call time.
        val nowString = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date())

        vcard.append("BEGIN:VCARD\nVERSION:3.0\n")

        if (StringFormatTool.hasText(mapBean.name())) {
            vcard.append("FN;CHARSET=UTF-8:").append(mapBean.name()).append('\n')
        }

        // The share URL wins; the first website is only used for a HitItem without one.
        if (StringFormatTool.hasText(mapBean.getShareUrl())) {
            vcard.append("URL;WORK:").append(mapBean.getShareUrl()).append('\n')
        } else if (mapBean is HitItem && StringFormatTool.hasText(mapBean.firstWebSiteUrl())) {
            vcard.append("URL;WORK:").append(mapBean.firstWebSiteUrl()).append('\n')
        }

        if (StringFormatTool.hasText(mapBean.getShareEmail())) {
            vcard.append("EMAIL;TYPE=INTERNET,").append("work").append(":").append(mapBean.getShareEmail()).append('\n')
        }

        if (StringFormatTool.hasText(mapBean.sharePhone?.number)) {
            vcard.append("TEL;TYPE=voice,").append("work").append(",pref:").append(mapBean.sharePhone?.number).append('\n')
        }

        // The address line is written whenever address is set, but each part is optional and empty
        // parts leave their separators. Street "Hauptstr", house number "5", zip "10115", city
        // "Berlin" give ";;Hauptstr 5;10115 Berlin;Germany".
        if (mapBean.getAddress() != null) {
            vcard.append("ADR;CHARSET=UTF-8;TYPE=intl,work,postal,parcel:;;")

            if (StringFormatTool.hasText(mapBean.getStr())) {
                vcard.append(mapBean.getStr())
                // A house number is only written together with a street, and a zip only together
                // with a city.
                if (StringFormatTool.hasText(mapBean.getHouseNr())) {
                    vcard.append(" ").append(mapBean.getHouseNr())
                }
            }
            vcard.append(';')
            if (StringFormatTool.hasText(mapBean.getCity())) {
                if (StringFormatTool.hasText(mapBean.getZip())) {
                    vcard.append(mapBean.getZip()).append(" ")
                }
                vcard.append(mapBean.getCity())
            }
            vcard.append(";Germany")
            vcard.append('\n')
        }

        // The note is always written; the resource text receives the date as its first format
        // argument.
        vcard.append("NOTE:")
                .append(String.format(context.getString(R.string.contact_saved_by_gs), nowString))
                .append('\n')

        vcard.append("END:VCARD\n")

        return vcard.toString()
    }

    /**
     * @see AppLinks.send
     * @param email Optional, null is allowed.
     */
    fun send(title: String?, email: String?, activity: Context) {
        // Passes empty strings, so subject and text extras are still added, and restricts the
        // picker to mail apps.
        AppLinks.send(title, "", "", email, true, null, activity)
    }

    /**
     * @param title The Title of the Chooser for the intent picker.
     * @param subject The subject of the email. Optional, null is allowed.
     * @param text The text of the email. Optional, null is allowed.
     * @param email Optional, null is allowed.
     */
    fun send(title: String?, subject: String?, text: String?,
             email: String?, acceptMailAppsOnly: Boolean, activity: Context) {
        AppLinks.send(title, subject, text, email, acceptMailAppsOnly, null, activity)
    }

    /**
     * Tries to send something after displaying the android app picker.
     *
     * @param title The Title of the Chooser for the intent picker.
     * @param subject The subject of the email. Optional, null is allowed.
     * @param text The text of the email. Optional, null is allowed.
     * @param email Optional, null is allowed.
     * @param acceptMailAppsOnly If set to true then not mail supported app can handle
     *    this activity.
     * @param fileUri The uri to the file to send with this event.
     */
    fun send(title: String?, subject: String?, text: String?, email: String?,
             acceptMailAppsOnly: Boolean, fileUri: Uri?, activity: Context) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.addCategory(Intent.CATEGORY_DEFAULT)
        // "message/rfc822" limits the picker to mail clients and "text/plain" allows any text
        // sharer.
        sendIntent.type = if (acceptMailAppsOnly) "message/rfc822" else "text/plain"
        if (email != null) {
            sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        }
        if (text != null) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        }
        if (subject != null) {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        // adding file
        if (fileUri != null) {
            // A file overrides the type set above, even when acceptMailAppsOnly requested mail
            // apps only.
            sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            // also trying to set mime type
            var mimetype: String? = null
            val path = fileUri.path
            val fileExtension: String?
            if (path != null) {
                fileExtension = MimeTypeMap.getFileExtensionFromUrl(path)
                val singleton = MimeTypeMap.getSingleton()
                if (fileExtension != null) {
                    mimetype = singleton.getMimeTypeFromExtension(fileExtension)
                }
            } else {
                fileExtension = null
            }
            if (mimetype != null) {
                // found one
                Log.info(TAG, "Mimetype found: {}", mimetype)
            } else if ("vcf" == fileExtension) {
                // Userd File extension is vcf, but mimetype could not be found
                mimetype = "text/x-vcard"
                Log.info(TAG, "Setting mimetype manually: {}", mimetype)
            } else {
                // No known mime type for the extension, so fall back to any type.
                mimetype = "*/*"
                Log.info(TAG, "Setting mimetype manually to default: {}", mimetype)
            }
            sendIntent.type = mimetype
        }
        activity.startActivity(Intent.createChooser(sendIntent, title))
    }

    /**
     * Shows an app chooser to send a vcard contact with the android mail app or
     * one of some known messenger and mail apps.
     * @param title The Title of the Chooser for the intent picker.
     * @param threemaText The text sent to Threema.
     * @param text If set, this text is sent as plain text instead of the vCard.
     * @param uri The vCard.
     * @param activity The activity.
     */
    fun sendContact(title: String, threemaText: String?, text: String?, uri: Uri, activity: Context) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.addCategory(Intent.CATEGORY_DEFAULT)

        // Text sharing starts directly without a chooser, ignores uri and returns before the vCard
        // targets are collected.
        if (StringFormatTool.hasText(text)) {
            // plain text share
            emailIntent.putExtra(Intent.EXTRA_TEXT, text)
            emailIntent.type = "text/plain"
            activity.startActivity(emailIntent)
            return
        }

        // set main intent
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri)

        // list all apps that can send text
        val pm = activity.packageManager
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"

        // set app chooser for certain options
        val openInChooser = Intent.createChooser(emailIntent, title)
        // Only apps that accept plain-text ACTION_SEND are considered, and only those whose
        // package name holds one of the fragments below are added as extra targets.
        val resInfo = pm.queryIntentActivities(sendIntent, 0)
        val intentList = ArrayList<LabeledIntent>()
        for (i in resInfo.indices) {
            val ri = resInfo[i]
            val packageName = ri.activityInfo.packageName

            // Package names are matched by substring, so any package containing "android.email"
            // pins the main mail intent, and with several matches the last one wins. Without a
            // match the main intent stays open to every mail handler.
            if (packageName.contains("android.email")) {
                // this is our email app
                emailIntent.setPackage(packageName)
            } else if (packageName.contains("telegram")
                    || packageName.contains("whatsapp")
                    || packageName.contains("mms")
                    || packageName.contains("android.gm")
                    || packageName.contains("threema")
                    || packageName.contains("com.google.android.talk")) {
                // one of the known apps that gets the vCard directly
                val intent = Intent()
                // The explicit component sends the intent to exactly the resolved activity,
                // bypassing type matching for "text/x-vcard".
                intent.component = ComponentName(packageName, ri.activityInfo.name)
                intent.action = Intent.ACTION_SEND
                intent.type = "text/x-vcard"
                intent.putExtra(Intent.EXTRA_STREAM, uri)

                // Threema still gets the vCard stream, but typed as plain text with threemaText
                // added.
                if (packageName.contains("threema")) {
                    // threema gets the text as plain text
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, threemaText)
                }

                // The resolved label and icon make each extra target show as its own app in the
                // chooser.
                intentList.add(LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon))
            }
        }

        val extraIntents = intentList.toTypedArray<LabeledIntent>()

        // offering the collected apps in the chooser
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents)
        activity.startActivity(openInChooser)
    }

}
