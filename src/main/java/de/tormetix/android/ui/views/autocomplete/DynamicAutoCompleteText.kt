/*
 * A composite input field that inflates a layout with an AutoCompleteTextView, a delete icon and a
 * prefix area, then wires them together. Each text edit reaches afterTextChanged, which asks
 * listProvider for suggestions. The provider answers through onListProviderResult. For a
 * ServerAutoCompleteListProvider, each entry is split into a Location and a display name. The
 * strings are then pushed into the inner DynamicListAdapter, which can add an extra-button row at
 * the top and a delete-history row at the end. ignoreForSuggest is shared by setText, onItemClick
 * and both callbacks to stop a selected or programmatically set text from starting a new request.
 * The word database exists only after setDynamicTextProvider has been called.
 */
package de.tormetix.android.ui.views.autocomplete

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.KeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.base.R.styleable
import de.tormetix.android.client.model.Location
import de.tormetix.android.data.GlobalConstants
import de.tormetix.android.data.WordCompletion
import de.tormetix.android.data.WordCompletionDB
import de.tormetix.android.interfaces.AutoCompleteListProvider
import de.tormetix.android.libraries.utilities.CustomDialogFragment
import de.tormetix.android.libraries.utilities.SimpleDialogs
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.preventdoubleclick.DoubleClickAvoidance

import de.tormetix.android.tools.ToastTool

/**
 * The view registers itself as its own TextWatcher in init and receives provider results as the
 * ListProviderListener.
 */
class DynamicAutoCompleteText constructor(c: Context, attrs: AttributeSet?) : RelativeLayout(c, attrs), TextWatcher, AutoCompleteListProvider.ListProviderListener {
    var count: Int = 0

    /**
     * The itemClickListener.
     */
    private var itemClickListener: AdapterView.OnItemClickListener? = null

    /**
     * The listProvider.
     */
    var listProvider: AutoCompleteListProvider? = null
    /**
     * Created only in setDynamicTextProvider, and closed and replaced on every later call. While
     * it is null, writeContainingText2DB stores nothing.
     */
    private var wordComDb: WordCompletionDB? = null

    /**
     * The mode.
     */
    var mode = -1
    /**
     * Text for which no suggestion request should start. It is set by setText and onItemClick. It
     * is cleared when a request is sent or when a result arrives for the same text.
     */
    private var ignoreForSuggest: String? = null

    /**
     * The enableSuggestion.
     */
    private var enableSuggestion: Boolean = true

    /**
     * Enables/Disables editing of this autocomplete view.
     *
     * @param isEditable the isEditable to set
     */
    var isEditable = true
        set(isEditable) {
            // The key listener is parked in the input's tag so that it can be restored when
            // editing is turned back on.
            field = isEditable
            // Save the original keylistener, in case we need to enable it later
            if (inputText.keyListener != null) {
                // The tag is only overwritten while a listener is installed, so disabling twice in
                // a row keeps the saved listener. The restore cast assumes nothing else has been
                // stored in the tag.
                inputText.tag = inputText.keyListener
            }
            inputText.keyListener = if (isEditable) inputText.tag as KeyListener? else null
        }

    /**
     * The inputText.
     */
    val inputText: AutoCompleteTextView

    /**
     * The deleteImage.
     */
    val deleteImage: ImageView
    /**
     * The prefix layout's child 0 must be an ImageView and child 1 a TextView, otherwise the casts
     * below fail.
     */
    private val prefixRelativeLayout: RelativeLayout
    private val prefixImageView: ImageView
    private val prefixTextView: TextView

    /**
     * Wrapped by DoubleClickAvoidance. It only acts when the view passed in is the delete image.
     */
    private val onDeleteListener: View.OnClickListener

    var hint: String? = null
    private var inputType: String? = null
    var dbColumnWordCategory: String? = null
    var dbTableAmountSavedCompletions: Int = 0

    /**
     * The currently shown list content.
     */
    private var locationSuggestions: MutableList<Location>? = null

