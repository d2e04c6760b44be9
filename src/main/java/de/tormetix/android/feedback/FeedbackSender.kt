package de.tormetix.android.feedback

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.google.firebase.database.FirebaseDatabase
import de.tormetix.android.BuildConfig
import de.tormetix.android.R
import de.tormetix.android.feedback.objects.Feedback
import de.tormetix.android.feedback.objects.FeedbackResultList
import de.tormetix.android.feedback.objects.FeedbackThemeSuggestion
import de.tormetix.android.utils.helpers.PreferencesHelper
import java.util.Calendar
import kotlin.jvm.JvmStatic

/**
 * Input:
 * context for reading the app version
 *
 * Output:
 * Sends the feedback form to firebase
 */

object FeedbackSender {

    /**
     * Input:
     * context for reading the app version
     * free text
     * if user clicked on like
     * data object detail which is rated by the user
     * location depending on which the data was searched for
     *
     * Output:
     * Returns the Firebase Key which can then be used if feedback was interrupted
     * Sends the feedback form to firebase
     */
    @JvmStatic
    fun sendFeedbackResultList(context: Context, freeText: String = "", happy: Boolean, what: String, where: String): String {
        val database = FirebaseDatabase.getInstance()

        // Builds other than release write to a separate "_dev" node, so test feedback stays out of
        // the release data.
        val feedbackDestination = if (BuildConfig.BUILD_TYPE == "release") "feedback_resultlist" else "feedback_resultlist_dev"
        val feedbackBody = createFeedbackResultList(context, freeText, happy, what, where)

        // push() makes a new unique key on the device without a server round trip, so the key can
        // be returned at once.
        val firebaseKey: String = database.reference.child(feedbackDestination).push().key!!
        // setValue runs asynchronously and its result is not awaited, so a returned key does not
        // mean the write has succeeded.
        database.reference.child(feedbackDestination).child(firebaseKey).setValue(feedbackBody)

        return firebaseKey
    }

    private fun createFeedbackResultList(context: Context, freeText: String, happy: Boolean, what: String, where: String): FeedbackResultList {
        val phoneName: String = Build.MANUFACTURER + " " + Build.BRAND + " " + Build.MODEL
        val version: String = getAppVersion(context)
        val osVersion = "Android " + Build.VERSION.RELEASE

        return FeedbackResultList(freeText, happy, what, where, getDate(), version, osVersion, phoneName)
    }

    /**
     * Input:
     * context for reading the app version and preferences
     * theme suggestion of the user
     *
     * Output:
     * Returns the Firebase Key which can then be used if feedback was interrupted
     * Sends the feedback form to Firebase
     */
    @JvmStatic
    fun sendFeedbackThemeSuggestion(context: Context, theme: String): String {
        val database = FirebaseDatabase.getInstance()

        val feedbackDestination = if (BuildConfig.BUILD_TYPE == "release") "feedback_theme_suggestion" else "feedback_theme_suggestion_dev"
        val feedbackBody = createFeedbackThemeSuggestion(context, theme)

        val firebaseKey: String = database.reference.child(feedbackDestination).push().key!!
        database.reference.child(feedbackDestination).child(firebaseKey).setValue(feedbackBody)

        return firebaseKey
    }

    private fun createFeedbackThemeSuggestion(context: Context, theme: String): FeedbackThemeSuggestion {
        val phoneName: String = Build.MANUFACTURER + " " + Build.BRAND + " " + Build.MODEL
        val version: String = getAppVersion(context)
        val osVersion = "Android " + Build.VERSION.RELEASE
        val idnVersion: Int = PreferencesHelper.readInt(context.getString(R.string.IDN_VERSION), context)

        return FeedbackThemeSuggestion(theme, idnVersion, getDate(), version, osVersion, phoneName)
    }

    /**
     * Input:
     * context for reading the app version
     * NPS score
     * free text of the user
     * email address of the user
     * If feedback was interrupted the stored Firebase Key is handed over to keep entries together
     *
     * Output:
     * Returns the Firebase Key which can then be used if feedback was interrupted
     * Sends the feedback form to firebase
     */
    fun sendFeedback(context: Context, npsScore: Int, freeText: String = "", eMail: String = "", firebaseKey: String = ""): String {
        val database = FirebaseDatabase.getInstance()

        val feedbackDestination = if (BuildConfig.BUILD_TYPE == "release") "feedback" else "feedback_dev"
        val feedbackBody = createFeedback(context, npsScore, freeText, eMail)

        // With an empty key a new entry is created; otherwise the given entry is written again.
        // setValue replaces the whole node, so a resumed feedback overwrites the earlier values
        // instead of merging with them.
        val key: String = if (TextUtils.isEmpty(firebaseKey)) database.reference.child(feedbackDestination).push().key!! else firebaseKey
        database.reference.child(feedbackDestination).child(key).setValue(feedbackBody)

        return key
    }

    private fun createFeedback(context: Context, npsScore: Int, freeText: String, eMail: String): Feedback {
        val phoneName: String = Build.MANUFACTURER + " " + Build.BRAND + " " + Build.MODEL
        val version: String = getAppVersion(context)
        val osVersion = "Android " + Build.VERSION.RELEASE

        return Feedback(npsScore, freeText, eMail, getDate(), version, osVersion, phoneName)
    }

    private fun getDate(): String {
        val cal = Calendar.getInstance()
        val day = cal[Calendar.DAY_OF_MONTH]
        // Calendar.MONTH counts from 0, hence the +1. Day and month are not zero-padded, so 5
        // March 2020 gives "5.3.2020".
        val month = cal[Calendar.MONTH] + 1
        val year = cal[Calendar.YEAR]

        return day.toString() + "." + month.toString() + "." + year.toString() // e.g. 31.12.2019
    }

    private fun getAppVersion(context: Context): String {
        try {
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package name sends this placeholder as the version, so the feedback is
            // still sent.
            return "VersionName not found :("
        }
    }

}
