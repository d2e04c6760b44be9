/*
 * Runs a multi-step quotation wizard in which the server supplies each step. Every response from
 * QuotationRequests comes back through an LtCall callback and is wrapped in a QuotationStepModel.
 * That model is appended to steps and shown as a new card in the container. The currentStepIdx
 * LiveData then picks the displayed card, moves focus or hides the keyboard, and sends a page
 * view. The user moves forward through the continue menu item or through the step model's listener
 * callbacks, which lead to continueSequence; back navigation removes cards from the end. The last
 * step posts the customer data and then completes the quotation; steps and the container's
 * children must stay aligned one to one.
 */
package de.tormetix.android.moduleQuotation

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.bumptech.glide.Glide

import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.moduleQuotation.QuotationStepModel.ControlType
import de.tormetix.android.moduleQuotation.databinding.ActivityQuotationBinding
import de.tormetix.android.moduleQuotation.databinding.ViewQuotationLastStepBinding
import de.tormetix.android.moduleQuotation.databinding.ViewQuotationStepBinding
import de.cyrilin.localtops.client.ApiException
import de.cyrilin.localtops.client.model.ProxyQuotationGetStep
import de.cyrilin.localtops.client.model.ProxyQuotationGetTemplates
import de.cyrilin.localtops.client.model.QuotationTracking
import de.cyrilin.localtops.tools.LtCall

import java.util.LinkedList

/**
 * Implements IQuotationStepModelListener so each step model can report input changes, readiness,
 * cancel and finish back to this activity.
 */
class ActivityQuotation : AppCompatActivity(), IQuotationStepModelListener {

    /**
     * Created in onCreate and never cleared; the other methods still read it null-safely.
     */
    private var binding: ActivityQuotationBinding? = null
    private var inputMethodManager : InputMethodManager? = null
    /**
     * Holds one entry per child view of the container, in the same order, so an index here is also
     * a child index; entries are only appended at the end and removed from the end.
     */
    private val steps : LinkedList<QuotationStepModel> = LinkedList()
    /**
     * True when the current step has enough input; it controls the continue menu item and whether
     * continue is accepted, and it is reset to false for every new step.
     */
    private var isStepInputReady : Boolean = false
    /**
     * Stops onStart from starting the sequence again while the first request is pending; it is
     * cleared when that request fails, so a later onStart can retry.
     */
    private var isSequenceRequested : Boolean = false
    /**
     * Read from the intent; a non-blank value selects one of the item sequences instead of the
     * general one.
     */
    private var recUID : String? = null
    private var modeOneToOne : Boolean = false
    private var colorScheme : EColorScheme = EColorScheme.YELLOW

    /**
     * Starts at 0 while steps is still empty, so currentStep() returns null until the first step
     * arrives; every assignment runs the observer registered in onCreate.
     */
    private val currentStepIdx : MutableLiveData<Int?> = MutableLiveData(0)
    /**
     * Stays GENERAL unless onCreate finds a non-blank recUID.
     */
    private var quottype : EQuotationSequenceType = EQuotationSequenceType.GENERAL

    /**
     * Tracking data of the last step removed by back navigation; trackClose falls back to it when
     * the current step has no close action.
     */
    private var previousTracking : QuotationTracking? = null

    /**
     * Sends the current step to the server and expects the next step in the callback. A template
     * step (qt set) sends the id of the first selected template, for example selectionList [false,
     * true, false] gives index 1 and qt[1].id. Any other step (qs set) sends its answers under its
     * request id. If nothing is selected, or there is no request id, no request is made.
     */
    fun continueSequence (){

        currentStep()?.also { step ->

            val qt = step.qt
            if( qt != null ) {
                // continue: any type one selected?
                val selectedIdx : Int = step.selectionList.indexOfFirst { it }
                if( selectedIdx > -1 ){
                    // A template without an id is sent as an empty string.
                    val selectedTypeId = qt[selectedIdx]!!.id ?: ""
                    // On success the response is wrapped in a regular step (qs), never another
                    // template step; on failure an error dialog is shown.
                    val tc = LtCall.inAnyCase<ProxyQuotationGetStep> { call ->
                        if( call.isSuccessful ){
                            val modelClone = call.model
                            onQuotationStepReceived( QuotationStepModel(this,colorScheme,this,qs = modelClone?.data) )
                        }
                        else handleException( call.exception )
                    }
                    QuotationRequests.startQuotationSearchGeneralStep2( selectedTypeId, tc )
                }
            }
            else {
                val qs = step.qs
                if( qs != null ){
                    // continue: send values
                    val qid : String? = step.requestForQuotationID
                    if( qid != null ){
                        // The answers are copied into a new list before the request is started.
                        val answers : ArrayList<Any> = ArrayList(step.getAnswers())
                        val tc = LtCall.inAnyCase<ProxyQuotationGetStep> { call ->
                            if (call.isSuccessful) {
                                val modelClone = call.model
                                onQuotationStepReceived(QuotationStepModel(this, colorScheme, this, qs = modelClone?.data))
                            } else handleException(call.exception)
                        }
                        QuotationRequests.startNextQuotationStep(qid, qs, answers, tc)
                    }
                }
            }
        }
    }