    /**
     * The position of the currently shown suggestion.
     */
    private var locationClickPosition = -1

    /**
     * The adapter.
     */
    private var adapter: DynamicListAdapter? = null

    init {
        // Inflates the layout with this view as the parent, so the lookups below find its
        // children.
        View.inflate(c, R.layout.view_custominputfield, this)

        inputText = findViewById(R.id.inputfield_textinput)
        deleteImage = findViewById(R.id.inputfield_deleteimage)

        prefixRelativeLayout = findViewById(R.id.prefix)
        prefixImageView = prefixRelativeLayout.getChildAt(0) as ImageView
        prefixTextView = prefixRelativeLayout.getChildAt(1) as TextView

        onDeleteListener = DoubleClickAvoidance.createOnClickListener(object : DoubleClickAvoidance.ManuallyUnpauseClickListener {
            override fun apply(unpause: DoubleClickAvoidance.Unpause, data: Any?) { val v = data as View?
                if (v?.id == R.id.inputfield_deleteimage) {
                    // Clearing the text triggers afterTextChanged, which hides the delete icon
                    // again because the text is empty.
                    inputText.setText("")
                    isEditable = true

                    // Clicking, focusing and opening the keyboard are posted to the main loop, so
                    // they run after the text reset and the re-enabled key listener have been
                    // applied.
                    Handler(Looper.getMainLooper()).post {
                        this@DynamicAutoCompleteText.performClick()
                        inputText.performClick()
                        inputText.requestFocus()
                        showSoftKey(inputText.context)
                    }
                }
                // Runs for every click, whatever the view, so the double-click guard is always
                // released.
                unpause?.callWhenDone()
            }
        })

        // In the layout editor no attributes, listeners or adapter are set up. adapter then stays
        // null, and every adapter!! member would throw.
        if (!isInEditMode) {
            if (attrs != null) {
                // Attribute values are read by their index in the CustomAutoComplete styleable
                // array; mode defaults to -1 when it is absent.
                val ta = context.obtainStyledAttributes(attrs, styleable.CustomAutoComplete)
                hint = ta.getString(2)
                mode = ta.getInt(4, -1)
                inputType = ta.getString(3)
                val prefix = ta.getDrawable(5)
                if (prefix != null) {
                    setPrefixImage(prefix)
                    // If both a prefix image and a prefix text are given, the later
                    // setPrefixTextVisibility hides the image, so the text wins.
                    setPrefixImageVisibility(true)
                }

                val prefixTextVis = ta.getString(6)
                if (!prefixTextVis.isNullOrEmpty()) {
                    setPrefixText(prefixTextVis)
                    setPrefixTextVisibility(true)
                }
                ta.recycle()
            }

            inputText.threshold = 1 // start searching in adapter after the first char

            inputText.hint = hint

            // Only the exact string "number" changes the keyboard, switching it to the phone input
            // class.
            if (inputType != null && inputType == "number")
                inputText.inputType = InputType.TYPE_CLASS_PHONE

            // initialize delete action
            deleteImage.setOnClickListener(onDeleteListener)
            // Clicks go through onItemClick so that positions are corrected for the extra-button
            // row before the external listener sees them.
            inputText.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long -> onItemClick(parent, view, position, id) }
            inputText.dropDownAnchor = id
            inputText.dropDownVerticalOffset = -10
            inputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)

            // Registers this view's afterTextChanged on the inner input field.
            addTextChangedListener(this)

            // The adapter starts with no entries. The delete icon stays hidden until there is
            // text.
            adapter = DynamicListAdapter(c, 0, null)
            deleteImage.visibility = View.GONE
            setAdapter(adapter!!) //ArrayAdapter

