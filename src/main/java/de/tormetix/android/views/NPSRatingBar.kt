/*
 * A horizontal bar of 11 circles, for scores 0 through 10, where a touch or drag picks a score.
 * onTouchEvent maps the x position to a circle index and highlights that circle with a solid
 * background, white text and a scale of 1.3. It resets every other circle to a yellow background,
 * black text and normal size, then reports the score to an optional listener. currentRating holds
 * the selected score. The circles are looked up once in init, and updateCircleStatus ignores any
 * index outside 0..10.
 */
package de.tormetix.android.views

import android.content.Context
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import de.tormetix.android.R

class NPSRatingBar : LinearLayout {

    /**
     * Filled by init in both constructors. The !! in updateCircleStatus relies on the layout
     * containing all 11 circle ids.
     */
    private val npsRatingCircle = arrayOfNulls<TextView>(11)
    private var currentRating: Int = 0
    private var mOnRatingBarChangeListener: OnRatingBarChangeListener? = null
    var rating: Int
        get() = currentRating
        set(value) {
            // Setting the rating from code highlights the new circle only. It does not reset the
            // previously highlighted one and does not call the listener. A value outside 0..10 is
            // stored, but no circle changes.
            currentRating = value
            updateCircleStatus(currentRating, true)
        }


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    fun setOnRatingBarChangeListener(listener: OnRatingBarChangeListener) {
        mOnRatingBarChangeListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Only a cancel is ignored. Every other action, including down, move and up, changes
            // the selection.
            MotionEvent.ACTION_CANCEL -> return false
        }

        // Map the touch position to one of the equally wide circles
        currentRating = (Math.round(event.x) / (width / npsRatingCircle.size)).coerceIn(0, npsRatingCircle.size - 1)
        // A touch at the far right can compute 11. With width 1000 the slot is 90 px, so x from
        // 990 to 999 gives 11, which is clamped to 10. Touches past the edges, reached by
        // dragging, are clamped to the nearest end circle.

        updateCircleStatus(currentRating, true)

        // Circles before the selection are reset.
        for (i in 0 until currentRating) {
            if (i < npsRatingCircle.size) {
                updateCircleStatus(i, false)
            }
        }

        // Circles after the selection are reset, so exactly one circle stays highlighted after a
        // touch.
        for (i in currentRating + 1 until npsRatingCircle.size) {
            if (i <= npsRatingCircle.size) {
                updateCircleStatus(i, false)
            }
        }

        if (null != mOnRatingBarChangeListener) {
            // This fires on every touch event handled, so a drag reports the same score repeatedly
            // while the finger stays over one circle.
            mOnRatingBarChangeListener!!.onRatingChanged(this, rating.toFloat())
        }

        // Returning true keeps the view receiving the rest of the gesture's move and up events.
        return true
    }

    private fun updateCircleStatus(pos: Int, active: Boolean) {
        if (pos in npsRatingCircle.indices) {
            if (active) {
                npsRatingCircle[pos]!!.background = ContextCompat.getDrawable(context, R.drawable.round_icon_bg_solid)
                npsRatingCircle[pos]!!.setTextColor(ContextCompat.getColor(context, R.color.WhiteColor))
                // The 80 ms scale animation runs on every call, even if the circle is already in
                // that state.
                npsRatingCircle[pos]!!.animate().scaleX(1.3f).scaleY(1.3f).setDuration(80).start()
            } else {
                npsRatingCircle[pos]!!.background = ContextCompat.getDrawable(context, R.drawable.round_icon_bg_solid_yellow)
                npsRatingCircle[pos]!!.setTextColor(ContextCompat.getColor(context, R.color.BlackColor))
                npsRatingCircle[pos]!!.animate().scaleX(1f).scaleY(1f).setDuration(80).start()
            }
        }
    }

    private fun init() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate(R.layout.nps_rating_bar, this, true)

        // Index i holds the circle with id nps_rating_circle_i, so an array index equals the score
        // it shows.
        npsRatingCircle[0] = rootView.findViewById(R.id.nps_rating_circle_0)
        npsRatingCircle[1] = rootView.findViewById(R.id.nps_rating_circle_1)
        npsRatingCircle[2] = rootView.findViewById(R.id.nps_rating_circle_2)
        npsRatingCircle[3] = rootView.findViewById(R.id.nps_rating_circle_3)
        npsRatingCircle[4] = rootView.findViewById(R.id.nps_rating_circle_4)
        npsRatingCircle[5] = rootView.findViewById(R.id.nps_rating_circle_5)
        npsRatingCircle[6] = rootView.findViewById(R.id.nps_rating_circle_6)
        npsRatingCircle[7] = rootView.findViewById(R.id.nps_rating_circle_7)
        npsRatingCircle[8] = rootView.findViewById(R.id.nps_rating_circle_8)
        npsRatingCircle[9] = rootView.findViewById(R.id.nps_rating_circle_9)
        npsRatingCircle[10] = rootView.findViewById(R.id.nps_rating_circle_10)
    }

    /**
     * Receives the score chosen by touch as a Float, in the range 0 to 10.
     */
    interface OnRatingBarChangeListener {
        fun onRatingChanged(ratingBar: NPSRatingBar, rating: Float)
    }
}
