/*
 * Holds a pharmacy's service start and end timestamps from an "oh" element and turns them into
 * display text and an open-now check. Both strings are read by fixed position: characters 0–7 as
 * yyyyMMdd, 9–10 as hours and 11–12 as minutes, with index 8 skipped. getOpenHoursText caches the
 * parsed hours and minutes in fields that isOpenNow reads afterwards, which is why isOpenNow calls
 * it first.
 */
package de.tormetix.android.notfall.notdienstapotheken.results.model.xml.parser;

import android.content.Context;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import de.tormetix.android.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@XStreamAlias("oh")
public class ApothecarySuggestionsXmlOpenHours {
    @XStreamAlias("start")
    private String start;
    @XStreamAlias("end")
    private String end;

    /**
     * These four stay null until getOpenHoursText runs, which fills them as a side effect;
     * isOpenNow parses them as integers.
     */
    private String startHours;
    private String startMinutes;
    private String endHours;
    private String endMinutes;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * Only the end timestamp gives the date shown. For example, if end characters 9–12 read 2130,
     * endHours is 21 and endMinutes 30, and the text carries 21:30. The start date is not used for
     * the text; only the start time is cached.
     */
    public String getOpenHoursText(Context context) {
        startHours = start.substring(9, 11);
        startMinutes = start.substring(11, 13);

        String endDateYear = end.substring(0, 4);
        String endDateMonth = end.substring(4, 6);
        String endDateDay = end.substring(6, 8);

        endHours = end.substring(9, 11);
        endMinutes = end.substring(11, 13);

        String endDate = endDateDay + "." + endDateMonth + "." + endDateYear;
        String endTime = endHours + ":" + endMinutes;

        return formatDate(context, endDate, endTime);
    }

    private String formatDate(Context context, String date, String time) {
        // Today and tomorrow are formatted with the same dd.MM.yyyy pattern the caller used to
        // build the date, so plain string equality decides whether the date becomes heute or
        // morgen; any other date stays numeric.
        final DateFormat dfDate = new SimpleDateFormat("dd.MM.yyyy");

        final String today = dfDate.format(Calendar.getInstance().getTime());
        final Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        final Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, +1);

        if (date.equals(today)) {
            date = "heute";
        } else if (date.equals(dfDate.format(tomorrow.getTime()))) {
            date = "morgen";
        }
        // The resource string receives the date label and the HH:mm time as its two format
        // arguments, in that order.
        return String.format(context.getString(R.string.emergency_apothecary_suggestions_detail_opening_hours), date, time);
    }

    /**
     * If the end date is today, the pharmacy counts as open until the end time. At 20:59 with end
     * 21:00, hour 20 < 21 gives true; at 21:00, minute 0 < 0 gives false. Otherwise it counts as
     * open once the start date is reached and today's clock is at or past the start time.
     */
    public boolean isOpenNow(Context context) {
        String oh = getOpenHoursText(context);
        // formatDate puts heute into the text only when the end date equals today's date.
        if (oh.contains("heute")) {
            Calendar cNow = Calendar.getInstance();
            int currentHour = cNow.get(Calendar.HOUR_OF_DAY);
            int currentMinute = cNow.get(Calendar.MINUTE);
            if (currentHour < Integer.parseInt(endHours)) {
                return true;
            } else if (Integer.parseInt(endHours) == currentHour) {
                return currentMinute < Integer.parseInt(endMinutes);
            }
        } else {
            Calendar cNow = Calendar.getInstance();
            // Both sides are yyyyMMdd, so string order matches date order; a start date after
            // today means not open yet.
            if (start.substring(0, 8).compareTo(new SimpleDateFormat("yyyyMMdd").format(cNow.getTime())) > 0) {
                return false;
            }
            int currentHour = cNow.get(Calendar.HOUR_OF_DAY);
            int currentMinute = cNow.get(Calendar.MINUTE);
            if (Integer.parseInt(startHours) < currentHour) {
                return true;
            } else if (Integer.parseInt(startHours) == currentHour) {
                return currentMinute >= Integer.parseInt(startMinutes);
            }
        }
        return false;
    }
}
