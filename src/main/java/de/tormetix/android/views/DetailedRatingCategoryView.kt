/*
 * A row view showing a rating category's name next to its rating on a GSRatingBar, inflated from
 * detail_rating_category_view into itself. Only the constructor taking a rating and category name
 * fills in content. The other two constructors leave the inflated layout as it is.
 */
package de.tormetix.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import de.tormetix.android.R
import kotlin.math.roundToInt

class DetailedRatingCategoryView : LinearLayout {

    /**
     * Assigned by init in every constructor, so it is set before setupContent reads it.
     */
    internal lateinit var rootView: View

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, rating: Float, categoryName: String) : super(context) {
        init()
        setupContent(rating, categoryName)
    }

    private fun init() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, the layout's views become children of this LinearLayout.
        rootView = inflater.inflate(R.layout.detail_rating_category_view, this, true)
    }

    private fun setupContent(rating: Float, categoryName: String) {
        val detailRatingCategoryTitle = rootView.findViewById<TextView>(R.id.detailRatingCategory)
        detailRatingCategoryTitle.text = categoryName

        val detailRatingProgressBar =
            rootView.findViewById<GSRatingBar>(R.id.detailRatingCategoryProgressBar)
        // The rating is rounded to the nearest whole number and then lowered by one, so 3.6
        // becomes 4 and the bar is given 3.
        detailRatingProgressBar.setRating(rating.roundToInt() - 1)
    }
}