    /**
     * Returns null when the index is null or points past the end of steps, for example index 0
     * before the first step has arrived.
     */
    fun currentStep() : QuotationStepModel? {

        currentStepIdx.value?.also{ idx ->
            if( steps.size > idx ){
                return steps[idx]
            }
        }
        return null
    }

    // IQuotationStepModelListener
    override fun dataInputChanged() {
        // update menu
        val currentStep = currentStep()
        // Readiness here only looks at the first answer: an empty or missing first answer makes it
        // false, even if later answers are filled.
        isStepInputReady = currentStep?.getAnswers()?.firstOrNull()?.isNotEmpty() ?: false
        // Makes the framework call onPrepareOptionsMenu, which recomputes whether continue is
        // visible.
        invalidateOptionsMenu()
    }

    // IQuotationStepModelListener
    override fun dataInputReady() {
        isStepInputReady = true
        // mandatory information is complete, do a continue now
        val currentStep = currentStep()
        // Steps flagged for automatic continue move on as soon as input is complete; when there is
        // no current step, only the menu is refreshed.
        when( currentStep?.isContinueAutomatic ){
            true ->
                continueSequence()
            else -> {
                // update menu
                invalidateOptionsMenu()
            }
        }
    }

    /**
     * A null exception shows nothing. If there is a response body, its JSON "displayMessage" is
     * shown when it is a non-empty CharSequence, and the default error text otherwise; without a
     * body, the unknown-error text is used. The dialog's OK button calls onBackPressed, so it
     * either goes back one step or, on the first step, closes the activity.
     */
    fun handleException( exception: ApiException? ){

        exception?.also { ex ->
            val details : CharSequence =
                if( ex.responseBody != null ) {
                    val message = QuotationRequests.parseExceptionJson( ex.responseBody )["displayMessage"] as? CharSequence
                    if( message.isNullOrEmpty() ) getString(R.string.quotation_default_error_msg) else message
                }
                else getString(R.string.quotation_unknown_error_msg)
            AlertDialog.Builder(this)
                .setTitle(R.string.quotation_main_title)
                .setMessage(details)
                .setPositiveButton("OK"){ _,_ -> onBackPressed() }
                .show()
        }
    }

    fun hideSoftKey( binder : IBinder? ) {
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
        this.inputMethodManager?.hideSoftInputFromWindow( binder, InputMethodManager.HIDE_NOT_ALWAYS )
    }

    fun hideSoftKey( edittext: EditText ) {
        hideSoftKey( edittext.windowToken )
    }

    /**
     * Starts the sequence. GENERAL first fetches the template list, which becomes a step with qt.
     * The item types fetch their first regular step straight away. A failed call clears
     * isSequenceRequested so that onStart can try again.
     */
    fun initiateSequence(){

        when( this.quottype ){
            EQuotationSequenceType.GENERAL -> {
                val tc = LtCall.inAnyCase<ProxyQuotationGetTemplates> { call ->
                    if( call.isSuccessful ){
                        val modelClone = call.model
                        val step = QuotationStepModel(this,colorScheme,this,qt = modelClone?.data)
                        onQuotationStepReceived(step)
                    }
                    else { isSequenceRequested = false; handleException( call.exception ) }
                }
                QuotationRequests.startQuotationSearchGeneral( tc )
            }

            EQuotationSequenceType.ONE_TO_ONE,
            EQuotationSequenceType.ONE_TO_MANY -> {
                // directly start the sequence
                val tc = LtCall.inAnyCase<ProxyQuotationGetStep> { call ->
                    if( call.isSuccessful ){
                        val modelClone = call.model
                        val step = QuotationStepModel(this,colorScheme, this, qs = modelClone?.data)
                        onQuotationStepReceived(step)
                    }
                    else { isSequenceRequested = false; handleException( call.exception ) }
                }
                // The boolean tells the server whether this is the one-to-many variant.
                QuotationRequests.startQuotationSearchItem( this.recUID, this.quottype == EQuotationSequenceType.ONE_TO_MANY, tc )
            }
        }
    }

