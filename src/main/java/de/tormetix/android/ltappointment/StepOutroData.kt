/*
 * Holds the last step of the booking flow, which sends the booking request and keeps its outcome.
 * loadData reads the options, date/time and booking steps from the shared transaction. If a
 * required step is absent or invalid, it only records a message in missing and returns null.
 * Otherwise it returns an IdentityAwareCall whose factory posts the booking and whose callback
 * stores either the booked id or an error text, then refreshes the view. hasLoaded turns true once
 * either field is set, and clear resets both.
 */
package de.tormetix.android.ltappointment

import com.google.common.base.Function
import com.squareup.okhttp.Call
import de.tormetix.android.R
import de.tormetix.android.libraries.utilities.Nullsafe
import de.cyrilin.localtops.client.api.LtApiAsync
import de.cyrilin.localtops.client.model.GetAppointmentJobID
import de.cyrilin.localtops.client.model.ProxyBookAppointmentRequest
import de.cyrilin.localtops.client.model.Resource
import de.cyrilin.localtops.client.model.Service
import de.cyrilin.localtops.client.model.Staff
import de.cyrilin.localtops.client.model.Step
import de.cyrilin.localtops.tools.LtCall
import java.util.Locale
import org.apache.commons.lang3.time.FastDateFormat

class StepOutroData
constructor(
	data: StepBookingData?
) : AbsStepData(data!!.transaction, outroPlaceholder)
{
	companion object
	{
		// A single Step instance shared by every StepOutroData as its step.
		@JvmField val outroPlaceholder: Step = Step.Modifiable()
		// Formats the chosen slot start as the request time, for example 14:30:00.
		@JvmField val timeFormat: FastDateFormat = FastDateFormat.getInstance("HH:mm:ss", Locale.GERMAN)
		@JvmField val dateFormat: FastDateFormat = FastDateFormat.getInstance("yyyy-MM-dd", Locale.GERMAN)
	}
	
	var bookedId: String? = null
	var missing: String = ""
	
	override fun clear()
	{
		super.clear()
		missing = ""
		bookedId = null
	}
	
	override fun createViewer(viewCreationCallbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks): AbsStepViewer
	{
		return StepOutroViewer(viewCreationCallbacks, this)
	}
	
	// A non-empty missing counts as loaded, so an error message ends loading just like a booked id
	// does.
	override fun hasLoaded() = missing.isNotEmpty() || bookedId != null
	
	override fun loadData(transaction: LtAppointmentData.OnShowTransaction?): IdentityAwareCall?
	{
		val stepOptions = this.transaction.findData(StepOptionsData::class.java) as StepOptionsData?
		val stepDateTime = this.transaction.findData(StepDateTimeData::class.java) as StepDateTimeData?
		val stepBooking = this.transaction.findData(StepBookingData::class.java) as StepBookingData?
		missing = ""
		// Both fields are reset first, so hasLoaded stays false while a request is running.
		bookedId = null
		if (stepDateTime == null) missing += "Keine Uhrzeit ausgewählt"
		else if (stepBooking == null || !stepBooking.isValid) missing += "Persönliche Angabgen fehlen"
		else return IdentityAwareCall(transaction,
			Function<LtCall<*>, Call> { call ->
				LtApiAsync().proxyAppointmentProviderCompaniesPublisherCompanyAppointmentsPostAsync(
					this.transaction.provider,
					this.transaction.publisher,
					this.transaction.companyId,
					ProxyBookAppointmentRequest.Modifiable()
						.count(stepOptions?.let {
							// Repeats are sent when quantity is 0; for example, quantity 0 and
							// repeats 2 gives count 2. Without an options step the count is null.
							if (it.quantity==0) it.repeats else it.quantity
						})
						.date(stepDateTime.selected?.day?.day)
						.time(timeFormat.format(stepDateTime.selected?.slotFrom))
						.firstName(stepBooking.name)
						.lastName(stepBooking.lastname)
						.phone(stepBooking.phone)
						.mail(stepBooking.mail)
						.service((this.transaction.findSelected(StepServiceData::class.java) as Service?)?.id)
						.staff((this.transaction.findSelected(StepStaffData::class.java) as Staff?)?.id)
						.resource((this.transaction.findSelected(StepResourceData::class.java) as Resource?)?.id),
					LtCall.withAllArgs(call as LtCall<GetAppointmentJobID>))
			},
			LtCall.inAnyCaseNullable<GetAppointmentJobID> {
				// Success needs a successful response carrying a non-blank id; anything else falls
				// through to the error branches.
				if (it!!.isSuccessful && it.model!!.data != null && Nullsafe.hasText(it.model!!.data!!.id))
				{
					bookedId = it.model!!.data!!.id
				}
				else if (isUnknownHostException(it))
				{
					// With no transaction, missing stays empty, so hasLoaded stays false in this
					// case.
					missing = transaction?.getString(R.string.msg_no_internet_title) ?: ""
					this.transaction.errorMessage = missing
				}
				else
				{
					val e = LtParsedApiException(it)
					// Appends the parsed message after any earlier text, separated by a comma,
					// trying displayMessage, then message, then the exception itself.
					missing = (if (missing.isNullOrBlank()) "" else "$missing, ") +
						Nullsafe.nonemptyOr(e.parsedBody.displayMessage, e.parsedBody.message, e)
				}
				transaction!!.updateView()
			})
		// Reached only when a precondition failed; no request is made, and missing already holds
		// the reason.
		return null
	}
}