            val ta2 = c.obtainStyledAttributes(attrs, styleable.CustomAutoComplete)
            // Without attributes, or without a value at index 1, the word category falls back to
            // "_defaulttype".
            dbColumnWordCategory = ta2.getString(1) ?: "_defaulttype"
            // The maximum number of completions kept per category; writeContainingText2DB trims
            // the table to this count.
            dbTableAmountSavedCompletions = ta2.getInt(
                    0,
                    GlobalConstants.AMOUNT_OF_SAVED_WORDCOMPLETIONS)
            ta2.recycle()
        }
    }

    /**
     * @return the extraButtonEnabled
     */
    val isExtraButtonEnabled: Boolean
        get() = adapter!!.isExtraButtonEnabled

    val text: String
        get() = inputText.text.toString()

    /**
     * Resends the event to the delete listener.
     */
    fun onClick(v: View?) {
        // Forwarded views other than the delete image are ignored by the listener.
        onDeleteListener.onClick(v)
    }

    override fun setOnKeyListener(l: View.OnKeyListener?) {
        inputText.setOnKeyListener(l)
    }

    fun addTextChangedListener(watcher: TextWatcher?) {
        inputText.addTextChangedListener(watcher)
    }

    override fun afterTextChanged(s: Editable?) {
        // Any edit invalidates the previously clicked suggestion, so clickedSuggestion returns
        // null until the next item click.
        locationClickPosition = -1
        // The trim also removes control characters, because it drops every character up to and
        // including the space.
        val sString = s.toString().trim { it <= ' ' }
        deleteImage.visibility = if (StringFormatTool.hasText(sString)) View.VISIBLE else View.GONE

        // Suppresses a request for the text just chosen or set. Example: after setText("Berlin"),
        // the watcher sees "Berlin", which equals ignoreForSuggest, so no request is made; typing
        // a trailing space still trims to "Berlin".
        if (sString != "" && sString != ignoreForSuggest) {
            if (listProvider != null && enableSuggestion) {
                // Cleared before the request, so the same text typed again later triggers
                // suggestions again.
                ignoreForSuggest = null
                listProvider!!.getSuggestList(sString, mode, this@DynamicAutoCompleteText, context)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // unused
    }

    fun dismissDropDown() {
        inputText.dismissDropDown()
    }

    val clickedSuggestion: Location?
        @Suppress("unused") get() {
            // Only non-null after an item click on a server result list, and only when the
            // corrected position is inside that list.
            if (locationSuggestions != null && locationClickPosition > -1 && locationClickPosition < locationSuggestions!!.size) {
                return locationSuggestions!![locationClickPosition]
            }
            return null
        }

    fun hideSoftKey(context: Context?) {
        if (context != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

            imm?.hideSoftInputFromWindow(inputText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Send event to the containing [itemClickListener] under consideration of the "additional element". This
     * method also remembers the current text so that it does not trigger a new suggestion request.
     *
     * @param parent The AdapterView of this event.
     * @param view The view within the AdapterView.
     * @param position The position in the AdapterView.
     * @param id The id in the AdapterView.
     */
    fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // When the extra-button row sits at index 0, every position is shifted down by one.
        // Example: a click on row 3 reaches the listener as 2, matching the index in
        // locationSuggestions; a click on the extra row itself gives -1.
        var finalPosition = position
        var finalId = id
        if (isExtraButtonEnabled) {
            finalPosition--
            finalId--
        }

        // Remembering the current text makes the next afterTextChanged and the next result skip
        // new suggestions.
        ignoreForSuggest = text
        locationClickPosition = finalPosition

        if (itemClickListener != null) {
            itemClickListener!!.onItemClick(parent, view, finalPosition, finalId)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    override fun onListProviderResult(entries: MutableList<Any?>?) {
        // Unchecked cast: entries are assumed to be strings; a non-string element would fail later
        // when it is used as a String.
        var filterEntries = entries as MutableList<String>?

        // if an item was chosen from the list, don't add new entries to the list
        if (text == ignoreForSuggest) {
            // A result that arrives for the text just chosen is dropped, so the adapter keeps only
            // its static rows.
            filterEntries = null
            ignoreForSuggest = null
        }

        // if the user has chosen the only listed entry from the list already, don't add a new (identical) entry to the list
        if (filterEntries?.size == 1 && filterEntries[0] == text) {
            // Removes a lone entry identical to the typed text, leaving an empty list instead of a
            // duplicate.
            filterEntries.clear()
        }

        // this is ugly
        // if the listprovider is the server one, and we have entries in entry list, proceed. Else just display the entry list as it is or set adapter.
        if (listProvider is ServerAutoCompleteListProvider && filterEntries != null) {

            // create new locationList
            locationSuggestions = ArrayList()

            // create new display value list
            val displayEntries = ArrayList<String>()

            // split entries at the first comma into id and name, add both to location and name to list
            for (entry in filterEntries) {
                // Only the first comma splits, so names may contain commas. Example: "12,Main St,
                // North" gives id "12" and name "Main St, North".
                val commaIndex = entry.indexOf(',')
                var strID = entry
                val strValue: String
                if (commaIndex == -1) {
                    // Without a comma, the whole entry is both the id and the name.
                    strValue = entry
                } else {
                    strID = entry.substring(0, commaIndex)
                    strValue = entry.substring(commaIndex + 1)
                }

                // locationSuggestions and displayEntries are filled in the same order, so an
                // adapter position (after the extra-row correction) indexes the matching Location.
                locationSuggestions!!.add(Location.Modifiable().kgs(strID).name(strValue)!!)
                displayEntries.add(strValue)
            }

            // send list to adapter to display it
            if (adapter != null) {
                adapter!!.updateList(displayEntries, true)
            }
        } else {
            if (adapter != null) { // unknown list provider displays list as it is.
                // Also reached by the server provider when the list was dropped above;
                // updateList(null) then shows only the static rows.
                adapter!!.updateList(filterEntries, true)
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // unused
    }

    fun setAdapter(adapter: ArrayAdapter<String>) {
        inputText.setAdapter(adapter)
    }

    fun setAdapterImage(@DrawableRes imageRes: Int) {
        // Only stores the drawable; rows already shown change only when getView runs again.
        adapter!!.setPrefixImage(imageRes)
    }

    fun setAllSelectedOnFocus(selectOnFocus: Boolean) {
        inputText.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                if (inputText.text == null) {
                    return@setOnFocusChangeListener
                }
                // selectAll is posted twice, each time to a later main-loop pass, so the selection
                // is applied after work already queued when focus arrived.
                if (selectOnFocus && inputText.text.isNotEmpty()) {
                    inputText.post {
                        inputText.selectAll()
                        inputText.post { inputText.selectAll() }
                    }
                }
            }
        }
    }

    fun setDynamicTextProvider(p: AutoCompleteListProvider?) {
        listProvider = p
        // Each call closes the previous database before opening a new one; accessing
        // writableDatabase opens it, creating it if needed, before it is handed on.
        wordComDb?.close()
        val tmpDb = WordCompletionDB(context)
        tmpDb.writableDatabase
        wordComDb = tmpDb

        if (listProvider is LocalAutoCompleteListProvider) {
            (listProvider as LocalAutoCompleteListProvider).initDB(tmpDb, dbColumnWordCategory)

            inputText.threshold = 1 // start searching in adapter immediately
        }
    }

    fun setEnableSuggestion(enableSuggestion: Boolean) {
        this.enableSuggestion = enableSuggestion
    }

    fun setExtraButton(text: String?, image: Drawable?, centered: Boolean?) {
        adapter!!.setExtraButton(text, image, centered)

        // With the extra button enabled, tapping the field opens the dropdown even with no text
        // typed.
        inputText.setOnClickListener {
            if (isExtraButtonEnabled) {
                this@DynamicAutoCompleteText.showDropDown()
            }
        }
    }

    fun setExtraButtonEnabled(extraButtonEnabled: Boolean) {
        // The adapter rebuilds its rows from the last provider entries, adding or removing the top
        // row.
        adapter!!.setExtraButtonEnabled(extraButtonEnabled)
    }

    fun setFilters(filters: Array<InputFilter>) {
        inputText.filters = filters
    }

    fun setOnItemClickListener(itemClickListener: AdapterView.OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    fun setPrefixImage(drawable: Drawable?) {
        prefixImageView.setImageDrawable(drawable)
    }

    fun setPrefixImageVisibility(visible: Boolean) {
        // The image and text prefixes are mutually exclusive; showing one hides the other.
        prefixRelativeLayout.visibility = if (visible) View.VISIBLE else View.GONE
        prefixImageView.visibility = if (visible) View.VISIBLE else View.GONE
        prefixTextView.visibility = View.GONE
    }

    fun setPrefixText(text: String?) {
        prefixTextView.text = text
    }

    fun setPrefixTextVisibility(visible: Boolean) {
        prefixRelativeLayout.visibility = if (visible) View.VISIBLE else View.GONE
        prefixTextView.visibility = if (visible) View.VISIBLE else View.GONE
        prefixImageView.visibility = View.GONE
    }

    fun setText(text: CharSequence?) {
        // Set before the text changes, so the afterTextChanged triggered by setText does not
        // request suggestions for this value.
        ignoreForSuggest = text?.toString()
        inputText.setText(text)
        // Puts the cursor at the end of the new text.
        inputText.setSelection(inputText.text.length)
    }

    fun showDropDown() {
        inputText.showDropDown()
    }

    fun showSoftKey(context: Context?) {
        if (context != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            imm.showSoftInput(inputText, 1)
        }
    }

    fun writeContainingText2DB() {
        // Nothing is stored without a category, for empty or blank text, or before
        // setDynamicTextProvider has created the database.
        val wordCategory = dbColumnWordCategory ?: return

        val inputString = inputText.text.toString().trim { it <= ' ' }

        if (inputString != "" && wordCategory != "") {
            val wordCompletion = WordCompletion(wordCategory, inputString, null)
            // The table is trimmed to dbTableAmountSavedCompletions only after a successful write.
            if (wordComDb?.writeCompletion(wordCompletion) == true) {
                wordComDb?.cleanContent(wordCategory, dbTableAmountSavedCompletions)
            }
        }
    }

    /**
     * @property mContext The context.
     * @property prefixImage The prefixImage.
     * @property showExtraButton Whether the extra button is shown.
     * @property textExtraButton The textExtraButton.
     * @property imageExtraButton The imageExtraButton.
     * @property mList The list content.
     */
    inner class DynamicListAdapter(private val mContext: Context, resource: Int, objects: List<String>?) : ArrayAdapter<String>(mContext, resource, objects ?: ArrayList()) {
        /**
         * Rows actually displayed: an optional extra row, then the provider entries, then an
         * optional delete row.
         */
        private var mList: MutableList<String?> = ArrayList()
        /**
         * Copy of the last provider entries without the static rows, used to rebuild mList when
         * the extra-button settings change.
         */
        private var entries: List<String?>? = null
        private var prefixImage: Drawable? = null

        private var showExtraButton = false
        private var textExtraButton: String? = ""
        private var imageExtraButton: Drawable? = null

        init {
            // Runs after mList and the extra-button fields are initialised, because they are
            // declared above this block.
            updateList(objects, true)
        }

        val isExtraButtonEnabled: Boolean
            get() = showExtraButton

        /**
         * getCount and getItem read mList, so the list passed to the ArrayAdapter superclass is
         * never displayed.
         */
        override fun getCount(): Int {
            return mList.size
        }

        override fun getItem(pos: Int): String? {
            return mList[pos]
        }

        /**
         * Ignores the recycled view and inflates a new row every time. If the styled layout fails
         * to inflate, the unstyled one is used instead.
         */
        override fun getView(pos: Int, mView: View?, parent: ViewGroup): View {
            return (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).run {
                val ret: View = try {
                    inflate(R.layout.listitem_autocomplete_suggest, null)
                } catch (e: Exception) {
                    inflate(R.layout.listitem_autocomplete_suggest_no_style, null)
                }

                val `val` = ret.findViewById<TextView>(R.id.text)
                val item = mList[pos]

                // Row 0 is the extra button while it is enabled, drawn with its own image and the
                // button text color.
                if (showExtraButton && pos == 0) {
                    if (imageExtraButton != null) {
                        val logo = ret.findViewById<ImageView>(R.id.logo)
                        logo.setImageDrawable(imageExtraButton)
                        logo.visibility = View.VISIBLE

                        // INVISIBLE hides the logo on the delete row but keeps its space, so the
                        // text stays aligned.
                        if (item == mContext.resources.getString(R.string.pref_delete_db_title))
                            logo.visibility = View.INVISIBLE
                    }
                    `val`.text = item
                    `val`.setTextColor(resources.getColor(R.color.gs_button_default_text_color))
                } else {
                    if (prefixImage != null) {
                        val logo = ret.findViewById<ImageView>(R.id.logo)
                        logo.setImageDrawable(prefixImage)
                        logo.visibility = View.VISIBLE

                        if (item == mContext.resources.getString(R.string.pref_delete_db_title))
                            logo.visibility = View.INVISIBLE
                    }

                    // An empty string leaves the layout's default text. A null item also passes
                    // this check and is set as the text.
                    if (item?.compareTo("") != 0) {
                        `val`.text = item
                    }
                }

                // The delete row asks for confirmation and then wipes all stored completions. The
                // context must be a GSMainActivity, or the cast throws.
                if (item == mContext.resources.getString(R.string.pref_delete_db_title)) {
                    ret.setOnClickListener {
                        SimpleDialogs.showQuestionDialog(mContext as GSMainActivity, R.string.pref_delete_db_message,
                                object : CustomDialogFragment.DialogEventListener {
                                    override fun onPositiveClicked() {
                                        ToastTool.showToast("Einträge gelöscht", mContext)
                                        WordCompletionDB(mContext as Context).clear()
                                        // After clearing, the list is rebuilt from nothing. Only
                                        // the extra row and the delete row remain when the extra
                                        // button is on.
                                        updateList(null, true)
                                    }

                                    override fun onNegativeClicked() {
                                        // nothing
                                    }

                                    override fun onDismiss(dialog: DialogInterface) {
                                        // nothing
                                    }
                                })
                    }
                }

                ret
            }
        }

        fun setExtraButton(text: String?, image: Drawable?, centered: Boolean?) {
            // Setting a button always enables it. centered then decides whether the delete row is
            // appended.
            showExtraButton = true

            textExtraButton = text
            imageExtraButton = image

            // Rebuilds from the stored entries, so the visible suggestions keep their content.
            updateList(entries, centered)
        }

        fun setExtraButtonEnabled(showExtraButton: Boolean) {
            this.showExtraButton = showExtraButton
            updateList(entries, true)
        }

        fun setPrefixImage(@DrawableRes imageRes: Int) {
            prefixImage = ContextCompat.getDrawable(mContext, imageRes)
        }

        /**
         * Updates the values of this adapter. If [isExtraButtonEnabled] is true, a "static"
         * additional element is prepended.
         *
         * @param completionEntries The new list of values.
         * @param centered True, if the "delete" element should be appended to a non-empty list, false otherwise.
         */
        fun updateList(completionEntries: List<String?>?, centered: Boolean?) {
            // The copy keeps entries independent of later changes to the caller's list.
            entries = completionEntries?.toList()
            mList.clear()

            if (completionEntries != null) {
                mList.addAll(completionEntries)
            }

            if (showExtraButton && textExtraButton != null) {
                // Inserted after the entries so it always lands at index 0, which onItemClick and
                // getView rely on.
                mList.add(0, textExtraButton)
            }

            // Add "delete" cell when the list has elements
            if (mList.size > 0) {
                if (centered!!) {
                    val l: String = mContext.resources.getString(R.string.pref_delete_db_title)
                    mList.add(l)
                }
            }

            // Tells the dropdown to redraw with the new mList.
            notifyDataSetChanged()
        }
    }
}