    /**
     * Goes back one step unless the index is 0, where it closes the activity. Example: three steps
     * with index 2 give targetIdx 1, and the loop runs only for i = 2, removing child 2 and the
     * last step. A null index also counts as non-zero and falls back to target 0.
     */
    override fun onBackPressed() {
        if (currentStepIdx.value != 0) {
            // Runs before any removal, so the back action of the step being left is sent.
            trackBackPressed()
            val targetIdx = currentStepIdx.value?.let { it - 1 } ?: 0
            // destroy sequence and backwards
            val removeIdx = steps.size - 1
            for (i in removeIdx downTo (targetIdx + 1)) {
                // Each view is removed at the same position as the step removed just below, which
                // keeps the container and steps aligned.
                this.binding?.vfQuotationContainer?.removeViewAt(i)
                // track back on tracking listener
                steps.removeLast().qs?.tracking?.also { tracking ->
                    this.previousTracking = tracking
                }
            }
            // The observer then shows the earlier card and tracks its page view.
            this.currentStepIdx.value = targetIdx
            // Readiness is recomputed for the restored step from its existing answers.
            dataInputChanged()
        }
        else {
            // The close action is sent before the activity is finished.
            trackClose()
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // A missing or non-EColorScheme extra falls back to YELLOW; the theme is set before the
        // layout is inflated so the views pick it up.
        colorScheme = (intent.getSerializableExtra("scheme") as EColorScheme?)?:EColorScheme.YELLOW
        setTheme(colorScheme.getTheme())
        this.inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        binding = ActivityQuotationBinding.inflate( layoutInflater )
        this.recUID = intent.getStringExtra("recUID")
        // Null, empty or whitespace-only values such as "  " give false, which keeps the GENERAL
        // sequence.
        val onItem = this.recUID?.trim()?.isNotEmpty() ?: false
        this.modeOneToOne = intent.getBooleanExtra("modeOneToOne",false)

        // determine the right action for the start of the quotation sequence
        when( onItem ){
            true -> this.quottype = when(this.modeOneToOne){
                true -> EQuotationSequenceType.ONE_TO_ONE
                false -> EQuotationSequenceType.ONE_TO_MANY
            }
            false -> {}
        }

        binding?.also{ binding ->
            setSupportActionBar(binding.quotationToolbar)
            binding.quotationToolbar.title = ""
            // The toolbar's navigation button behaves exactly like the system back button.
            binding.quotationToolbar.setNavigationOnClickListener{
                onBackPressed()
            }
        }

        // Shows the card at the new index, sends its page view, and then focuses the text field
        // for single-line or multi-line steps. For any other control type it hides the keyboard
        // instead. A null or negative index is ignored.
        currentStepIdx.observe(this) { understoodidx ->
            understoodidx?.also {
                if( it > -1 ) {
                    this.binding?.vfQuotationContainer?.displayedChild = it
                    trackPageView()

                    when(currentStep()?.stepUIControl?.get()){
                        ControlType.SingleLine ->
                            (this.binding?.vfQuotationContainer?.currentView?.findViewById<EditText>(R.id.et_quotation_input_singleLine) as EditText).requestFocus()
                        ControlType.MultiLine ->
                            (this.binding?.vfQuotationContainer?.currentView?.findViewById<EditText>(R.id.et_quotation_input_multiLine) as EditText).requestFocus()
                        else -> this.hideSoftKey( this.binding?.vfQuotationContainer?.windowToken )
                    }

                }
            }
        }

        // The content is set only after the toolbar and the observer have been configured.
        setContentView( binding!!.root )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The continue item's visibility is decided later, in onPrepareOptionsMenu.
        menuInflater.inflate( R.menu.menu_step, menu )
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Continue is accepted when the input is ready or the step is not mandatory. Otherwise, and
     * for any other item, the event goes to the default handling. The next action is tracked
     * before continuing, so it belongs to the step being left.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when( item.itemId ){
            R.id.menu_step_continue -> {
                val currentStep = currentStep()
                if( isStepInputReady ) {
                    trackNext()
                    continueSequence()
                    return true
                }
                // if the step is not mandatory, always accept the next step request
                else if( currentStep?.isStepMandatory() == false ){
                    trackNext()
                    continueSequence()
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val item = menu?.findItem( R.id.menu_step_continue )
        item?.also{
            val currentStep = currentStep()
            // With no current step, isStepMandatory() == false evaluates to false, so the item is
            // hidden unless the input is ready.
            it.setVisible( currentStep?.isStepMandatory() == false || isStepInputReady )
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Adds a step returned by the server. It resets readiness, appends the model, updates the
     * service header, inflates a last-step card or a regular card, adds that card to the
     * container, and selects it through currentStepIdx. Steps that need no user input are
     * continued immediately.
     */
    fun onQuotationStepReceived( step: QuotationStepModel ){

        // now we are definitely waiting for the full user input for the next step
        // so deactivate the 'continue' here
        this.isStepInputReady = false
        invalidateOptionsMenu()
        // The model is appended before its view is added, so the two collections grow together.
        steps.addLast(step)
        // lookup for a valid servie info
        showServiceHeaderIfDataAvailable(step)

        binding?.also { binding ->

            binding.vfQuotationContainer?.also { container ->

                when( step.isStepLast() ){
                    true -> {
                        val cardBinding = ViewQuotationLastStepBinding.inflate( LayoutInflater.from(this) )
                        cardBinding.wrapper = step
                        // Handles link taps on ACTION_UP. The touch point is converted to content
                        // coordinates by removing the padding and adding the scroll, for example x
                        // 120 with left padding 16 and no scroll gives 104. That position is
                        // mapped to a line and a text offset, and a URLSpan at that offset is
                        // opened with ACTION_VIEW.
                        cardBinding.tvImpressumAgbs.movementMethod = object : LinkMovementMethod() {
                            override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
                                var action: Int = event.action
                                if (action == MotionEvent.ACTION_UP) {
                                    val x: Int = event.x.toInt()
                                    val y: Int = event.y.toInt()

                                    val x2 = x - widget.totalPaddingLeft + widget.scrollX
                                    val y2 = y - widget.totalPaddingTop + widget.scrollY

                                    val layout = widget.layout
                                    val line = layout.getLineForVertical(y2)
                                    val off = layout.getOffsetForHorizontal(line, x2.toFloat())

                                    val link = buffer.getSpans(off, off, URLSpan::class.java)
                                    if (link.isNotEmpty()) {
                                        // When several spans cover the offset, only the first one
                                        // is opened.
                                        val url = link[0].url;
                                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(intent);
                                        return true;
                                    }
                                }

                                // Touches that hit no link, and every action other than ACTION_UP,
                                // keep the default link behaviour.
                                return super.onTouchEvent(widget, buffer, event)
                            }
                        }

                        container.addView(cardBinding.root)

                        // The keyboard is shown when the first contact field gains focus and
                        // hidden when the phone field loses it.
                        cardBinding.etQuotationFirstName.also {
                            it.setOnFocusChangeListener { _, hasFocus ->
                                if( hasFocus ) showSoftKey(it)
                            }
                        }
                        cardBinding.etQuotationPhone.also {
                            it.setOnFocusChangeListener{ _,hasFocus ->
                                if( !hasFocus ) hideSoftKey(it)
                            }
                        }
                    }
                    else -> {

                        val cardBinding = ViewQuotationStepBinding.inflate(LayoutInflater.from(this))
                        cardBinding.wrapper = step
                        // The step model receives list item clicks directly and records the
                        // selection itself.
                        cardBinding.lvQuotationListInput.setOnItemClickListener(step)
                        container.addView(cardBinding.root)
                        // Only the single-line and multi-line inputs get handlers that show the
                        // keyboard on focus and hide it when focus is lost.
                        if( step.stepUIControl.get() == ControlType.SingleLine ){
                            cardBinding.etQuotationInputSingleLine.also {
                                it.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                                    when( hasFocus ){
                                        true -> showSoftKey(it)
                                        else -> hideSoftKey(it)
                                    }
                                }
                            }
                        }
                        else if ( step.stepUIControl.get() == ControlType.MultiLine ){
                            cardBinding.etQuotationInputMultiLine.also {
                                it.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                                    when( hasFocus ){
                                        true -> showSoftKey(it)
                                        else -> hideSoftKey(it)
                                    }
                                }
                            }
                        }

                    }
                }

                // must set the last idx after the addition of the view
                currentStepIdx.value = container.childCount - 1

                // possible auto-skip for info dialogs
                if( !step.isUserInputNeeded ){
                    // Runs after the index has been set to the new card, so currentStep() inside
                    // continueSequence already returns this step.
                    continueSequence()
                }
            }
        }
    }

    /**
     * onStart runs every time the activity becomes visible. The sequence is started only while
     * there are no steps and no request is pending.
     */
    override fun onStart() {
        super.onStart()

        // just one time
        when( steps.size ){
            0 -> {
                // steps were not yet created or requested, go
                if( !isSequenceRequested ) { isSequenceRequested = true; initiateSequence() }
            }
        }
    }

    /**
     * Called from a step model to abort: the close action is sent, then the activity finishes.
     */
    override fun shouldCancelQuotation() {
        trackClose()
        finish()
    }

    /**
     * Sends the contact data from the current step in two chained calls. setCustomerData runs
     * first; only an HTTP 204 response starts completeQuotation. A second 204 shows a thank-you
     * dialog whose OK button finishes the activity. Any other status goes to handleException.
     */
    override fun shouldFinishQuotation() {

        // hide the keyboard
        this.binding?.vfQuotationContainer?.also { container ->
            hideSoftKey( container.windowToken )
        }
        // Without a current step or a request id, nothing is sent.
        currentStep()?.also { step ->
            val qid = step.requestForQuotationID
            if( qid != null ){
                // final step, fill last session data
                val answers = ArrayList(step.getAnswers())
                // The answers are read by fixed position, so the step must provide at least seven
                // answers in this order; fewer would throw an index exception.
                val firstname  = answers[0]
                val lastname   = answers[1]
                val salutation = answers[2]
                val street     = answers[3]
                // The zipcode is read from position 5 and the town from position 4, and
                // setCustomerData receives the zipcode before the town.
                val zipcode    = answers[5]
                val town       = answers[4]
                val phone      = answers[6]
                val tc = LtCall.inAnyCase<ProxyQuotationGetStep> { call ->
                    if( call.httpStatus == 204 ) {
                        val tc = LtCall.inAnyCase<ProxyQuotationGetStep> { call ->
                            if (call.httpStatus == 204) {
                                AlertDialog.Builder(this)
                                    .setTitle(R.string.quotation_thank_you)
                                    .setMessage(R.string.quotation_sent)
                                    .setPositiveButton("OK") { _, _ -> finish() }
                                    .show()
                                // The next action is tracked right after the thank-you dialog is
                                // shown.
                                trackNext()
                            }
                            else handleException(call.exception)
                        }
                        QuotationRequests.completeQuotation(qid, tc)
                    }
                    else handleException( call.exception )
                }
                QuotationRequests.setCustomerData(qid, firstname, lastname, salutation, street, zipcode, town, phone, tc)
            }
        }
    }

    /**
     * Updates the shared header from a step's service info and privacy links. It does nothing when
     * both are null, so the header from an earlier step stays. Each of the five parts is hidden
     * when blank and shown otherwise; the logo is loaded with Glide and the links open in a
     * browser. The header container is made visible if any part is shown and is never hidden here.
     */
    fun showServiceHeaderIfDataAvailable(step: QuotationStepModel) {
        if (step.serviceInfo != null || step.privacyLinks != null) {
            val thisBinding = binding ?: return
            var isServiceInfoAvailable = false
            if (step.serviceInfo?.logo.isNullOrBlank()) {
                thisBinding.serviceLabelLogo.visibility = View.GONE
            } else {
                Glide.with( thisBinding.serviceLabelLogo )
                    .load(step.serviceInfo!!.logo)
                    .fitCenter()
                    .into(thisBinding.serviceLabelLogo)
                thisBinding.serviceLabelLogo.visibility = View.VISIBLE
                isServiceInfoAvailable = true
            }
            if (step.serviceInfo?.text.isNullOrBlank()) {
                thisBinding.serviceLabelText.visibility = View.GONE
            } else {
                thisBinding.serviceLabelText.text = step.serviceInfo!!.text
                thisBinding.serviceLabelText.visibility = View.VISIBLE
                isServiceInfoAvailable = true
            }
            if (step.privacyLinks?.furtherInformations.isNullOrBlank()) {
                thisBinding.serviceMoreInfo.visibility = View.GONE
            } else {
                with(thisBinding.serviceMoreInfo) {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        val uri =
                            Uri.parse(step.privacyLinks!!.furtherInformations)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                }
                isServiceInfoAvailable = true
            }
            if (step.privacyLinks?.privacyStatement.isNullOrBlank()) {
                thisBinding.servicePrivacy.visibility = View.GONE
            } else {
                with(thisBinding.servicePrivacy) {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        val uri = Uri.parse(step.privacyLinks!!.privacyStatement)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                }
                isServiceInfoAvailable = true
            }
            if (step.privacyLinks?.termsAndConditions.isNullOrBlank()) {
                thisBinding.serviceTou.visibility = View.GONE
            } else {
                with(thisBinding.serviceTou) {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        val uri = Uri.parse(step.privacyLinks!!.termsAndConditions)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                }
                isServiceInfoAvailable = true
            }
            if (isServiceInfoAvailable) {
                thisBinding.clServicePrivacy.visibility = View.VISIBLE
            }
        }
    }

    fun showSoftKey( edittext: EditText? ) {
        edittext?.also {
            // SHOW_IMPLICIT asks for the keyboard as if the user had not explicitly requested it;
            // a null field is ignored.
            this.inputMethodManager?.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Sends the current step's back action, if the step has tracking with one.
     */
    fun trackBackPressed(){
        this.currentStep()?.qs?.tracking?.also { tracking ->
            tracking.actionBack?.also{ action ->
                WipeBase.action( action )
            }
        }
    }
    /**
     * Prefers the current step's close action. If there is none, it uses the close action of the
     * last step removed by back navigation.
     */
    fun trackClose(){

        val step = this.currentStep()
        step?.qs?.tracking?.also{ tracking ->
            tracking.actionClose?.also { action ->
                WipeBase.action( action )
                // also is inline, so this return leaves trackClose itself and skips the fallback
                // below.
                return
            }
        }
        // use last known good tracking id
        this.previousTracking?.also { tracking ->
            tracking.actionClose?.also { action ->
                WipeBase.action(action)
            }
        }
    }
    /**
     * Sends the current step's next action, if any.
     */
    fun trackNext(){
        this.currentStep()?.qs?.tracking?.also{ tracking ->
            tracking.actionNext?.also { action ->
                WipeBase.action( action )
            }
        }
    }
    /**
     * The page attribute is only attached when the page view returned a handle; a step without a
     * pageView sends nothing.
     */
    fun trackPageView(){
        this.currentStep()?.qs?.tracking?.also { tracking ->
            // 1) send the pageview
            val wipeHandle = tracking.pageView?.let { pageView ->
                WipeBase.page( pageView )
            }
            // 2) send the pageattribute
            tracking.pageAttribute?.also { pageAttribute ->
                if( wipeHandle != null ) WipeBase.setCustomPageAttribute( wipeHandle, pageAttribute )
            }
        }
    }

    // sequence groups (oneToOne)
    // - quotational sequence for each listing to contact
    // - general quotational sequence (not related to a specific item)
    enum class EQuotationSequenceType { GENERAL, ONE_TO_ONE, ONE_TO_MANY }

    /**
     * Being an enum, a scheme can be passed as a serializable intent extra. Both mappings resolve
     * every constant to the same style through the else branch.
     */
    enum class EColorScheme() {
        YELLOW;
        fun getTheme() : Int {
            return when( this.ordinal ){
                YELLOW.ordinal -> R.style.QuotationThemeYellow
                else -> R.style.QuotationThemeYellow
            }
        }
        fun getDatePickerScheme(): Int {
            return when( this.ordinal ) {
                YELLOW.ordinal -> R.style.QuotationDatePicker
                else -> R.style.QuotationDatePicker
            }
        }
    }

    companion object {
        /**
         * Starts without extras, so onCreate falls back to the GENERAL sequence and the YELLOW
         * scheme.
         */
        fun startActivityForTest(context: Context) {
            context.startActivity(Intent(context, ActivityQuotation::class.java))
        }

        /**
         * The extra keys must match the ones onCreate reads; a null or blank recUID still leads to
         * the general sequence.
         */
        fun startQuotationSequenceForItem(context: Context, recUID: String?, modeOneToOne: Boolean, scheme: EColorScheme) {
            (Intent(context, ActivityQuotation::class.java))
                .putExtra("recUID", recUID)
                .putExtra("modeOneToOne", modeOneToOne)
                .putExtra("scheme",scheme)
                .also {intent ->
                    context.startActivity(intent)
                }
        }

        /**
         * Leaves out recUID, so onCreate keeps the GENERAL sequence type.
         */
        fun startQuotationSequenceInGeneral(context: Context, scheme: EColorScheme) {
            (Intent(context, ActivityQuotation::class.java))
                .putExtra("scheme",scheme)
                .also {intent ->
                    context.startActivity(intent)
                }
        }
    }

}
