/*
 * Fetches the bookable resources of the transaction's company and hands them to the shared
 * selector step. loadData wraps a request factory and a completion handler in an
 * IdentityAwareCall. The factory calls the resources endpoint with provider, publisher and
 * companyId. The handler logs failures, sets a no-internet message for unknown-host errors and
 * then calls doneLoading. listFromResponse turns the response data into a list.
 */
package de.tormetix.android.ltappointment

import com.google.common.base.Function
import com.squareup.okhttp.Call
import de.tormetix.android.R
import de.cyrilin.app.androidlog.Log
import de.cyrilin.localtops.client.api.LtApiAsync
import de.cyrilin.localtops.client.model.ProxyAppointmentGetResources
import de.cyrilin.localtops.client.model.Resource
import de.cyrilin.localtops.client.model.Step
import de.cyrilin.localtops.tools.LtCall

class StepResourceData(
    transaction: LtAppointmentData,
    step: Step
) : AbsStepSelectorData(transaction, step) {

    override fun createViewer(viewCreationCallbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks): AbsStepViewer {
        return StepResourceViewer(viewCreationCallbacks, this)
    }

    /**
     * The parameter transaction is the show context used for string lookup, while this.transaction
     * is the appointment data that holds the ids and the error message.
     */
    override fun loadData(transaction: LtAppointmentData.OnShowTransaction?): IdentityAwareCall? {
        return IdentityAwareCall(
                transaction, Function<LtCall<*>, Call> {
            LtApiAsync().proxyAppointmentProviderCompaniesPublisherCompanyResourcesGetAsync(
                    this.transaction.provider,
                    this.transaction.publisher,
                    this.transaction.companyId,
                    LtCall.withAllArgs(it as LtCall<ProxyAppointmentGetResources>)
            )
        },
                LtCall.inAnyCaseNullable<ProxyAppointmentGetResources> { call ->
                    (call?.isFailure ?: false).also { failed ->
                        if (failed) {
                            // A null call counts as not failed, so nothing is logged for it.
                            Log.debug(StepResourceData::class.java.simpleName, "failed loading ", call!!.exception, LtParsedApiException(call))
                            if (isUnknownHostException(call)) {
                                // Only unknown-host failures set a message; other failures are
                                // logged but leave errorMessage unchanged.
                                this.transaction.errorMessage = transaction!!.getString(R.string.msg_no_internet_title)
                            }
                        }
                    }
                    // Runs on success and on failure alike; on failure or a null call the model is
                    // null.
                    doneLoading(
                            call?.model,
                            transaction
                    )
                }
        )
    }

    /**
     * Returns a new mutable list, or null when the response or its data is null.
     */
    fun listFromResponse(resources: ProxyAppointmentGetResources?): List<Resource>? {
            return resources?.data?.toMutableList()
        }

    /**
     * The untyped override casts; any non-null object of another type throws ClassCastException.
     */
    override fun listFromResponse(o: Any?): List<*>? {
        return listFromResponse(o as ProxyAppointmentGetResources?)
    }
}
