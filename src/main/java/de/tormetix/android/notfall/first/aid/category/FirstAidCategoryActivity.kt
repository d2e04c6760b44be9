/*
 * Shows the first aid categories in a list and lets the user either search articles through an
 * animated toolbar search field or narrow the categories with three mutually exclusive filter
 * chips. The RecyclerView owns two adapters, and typed text decides which one is attached: any
 * non-empty query shows matching articles, and empty text falls back to the categories. The flags
 * searchFieldVisible and keyboardVisible track whether the toolbar is in search mode, and
 * handleKeyboardClose resets both. A chip click always leaves search mode first and then filters
 * or resets the category list.
 */
package de.tormetix.android.notfall.first.aid.category

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import de.tormetix.android.R
import de.tormetix.android.activities.BaseActivity
import de.tormetix.android.notfall.first.aid.FirstAidModel
import de.tormetix.android.notfall.first.aid.article.FirstAidArticleAdapter
import de.tormetix.android.search.filter.FilterChip
import de.tormetix.android.utils.Utils
import de.tormetix.android.utils.helpers.DividerItemDecoration
import de.tormetix.android.utils.helpers.VerticalSpaceItemDecoration
import de.tormetix.android.views.Chip
import de.tormetix.android.views.specialsearchfield.EditTextBackEvent
import de.tormetix.android.views.specialsearchfield.JJScaleCircleAndTailController
import de.tormetix.android.views.specialsearchfield.SpecialSearchAnimationListener
import de.tormetix.android.views.specialsearchfield.JJSearchView

class FirstAidCategoryActivity : BaseActivity() {

    /**
     * Both adapters are lateinit and are assigned in setupAdapter, which onCreate calls before the
     * user can type or tap a chip.
     */
    private lateinit var categoryAdapter: FirstAidCategoryAdapter
    private lateinit var articleAdapter: FirstAidArticleAdapter
    /**
     * List order defines the chip indices used for single selection in unselectOtherFilterChips.
     */
    private val filterChipList: MutableList<FilterChip> = mutableListOf()
    /**
     * Set when the search icon is tapped and cleared by handleKeyboardClose, so an icon animation
     * that ends after search was closed does not reopen the input.
     */
    private var searchFieldVisible = false
    /**
     * Gates the IME back handler, so back only closes search mode while the input is open.
     */
    private var keyboardVisible = false

    /**
     * Each access looks the view up again with findViewById, so these getters are only valid after
     * setContentView in onCreate.
     */
    private val firstAidSearchView get() = findViewById<JJSearchView>(R.id.firstAidSearchView)
    private val firstAidSearchInput get() = findViewById<EditTextBackEvent>(R.id.firstAidSearchInput)
    private val firstAidClearSearchBtn get() = findViewById<View>(R.id.firstAidClearSearchBtn)
    private val firstAidToolbarTitle get() = findViewById<TextView>(R.id.firstAidToolbarTitle)
    private val firstAidFilterChipContainer get() = findViewById<LinearLayout>(R.id.firstAidFilterChipContainer)
    private val firstAidRecyclerView get() = findViewById<RecyclerView>(R.id.firstAidRecyclerView)

    /**
     * Order matters: the layout must be set before any view getter runs, and the chip list must be
     * filled before setupFilterBar renders it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first_aid)
        Utils.onlyAllowPortraitOnPhone(this, this)
        setupToolbar()

        setupSearchField()
        setupSearchIcon()
        createFilterChipList()
        setupFilterBar()

        setupCategoryRecyclerView()
    }

    /**
     * Hides the soft keyboard so it does not stay open after this screen leaves the foreground.
     */
    override fun onPause() {
        Utils.hideKeyBoard(firstAidSearchView)
        super.onPause()
    }

    // Sets up the animated search icon; the input field is shown once the animation has finished.
    private fun setupSearchIcon() {
        val jjScaleCircleAndTailController = JJScaleCircleAndTailController(this)
        jjScaleCircleAndTailController.setSpecialSearchAnimationListener(object : SpecialSearchAnimationListener {
            override fun onAnimationFinished() {
                // This check skips showing the input if search mode was closed while the animation
                // was still running.
                if (searchFieldVisible) {
                    showEditTextInToolbar()
                }
            }
        })
        firstAidSearchView.setController(jjScaleCircleAndTailController)
        // A tap only starts the animation and hides the title; the input itself appears in
        // onAnimationFinished.
        firstAidSearchView.setOnClickListener {
            firstAidSearchView.startAnim()
            firstAidToolbarTitle.visibility = View.GONE
            searchFieldVisible = true
        }
    }

    /**
     * Opens with an empty field, takes focus and shows the keyboard; the clear button is brought
     * to the front afterwards so it stays above the input.
     */
    private fun showEditTextInToolbar() {
        emptySearchField()
        firstAidSearchInput.visibility = View.VISIBLE
        firstAidSearchInput.bringToFront()
        firstAidSearchInput.isFocusableInTouchMode = true
        firstAidSearchInput.requestFocus()
        Utils.showKeyboard(firstAidSearchView)
        firstAidClearSearchBtn.bringToFront()
        keyboardVisible = true
    }

    private fun setupSearchField() {
        firstAidSearchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
            }

            override fun beforeTextChanged(text: CharSequence?, startPos: Int, oldLength: Int,
                                           newLength: Int) {
            }

