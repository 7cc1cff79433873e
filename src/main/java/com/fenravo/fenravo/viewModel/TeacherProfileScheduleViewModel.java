/*
 * Keeps a month calendar for one teacher and asks the server about it. initDefaultCalenderData
 * sets both the selected and the current month to today, the month methods move the selected
 * month, and initCalenderDays rebuilds calenderModels for it. getTeacherDays then fetches
 * free-slot counts for that month, and initCalenderDayCounter copies them onto the days after the
 * reply. Picking a day sets selectedCalenderPosition, and getSlotsByDay then fetches that day's
 * slots; request bounds come from dayStart in selectedTimeZone.
 */
package com.fenravo.fenravo.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenravo.common.Model.CalenderModel;
import com.fenravo.common.Model.MyResponse;
import com.fenravo.common.Model.ReservedSlot;
import com.fenravo.common.base.BaseViewModel;
import com.fenravo.common.base.IViewState;
import com.fenravo.fenravo.network.ApiClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class TeacherProfileScheduleViewModel extends BaseViewModel {

    interface Api {
        @GET("schedule/days")
        Call<DaysResponse> getDays(@Query("teacherId") String teacherId, @Query("from") long from, @Query("to") long to, @Query("timeZone") String timeZone);

        @GET("schedule/slots")
        Call<SlotsResponse> getSlots(@Query("teacherId") String teacherId, @Query("from") long from, @Query("to") long to);

        @POST("schedule/reserve")
        Call<MyResponse> reserve(@Query("id") String id);

        @POST("schedule/cancel")
        Call<MyResponse> cancel(@Query("id") String id);
    }

    /** The count of free slots of each day (yyyy-MM-dd) that has any. */
    public static class DaysResponse extends MyResponse {
        private Map<String, Integer> days;
    }

    /**
     * Gson fills reservedDates from the reply's key of the same name.
     */
    public static class SlotsResponse extends MyResponse {
        private ArrayList<ReservedSlot> reservedDates;

        public ArrayList<ReservedSlot> getReservedDates() {
            return reservedDates;
        }
    }

    public String teacherID;
    public final ArrayList<CalenderModel> calenderModels = new ArrayList<>();
    public int lastSelectedReservationPosition;
    /**
     * -1 until setCancelledSlotPosition stores a position.
     */
    public int canceledSlotPosition = -1;
    /**
     * Months are Calendar's zero-based values, with January being 0.
     */
    private int selectedMonth, selectedYear, currentMonth, currentYear, selectedCalenderPosition;
    /**
     * Starts as the device's zone. A new zone changes the bounds and zone ID of later requests but
     * not the list already built.
     */
    private TimeZone selectedTimeZone = TimeZone.getDefault();
    private final MutableLiveData<IViewState<DaysResponse>> daysResponse = new MutableLiveData<>();
    private final MutableLiveData<IViewState<SlotsResponse>> slotsResponse = new MutableLiveData<>();
    private final MutableLiveData<IViewState<MyResponse>> reserveResponse = new MutableLiveData<>();
    private final MutableLiveData<IViewState<MyResponse>> cancelResponse = new MutableLiveData<>();
    private final Api api = ApiClient.create(Api.class);

    public void initDefaultCalenderData() {
        Calendar today = Calendar.getInstance();
        selectedMonth = currentMonth = today.get(Calendar.MONTH);
        selectedYear = currentYear = today.get(Calendar.YEAR);
    }

    public void incrementMonth() {
        // Example: December is 11, so the pre-increment makes 12, which wraps to 0 and moves to
        // the next year. decreaseMonth mirrors this, going from 0 to 11.
        if (++selectedMonth == 12) {
            selectedMonth = 0;
            selectedYear++;
        }
    }

    public void decreaseMonth() {
        if (--selectedMonth < 0) {
            selectedMonth = 11;
            selectedYear--;
        }
    }

    public void initCalenderDays(String lang) {
        // clear zeroes the time and the set fields, so the walk starts at midnight of day 1 in the
        // device's zone.
        calenderModels.clear();
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(selectedYear, selectedMonth, 1);
        // The walk ends when adding a day rolls into the next month, giving 28 to 31 entries.
        while (day.get(Calendar.MONTH) == selectedMonth) {
            // %tF with the English locale gives yyyy-MM-dd in ASCII digits, the form the days map
            // is keyed by. %ta gives the short weekday name in the app's language.
            calenderModels.add(new CalenderModel(String.format(Locale.ENGLISH, "%tF", day), day.get(Calendar.DAY_OF_MONTH),
                    String.format(new Locale(lang), "%ta", day)));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /** Where the selected month's day begins in the selected zone; past its end, the next month's. */
    private long dayStart(int day) {
        Calendar start = Calendar.getInstance(selectedTimeZone);
        start.clear();
        // Calendar is lenient, so a day past the month's end rolls over: in a 31-day month,
        // dayStart(32) is midnight of the next month's first day in the selected zone.
        start.set(selectedYear, selectedMonth, day);
        return start.getTimeInMillis();
    }

    public void getTeacherDays() {
        // The range runs from the first day's start to the start of the day after the last.
        // initCalenderDays must therefore have filled calenderModels for the selected month first.
        request(api.getDays(teacherID, dayStart(1), dayStart(calenderModels.size() + 1), selectedTimeZone.getID()), daysResponse);
    }

    public void initCalenderDayCounter() {
        // Call only after a success in daysResponse, since its days map is read without null
        // checks.
        Map<String, Integer> days = daysResponse.getValue().fetchData().days;
        for (CalenderModel day : calenderModels) {
            Integer count = days.get(day.date);
            // Days missing from the map get 0: with an entry of 3 for the fifth day's date, only
            // that day shows 3.
            day.counter = count == null ? 0 : count;
        }
    }

    public void resetCalenderDaysCounter() {
        for (CalenderModel day : calenderModels) {
            day.counter = 0;
        }
    }

    public void getSlotsByDay() {
        // The position is zero-based and days are one-based: position 0 asks from dayStart(1) to
        // dayStart(2), and the last day's end rolls into the next month.
        request(api.getSlots(teacherID, dayStart(selectedCalenderPosition + 1), dayStart(selectedCalenderPosition + 2)), slotsResponse);
    }

    public void reserveSlot(String id) {
        request(api.reserve(id), reserveResponse);
    }

    public void cancelReservation(String id) {
        request(api.cancel(id), cancelResponse);
    }

    public void setCancelledSlotPosition(int position) {
        canceledSlotPosition = position;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public int getCurrentMonth() {
        return currentMonth;
    }

    public int getCurrentYear() {
        return currentYear;
    }

    public TimeZone getSelectedTimeZone() {
        return selectedTimeZone;
    }

    public void setSelectedTimeZone(TimeZone selectedTimeZone) {
        this.selectedTimeZone = selectedTimeZone;
    }

    public int getSelectedCalenderPosition() {
        return selectedCalenderPosition;
    }

    public void setSelectedCalenderPosition(int selectedCalenderPosition) {
        this.selectedCalenderPosition = selectedCalenderPosition;
    }

    public LiveData<IViewState<DaysResponse>> getCalenderDaysResponse() {
        return daysResponse;
    }

    public LiveData<IViewState<SlotsResponse>> getTeacherSlotsByDayResponseObserver() {
        return slotsResponse;
    }

    public LiveData<IViewState<MyResponse>> getReserveSlotResponse() {
        return reserveResponse;
    }

    public LiveData<IViewState<MyResponse>> getCancelResponse() {
        return cancelResponse;
    }
}
