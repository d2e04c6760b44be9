/*
 * Binds first aid categories into FirstAidViewHolder rows and decides what a tap on a row opens. A
 * category with exactly one article opens that article directly as HTML in WebViewActivity. Any
 * other count opens FirstAidArticleActivity with a shared title transition. The list is supplied
 * through setFirstAidCategories, which must be called before the RecyclerView asks for the item
 * count.
 */
package de.tormetix.android.notfall.first.aid.category

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import de.tormetix.android.R
import de.tormetix.android.notfall.first.aid.FirstAidArticle
import de.tormetix.android.notfall.first.aid.FirstAidCategory
import de.tormetix.android.notfall.first.aid.FirstAidViewHolder
import de.tormetix.android.notfall.first.aid.article.FirstAidArticleActivity
import de.tormetix.android.utils.HTMLTemplateProvider
import de.tormetix.android.webview.WebViewActivity

class FirstAidCategoryAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lateinit: getItemCount before setFirstAidCategories throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firstAidCategories: List<FirstAidCategory>


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent?.context).inflate(R.layout.item_list_first_aid, parent, false)
        return FirstAidViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val firstAidViewHolder = holder as FirstAidViewHolder
        firstAidViewHolder.setCategoryContent(firstAidCategories[position])
        // The click handler captures the position at bind time; notifyDataSetChanged in
        // setFirstAidCategories rebinds every row, so positions follow each list swap.
        firstAidViewHolder.itemView?.setOnClickListener { handleClick(position, firstAidViewHolder) }
    }

    override fun getItemCount() = firstAidCategories.size

    fun setFirstAidCategories(firstAidCategories: List<FirstAidCategory>) {
        // Stores the caller's list reference and redraws the whole list.
        this.firstAidCategories = firstAidCategories
        notifyDataSetChanged()
    }

    private fun handleClick(position: Int, holder: FirstAidViewHolder) {
        when {
            // Exactly one article skips the list screen; zero or several articles open the list
            // activity.
            firstAidCategories[position].articles.size == 1 -> startArticleDetailActivity(
                    firstAidCategories[position].articles[0])
            else -> startArticleListActivity(position, holder)
        }
    }

    private fun startArticleDetailActivity(firstAidArticle: FirstAidArticle) {
        // The article content is wrapped by HTMLTemplateProvider before WebViewActivity displays
        // it with the article title.
        val html = HTMLTemplateProvider.createFirstAidHtml(firstAidArticle.content)
        val intent = WebViewActivity.createInstance(activity, html, firstAidArticle.title)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    private fun startArticleListActivity(position: Int, holder: FirstAidViewHolder) {
        val intent = Intent(activity, FirstAidArticleActivity::class.java)
        // Only the category title is passed, under the key "KEY_TITLE".
        intent.putExtra("KEY_TITLE", firstAidCategories[position].title)
        // The shared element name "title" pairs this row's title view with the title in the
        // started screen for the transition.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, holder.titleTv, "title")
        activity.startActivity(intent, options.toBundle())
    }
}
