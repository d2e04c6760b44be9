/*
 * Fragment that runs an appointment booking: it builds an LtAppointmentData transaction from its
 * arguments, then either loads the base data or goes straight to the fallback, and redraws
 * whenever the transaction calls back through OnShowTransaction. updateView shows pending
 * messages, switches to a web view when a fallback is needed, or shows the viewer of the first
 * unfinished step, creating each viewer once and caching it per step. A busy dialog covers
 * loading, and leave closes the fragment once, cancelling the base load.
 */
package de.tormetix.android.ltappointment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.LtappointmentFragmentBinding
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.localtops.FunnelAnalysisHelper
import de.tormetix.android.tools.ToastTool
import de.cyrilin.localtops.client.model.FunnelStep
import de.cyrilin.localtops.client.model.FunnelType

/**
 * Host of the appointment booking flow: loads the company with its schedule, then shows one step
 * viewer at a time, the first step that is not done yet. Arguments come from
 * GSMainActivity.createAppointmentViewerBundle.
 */
class LtAppointmentViewerFragment : Fragment(), LtAppointmentData.OnShowTransaction {

    /**
     * What a step viewer needs to inflate itself into the step container.
     */
    class StepViewCreationCallbacks(
        val fragment: LtAppointmentViewerFragment,
        val inflater: LayoutInflater,
        val stepContainer: ViewGroup
    )

    var transaction: LtAppointmentData? = null
    var resourceCount = 0
        private set
    private var binding: LtappointmentFragmentBinding? = null
    /**
     * One viewer per step, reused on later updates; cleared in onDestroyView since their views
     * belong to the destroyed layout.
     */
    private val viewers = HashMap<AbsStepData, AbsStepViewer>()
    private var busyDialog: AlertDialog? = null
    private var baseLoad: AppointmentCancellable? = null
    private var funnelAnalysisHelper: FunnelAnalysisHelper? = null
    /**
     * Set by the first leave call, so repeated calls from buttons, dialogs or finished steps pop
     * the back stack only once.
     */
    private var left = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = LtappointmentFragmentBinding.inflate(inflater, container, false)
        binding = b
        val args = arguments ?: Bundle()
        b.toolbarLtap.title = args.getString("buttonText") ?: getString(R.string.ltappointment_title)
        b.toolbarLtap.setNavigationIcon(R.drawable.arrow_backward)
        b.toolbarLtap.setNavigationOnClickListener { leave() }
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        val t = LtAppointmentData(
            args.getString("companyId"),
            args.getString("provider"),
            args.getString("publisher"),
            args.getString("fallbackUrl"),
            args.getString("buttonText"),
            args.getInt("drawableId")
        )
        transaction = t
        // Matches the provider to a funnel type by name, ignoring case: provider "xyz" matches a
        // type whose value is "XYZBooking". Without a match no funnel analysis is done.
        val type = FunnelType.values().firstOrNull { it.value.equals(t.provider + "Booking", ignoreCase = true) }
        if (type != null) {
            funnelAnalysisHelper = FunnelAnalysisHelper(type).also { helper ->
                (args.getSerializable("funnelStartStep") as FunnelStep?)?.let { helper.setStep(it) }
            }
        }
        // When a fallback is needed no data is loaded; updateView opens the fallback page right
        // away.
        if (t.isRequireFallback()) {
            updateView()
        } else {
            val load = t.loadBaseData(this)
            baseLoad = load
            setBusy(R.string.loading_data, load)
        }
    }

    override fun onDestroyView() {
        busyDialog?.dismiss()
        busyDialog = null
        viewers.clear()
        binding = null
        super.onDestroyView()
    }

    override fun setBusy(msgId: Int, cancellable: AppointmentCancellable?) {
        // Without an attached context no dialog can be built, so the call is dropped.
        val context = context ?: return
        busyDialog?.dismiss()
        val builder = AlertDialog.Builder(context).setMessage(msgId).setCancelable(false)
        if (cancellable != null) {
            builder.setNegativeButton(R.string.ltap_cancel) { _, _ ->
                cancellable.cancel()
                // Only cancelling the base load leaves the flow; cancelling any other operation
                // keeps the fragment open.
                if (cancellable === baseLoad) leave()
            }
        }
        busyDialog = builder.show()
    }

    fun setResourceCount(count: Int) {
        resourceCount = count
    }

    /**
     * Shows the state of the transaction: a message, the fallback web page, or the current step.
     */
    override fun updateView() {
        val b = binding ?: return
        val t = transaction ?: return
        busyDialog?.dismiss()
        busyDialog = null
        // Messages are cleared after showing so that a later updateView doesn't show them again.
        if (Nullsafe.hasText(t.errorMessage)) {
            ToastTool.showToast(t.errorMessage, context)
            t.errorMessage = null
        }
        if (Nullsafe.hasText(t.abortMessage)) {
            val message = t.abortMessage
            t.abortMessage = null
            AlertDialog.Builder(requireContext()).setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ -> leave() }
                .setOnCancelListener { leave() }
                .show()
            return
        }
        if (t.isRequireFallback()) {
            val url = t.url
            // The URL is saved before leaving, and the web view is opened only if it has text.
            leave()
            if (Nullsafe.hasText(url)) {
                (activity as? GSMainActivity)?.navigateToWebView(url!!, true)
            }
            return
        }
        val steps = t.dataSteps ?: return
        // Steps are handled in list order: with A done and B and C pending, B is shown. Null
        // entries are skipped.
        val current = steps.firstOrNull { it != null && !it.isDone }
        // All steps done marks the transaction finished and closes the flow.
        if (current == null) {
            t.finished = true
            leave()
            return
        }
        val viewer = viewers.getOrPut(current) {
            current.createViewer(StepViewCreationCallbacks(this, layoutInflater, b.ltappStepContainer)).also {
                it.funnelAnalysisHelper = funnelAnalysisHelper
            }
        }
        for (other in viewers.values) {
            if (other !== viewer) other.stepRootView.visibility = View.GONE
        }
        viewer.stepRootView.visibility = View.VISIBLE
        viewer.displayCommonAndStepSpecific()
    }

    /**
     * Ends the booking journey and returns to the screen that started it.
     */
    fun leave() {
        if (left) return
        left = true
        baseLoad?.cancel()
        busyDialog?.dismiss()
        busyDialog = null
        // A detached fragment has nothing to pop; the cancel and dismiss above still run.
        if (!isAdded) return
        try {
            NavHostFragment.findNavController(this).popBackStack()
        } catch (e: IllegalStateException) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
