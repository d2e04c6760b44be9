/*
 * Builds the options step of the appointment flow, where the user picks a quantity and a number of
 * repeats for a resource. The init block inflates the step layout into the shared scrolling
 * container and wires both pickers to write straight into StepOptionsData. It also wires the next
 * button to compose a description, mark the data done and refresh the fragment. displayLoaded
 * later shows or hides each picker by the step's isQuantity and isDuration flags and bounds them
 * by the resource's capacity and maxiterations.
 */
package de.tormetix.android.ltappointment

import android.view.View
import android.widget.TextView
import de.tormetix.android.R
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.Nullsafe
import de.cyrilin.localtops.client.model.FunnelStep
import de.cyrilin.localtops.client.model.Resource

class StepOptionsViewer
constructor(
    creationCallbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks,
    data: StepOptionsData
) : AbsStepViewer(creationCallbacks, data, R.layout.ltappointment_step_common_scrolling)
{
	val what: TextView
	val repeatsText: TextView
	val quantityText: TextView
	val quantity: SmallPicker
	val repeats: SmallPicker
	val durationUnit: TextView
	val nextButton: View
	
	init
	{
		val view = creationCallbacks.inflater.inflate(R.layout.ltappointment_step_options,
			commonStepSpecificContainer,
			false)
		commonStepSpecificContainer.addView(view)
		what = view.findViewById<TextView>(R.id.ltapp_options_details_what)
		repeatsText = view.findViewById<TextView>(R.id.ltapp_options_details_repeats_description)
		quantityText = view.findViewById<TextView>(R.id.ltapp_options_details_quantity_description)
		quantity = view.findViewById<SmallPicker>(R.id.ltapp_options_details_quantity)
		repeats = view.findViewById<SmallPicker>(R.id.ltapp_options_details_repeats)
		durationUnit = view.findViewById<TextView>(R.id.ltapp_options_details_duration_unit)
		
		quantity.setOnValueChangedListener(object: SmallPicker.OnValueChangeListener
		{
			override fun onValue(it: Int?, origString: String?, e: NumberFormatException?)
			{
				// A null value keeps the previous quantity rather than overwriting it.
				data.quantity = it ?: data.quantity
			}
		})
		
		repeats.setOnValueChangedListener(object: SmallPicker.OnValueChangeListener
		{
			override fun onValue(it: Int?, origString: String?, e:NumberFormatException?)
			{
				// Same rule as the quantity picker: a null value leaves repeats unchanged.
				data.repeats = it ?: data.repeats
			}
		})
		
		nextButton = view.findViewById(R.id.ltapp_next)
		nextButton.setOnClickListener {
			// Without a context the click does nothing, so the step is not marked done.
			val context = fragment.context
			if (context != null)
			{
				val sb = StringBuilder()
				// The quantity is described only above 1; for example, quantity 3 with no
				// quantityText gives the fallback label followed by " 3".
				if (data.step.isQuantity == true && data.quantity > 1)
				{
					sb.append(Nullsafe.nonemptyOr(data.step.quantityText,
						context.getText(R.string.ltap_quantity_fallback).toString()))
					sb.append(" ").append(data.quantity)
				}
				
				if (data.step.isDuration == true && data.repeats > 1)
				{
					// The comma is added only when the quantity part was written, giving for
					// example "label 3, repeats label: 2" plus the duration unit when the resource
					// has a duration.
					sb.append(if (sb.length==0) "" else ", ")
					sb.append(Nullsafe.nonemptyOr(data.step.durationText,
						context.getText(R.string.ltap_repeats_fallback).toString()))
					sb.append(": ").append(data.repeats).append(
						Nullsafe.mappedOr(data.haveResource().duration,
							{context.getString(R.string.ltap_duration_unit, it)}, ""))
				}
				// The description is stored before done(), then the funnel step and the view are
				// updated in that order.
				data.description = sb.toString()
				WipeBase.page(String.format("Terminbuchung: Auswahl %s", data.quantity))
				data.done()
				funnelAnalysisHelper?.setStep(FunnelStep.RESOURCEOPTIONS)
				fragment.updateView()
			}
		}
	}
	
	override fun displayLoaded()
	{
		val context = fragment.context
		if (context != null)
		{
			val data = data as StepOptionsData
			val resource = data.haveResource()
			showOrHideText(what, resource.name)
			
			// A null isQuantity hides the quantity picker, while the repeats check below hides
			// only on an explicit false, so a null isDuration still shows the repeats picker.
			if (data.step.isQuantity != true)
			{
				quantity.visibility = View.GONE
				quantityText.visibility = View.GONE
			}
			else
			{
				// The repeats branch below can show the duration unit again when the resource has
				// a duration.
				durationUnit.visibility = View.GONE
				quantity.visibility = View.VISIBLE
				quantityText.visibility = View.VISIBLE
				showOrHideText(quantityText, Nullsafe.nonemptyOr(
					data.step.quantityText,
					context.getText(R.string.ltap_quantity_fallback).toString()))
				quantity.setMinValue(1)
				// The upper bound is the resource capacity, with Int.MAX_VALUE as the fallback
				// passed to mappedOr for a null resource.
				quantity.setMaxValue(Nullsafe.mappedOr<Resource, Int>(resource, {it.capacity}, Int.MAX_VALUE))
				quantity.setValue(data.quantity)
			}
			
			if (data.step.isDuration == false)
			{
				repeats.visibility = View.GONE
				repeatsText.visibility = View.GONE
			}
			else
			{
				repeats.visibility = View.VISIBLE
				repeatsText.visibility = View.VISIBLE
				showOrHideText(repeatsText, Nullsafe.nonemptyOr(
					data.step.durationText,
					context.getText(R.string.ltap_repeats_fallback).toString()))
				repeats.setValue(data.repeats)
				repeats.setMinValue(1)
				// The upper bound comes from the resource's maxiterations, with the same
				// Int.MAX_VALUE fallback.
				repeats.setMaxValue(Nullsafe.mappedOr<Resource, Int>(resource, {it.maxiterations}, Int.MAX_VALUE))
				val u = resource.duration
				showOrHideText(durationUnit, if (u==null) null
					else context.getString(R.string.ltap_duration_unit, resource.duration))
				showOrHideText(durationUnit,
					Nullsafe.mapped(resource.duration, {context.getString(R.string.ltap_duration_unit, it)}))
			}
		}
	}
}
