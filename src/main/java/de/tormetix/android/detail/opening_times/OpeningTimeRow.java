/*
 * One row of the opening-times list, with a weekday label and an hours text. Only the hours text
 * can change after the row is built.
 */
package de.tormetix.android.detail.opening_times;

public class OpeningTimeRow {

    private String weekDay, openingTime;

    public OpeningTimeRow(String weekDay, String openingTime) {
        this.weekDay = weekDay;
        this.openingTime = openingTime;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }
}
