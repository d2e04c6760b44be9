package de.tormetix.android.utils.openingtimes.holidays;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import android.text.Html;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.tormetix.android.main.settings.BooleanStringConverter;
import de.tormetix.android.utils.date.DateHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Use this class to check activities for holidays
 */
public class HolidayPresenter {

    private HolidayListener holidayListener;
    private HolidayApi holidayApi;
    /**
     * count and this list are reset at the start of each week lookup.
     */
    private List<String> holidaysNextWeek;
    private int count;
    private int currentPlusDaysIndex;

    /**
     * Test-only constructor: listener and list stay null.
     */
    @VisibleForTesting
    HolidayPresenter() {
    }

    public HolidayPresenter(HolidayListener holidayListener) {
        this.holidayListener = holidayListener;
        this.holidaysNextWeek = new ArrayList<>();
    }

    /**
     * Builds the client and assigns holidayApi. getHolidaysNextWeek uses holidayApi, so this must
     * run first.
     */
    public void createRequest(@NonNull String locationCode) {

        Gson gson = new GsonBuilder()
                .create();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(loggingInterceptor)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HolidayApi.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        // Example: "04011000" gives "04", which maps to HB. An unknown prefix sends an empty loc
        // value.
        String locationPrefix = extractStateNumber(locationCode);
        String stateAbbreviation = getStateAbbreviation(locationPrefix);

        holidayApi = retrofit.create(HolidayApi.class);

        Call<de.tormetix.android.utils.openingtimes.holidays.Holiday> call = holidayApi.isDateHolidayWithInformation(HolidayApi.BASE_PARAMETER_INFO, DateHelper.getCurrentDateFormatted(), stateAbbreviation);
        call.enqueue(new Callback<Holiday>() {
            @Override
            public void onResponse(Call<Holiday> call, Response<Holiday> response) {
                if(response.body() == null) {
                    holidayListener.onHolidayChecked(false, "");
                    return;
                }
                try {
                    Holiday holidayResponse = response.body();
                    boolean isHoliday = BooleanStringConverter.convertStringToBool(holidayResponse.getIsFeiertag());
                    // The title may carry HTML markup or entities; fromHtml turns it into plain
                    // text before it reaches the listener.
                    String ppTitle = Html.fromHtml(holidayResponse.getTitle()).toString();
                    holidayResponse.setTitle(ppTitle);
                    holidayListener.onHolidayChecked(isHoliday, holidayResponse.getTitle());
                } catch (NullPointerException npe) {
                    holidayListener.onHolidayChecked(false, "");
                }

            }

            @Override
            public void onFailure(Call<Holiday> call, Throwable t) {
                holidayListener.onHolidayChecked(false, "");
            }
        });

    }

    /**
     * Returns a list of strings with asterisk (*) or empty characters if a day within a week
     * was a holiday or not.
     * @param locationCode full location-code e.g. 04011000
     * @param indicesNextSixDays a list of indices with the following 6 days, including the actual day.
     *                           e.g. today is 29.09.2017 = 1, the following 6 days are
     *                           30.09.2017 = 2,
     *                           01.10.2017 = 3,
     *                           ...
     */
    public void getHolidaysNextWeek(@NonNull String locationCode, @NonNull List<Integer> indicesNextSixDays,
                                    @NonNull HolidaysWithinWeekListener listener) {

        // With no indices, no request is made and the listener is never called.
        if(indicesNextSixDays.isEmpty()) {
            return;
        }

        String locationPrefix = extractStateNumber(locationCode);
        String stateAbbreviation = getStateAbbreviation(locationPrefix);

        // Only the first day is requested here; each callback picks the next index.
        count = 0;
        holidaysNextWeek = new ArrayList<>();
        currentPlusDaysIndex = indicesNextSixDays.get(0);

        startHolidayNextWeekRequest(stateAbbreviation, indicesNextSixDays, listener);
    }

    /**
     * Requests run one after another, each started from the previous callback, so list entries
     * follow the index order. Both success and failure add exactly one entry per index.
     */
    private void startHolidayNextWeekRequest(@NonNull String stateAbbreviation, @NonNull List<Integer> indicesNextSixDays, @NonNull HolidaysWithinWeekListener holidaysWithinWeekListener) {

        Call<Integer> call = holidayApi.isDateHoliday(HolidayApi.BASE_PARAMETER, DateHelper.getDateFromFollowingDays(currentPlusDaysIndex), stateAbbreviation);
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {

                count++;

                if(response.body() == null) {
                    holidaysNextWeek.add("");
                } else {
                    // Only a body of 1 counts as a holiday. An entry is " *" for a holiday and ""
                    // otherwise.
                    boolean isHoliday = response.body() == 1;
                    holidaysNextWeek.add(isHoliday ? " *" : "");
                }

                if(count < indicesNextSixDays.size()) {
                    currentPlusDaysIndex = indicesNextSixDays.get(count);
                    startHolidayNextWeekRequest(stateAbbreviation, indicesNextSixDays, holidaysWithinWeekListener);
                } else if (count == indicesNextSixDays.size()) {
                    holidaysWithinWeekListener.onHolidaysLoaded(holidaysNextWeek);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

                count++;

                holidaysNextWeek.add("");
                if(count < indicesNextSixDays.size()) {
                    currentPlusDaysIndex = indicesNextSixDays.get(count);
                    startHolidayNextWeekRequest(stateAbbreviation, indicesNextSixDays, holidaysWithinWeekListener);
                } else if (count == indicesNextSixDays.size()){
                    holidaysWithinWeekListener.onHolidaysLoaded(holidaysNextWeek);
                }
            }
        });
    }

    /**
     * A helper method to get the StateAbbreviation for a state number for the rest-call.
     * @param stateNumber the given state number from the client-app
     * @return the state abbreviation, or an empty String if none matches
     */
    @VisibleForTesting
    String getStateAbbreviation(String stateNumber) {
        // Linear search over the 16 states; the enum constant name is what gets sent as loc.
        for (StateAbbreviation currentStateAbbreviation : StateAbbreviation.values()) {
            if (currentStateAbbreviation.getStateNumber().equals(stateNumber)) {
                return currentStateAbbreviation.toString();
            }
        }
        return "";
    }

    /**
     * Extract the first two numbers of a given location-code to identify the state.
     * @param locationCode a valid location-code (e.g. 10435213)
     * @return the beginning of the location code as String. String is empty if given code is also empty
     */
    @VisibleForTesting
    String extractStateNumber(String locationCode) {
        // "0" is treated like a missing code.
        if (TextUtils.isEmpty(locationCode) || locationCode.equals("0")) {
            return "";
        }
        // a leading zero may be missing in seven-digit codes
        if (locationCode.length() == 7) {
            // Example: "4011000" becomes "04011000", so the prefix is "04" rather than "40".
            locationCode = "0" + locationCode;
        }
        // Any other code shorter than two characters throws StringIndexOutOfBoundsException here.
        return locationCode.substring(0, 2);
    }
}
