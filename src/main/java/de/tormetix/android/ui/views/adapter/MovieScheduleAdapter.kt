/*
 * Turns a list of schedules into one row per calendar day and shows those rows through a classic
 * list adapter. The init block walks the schedules once in the given order, parses each start time
 * and collects the formatted times into DayForGui entries in allDays. getCount and getView then
 * read allDays by position. getView puts the day name into an inflated layout and appends one
 * generated TextView per time, stacked with RelativeLayout rules.
 */
package de.tormetix.android.ui.views.adapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView

import de.tormetix.android.R
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.tools.HititemStringsTool
import de.cyrilin.localtops.client.model.Schedule
import de.cyrilin.localtops.tools.LtStringFormats

class MovieScheduleAdapter(
    private val context: Context?,
    schedulesNullable: List<Schedule>?
) : BaseAdapter() {

  private val schedules: MutableList<Schedule> = mutableListOf()
  /**
   * Filled only by init; an index in this list is the adapter position.
   */
  private val allDays: ArrayList<DayForGui> = arrayListOf()
  private var firstLineHidden = false



  override fun getCount(): Int {
    return allDays.size
  }

  override fun getItem(position: Int): Any? {
    return null
  }

  override fun getItemId(position: Int): Long {
    return 0
  }

  override fun getView(position: Int, convertViewNullable: View?, parent: ViewGroup?): View {
    val dayToDisplay: DayForGui = allDays[position]
    val convertView = convertViewNullable ?: View.inflate(parent!!.context,
        R.layout.cinema_view_movie_schedule, null)
    val layoutAdapter: RelativeLayout = convertView as RelativeLayout

    val dayField = layoutAdapter.findViewById<TextView>(R.id.tv_day)
    dayField.text = dayToDisplay.dayName

    //ersten horizontalen Balken verstecken
    val firstLine = layoutAdapter.findViewById<View>(R.id.details_line)
    // Recycled row views can come from any position, so the else branch has to restore the
    // visibility that position 0 removed.
    if (position == 0) {
      firstLine.visibility = View.GONE
      firstLineHidden = true
    } else {
      firstLine.visibility = View.VISIBLE
    }

    // time views added for an earlier position are removed before the new ones are added
    for (c in layoutAdapter.childCount - 1 downTo 0) {
      // Walking from the last child down means a removal never shifts indexes still to be visited;
      // only views carrying the tag set below are removed.
      if (layoutAdapter.getChildAt(c).getTag(R.id.tv_hour) == true) {
        layoutAdapter.removeViewAt(c)
      }
    }

    // each time view is placed below the previous one
    for (i in dayToDisplay.times.indices) {
      val textView = TextView(context)
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.5f)
      textView.gravity = Gravity.RIGHT
      val layoutParams = RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT,
          RelativeLayout.LayoutParams.WRAP_CONTENT)
      if (i > 0) {
        // Ids are R.id.tv_hour plus the index, so the third time (i = 2) is placed below the view
        // whose id is tv_hour + 1.
        layoutParams.addRule(RelativeLayout.BELOW, i - 1 + R.id.tv_hour)
      }
      textView.layoutParams = layoutParams
      val d = context!!.resources.displayMetrics.density
      val verticalPadding = 5
      // Padding is given in dp and scaled by density: at density 2.0, 5 becomes 10 px top and
      // bottom, and 16 becomes 32 px on the right.
      val paddingPixelsTop = (verticalPadding * d).toInt()
      val horizontalPadding = 16
      val paddingPixelsRight = (horizontalPadding * d).toInt()
      textView.setPadding(0, paddingPixelsTop, paddingPixelsRight, paddingPixelsTop)
      textView.id = R.id.tv_hour + i
      textView.setTag(R.id.tv_hour, true)
      textView.text = dayToDisplay.times[i]
      layoutAdapter.addView(textView)
    }
    return layoutAdapter
  }

  /**
   * Runs after the property initializers above because they come earlier in the class, so
   * schedules and allDays already exist here. Only neighbouring items are compared, so the list
   * must be sorted by start time.
   */
  init {
    schedulesNullable?.let { actualSchedules -> schedules.addAll(actualSchedules) }
    val context = context!!.resources
    // groups the schedule start times by day
    var currentDay = DayForGui()
    for (i in schedules.indices) {
      val item = schedules[i]
      val hasNext = schedules.size > i + 1
      val currentDate = LtStringFormats.convertStringToDate(item.startTime)!!
      // Only the first time is added here; every later time is added while its predecessor looks
      // ahead at it.
      if (i == 0) {
        currentDay.dayName = HititemStringsTool.getDayName(currentDate, context, true)
        currentDay.times.add(HititemStringsTool.getTimeString(currentDate, context))
      }
      // Example: Mon 10:00, Mon 14:00, Tue 09:00. Step 0 adds 14:00 to Monday; step 1 sees
      // Tuesday, stores Monday and starts Tuesday with 09:00; step 2 has no next item and stores
      // Tuesday, giving two rows. An empty list leaves allDays empty.
      if (hasNext) {
        val nextDate = LtStringFormats.convertStringToDate(schedules[i + 1].startTime)
        if (nextDate != null && StringFormatTool.isSameDay(currentDate, nextDate)) {
          currentDay.times.add(HititemStringsTool.getTimeString(nextDate, context))
        } else {
          allDays.add(currentDay)
          currentDay = DayForGui()
          currentDay.dayName = HititemStringsTool.getDayName(nextDate, context, true)
          currentDay.times.add(HititemStringsTool.getTimeString(nextDate, context))
        }
      } else {
        allDays.add(currentDay)
      }
    }
  }

  class DayForGui {
    var dayName = ""
    val times = mutableListOf<String>()
  }
}
