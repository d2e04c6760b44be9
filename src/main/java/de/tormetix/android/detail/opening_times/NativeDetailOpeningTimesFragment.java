/*
 * Shows a subscriber's opening hours: weekday, date, today's hours and status text, and a list of
 * weekly hours. The host must call setOpeningHours and setGemeindeSchluessel before the view is
 * created, because setupLayout reads both synchronously. About 300 ms after layout, loadHolidays
 * asks HolidayPresenter about holidays for gemeindeSchluessel. The fragment is registered as
 * HolidayListener, so onHolidayChecked can mark today and show the holiday note, and a second
 * callback can rewrite the week's rows. holidayVisible keeps the last holiday flag so a rebuilt
 * layout shows it again.
 */
package de.tormetix.android.detail.opening_times;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.utils.date.DateHelper;
import de.tormetix.android.utils.helpers.DividerItemDecoration;
import de.tormetix.android.utils.openingtimes.Openingtimes;
import de.tormetix.android.utils.openingtimes.OpeningtimesList;
import de.tormetix.android.utils.openingtimes.holidays.HolidayListener;
import de.tormetix.android.utils.openingtimes.holidays.HolidayPresenter;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenDTO;

import java.util.List;

public class NativeDetailOpeningTimesFragment extends BaseFragment implements HolidayListener {

    public static final String TAG = "NativeDetailOpeningTimesFragment";

    private View rootView, spacer;
    private TextView openingTimesHoliday, currentWeekday, currentDate, openingTimesToday, noOpeningTimes, openingStatus;
    private OeffnungszeitenDTO openingHours;
    private String gemeindeSchluessel;
    private List<OpeningTimeRow> openingTimes;
    private RecyclerView openingTimesRecyclerView;
    private OpeningTimeAdapter openingTimeAdapter;
    private boolean holidayVisible;
    private List<String> holidaysNextWeek;

    @Override
    public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_native_detail_opening_times, container, false);

        initLayout();
        setupContent();
        // Runs after setupContent, so openingTimes and openingTimeAdapter are already set when
        // loadHolidays reads them.
        new Handler().postDelayed(() -> loadHolidays(), 300);

        return rootView;
    }

    @Override
    protected String getFragmentTrackingName() {
        return TAG;
    }

    private void loadHolidays() {
        HolidayPresenter holidayPresenter = new HolidayPresenter(this);

        // createRequest is given this key; the presenter was created with this fragment as its
        // listener.
        holidayPresenter.createRequest(gemeindeSchluessel);

        // With no rows there are no weekdays to check, so the next-week holiday request is
        // skipped.
        if (!openingTimes.isEmpty()) {
            List openingTimesDays = OpeningtimesList.getDaysWithOpeningTimes(getContext(), openingTimes);
            holidayPresenter.getHolidaysNextWeek(gemeindeSchluessel, openingTimesDays, holidaysNextWeek -> {
                // Rows are replaced, the adapter refreshed and the holiday note shown only when
                // the result contains the " *" marker.
                if (holidaysNextWeek.contains(" *")) {
                    openingTimes = OpeningtimesList.getOpeningTimesNextWeekWithHolidays(openingTimes, holidaysNextWeek);
                    openingTimeAdapter.updateItems(openingTimes);
                    openingTimesHoliday.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void initLayout() {
        openingTimesHoliday = rootView.findViewById(R.id.native_detail_opening_time_holiday);
        currentWeekday = rootView.findViewById(R.id.native_detail_opening_time_full_weekday);
        currentDate = rootView.findViewById(R.id.native_detail_opening_time_full_date);
        openingTimesToday = rootView.findViewById(R.id.native_detail_opening_time_full);
        noOpeningTimes = rootView.findViewById(R.id.native_detail_opening_time_no_openingtime);
        openingStatus = rootView.findViewById(R.id.native_detail_opening_time_current_status);
        spacer = rootView.findViewById(R.id.native_detail_opening_time_spacer);
        openingTimesRecyclerView = rootView.findViewById(R.id.native_detail_opening_time_recyclerview);
    }

    private void setupContent() {
        setCurrentWeekday();
        setCurrentDate();
        setOpeningTimesToday();
        setOpeningStatus();
        setOpeningTimesHoliday();
        setupRecyclerView();
    }

    private void setCurrentWeekday() {
        currentWeekday.setText(DateHelper.getCurrentDay());
    }

    private void setCurrentDate() {
        currentDate.setText(DateHelper.getDateFormatted());
    }

    private void setOpeningTimesToday() {
        String today = Openingtimes.getTodaysOpeningTimes(openingHours, getContext());
        // With no hours for today, the today text, spacer and status are hidden, and the
        // no-opening-times label stays visible. Otherwise that label is hidden instead.
        if (TextUtils.isEmpty(today)) {
            openingTimesToday.setVisibility(View.GONE);
            spacer.setVisibility(View.GONE);
            openingStatus.setVisibility(View.GONE);
        } else {
            openingTimesToday.setText(today);
            noOpeningTimes.setVisibility(View.GONE);
        }
    }

    private void setOpeningStatus() {
        // The status is filled only when the DTO and its long display text exist.
        // setOpeningTimesToday may already have hidden the status view.
        if (openingHours != null && openingHours.getDynamischeAnzeigeLang() != null) {
            String statusText = openingHours.getDynamischeAnzeigeLang();
            int statusColor = Openingtimes.getOpeningTimeColor(statusText, getContext());

            openingStatus.setText(statusText);
            openingStatus.setTextColor(statusColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Tints the left compound drawable with the text color. This assumes the layout
                // gives the status view a left drawable.
                openingStatus.getCompoundDrawables()[0].setColorFilter(statusColor, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    private void setupRecyclerView() {
        openingTimesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        openingTimesRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0));
        // Turning off nested scrolling leaves scrolling to the enclosing scrolling parent.
        openingTimesRecyclerView.setNestedScrollingEnabled(false);

        setupAdapter();
    }

    private void setupAdapter() {
        // This field is read again and replaced by the holiday callback in loadHolidays.
        openingTimes = OpeningtimesList.getOrderedOpeningTimes(openingHours, getContext());
        openingTimeAdapter = new OpeningTimeAdapter(openingTimes);
        openingTimesRecyclerView.setAdapter(openingTimeAdapter);
    }

    private void setOpeningTimesHoliday() {
        // Uses a flag from an earlier onHolidayChecked call if one arrived before layout;
        // otherwise the default false hides the note.
        openingTimesHoliday.setVisibility(holidayVisible ? View.VISIBLE : View.GONE);
    }

    public void setOpeningHours(OeffnungszeitenDTO openingHours) {
        this.openingHours = openingHours;
    }

    public void setGemeindeSchluessel(String gemeindeSchluessel) {
        this.gemeindeSchluessel = gemeindeSchluessel;
    }

    @Override
    public void onHolidayChecked(boolean isHoliday, String holidayText) {
        // The flag is stored even when the views do not exist yet, hence the null checks below.
        this.holidayVisible = isHoliday;
        if (openingTimesHoliday != null) {
            openingTimesHoliday.setVisibility(isHoliday ? View.VISIBLE : View.GONE);
        }
        if (openingTimesToday != null && isHoliday) {
            // Appends a marker to today's hours, for example "08:00 - 18:00" becomes "08:00 -
            // 18:00 *". The date gets " – " plus the holiday text.
            openingTimesToday.setText(openingTimesToday.getText() + " *");
        }
        if (currentDate != null && isHoliday) {
            currentDate.setText(currentDate.getText() + " – " + holidayText);
        }
    }
}
