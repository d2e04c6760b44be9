/*
 * Loads the staff members available for the appointment, filtered by the service selected in the
 * service step, and creates StepStaffViewer to list them. loadData starts the staff request and
 * passes its result to doneLoading. listFromResponse then extracts the staff from that model.
 */
package de.tormetix.android.ltappointment

import com.google.common.base.Function
import com.squareup.okhttp.Call

import de.tormetix.android.R
import de.cyrilin.app.androidlog.Log
import de.cyrilin.localtops.client.api.LtApiAsync
import de.cyrilin.localtops.client.model.ProxyAppointmentGetStaff
import de.cyrilin.localtops.client.model.Service
import de.cyrilin.localtops.client.model.Staff
import de.cyrilin.localtops.client.model.Step
import de.cyrilin.localtops.tools.LtCall

internal class StepStaffData(

        transaction: LtAppointmentData, step: Step)

    : AbsStepSelectorData(transaction, step) {

    override fun createViewer(viewCreationCallbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks): AbsStepViewer {
        return StepStaffViewer(viewCreationCallbacks, this)
    }

    /**
     * Returns the response's own list without copying; a null response or null data yields null.
     */
    override fun listFromResponse(staff: Any?): List<Staff?>? {
        return (staff as ProxyAppointmentGetStaff?)?.data
    }

    override fun loadData(transaction: LtAppointmentData.OnShowTransaction?): IdentityAwareCall? {
        // Takes the id of the service chosen in the StepServiceData step to use as the request's
        // filter.
        val selectedService = this.transaction.findSelected(StepServiceData::class.java, object : LtAppointmentData.ExtractFromSelected {
            override fun extrac(selectable: Any): String {
                return (selectable as Service).id
            }
        })
        return IdentityAwareCall(transaction, Function<LtCall<*>, Call> { c -> LtApiAsync().proxyAppointmentProviderCompaniesPublisherCompanyStaffGetAsync(this@StepStaffData.transaction.provider, this@StepStaffData.transaction.publisher, this@StepStaffData.transaction.companyId, selectedService, LtCall.withAllArgs(c as LtCall<ProxyAppointmentGetStaff>)) }, LtCall.inAnyCaseNullable<ProxyAppointmentGetStaff> { t ->
            if (t!!.isFailure) {
                Log.debug(StepResourceData::class.java.simpleName, "failed loading ", t.exception, LtParsedApiException(t))
                // An unknown-host failure also sets the no-internet title as the transaction's
                // error message; both success and failure then reach doneLoading.
                if (AbsStepData.Companion.isUnknownHostException(t)) {
                    this@StepStaffData.transaction.errorMessage = transaction!!.getString(R.string.msg_no_internet_title)
                }
            }
            doneLoading(t.model, transaction)
        })
    }

}
