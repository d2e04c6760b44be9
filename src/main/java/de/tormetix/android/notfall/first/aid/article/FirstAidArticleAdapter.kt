/*
 * Feeds a list of articles into FirstAidViewHolder rows and opens a tapped article in
 * WebViewActivity. setFirstAidArticles must be called before the RecyclerView asks for the item
 * count, because the lateinit list is unset until then. setSearchInput only stores the term
 * without refreshing, so it should come before setFirstAidArticles.
 */
package de.tormetix.android.notfall.first.aid.article

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import de.tormetix.android.R
import de.tormetix.android.notfall.first.aid.FirstAidArticle
import de.tormetix.android.notfall.first.aid.FirstAidViewHolder
import de.tormetix.android.utils.HTMLTemplateProvider
import de.tormetix.android.webview.WebViewActivity

class FirstAidArticleAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var firstAidArticles: List<FirstAidArticle>
    private var searchInput: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
                .from(parent?.context)
                .inflate(R.layout.item_list_first_aid, parent, false)
        return FirstAidViewHolder(view)
    }

    /**
     * Each bind sets an empty transition name, which overrides whatever a recycled row carried.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FirstAidViewHolder).setArticleContent(firstAidArticles[position], searchInput)
        holder.titleTv.transitionName = ""
        if (holder.itemView != null)
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Wraps the article's HTML in the first aid template and opens it with the
                    // article title. The activity is started with FLAG_ACTIVITY_NEW_TASK.
                    val content = HTMLTemplateProvider.createFirstAidHtml(firstAidArticles[position].content)
                    val intent = WebViewActivity.createInstance(activity, content, firstAidArticles[position].title)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                }
            })
    }

    override fun getItemCount(): Int {
        return firstAidArticles.size
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setFirstAidArticles(firstAidArticles: List<FirstAidArticle>) {
        this.firstAidArticles = firstAidArticles
        notifyDataSetChanged()
    }

    /**
     * New highlighting appears only when the rows are next rebound.
     */
    fun setSearchInput(searchInput: String) {
        this.searchInput = searchInput
    }
}
