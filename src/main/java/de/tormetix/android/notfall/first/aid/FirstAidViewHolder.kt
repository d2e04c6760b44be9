/*
 * Binds one row of the first aid list, showing either a category (title and arrow, no icon) or an
 * article (asset icon and a title with the search term in bold). Both kinds share the same views,
 * so each public setter switches both the icon and the arrow visibility; a recycled holder may
 * last have shown the other kind. setArticleContent loads the image before it sets the title, and
 * the title is rendered as HTML so that the inserted bold tags are displayed.
 */
package de.tormetix.android.notfall.first.aid

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import de.tormetix.android.R

import java.io.IOException

class FirstAidViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleTv: TextView = itemView.findViewById(R.id.firstAidEntryTitle)

    fun setCategoryContent(category: FirstAidCategory) {
        itemView.findViewById<ImageView>(R.id.firstAidEntryIcon).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.firstAidEntryArrow).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.firstAidEntryTitle).text = category.title
    }

    fun setArticleContent(article: FirstAidArticle, searchInput: String) {
        itemView.findViewById<ImageView>(R.id.firstAidEntryIcon).visibility = View.VISIBLE
        itemView.findViewById<ImageView>(R.id.firstAidEntryArrow).visibility = View.GONE
        setArticleImage(article)
        setArticleTitle(article, searchInput)
    }

    /**
     * On IOException the icon is cleared, so a recycled row does not keep an earlier article's
     * image.
     */
    private fun setArticleImage(article: FirstAidArticle) {
        try {
            val datastream = itemView.context.assets.open(article.icon)
            val image = Drawable.createFromStream(datastream, null)
            itemView.findViewById<ImageView>(R.id.firstAidEntryIcon).setImageDrawable(image)
            datastream.close()
        } catch (e: IOException) {
            // a missing icon leaves the entry without image
            itemView.findViewById<ImageView>(R.id.firstAidEntryIcon).setImageDrawable(null)
        }
    }

    /**
     * Bolds the exact-case match first, then at most one other casing. For example, "blut" misses
     * "Blutung" exactly, but its capitalized form "Blut" gives "<b>Blut</b>ung"; "BL" is all caps,
     * so "Bl" is tried first.
     */
    private fun setArticleTitle(article: FirstAidArticle, searchInput: String) {
        // An empty input returns here, which also keeps the searchInput[0] lookups below from
        // running on an empty string.
        if (searchInput.isEmpty()) {
            itemView.findViewById<TextView>(R.id.firstAidEntryTitle).text = article.title
            return
        }
        var highlightedSearchKey: String = article.title.replace(searchInput, "<b>" + searchInput + "</b>")
        var allCaps = true
        // Any character that is not uppercase, such as a digit or a space, makes allCaps false.
        for (i in 0 until searchInput.length) {
            if (!Character.isUpperCase(searchInput[i])) {
                allCaps = false
                break
            }
        }
        if (allCaps) {
            // The capitalized form takes priority, and the all-lowercase form is tried only when
            // it is absent.
            if (article.title.contains(searchInput.toLowerCase().capitalize())) {
                highlightedSearchKey = highlightedSearchKey.replace(searchInput.toLowerCase().capitalize(), "<b>" + searchInput.toLowerCase().capitalize() + "</b>")
            } else if (article.title.contains(searchInput.toLowerCase())) {
                highlightedSearchKey = highlightedSearchKey.replace(searchInput.toLowerCase(), "<b>" + searchInput.toLowerCase() + "</b>")
            }
        } else {
            // If the first character is neither upper nor lower case, such as a digit, only the
            // exact-case matches stay bold.
            if (Character.isUpperCase(searchInput.toCharArray()[0])) {
                highlightedSearchKey = highlightedSearchKey.replace(searchInput.toLowerCase(), "<b>" + searchInput.toLowerCase() + "</b>")
            } else if (Character.isLowerCase(searchInput.toCharArray()[0])) {
                highlightedSearchKey = highlightedSearchKey.replace(searchInput.capitalize(), "<b>" + searchInput.capitalize() + "</b>")
            }
        }
        // Html.fromHtml also interprets any markup already in the article title.
        itemView.findViewById<TextView>(R.id.firstAidEntryTitle).text = Html.fromHtml(highlightedSearchKey)
    }
}
