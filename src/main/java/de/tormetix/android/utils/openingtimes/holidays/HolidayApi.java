package de.tormetix.android.utils.openingtimes.holidays;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The main holiday rest-interface using with Retrofit
 */
public interface HolidayApi {

    /**
     * Retrofit resolves the relative path "feiertag/api.php" against this base (the local replacement
     * server, stubs/server), so the trailing
     * slash must stay. All query values below are sent with encoded = true, so callers must pass
     * already query-safe text.
     */
    String BASE_URL = "http://localhost:8089/";
    /**
     * Sent as "do" with isDateHoliday, whose response is a bare Integer.
     */
    String BASE_PARAMETER = "isFeiertag";
    /**
     * Sent as "do" with isDateHolidayWithInformation, which returns a Holiday object.
     */
    String BASE_PARAMETER_INFO = "isFeiertagInfo";

    /**
     *
     * @param dateFormat current format is dd.MM.yyyy
     * @param locationCode e.g. BY for Bavaria
     * @return a Call-Object with the response as an Integer
     */
    @GET("feiertag/api.php")
    Call<Integer> isDateHoliday(@Query(value = "do", encoded = true) String what,
                                @Query(value = "datum", encoded = true) String dateFormat,
                                @Query(value = "loc", encoded = true) String locationCode);

    /**
     *
     * @param dateFormat format dd.MM.yyyy
     * @param locationCode e.g. BY for Bavarian
     * @return a Call-Object with an annotated response-interface @see {@link Holiday}
     */
    @GET("feiertag/api.php")
    Call<de.tormetix.android.utils.openingtimes.holidays.Holiday> isDateHolidayWithInformation(
            @Query(value = "do", encoded = true) String what,
            @Query(value = "datum", encoded = true) String dateFormat,
            @Query(value = "loc", encoded = true) String locationCode);
}
