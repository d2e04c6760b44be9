/*
 * Lists the articles of one category, reusing the first aid screen layout with its search view,
 * search input and filter chips hidden. The category title comes from the starting intent under
 * KEY_TITLE; it sets the toolbar text and selects the articles from FirstAidModel. The order in
 * onCreate matters: fetchData must run before setupArticleRecyclerView, because the adapter is
 * filled using categoryTitle.
 */
package de.tormetix.android.notfall.first.aid.article

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import de.tormetix.android.R
import de.tormetix.android.activities.BaseActivity
import de.tormetix.android.notfall.first.aid.FirstAidModel
import de.tormetix.android.utils.Utils
import de.tormetix.android.utils.helpers.DividerItemDecoration
import de.tormetix.android.views.specialsearchfield.EditTextBackEvent
import de.tormetix.android.views.specialsearchfield.JJSearchView

class FirstAidArticleActivity : BaseActivity() {
    private lateinit var articleAdapter: FirstAidArticleAdapter
    private var categoryTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first_aid)
        Utils.onlyAllowPortraitOnPhone(this, this)
        setupToolbar()
        fetchData()
        hideViews()
        setupArticleRecyclerView()
    }

    /**
     * The toolbar home button finishes through supportFinishAfterTransition, which runs any return
     * transition. Every other item is left to BaseActivity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                supportFinishAfterTransition()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun fetchData() {
        // The starting intent must carry KEY_TITLE, because the value is stored in a non-null
        // String.
        categoryTitle = intent.getStringExtra(KEY_TITLE)
        findViewById<TextView>(R.id.firstAidToolbarTitle).text = categoryTitle
    }

    private fun hideViews() {
        findViewById<JJSearchView>(R.id.firstAidSearchView).visibility = View.GONE
        findViewById<EditTextBackEvent>(R.id.firstAidSearchInput).visibility = View.GONE
        findViewById<LinearLayout>(R.id.firstAidFilterChipContainer).visibility = View.GONE
    }

    private fun setupArticleRecyclerView() {
        findViewById<RecyclerView>(R.id.firstAidRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.firstAidRecyclerView).addItemDecoration(DividerItemDecoration(this, 8, 8))
        setupAdapter()
        findViewById<RecyclerView>(R.id.firstAidRecyclerView).adapter = articleAdapter
    }

    /**
     * With an empty search input, every title is shown plain. The articles are set last, because
     * that call notifies the RecyclerView.
     */
    private fun setupAdapter() {
        articleAdapter = FirstAidArticleAdapter(this)
        articleAdapter.setSearchInput("")
        articleAdapter.setFirstAidArticles(FirstAidModel.getArticlesFromCategory(categoryTitle))
    }

    companion object {
        /**
         * The intent extra key under which callers pass the category title.
         */
        const val KEY_TITLE = "KEY_TITLE"
    }
}
