/*
 * Lets a test broadcast feed contact data into SDK event handling, and turns an SdkEvent back into
 * an adb command that reproduces such a broadcast. onReceive reads the category, action, label and
 * index extras, then collects numbered number_i/raw_i extras into a DummiesLoader. Entries given
 * raw JSON are finished at once; entries given only a number are looked up asynchronously through
 * GsApi and serialized to JSON. Once every entry has a result or an error, the loader's callback
 * parses each raw into a RemoteContact and passes an SdkEvent to handleEventGs.
 */
package de.tormetix.android.cleverdialer

import android.content.Context
import android.content.Intent

import androidx.core.util.Consumer

import com.google.common.base.MoreObjects
import com.google.gson.reflect.TypeToken

import de.tormetix.android.client.JSON
import de.tormetix.android.client.api.GsApi
import de.tormetix.android.client.model.GetSubscriber
import de.cyrilin.localtops.tools.LtCall
import de.tormetix.android.config.ConfigurationsIntegration
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.tools.StackString
import de.tormetix.android.tools.ToastTool
import de.cyrilin.app.androidlog.Log
import de.evlavo.cdand.model.PhoneNumber
import de.evlavo.cdand.model.RemoteContact
import de.evlavo.cdand.sdk.model.event.Action
import de.evlavo.cdand.sdk.model.event.Category
import de.evlavo.cdand.sdk.model.event.Label
import de.evlavo.cdand.sdk.model.event.RawEvent
import de.evlavo.cdand.sdk.model.event.SdkEvent

import java.util.regex.Matcher
import java.util.regex.Pattern

class GSCdSdkTestBroadcastReceiver : GSCdSdkBroadcastReceiver() {

    /**
     * Holds one LoadingDummyRaw per contact and calls onLoaded with the raw list once every entry
     * is finished, that is, once it has a loaded raw or an error.
     */
    class DummiesLoader(private val onLoaded: Consumer<MutableList<String>>?) {
        /**
         * Construction itself does the work: a preloaded raw finishes the entry at once, otherwise
         * the lookup starts here and ends by calling checkLoaded on the owning loader.
         */
        inner class LoadingDummyRaw constructor(val index: Int, number: String?, preloaded: String?, val fallback: String?, context: Context) {
            var number: String? = number
            var loaded: String? = null
            var orError: Throwable? = null

            init {
                if (Nullsafe.hasText(preloaded)) {
                    loaded = preloaded
                } else {
                    ToastTool.showToast(number + " wird geladen ", context)
                    GsApi().teilnehmerMobil1SuchePhonenumberGetAsync(number, 1, 0, null, null, null, null, null, null, null, null, null, null,
                            LtCall.inAnyCase { result ->
                                if (result != null && result.isSuccessful) {
                                    val responseTeilnehmer = result.model?.antwort?.daten?.teilnehmer
                                    if (responseTeilnehmer != null && responseTeilnehmer.isNotEmpty()) {
                                        ToastTool.showToast(number + " reverse json geladen ", context)
                                        // The first subscriber of a non-empty result is serialized
                                        // to JSON and becomes the loaded raw.
                                        val teilnehmer = result.model!!.antwort!!.daten!!.teilnehmer!![0]
                                        val reverseJson = JSON().serialize(teilnehmer)
                                        Log.info(TAG, reverseJson)
                                        loaded = reverseJson
                                    } else {
                                        // A successful response without subscribers still counts
                                        // as finished, as an error, so checkLoaded can go on.
                                        orError = RuntimeException("no subscriber:$number")
                                    }
                                } else {
                                    orError = result?.exception ?: RuntimeException("failed:$orError")
                                    ToastTool.showToast(number + " konnte nicht geladen werden wegen " + orError, context)
                                }
                                checkLoaded()
                            })
                }
            }

            /**
             * If loading failed, the preset raw read from the configuration at the same position
             * is used, and it may be null.
             */
            fun getSelectedRaw() = loaded ?: fallback

            fun isFinished() = loaded != null || orError != null

            override fun toString(): String {
                return MoreObjects.toStringHelper(this)
                        .add("index", index)
                        .add("number", number)
                        .add("fallback", fallback)
                        .add("loaded", loaded)
                        .add("orError", orError)
                        .toString()
            }
        }

        val list = ArrayList<LoadingDummyRaw>()

        fun add(number: String?, raw: String?, presetRaw: String?, context: Context) {
            // The index is the list size before adding, so it equals the entry's position in the
            // list.
            list.add(LoadingDummyRaw(list.size, number, raw, presetRaw, context))
        }

        fun checkLoaded() {
            // Entries with a preloaded raw are finished at construction, so a list made only of
            // them passes this test as soon as it is checked.
            if (list.all { it.isFinished() }) {
                onLoaded!!.accept(rawList)
            }
        }

        val rawList: MutableList<String>
            get() = list.map { it.getSelectedRaw() ?: "" }.toMutableList()
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.debug(TAG, "" +
                "receiving " +
                "intent.getAction()={} " +
                "intent.getCategories()={} " +
                "intent.getComponent()={} " +
                "data:",
                intent.action,
                intent.categories,
                intent.component,
                intent.data,
                StackString.lazyPrettyBundle { intent.extras })

        // A missing extra gives null; a name that is not an enum constant makes valueOf throw
        // IllegalArgumentException.
        val category = intent.getStringExtra("category")?.let { name -> Category.valueOf(name) }
        val action = intent.getStringExtra("action")?.let { name -> Action.valueOf(name) }
        val label = intent.getStringExtra("label")?.let { name -> Label.valueOf(name) }
        // Defaults to 0 when the extra is absent.
        val index = intent.getIntExtra("index", 0)

