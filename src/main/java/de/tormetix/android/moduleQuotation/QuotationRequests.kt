package de.tormetix.android.moduleQuotation

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import de.cyrilin.localtops.client.ApiCallback
import de.cyrilin.localtops.client.api.ProxyQuotationApi
import de.cyrilin.localtops.client.model.Customer
import de.cyrilin.localtops.client.model.ProxyQuotationCustomerRequest
import de.cyrilin.localtops.client.model.ProxyQuotationGetStep
import de.cyrilin.localtops.client.model.ProxyQuotationGetTemplates
import de.cyrilin.localtops.client.model.ProxyQuotationStepRequest
import de.cyrilin.localtops.client.model.QuotationStep

/**
 * Requests for the quotation proxy API.
 *
 */
object QuotationRequests
{
    // API
    var api: ProxyQuotationApi = ProxyQuotationApi()

    /**
     * Complete and submit a quotation.
     *
     * @param id ID of the quotation.
     * @param callback Callback to execute on request result.
     */
    fun completeQuotation(id: String, callback: ApiCallback<ProxyQuotationGetStep>)
    {
        // request quotation completion
        api.proxyRequestforquotationQuotationCompletedPostAsync(
            id,
            callback)
    }

    /**
     * Parse the exception JSON into a map.
     *
     * @param exceptionJson JSON string containing exception to parse.
     * @return Map containing JSON data.
     */
    fun parseExceptionJson(exceptionJson: String): MutableMap<String, Any> {
        val gson = Gson()
        // The map starts empty, so a parse failure returns an empty map rather than throwing.
        var map: MutableMap<String, Any> = mutableMapOf()

        try {
            // Gson yields null for empty input, and casting that null to a non-null map type
            // throws. That exception is caught below, so the empty map is kept.
            map = gson.fromJson(
                exceptionJson,
                object : TypeToken<HashMap<String?, Any?>?>() {}.type
            ) as MutableMap<String, Any>
        } catch (e: Exception) {
            // The failure is only logged. Callers cannot tell malformed JSON apart from an empty
            // object.
            e.printStackTrace()
        }

        return map
    }

    /**
     * Set the customer data of the quotation.
     *
     * @param id ID of the quotation.
     * @param gender Gender to set.
     * @param name Name to set.
     * @param firstName First name to set.
     * @param email Email to set.
     * @param city City to set.
     * @param zip Zip to set.
     * @param phone Phone to set.
     * @param callback Callback to execute on request result.
     */
    fun setCustomerData(
        id: String,
        gender: String,
        name: String,
        firstName: String,
        email: String,
        city: String,
        zip: String,
        phone: String,
        callback: ApiCallback<ProxyQuotationGetStep>)
    {
        // create customer object
        val customer = Customer.Modifiable().gender(Customer.GenderEnum.fromValue(gender)).firstName(firstName).name(name).email(email).city(city).zip(zip).phone(phone)

        // create request object
        val proxyQuotationCustomerRequest = ProxyQuotationCustomerRequest.Modifiable()

        // The request carries only the customer, and the quotation is chosen by id in the call
        // below.
        proxyQuotationCustomerRequest.customer = customer

        // update customer data
        api.proxyRequestforquotationQuotationCustomerPostAsync(
            id,
            proxyQuotationCustomerRequest,
            callback)
    }

    /**
     * Start next quotation question.
     *
     * @param requestForQuotationID ID of request for quotation to start step in.
     * @param lastResult Last result received.
     * @param answer Answer selection to set to next step.
     * @param callback Callback to execute on request result.
     */
    fun startNextQuotationStep(
        requestForQuotationID: String,
        lastResult: QuotationStep,
        answer: ArrayList<Any>,
        callback: ApiCallback<ProxyQuotationGetStep>)
    {
        // Create request object
        val proxyQuotationStepRequest = ProxyQuotationStepRequest.Modifiable()

        // set question ID of the last result and the answer
        proxyQuotationStepRequest.questionID = lastResult.question!!.questionID
        // This answer is paired with the question ID of the previous step, and the !! above throws
        // if lastResult has no question. The step that is posted is lastResult.nextStep, not the
        // previous step.
        proxyQuotationStepRequest.answer = answer

        // Execute request
        api.proxyRequestforquotationQuotationStepsStepPostAsync(
            requestForQuotationID,
            lastResult.nextStep,
            proxyQuotationStepRequest,
            callback)
    }

    /**
     * Start request for quotation general search.
     *
     * @param callback Callback to execute on request result.
     */
    fun startQuotationSearchGeneral(callback: ApiCallback<ProxyQuotationGetTemplates>)
    {
        // Send general search request
        api.proxyRequestforquotationTemplatesGetAsync(callback)
    }

    /**
     * Start request for quotation general search, step 2 (template by ID).
     *
     * @param id Template ID to search for.
     * @param callback Callback to execute on request result.
     */
    fun startQuotationSearchGeneralStep2(id: String, callback: ApiCallback<ProxyQuotationGetStep>)
    {
        // Send general step 2 search request
        api.proxyRequestforquotationTemplatesIdGetAsync(
            id,
               callback)
    }

    /**
     * Start request for quotation search item.
     *
     * @param record ID of item to search for.
     * @param cached Flag passed on to the record request.
     * @param callback Callback to execute on request result.
     */
    fun startQuotationSearchItem(record: String?, cached: Boolean, callback: ApiCallback<ProxyQuotationGetStep>)
    {
        // Send item search request
        api.proxyRequestforquotationRecordsRecordGetAsync(
            record,
            cached,
            callback)
    }
}
