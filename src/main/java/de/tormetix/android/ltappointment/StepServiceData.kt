/*
 * Loads the services a company offers for the appointment, filtered by the staff member selected
 * in the staff step, and creates StepServiceViewer to show them. loadData starts the asynchronous
 * request, and its callback passes the result to doneLoading. listFromResponse then turns that
 * response model into the service list.
 */
package de.tormetix.android.ltappointment

import com.google.common.base.Function
import com.squareup.okhttp.Call

import de.tormetix.android.R
import de.cyrilin.app.androidlog.Log
import de.cyrilin.localtops.client.api.LtApiAsync
import de.cyrilin.localtops.client.model.ProxyAppointmentGetServices
import de.cyrilin.localtops.client.model.Service
import de.cyrilin.localtops.client.model.Staff
import de.cyrilin.localtops.client.model.Step
import de.cyrilin.localtops.tools.LtCall

internal class StepServiceData(

        transaction: LtAppointmentData, step: Step)

    : AbsStepSelectorData(transaction, step) {

    override fun createViewer(viewCreationCallbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks): StepServiceViewer {
        return StepServiceViewer(viewCreationCallbacks, this)
    }

    /**
     * A null response or null data yields null; otherwise the services are copied into a new
     * mutable list.
     */
    override fun listFromResponse(services: Any?): List<Service>? {
        return (services as ProxyAppointmentGetServices?)?.data?.toMutableList()
    }

    override fun loadData(transaction: LtAppointmentData.OnShowTransaction?): IdentityAwareCall? {
        // Reads the id of the person chosen in the StepStaffData step, so the service request is
        // narrowed to that staff member.
        val selectedStaff = this.transaction.findSelected(StepStaffData::class.java, object : LtAppointmentData.ExtractFromSelected {
            override fun extrac(selectable: Any): String {
                return (selectable as Staff).id
            }
        })
        // The function starts the request with the transaction's provider, publisher and company
        // plus that staff id; the callback runs whether the call succeeded or failed.
        return IdentityAwareCall(transaction, Function<LtCall<*>, Call> { c -> LtApiAsync().proxyAppointmentProviderCompaniesPublisherCompanyServicesGetAsync(this@StepServiceData.transaction.provider, this@StepServiceData.transaction.publisher, this@StepServiceData.transaction.companyId, selectedStaff, LtCall.withAllArgs(c as LtCall<ProxyAppointmentGetServices>)) }, LtCall.inAnyCaseNullable<ProxyAppointmentGetServices> { t ->
            if (t!!.isFailure) {
                Log.debug(StepResourceData::class.java.simpleName, "failed loading ", t.exception, LtParsedApiException(t))
                // Only an unknown-host failure sets the no-internet message; other failures are
                // only logged.
                if (AbsStepData.Companion.isUnknownHostException(t)) {
                    this@StepServiceData.transaction.errorMessage = transaction!!.getString(R.string.msg_no_internet_title)
                }
            }
            // Reached on success and on failure alike, passing on whatever model the result holds.
            doneLoading(t.model, transaction)
        })
    }

}