        // The stored configuration supplies fallback raws by position, used when a number lookup
        // fails.
        val state = ConfigurationsIntegration.read(context)

        val loader = DummiesLoader(Consumer { list ->
            val event = RawEvent(category, action, label)
            // Each raw entry is the JSON of a subscriber; turn it into a contact for the SDK event
            val remoteContacts = list?.map { subs ->
                val contact = RemoteContact()
                val jsonParser = JSON()
                // The anonymous TypeToken subclass keeps the generic type GetSubscriber so the
                // JSON can be deserialized into it.
                val responseType = object : TypeToken<GetSubscriber>() {}.type
                try {
                    // A raw that does not parse leaves the contact empty instead of dropping it,
                    // so remoteContacts stays aligned with the raw list by position.
                    val response: GetSubscriber = jsonParser.deserialize(subs, responseType)
                    val teilnehmer = response.antwort?.daten?.teilnehmer
                    if (teilnehmer != null) {
                        val number = PhoneNumber()
                        number.number = Nullsafe.iterable(teilnehmer.kontakt?.telefon)[0].rufnummer
                        contact.setPhoneNumber(number)
                        contact.id = teilnehmer.id
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                contact
            }
            // Stores the index extra on the event, so it can choose one of the contacts.
            event.contactIndex = index
            handleEventGs(context, SdkEvent(event, event.phoneNumber, remoteContacts, list))
        })

        // Bestehendes raw aus der Konfiguration laden
        val presetRaw = state.cleverDialerDummies?.list?.map { it.getSelectedRaw() } ?: emptyList()
        // Reads number_0/raw_0, number_1/raw_1 and so on until an index has neither, so a gap ends
        // the list.
        var i = 0
        while (true) {
            var number = intent.getStringExtra("number_$i")
            // Only index 0 falls back to the unnumbered keys, so a single contact can be sent as
            // plain number or raw.
            if (i == 0 && number == null) number = intent.getStringExtra("number")
            var raw = intent.getStringExtra("raw_$i")
            if (i == 0 && raw == null) raw = intent.getStringExtra("raw")

            // Parsed as (number ?: raw) != null, so the entry is added when either extra is
            // present.
            if (number ?: raw != null) {
                loader.add(number, raw, if (presetRaw.size > i) presetRaw[i] else null, context)
            } else {
                // A broadcast without any contact extras returns without calling the loader.
                if (loader.list.isNotEmpty()) loader.checkLoaded()
                return
            }

            i++
        }
    }

    companion object {
        @JvmField
        val TAG = GSCdSdkTestBroadcastReceiver::class.java.simpleName

        val defaultCategory = Category.POSTCALL_OVERLAY
        val defaultAction = Action.CLICK
        val defaultLabel = Label.PROFILE

        @JvmField
        val phoneFinder = Pattern.compile("<te>(.*?)</te>")

        /**
         * Writes one contact as an am broadcast extra: if the matcher finds a te element, its
         * digits go under numberArg, for example <te>+49 (30) 123</te> gives 4930123; otherwise
         * the whole text goes under rawArg in single quotes.
         */
        fun appendContactAdbArg(sb: StringBuilder, matcher: Matcher?, rawOrHtmlOrNumber: String?, numberArg: String, rawArg: String) {
            if (!Nullsafe.isEmpty(rawOrHtmlOrNumber)) {
                var number: String? = null
                if (matcher != null) {
                    matcher.reset(rawOrHtmlOrNumber)
                    if (matcher.find()) {
                        number = matcher.group(1).replace("\\D".toRegex(), "")
                    }
                }

                if (number != null) {
                    sb.append(" -e $numberArg ")
                    sb.append(number)
                } else {
                    sb.append(" -e $rawArg '")
                    var raw = rawOrHtmlOrNumber!!
                    // Backslash, angle brackets, ?, ^, |, &, [ and ] each get a ^ in front, for
                    // example a&b becomes a^&b.
                    raw = raw.replace("([\\\\<>?^|&\\]\\[])".toRegex(), "^$1")
                    raw = raw.replace("\\s".toRegex(), " ")
                    // Single and double quotes get a backslash, so it's becomes it\'s inside the
                    // quoted value.
                    raw = raw.replace("(['\"])".toRegex(), "\\\\$1")
                    sb.append(raw)
                    sb.append("'")
                }
            }
        }

        fun appendContactAdbArg(sb: StringBuilder, matcher: Matcher?, rawOrHtmlOrNumberList: List<String>?) {
            // Each entry's list position names its keys, matching the number_i/raw_i keys that
            // onReceive reads.
            rawOrHtmlOrNumberList?.forEachIndexed { i, entry ->
                appendContactAdbArg(sb, matcher, entry, "number_${i}", "raw_$i")
            }
        }

        fun asAdbCommand(sb: StringBuilder, event: SdkEvent) {
            sb.append("adb shell am broadcast -a de.tormetix.android.CD_TEST -p de.tormetix.android")
            // The index and every value equal to its default are left out to keep the command
            // short.
            if (event.contactIndex > 0) sb.append(" -e index ${event.contactIndex}")
            if (event.category != defaultCategory) sb.append(" -e category ${event.category}")
            if (event.action != defaultAction) sb.append(" -e action ${event.action}")
            if (event.label != defaultLabel) sb.append(" -e label ${event.label}")

            // One matcher is created on an empty string and reset for each entry.
            appendContactAdbArg(sb, phoneFinder!!.matcher(""), event.rawContacts)
        }
    }
}
