/*
 * Builds a fixed consent catalogue that needs no network, fetches the server's consent data for a
 * given version, and posts the user's three yes/no choices. createFallbackData returns three
 * groups with one item each, in a fixed order. The two request methods return nothing themselves;
 * their outcome reaches the caller only through the supplied callback. setConsentSelection takes
 * one flag per fallback item, so adding an item to the catalogue also means adding a flag there.
 */
package de.tormetix.android.moduleConsentManagement

import de.cyrilin.localtops.client.ApiCallback
import de.cyrilin.localtops.client.api.LtApiAsync
import de.cyrilin.localtops.client.model.AttributesRequestBodyNew
import de.cyrilin.localtops.client.model.ClientRequestBody
import de.cyrilin.localtops.client.model.ConsentData
import de.cyrilin.localtops.client.model.ConsentGroup
import de.cyrilin.localtops.client.model.ConsentItem
import de.cyrilin.localtops.client.model.GetConsentData
import de.cyrilin.localtops.tools.LocalTopsConfig

/**
 * Consent management requests to LocalTops.
 *
 */
object ConsentManagementRequests
{
    /**
     * Create fallback consent data (introduction text, consent groups and items).
     */
    fun createFallbackData(): ConsentData
    {
        // create consent data
        val consentData = ConsentData.Modifiable()

        // version
        consentData.version = "2022-03-28"

        // intro text
        consentData.introductionText = "<h2>Privatsphäre-Einstellungen</h2>Um weiterhin die gewohnte vollständige Funktionalität und Weiterentwicklung der App zu gewährleisten benötigen wir eine kurze Zustimmung für die Verwendung der dafür notwendigen Technologie. Eine erteilte Einwilligung kann jederzeit in den Privatsphäre-Einstellungen mit Wirkung für die Zukunft widerrufen werden."

        // create empty list
        consentData.consentGroups = ArrayList()

        // create personalization group
        val consentGroupPersonalization = ConsentGroup.Modifiable()

        consentGroupPersonalization.consentGroupId = "personalization"

        consentGroupPersonalization.title = "Personalisierung"
        // The description contains HTML tags and a link, so it is markup rather than plain text;
        // the other group and item descriptions follow the same form.
        consentGroupPersonalization.description = "Um unsere App für Sie interessanter gestalten zu können, möchten wir die Inhalte unserer App auf Ihre Bedürfnisse und Interessen hin abstimmen. Hierzu erfassen und speichern wir Daten zu Ihrer Nutzung der App (wie etwa freigegebener Standort, Suchanfragen, Aktionen). Diese Informationen verwenden wir in der Folge, um die Inhalte unserer App anhand Ihrer bisherigen Nutzung der App ausrichten zu können und unsere App so anzupassen, dass die Inhalte auf Ihre persönlichen Präferenzen und Interessen zugeschnitten sind, für Sie relevanter und auf Ihre Bedürfnisse abgestimmt gestalten zu können. Weitere Informationen zur Personalisierung innerhalb der App finden Sie <a href=\"https://www.directory.example/service/datenschutzhinweis\">hier</a>."

        // The list must be created before items?.add below: on a null list the safe call would
        // skip the add silently and the group would end up empty.
        consentGroupPersonalization.items = ArrayList()

        // create personalisation group -> localtops
        val consentGroupPersonalizationLocaltops = ConsentItem.Modifiable()

        consentGroupPersonalizationLocaltops.title = "Branchenbuch Local Tops"
        consentGroupPersonalizationLocaltops.description = "Weitere Informationen finden Sie <a href=\"https://www.directory.example/service/datenschutzhinweis\">hier</a>."

        // consentId is the key for this item's consent, separate from the group's consentGroupId
        // set above.
        consentGroupPersonalizationLocaltops.consentId = "localtops_tracking"

        // The safe call is needed because items is nullable, but it was assigned just above, so
        // the add always runs and the group ends up with exactly this one item.
        consentGroupPersonalization.items?.add(consentGroupPersonalizationLocaltops)

        // create statistics group
        val consentGroupStatistics = ConsentGroup.Modifiable()

        consentGroupStatistics.consentGroupId = "statistics"

        consentGroupStatistics.title = "Statistik"
        // Same structure as the personalization group: group ID, title, HTML description, then a
        // fresh item list holding a single item.
        consentGroupStatistics.description = "Im Rahmen unserer App erfassen wir mit Ihrer Zustimmung auf Basis einer intern vergebenen Kennziffer (Pseudonym) einzelne Zugriffe und das Nutzungsverhalten innerhalb unserer App, um so zur bedarfsgerechten Optimierung der App und Messung der Reichweite die erhobenen Informationen zusammenhängend analysieren zu können.  Zur Reichweitenmessung ermöglichen wir es auch Dritten, entsprechende Daten zu erheben, um Statistiken zur Reichweite unserer App zu erstellen. Weitere Informationen hierzu finden Sie <a href=\"https://www.directory.example/service/datenschutzhinweis\">hier</a>."

        consentGroupStatistics.items = ArrayList()

        // create statistics group -> agof
        val consentGroupStatisticsAgof = ConsentItem.Modifiable()

        consentGroupStatisticsAgof.title = "Arbeitsgemeinschaft Onlineforschung"
        consentGroupStatisticsAgof.description = "Weitere Informationen finden Sie <a href=\"https://www.directory.example/service/datenschutzhinweis\">hier</a>."

        // The statistics group's only item uses this consent ID.
        consentGroupStatisticsAgof.consentId = "agof"

        // After this add the statistics group also holds exactly one item.
        consentGroupStatistics.items?.add(consentGroupStatisticsAgof)

        // create marketing group
        val consentGroupMarketing = ConsentGroup.Modifiable()

        consentGroupMarketing.consentGroupId = "marketing"

        consentGroupMarketing.title = "Marketing"
        // Unlike the other descriptions, this link points to a different page and jumps to an
        // anchor within it.
        consentGroupMarketing.description = "Mit Ihrer Zustimmung erheben wir zu einer zufallsgenerierten ID Ihre Interaktionen innerhalb unserer App, um die Werbung in unserer App an Ihre Interessen ausrichten zu können. Hierzu übermitteln wir diese Daten an die unter \"weitere Informationen\" ersichtlichen Werbeunternehmen. Weitere Informationen hierzu finden Sie <a href=\"https://mobile.directory.example/datenschutz_android.html?noConsent#adjust\">hier</a>."

        // A fresh list again, so the marketing item cannot end up in another group's list.
        consentGroupMarketing.items = ArrayList()

        // create marketing group -> adjust
        val consentGroupMarketingAdjust = ConsentItem.Modifiable()

        consentGroupMarketingAdjust.title = "Adjust Kampagnenmessung"
        consentGroupMarketingAdjust.description = "Weitere Informationen finden Sie <a href=\"https://www.directory.example/service/datenschutzhinweis\">hier</a>."

        // The marketing group's only item uses this consent ID.
        consentGroupMarketingAdjust.consentId = "adjust"

        consentGroupMarketing.items?.add(consentGroupMarketingAdjust)

        // add consent groups to data
        consentData.consentGroups?.apply {
            // Insertion order sets the order of consentGroups in the result: personalization
            // first, then statistics, then marketing.
            add(consentGroupPersonalization)
            add(consentGroupStatistics)
            add(consentGroupMarketing)
        }

        // Every call builds new objects, so a caller may modify the returned data without
        // affecting later fallbacks.
        return consentData
    }

