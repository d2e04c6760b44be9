/*
 * Shows a non-cancelable dialog with one switch per consent group taken from ConsentManagement,
 * and stores the groups the user picks. onViewCreated builds the group and item rows from
 * getConsentDataOrFallback and pre-checks switches from the locally stored ids. The switches list
 * is the state shared by the two buttons and by instance-state save and restore. Both buttons pass
 * a list of ConsentGroup objects to storeSelection, which hands it and doOnClose to
 * ConsentManagement and then dismisses the dialog. showConsentChoice adds the fragment, and
 * onStart then marks the screen as shown.
 */
package de.tormetix.android.moduleConsentManagement

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import de.tormetix.android.moduleConsentManagement.databinding.FragmentConsentChoiceBinding
import de.tormetix.android.moduleConsentManagement.databinding.ViewConsentGroupBinding
import de.tormetix.android.moduleConsentManagement.databinding.ViewConsentItemBinding
import de.cyrilin.localtops.client.model.ConsentGroup
import de.cyrilin.localtops.tools.LtCall

internal class ConsentChoiceFragment : DialogFragment() {
    companion object {
        val TAG: String = ConsentChoiceFragment::class.java.simpleName
    }

    private lateinit var binding: FragmentConsentChoiceBinding
    /**
     * Holds one switch per rendered group in display order, each tagged with its consentGroupId.
     * It is cleared and refilled each time onViewCreated runs.
     */
    private val switches = ArrayList<SwitchCompat>()
    /**
     * showConsentChoice sets this before the dialog starts, and onStart reads it to decide whether
     * to stretch the window.
     */
    private var shouldShowFullScreen = true
    /**
     * Not called here. It is passed on to ConsentManagement.storeSelection by whichever button
     * closes the dialog.
     */
    var doOnClose: LtCall.OnAnyHandler<Void>? = null
    /**
     * Only takes effect if it is set before the fragment asks for its layout inflater.
     */
    var themeResId: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConsentChoiceBinding.inflate(inflater)
        // Back presses and outside touches don't dismiss the dialog, so it closes only through
        // acceptAll or continueWithSelection.
        isCancelable = false
        return binding.root
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val themeResId = this.themeResId
        return if (themeResId != null) {
            val superInflater = super.onGetLayoutInflater(savedInstanceState)
            val contextWrapper = ContextThemeWrapper(requireContext(), themeResId)
            // The cloned inflater resolves attributes through the themed wrapper, so the whole
            // dialog layout takes on the given theme.
            superInflater.cloneInContext(contextWrapper)
        } else {
            super.onGetLayoutInflater(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only checked switches with String tags are saved. For example, with essential checked,
        // stats checked and ads off, the saved list is ["essential", "stats"].
        outState.putStringArrayList(
            "checkedGroupsInView",
            ArrayList(switches.filter { it.isChecked }
                .mapNotNull { it.tag as? String })
        )
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start of the fragment, not only the first one.
        ConsentManagement.instance?.setScreenShown()

        if (shouldShowFullScreen) {
            dialog?.window?.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stored ids are comma-separated and matched exactly, without trimming. For example,
        // "stats,ads" becomes ["stats", "ads"]. A missing instance or missing value gives an empty
        // list, so no optional group starts checked.
        val list =
            ConsentManagement.instance?.readLocalUserSelectedIds()?.split(",") ?: emptyList()

        switches.clear()

        if (binding.llConsentGroups.childCount == 0) { //run only once
            ConsentManagement.instance?.getConsentDataOrFallback()?.let { consentData ->
                with(consentData) {
                    binding.tvIntro.movementMethod = LinkMovementMethod.getInstance()
                    binding.tvIntro.text = Html.fromHtml(introductionText)

                    consentGroups?.forEach { consentGroup ->
                        val groupBinding = ViewConsentGroupBinding.inflate(
                            layoutInflater,
                            binding.llConsentGroups,
                            false
                        ).apply {
                            tvConsentGroupTitle.text =
                                consentGroup.title ?: ""
                            swGroupSelected.tag = consentGroup.consentGroupId
                            // The essential group is forced on and locked, so it is always among
                            // the checked switches that continueWithSelection collects.
                            if ("essential" == consentGroup.consentGroupId) {
                                swGroupSelected.isChecked = true
                                swGroupSelected.isEnabled = false
                            } else {
                                val checked = list.contains(consentGroup.consentGroupId)
                                // This replaces any listener with a no-op, so setting the initial
                                // checked state triggers no reaction.
                                swGroupSelected.setOnCheckedChangeListener { _, _ -> }
                                swGroupSelected.isChecked = checked
                                swGroupSelected.isEnabled = true
                            }

                            switches.add(swGroupSelected)
                            tvConsentGroupDescription.movementMethod = LinkMovementMethod.getInstance()
                            tvConsentGroupDescription.text =
                                Html.fromHtml(consentGroup.description)

                            // Items start collapsed. The toggle below is wired only when the group
                            // actually has items.
                            llConsentItems.visibility = View.GONE

                            consentGroup.items?.forEach { item ->
                                ViewConsentItemBinding.inflate(layoutInflater)
                                    .apply {
                                        tvConsentItemTitle.text = item.title
                                        tvConsentItemDescription.text = Html.fromHtml(
                                            item.description
                                        )
                                        tvConsentItemDescription.movementMethod =
                                            LinkMovementMethod.getInstance()
                                    }
                                    .let { llConsentItems.addView(it.root) }
                            }


                            // Groups without items get no click handler, so their more-info row
                            // keeps the layout's default text and icon.
                            if (!consentGroup.items.isNullOrEmpty()) {
                                tvMoreInfoTitle.text = getString(R.string.consent_more)
                                ivMoreInfoOpen.setOnClickListener {
                                    if (llConsentItems.visibility == View.GONE) {
                                        tvMoreInfoTitle.text = getString(R.string.consent_less)
                                        llConsentItems.visibility = View.VISIBLE
                                        ivMoreInfoOpen.setImageResource(R.drawable.arrow_up_consent)
                                    } else {
                                        llConsentItems.visibility = View.GONE
                                        tvMoreInfoTitle.text = getString(R.string.consent_more)
                                        ivMoreInfoOpen.setImageResource(R.drawable.arrow_down_consent)
                                    }
                                }
                            }
                        }
                        binding.llConsentGroups.addView(groupBinding.root)
                    }
                }
            }
        }

        binding.tvAcceptAll.setOnClickListener {
            acceptAll()
        }

        binding.tvContinueWithSelection.setOnClickListener {
            continueWithSelection()
        }

        view.bringToFront()
    }

    private fun acceptAll() {
        // This ignores the switches entirely and stores every group from the consent data. It
        // stores an empty list if there is no data.
        val allConsentGroupIds: List<ConsentGroup> =
            ConsentManagement.instance?.getConsentDataOrFallback()?.consentGroups ?: emptyList()

        storeSelection(allConsentGroupIds)

        ConsentManagement.instance?.setUserHasSelected()
    }

    private fun continueWithSelection() {
        // Only checked switches count. Their tags are trimmed and then matched against the consent
        // data.
        val consentGroupIds = switches.filter { it.isChecked }.map {
            (it.tag as String).trim() // tags are set when fragment is created in onViewCreated()
        }

        // The result follows the order of the consent data, not the order of the switches. For
        // example, checked tags ["ads", "essential"] against groups [essential, stats, ads] give
        // [essential, ads].
        val filteredIds =
            ConsentManagement.instance?.getConsentDataOrFallback()?.consentGroups?.filter {
                consentGroupIds.contains(it.consentGroupId)
            } ?: emptyList()

        storeSelection(filteredIds)

        ConsentManagement.instance?.setUserHasSelected()
    }

    /**
     * This runs after onViewCreated has rebuilt the switches, so the saved checked set overrides
     * the stored ids. Any switch whose id isn't in the saved list ends up unchecked.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.getStringArrayList("checkedGroupsInView")?.let { savedEntries ->
            for (switch in switches) {
                val consentGroupId = switch.tag as? String
                switch.isChecked = savedEntries.contains(consentGroupId)
            }
        }
    }

    private fun storeSelection(groups: List<ConsentGroup>) {
        // Dismissing with state loss allowed lets a button click close the dialog even after the
        // activity's state has been saved.
        ConsentManagement.instance?.storeSelection(groups, doOnClose)
        dismissAllowingStateLoss()
    }

    fun showConsentChoice(
        fragmentManager: FragmentManager,
        isFullScreenDisabled: Boolean
    ) {
        // The flag is inverted here: passing true keeps the dialog at its default size.
        shouldShowFullScreen = !isFullScreenDisabled

        // The fragment is added without a container, so it shows only as a dialog. The commit is
        // allowed to lose state, so it does not throw when called after state is saved.
        fragmentManager.beginTransaction()
            .add(this, "ConsentChoiceFragment")
            .commitAllowingStateLoss()
    }
}
