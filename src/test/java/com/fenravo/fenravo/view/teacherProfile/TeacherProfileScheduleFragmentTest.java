/*
 * Tests the teacher schedule on Main2Activity and its TeacherProfileScheduleViewModel against the
 * in-process Backend. The default time zone is set to Honolulu, UTC−10 with no daylight saving,
 * and restored after each test. Every shown slot time is then checked against its UTC start. One
 * test covers reserving, cancelling, a refused reservation, switching to Mecca time and month
 * paging. The other covers year wrap and which slots fall on a Mecca Sunday.
 */
package com.fenravo.fenravo.view.teacherProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenravo.backend.Backend;
import com.fenravo.backend.ScheduleRoutes;
import com.fenravo.common.Constants;
import com.fenravo.common.Model.ReservedSlot;
import com.fenravo.fenravo.AppTest;
import com.fenravo.fenravo.Adapters.ScheduleAdapter;
import com.fenravo.fenravo.R;
import com.fenravo.fenravo.view.Main2Activity;
import com.fenravo.fenravo.viewModel.TeacherProfileScheduleViewModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class TeacherProfileScheduleFragmentTest extends AppTest {

    /**
     * Captured at construction, before a test changes the default, so restoreZone can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private RecyclerView slots;

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private TextView view(int row, int id) {
        return slots.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    private TextView button() {
        return view(0, R.id.slot_action_btn);
    }

    /** The shown rows, each checked to start at its slot's time at offset minutes from UTC. */
    private List<ReservedSlot> rowsAt(int offset) throws InterruptedException {
        // Waits until every row is laid out. Otherwise findViewHolderForAdapterPosition gives null
        // for rows not yet bound.
        idleUntil(() -> slots.getAdapter().getItemCount() > 0 && slots.getChildCount() == slots.getAdapter().getItemCount());
        List<ReservedSlot> list = ((ScheduleAdapter) slots.getAdapter()).getData();
        for (int i = 0; i < list.size(); i++) {
            String time = view(i, R.id.slot_time_tv).getText().toString();
            // Minute of day of the slot start at the given offset. A slot at 21:30 UTC is minute
            // 1290, and 1290 − 600 = 690 shows as "11:30". floorMod keeps early times positive:
            // 00:30 UTC gives 30 − 600 = −570, which wraps to 870, "14:30".
            assertEquals(Math.floorMod(list.get(i).getFrom() / 60000 + offset, 1440),
                    Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3, 5)));
        }
        return list;
    }

    @Test
    public void reservesAndCancelsInTheTeachersMonth() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Honolulu"));
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class, new Intent(
                RuntimeEnvironment.getApplication(), Main2Activity.class).putExtra(Main2Activity.TEACHER_ID, Backend.TEACHER_ID)).setup();
        // The remaining steps run on a recreated activity, so the schedule must load again after
        // recreation.
        Main2Activity activity = controller.recreate().get();
        RecyclerView days = activity.findViewById(R.id.calender_rec);
        slots = activity.findViewById(R.id.rec_scheduled_days);
        rowsAt(-600);

        days.getChildAt(1).performClick();
        List<ReservedSlot> list = rowsAt(-600);
        // The day's counter shows how many of its slots have no student.
        assertEquals(list.stream().filter(slot -> slot.getStudentId() == null).count() + "",
                ((TextView) days.getChildAt(1).findViewById(R.id.day_counter_tv)).getText());
        String id = list.get(0).getId();
        button().performClick();
        idleUntil(() -> button().getText().equals("Cancel"));
        // The reservation is stored under the signed-in student's id "student-1".
        assertEquals("student-1", ScheduleRoutes.slots.get(id).studentId);

        button().performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idleUntil(() -> button().getText().equals("Reserve"));
        assertNull(ScheduleRoutes.slots.get(id).studentId);

        // Taking the slot on the server behind the screen's back makes the next reservation fail
        // with a toast.
        ScheduleRoutes.slots.get(id).studentId = "student-2";
        button().performClick();
        idleUntil(() -> "This slot is no longer free".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.mecca).performClick();
        // The Mecca button switches the shown times to UTC+3, which is 180 minutes.
        rowsAt(180);

        TextView month = activity.findViewById(R.id.month_title_tv);
        String now = month.getText().toString();
        activity.findViewById(R.id.previous_iv).performClick();
        // Paging back from the current month does nothing.
        assertEquals(now, month.getText());
        activity.findViewById(R.id.next_iv).performClick();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // The title is the English month name, looked up by Calendar's zero-based month, then " -
        // " and the year.
        assertEquals(Constants.ENGLISH_MONTH.get(next.get(Calendar.MONTH)) + " - " + next.get(Calendar.YEAR), month.getText());
        activity.findViewById(R.id.previous_iv).performClick();
        assertEquals(now, month.getText());
    }

    @Test
    public void monthsStepAcrossTheYearEndAndDaysEndInTheChosenZone() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Honolulu"));
        TeacherProfileScheduleViewModel model = new TeacherProfileScheduleViewModel();
        model.initDefaultCalenderData();
        while (model.getSelectedMonth() != 11) model.incrementMonth();
        int year = model.getSelectedYear();
        model.incrementMonth();
        // Stepping past December wraps to January of the next year, and stepping back undoes both.
        assertEquals(List.of(0, year + 1), List.of(model.getSelectedMonth(), model.getSelectedYear()));
        model.decreaseMonth();
        assertEquals(List.of(11, year), List.of(model.getSelectedMonth(), model.getSelectedYear()));

        // A Mecca Sunday starts with Saturday's 21:30 UTC lesson and ends before Sunday's.
        model.initDefaultCalenderData();
        model.initCalenderDays("en");
        int sunday = 0;
        while (!model.calenderModels.get(sunday).dayName.equals("Sun")) sunday++;
        model.teacherID = Backend.TEACHER_ID;
        model.setSelectedTimeZone(TimeZone.getTimeZone(Constants.MECCA_TIME_ZONE));
        model.setSelectedCalenderPosition(sunday);
        model.getSlotsByDay();
        idleUntil(() -> model.getTeacherSlotsByDayResponseObserver().getValue().fetchData() != null);
        List<ReservedSlot> list = model.getTeacherSlotsByDayResponseObserver().getValue().fetchData().getReservedDates();
        assertEquals(3, list.size());
        // 21:30 UTC plus 3 hours is 00:30 in Mecca, the first minute range of that Sunday.
        assertEquals(21 * 60 + 30, list.get(0).getFrom() / 60000 % 1440);
        // The last slot, 12:00 UTC, is 15:00 in Mecca.
        assertEquals(12 * 60, list.get(2).getFrom() / 60000 % 1440);
    }
}