            // Every edit, including clearing through setText, is routed to handleTextChange.
            override fun onTextChanged(newText: CharSequence?, startPos: Int, oldLength: Int, newLength: Int) {
                handleTextChange(newText.toString())
            }
        })

        // Back with the keyboard open leaves search mode only when the field is empty; with text
        // present, the results stay on screen.
        firstAidSearchInput.setOnEditTextImeBackListener(object : EditTextBackEvent.EditTextImeBackListener {
            override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
                if (keyboardVisible && text.isEmpty()) {
                    handleKeyboardClose()
                }
            }
        })

        // Clearing the text lets the watcher switch back to the category adapter, and then search
        // mode is closed.
        firstAidClearSearchBtn.setOnClickListener {
            emptySearchField()
            handleKeyboardClose()
        }
    }

    /**
     * Example: typing "a" gives the article adapter the query and the model's matches for "a" and
     * attaches it. Deleting back to "" reattaches the category adapter, which still holds whatever
     * the last chip filter set. The title is not restored here; handleKeyboardClose does that.
     */
    private fun handleTextChange(newText: String) {
        when {
            newText.isNotEmpty() -> {
                with(articleAdapter) {
                    setSearchInput(newText)
                    setFirstAidArticles(FirstAidModel.getSearchedFirstAidArticles(newText))
                }
                firstAidRecyclerView.adapter = articleAdapter
                firstAidClearSearchBtn.visibility = View.VISIBLE
                firstAidToolbarTitle.visibility = View.GONE
            }
            else -> {
                firstAidRecyclerView.adapter = categoryAdapter
                firstAidClearSearchBtn.visibility = View.GONE
            }
        }
    }

    /**
     * Moving focus to the chip container takes focus away from the input before it is hidden. This
     * method does not hide the keyboard itself; handleChipClick hides it first.
     */
    private fun handleKeyboardClose() {
        firstAidToolbarTitle.visibility = View.VISIBLE
        firstAidFilterChipContainer.isFocusableInTouchMode = true
        firstAidFilterChipContainer.requestFocus()
        firstAidSearchInput.visibility = View.GONE
        firstAidSearchView.bringToFront()
        firstAidSearchView.resetAnim()
        searchFieldVisible = false
        keyboardVisible = false
    }

    private fun emptySearchField() {
        firstAidSearchInput.setText("")
    }

    /**
     * Three chips, all inactive at first, at indices 0, 1 and 2.
     */
    private fun createFilterChipList() {
        with(filterChipList) {
            add(FilterChip(getString(R.string.first_aid_filter_emergency), false))
            add(FilterChip(getString(R.string.first_aid_filter_injury), false))
            add(FilterChip(getString(R.string.first_aid_filter_revival), false))
        }
    }

    /**
     * Rebuilds every chip view from filterChipList; removeAllViews prevents duplicates, so calling
     * it after each click redraws the current isActive states.
     */
    private fun setupFilterBar() {
        firstAidFilterChipContainer.removeAllViews()
        filterChipList.forEachIndexed { index, filterChip ->
            val chipView = Chip(this, filterChip, false)
            chipView.setOnClickListener {
                handleChipClick(filterChip, index)
            }
            firstAidFilterChipContainer.addView(chipView)
        }
    }

    /**
     * Example: with chip 0 active, tapping chip 1 turns it on, turns chip 0 off and filters by
     * chip 1's name. Tapping chip 1 again turns it off and resets the categories.
     */
    private fun handleChipClick(filterChip: FilterChip, index: Int) {
        emptySearchField()
        Utils.hideKeyBoard(firstAidSearchView)
        handleKeyboardClose()

        filterChip.isActive = !filterChip.isActive

        if (filterChip.isActive) {
            unselectOtherFilterChips(index)

            // The filter key is the chip's localized display string.
            val filter: String = filterChip.name

            filterCategories(filter)

        } else {
            resetFilters()
        }
        setupFilterBar()
    }

    /**
     * Decorations are added once here; setupAdapter must run before the category adapter is
     * attached.
     */
    private fun setupCategoryRecyclerView() {
        firstAidRecyclerView.layoutManager = LinearLayoutManager(this)
        firstAidRecyclerView.addItemDecoration(
                DividerItemDecoration(this, 8, 12))
        firstAidRecyclerView.addItemDecoration(VerticalSpaceItemDecoration(0))
        setupAdapter()
        firstAidRecyclerView.adapter = categoryAdapter
    }

    private fun setupAdapter() {
        categoryAdapter = FirstAidCategoryAdapter(this)
        with(categoryAdapter) {
            setFirstAidCategories(FirstAidModel.firstAidCategories)
        }

        articleAdapter = FirstAidArticleAdapter(this)
        // Starting with an empty list lets the article adapter report a size before the first
        // search.
        articleAdapter.setFirstAidArticles(listOf())
    }

    /**
     * Keeps at most one chip active.
     */
    private fun unselectOtherFilterChips(clickedChipIndex: Int) {
        filterChipList.forEachIndexed { index, _ ->
            if (index != clickedChipIndex) {
                filterChipList[index].isActive = false
            }
        }
    }

    private fun filterCategories(filter: String) {
        categoryAdapter.setFirstAidCategories(FirstAidModel.getFilteredFirstAidCategories(filter))
    }

    private fun resetFilters() {
        // With no chip active, the model is queried with an empty filter string.
        categoryAdapter.setFirstAidCategories(FirstAidModel.getFilteredFirstAidCategories(""))
    }
}
