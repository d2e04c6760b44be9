/*
 * Builds the introduction step from the intro layout inside the common scrolling container:
 * company name, address and description fields, plus a next button that finishes the step and then
 * refreshes the fragment.
 */
package de.tormetix.android.ltappointment

import android.widget.TextView
import android.view.View

import de.tormetix.android.R
import de.tormetix.android.libraries.utilities.Nullsafe

class StepIntroViewer(
    creationCallbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks,
    data: StepIntroData

) : AbsStepViewer(creationCallbacks, data, R.layout.ltappointment_step_common_scrolling) {

    private val companyName: TextView
    private val address: TextView
    private val description: TextView
    private val nextButton: View

    init {
        val intro =
            creationCallbacks.inflater
                .inflate(
                    R.layout.ltappointment_step_intro,
                    commonStepSpecificContainer, false
                )
        companyName =
            intro.findViewById(R.id.ltapp_step_companyname)
        address =
            intro.findViewById(R.id.ltapp_step_address)
        description =
            intro.findViewById(R.id.ltapp_step_description_markup)
        nextButton = intro.findViewById(R.id.ltapp_next)
        commonStepSpecificContainer.addView(intro)
        nextButton.setOnClickListener {
            data.done()
            fragment.updateView()
        }
    }

    override fun displayLoaded() {
        // Without company data the method returns early and leaves the text views as they are.
        val company = data.transaction.company ?: return
        showOrHideText(companyName, company.name)
        // The address joins street, zip and city: a line break follows the street only when the
        // street is non-empty and zip or city has text, and a space follows a zip with text; for
        // example, an empty street with zip and city set gives just the zip, a space and the city.
        val addressText = StringBuilder()
        addressText.append(Nullsafe.string(company.street)).append(
            if (addressText.isNotEmpty()) if (Nullsafe.hasText(
                    company.zip
                ) || Nullsafe.hasText(company.city)
            ) "\n" else "" else ""
        ).append(
            Nullsafe.string(company.zip)
        )
            .append(if (Nullsafe.hasText(company.zip)) " " else "")
            .append(Nullsafe.string(company.city))
        showOrHideText(address, addressText)
        showOrHideHtml(description, company.description)
    }
}
