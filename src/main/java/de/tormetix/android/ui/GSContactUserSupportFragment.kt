/*
 * Lets the user send a support message: once the view exists, it sets up the toolbar, loads
 * feedback channels asynchronously into the category spinner, and checks the form when the send
 * button is pressed. The view binding exists only between onCreateView and onDestroyView, so every
 * binding access must happen inside that window. A successful post shows a confirmation toast and
 * goes back; a failure shows an error toast. Both responses act only while the fragment still has
 * a context.
 */
package de.tormetix.android.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.ActivityContactUserSupportBinding
import de.tormetix.android.tools.ToastTool
import de.cyrilin.localtops.client.api.LtApiAsync
import de.cyrilin.localtops.client.model.Channel
import de.cyrilin.localtops.client.model.Feedback
import de.cyrilin.localtops.client.model.GetChannelsData
import de.cyrilin.localtops.client.model.UserFeedbackRequest
import de.cyrilin.localtops.tools.LtCall

class GSContactUserSupportFragment : BaseFragment() {

    /**
     * Spinner adapter that takes its count and items from its own channels list rather than from
     * the ArrayAdapter's internal storage, and shows each row as the channel's name.
     */
    inner class ChannelSpinnerAdapter(context: Context, resource: Int, objects: List<Channel?>) : ArrayAdapter<Channel?>(context, resource, objects) {
        var channels: List<Channel?> = objects
        override fun getCount(): Int {
            return channels.size
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The cast requires the item and dropdown layouts to have a TextView root; a null
            // channel leaves the text null.
            val view = super.getDropDownView(position, convertView, parent) as TextView
            val channel = channels[position]
            view.text = channel?.name
            return view
        }

        override fun getItem(position: Int): Channel? {
            return channels[position]
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent) as TextView
            val channel = channels[position]
            view.text = channel?.name
            return view
        }

    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no reference to the
     * view hierarchy after its view is destroyed.
     */
    private var _binding: ActivityContactUserSupportBinding? = null

    /**
     * Throws a NullPointerException if read while _binding is null, that is before onCreateView or
     * after onDestroyView.
     */
    val binding get() = _binding!!

    /**
     * This is a getter, so each access builds a fresh callback; the context check skips the toast
     * and the back navigation when the response arrives after the fragment has been detached.
     */
    val apiCallback get() = LtCall.ifSuccessNullable<Void> {
        val ctx = context ?: return@ifSuccessNullable
        ToastTool.showToast(R.string.support_message_sent, ctx)
        activity?.onBackPressed()
    }.ifFailure {
        context?.let { ctx -> ToastTool.showToast(R.string.support_error, ctx) }
    }

    /**
     * The toolbar becomes the action bar only when the host is a GSMainActivity; with any other
     * host the navigation icon and click handler are still set.
     */
    fun initializeToolbar() {
        (requireActivity() as? GSMainActivity)?.setSupportActionBar(binding.toolbar)

        binding.toolbar.navigationIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.arrow_backward)
        updateToolbarTitle()
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActivityContactUserSupportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Re-applies the title on every resume, not only when the view is created.
     */
    override fun onResume() {
        super.onResume()
        updateToolbarTitle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeToolbar()
        setupViews()
    }

    // Shows the error text in the first color; a non-zero second color is applied afterwards.
    fun showMandatoryError(view: TextView, colorRed: Int, colorBlack: Int = 0) {
        view.visibility = View.VISIBLE
        view.setTextColor(ContextCompat.getColor(requireContext(), colorRed))
        if (colorBlack != 0) { view.setTextColor(ContextCompat.getColor(requireContext(), colorBlack)) }
    }

    fun setupViews() {
        val inputCategory = binding.inputCategory
        // If the response has no data or the fragment has lost its context, no adapter is set, so
        // the spinner's selectedItem stays null and the feedback is later sent with a null channel
        // id.
        LtApiAsync().feedbackUserChannelsGetAsync(LtCall.ifSuccessNullable<GetChannelsData> {
            val modifiableChannels = it?.model?.data ?: return@ifSuccessNullable
            // Copies the channels into a new mutable list before handing them to the adapter.
            val channels = mutableListOf<Channel>().apply { addAll(modifiableChannels) }

            val ctx = context ?: return@ifSuccessNullable
            ChannelSpinnerAdapter(ctx, R.layout.spinner_item_feedback, channels).apply {
                setDropDownViewResource(R.layout.spinner_dropdown_feedback)
                inputCategory.adapter = this
            }
        })

        binding.contactSupportButton.setOnClickListener {
            val mail = binding.inputMail
            val subject = binding.inputSubject
            val mandatoryError = binding.mandatoryError
            // Branches are tested in order and the first match wins; the request is sent only when
            // both email and subject are non-empty, while name and message may be empty.
            when {
                mail.text.isEmpty() && subject.text.isEmpty() -> showMandatoryError(mandatoryError, R.color.gs_red)

                mail.text.isEmpty() -> showMandatoryError(mandatoryError, R.color.gs_red, R.color.black)

                subject.text.isEmpty() -> showMandatoryError(mandatoryError, R.color.black, R.color.gs_red)

                else -> {
                    val feedback = Feedback.Modifiable()
                            .name(binding.inputName.text.toString())
                            .email(mail.text.toString())
                            .subject(subject.text.toString())
                            .message(binding.inputMessage.text.toString())
                            .channel((inputCategory.selectedItem as Channel?)?.id)

                    LtApiAsync().feedbackUserPostAsync(UserFeedbackRequest.Modifiable().feedback(feedback), apiCallback)
                }
            }
        }
    }

    /**
     * Called from both initializeToolbar and onResume, so it may run only while the binding
     * exists.
     */
    override fun updateToolbarTitle() {
        binding.toolbar.title = getString(R.string.support_information)
    }
}