    /**
     * Get Consent data for passed version and provide for use in callback.
     *
     * @param version Version to get.
     * @param callback Callback to execute on request result.
     */
    fun getConsentData(version: String, callback: ApiCallback<GetConsentData>)
    {
        // perform request
        LtApiAsync().clientsConsentGetAsync(
            LocalTopsConfig.getCurrentConfig().localtopsAppId.value,
            version,
            ClientRequestBody.SystemEnum.NUMBER_2.value,
            callback)
    }

    /**
     * Set consent selection.
     *
     * @param consentLocalTopsTracking Consent state for localtops.
     * @param consentAgof Consent state for agof.
     * @param consentAdjust Consent state for adjust.
     * @param callback Callback to execute on request result.
     */
    fun setConsentSelection(
        consentLocalTopsTracking: Boolean,
        consentAgof: Boolean,
        consentAdjust: Boolean,
        callback: ApiCallback<Void>)
    {
        // create attributes request body
        val attributesRequestBody = AttributesRequestBodyNew.Modifiable()

        // The three flags are set on every call, false values included; the chain's return value
        // is unused, so what gets sent depends on these setters changing attributesRequestBody
        // itself.
        attributesRequestBody
            .consentLocalTopsTracking(consentLocalTopsTracking)
            .consentAgof(consentAgof)
            .consentAdjust(consentAdjust)

        // perform request
        LtApiAsync().clientsAttributesPostAsync(
            attributesRequestBody,
            callback)
    }
}
