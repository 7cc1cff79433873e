/*
 * Shows a teacher's bookable schedule so the signed-in student can reserve or cancel slots, with
 * times shown either in the Mecca time zone or the device's own zone. The flow runs from a month
 * calendar to the selected day's slot list. Picking a day clears the slots and asks the view model
 * for that day. The slots observer stores the raw list and hands time-converted copies to the
 * schedule adapter. Reserve and cancel results are written back into both lists at the position
 * remembered in the view model, so both lists must keep the same order.
 */
package com.fenravo.fenravo.view.teacherProfile;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.fenravo.common.Adapters.CalenderAdapter;
import com.fenravo.common.Constants;
import com.fenravo.common.Model.ReservedSlot;
import com.fenravo.common.View.Widget.TextViewUniqueLight;
import com.fenravo.common.base.BaseActivity;
import com.fenravo.common.base.BaseMVVMFragment;
import com.fenravo.common.utils.Utils;
import com.fenravo.fenravo.Adapters.ScheduleAdapter;
import com.fenravo.fenravo.R;
import com.fenravo.fenravo.Utils.AccountPreference;
import com.fenravo.fenravo.Utils.Perference;
import com.fenravo.fenravo.logger.Logger;
import com.fenravo.fenravo.viewModel.TeacherProfileScheduleViewModel;

import java.util.ArrayList;
import java.util.TimeZone;

public class TeacherProfileScheduleFragment extends BaseMVVMFragment<TeacherProfileScheduleViewModel> implements CalenderAdapter.CalenderItemClicked, ScheduleAdapter.ScheduleClickListener {

    /**
     * Created in setupCalender; switchTimeZone and setUpCalenderData read it, so the calendar must
     * be set up before a time-zone change can reach them.
     */
    CalenderAdapter calenderAdapter;
    ScheduleAdapter scheduleAdapter;
    RadioGroup timeZoneGroup;


    private RecyclerView scheduleDaysRec;
    private RecyclerView calenderRec;
    TextViewUniqueLight monthTv;
    String studentID = "";
    String teacherID = "";
    /**
     * Raw slots as received for the selected day, before time-zone conversion; indexes match the
     * schedule adapter's list one to one.
     */
    ArrayList<ReservedSlot> ReservedDatesList = new ArrayList<>();


    public TeacherProfileScheduleFragment() {
    }

    /**
     * teacherID is copied into the view model in initViews. It is kept in the arguments too, for
     * the empty constructor that the system calls when it recreates this fragment.
     */
    public TeacherProfileScheduleFragment(String teacherID)
    {
        this.teacherID = teacherID;
        setArguments(new Bundle());
        getArguments().putString("teacherID", teacherID);
    }

    @Override
    public void initViews() {
        // When the fragment is recreated through the empty constructor, the restored arguments
        // supply the id; otherwise the value set by the other constructor stays.
        if (getArguments() != null) teacherID = getArguments().getString("teacherID");
        viewModel.teacherID = teacherID;
        scheduleDaysRec = fragmentView.findViewById(R.id.rec_scheduled_days);

        calenderRec = fragmentView.findViewById(R.id.calender_rec);

        FlexboxLayoutManager manager = new FlexboxLayoutManager(requireContext());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.CENTER);
        scheduleDaysRec.setLayoutManager(manager);

        timeZoneGroup = fragmentView.findViewById(R.id.time_zone_group);
        monthTv = fragmentView.findViewById(R.id.month_title_tv);


        // Only the Mecca button picks the fixed zone; any other checked id, including -1 when the
        // group is cleared, falls back to the device's default zone.
        timeZoneGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.mecca) {
                viewModel.setSelectedTimeZone(TimeZone.getTimeZone(Constants.MECCA_TIME_ZONE));
            } else {
                viewModel.setSelectedTimeZone(TimeZone.getDefault());
            }
            switchTimeZone();

        });

        Logger.logEvent(requireContext(),"showTeacherSchedule");
    }

    /**
     * Resets the calendar to its first day and requests the teacher's days again. It also empties
     * the slot list so that slots converted for the old zone are not left on screen.
     */
    private void switchTimeZone() {

        viewModel.resetCalenderDaysCounter();
        viewModel.setSelectedCalenderPosition(0);
        viewModel.getTeacherDays();

        calenderAdapter.setData(viewModel.calenderModels,viewModel.getSelectedCalenderPosition());
        scheduleAdapter.swapData(new ArrayList<>(),viewModel.getSelectedTimeZone());

        scheduleAdapter.notifyDataSetChanged();
        calenderAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the Arabic month names when the saved language is "ar" and the English names otherwise,
     * indexed by the selected month, then appends the selected year.
     */
    private void setMontText() {
        monthTv.setText((Perference.getLang(requireContext()).equals("ar") ? Constants.ARABIC_MONTH : Constants.ENGLISH_MONTH).get(viewModel.getSelectedMonth()) + " - " + viewModel.getSelectedYear());

    }


    /**
     * scheduleAdapter must already exist, because setUpCalenderData calls swapData on it;
     * initViewsData creates it before calling here.
     */
    private void setupCalender() {
        viewModel.initDefaultCalenderData();

        calenderAdapter = new CalenderAdapter(viewModel.calenderModels,false,this,viewModel.getSelectedCalenderPosition());
        calenderRec.setAdapter(calenderAdapter);

        setUpCalenderData();

        fragmentView.findViewById(R.id.previous_iv).setOnClickListener(view -> {
            // Stops paging back past the current month. With current month 5 in the current year,
            // selected month 6 passes and goes back to 5, while selected month 5 is refused. Any
            // later year always passes. Next has no upper limit.
            if (viewModel.getSelectedYear()>viewModel.getCurrentYear() ||
                    (viewModel.getSelectedMonth()>viewModel.getCurrentMonth()&&viewModel.getSelectedYear()>=viewModel.getCurrentYear())) {
                viewModel.decreaseMonth();

                setUpCalenderData();
            }
        });
        fragmentView.findViewById(R.id.next_iv).setOnClickListener(view -> {
            viewModel.incrementMonth();

            setUpCalenderData();
        });
    }

    /**
     * Used on first load and on every month change. It selects the first day, rebuilds the day
     * cells for the saved language, scrolls back to the start, refreshes the title, requests the
     * teacher's days and clears the stale slots.
     */
    private void setUpCalenderData() {

        viewModel.setSelectedCalenderPosition(0);

        viewModel.initCalenderDays(Perference.getLang(requireContext()));

        calenderAdapter.setData(viewModel.calenderModels,viewModel.getSelectedCalenderPosition());
        calenderRec.scrollToPosition(viewModel.getSelectedCalenderPosition());

        setMontText();
        viewModel.getTeacherDays();
        scheduleAdapter.swapData(new ArrayList<>(),viewModel.getSelectedTimeZone());
    }

    @Override
    public void initViewsData() {

        // The signed-in user's id is passed to the adapter and is also what a successful
        // reservation writes into a slot.
        studentID = AccountPreference.getUser().getId();

        scheduleAdapter = new ScheduleAdapter(studentID,this);
        scheduleDaysRec.setAdapter(scheduleAdapter);

        setupCalender();

    }

    @Override
    public void initViewModelListeners() {

        // Only a 200 status moves on. The day counter is rebuilt and the calendar redrawn, then
        // slots are loaded for the selected day as if it had been tapped. Any other status is
        // ignored without a message.
        viewModel.getCalenderDaysResponse().observe(this, listIViewState -> {

            switch (listIViewState.whichState()) {
                case LOADING:
                    if (listIViewState.isLoading())
                        ((BaseActivity)requireActivity()).showAlertDialog();
                    else
                        ((BaseActivity)requireActivity()).hideAlertDialog();
                    break;
                case SUCCESS:
                    if(listIViewState.fetchData().getStatusCode() == 200)
                    {
                        viewModel.initCalenderDayCounter();
                        calenderAdapter.notifyDataSetChanged();
                        OnCalenderItemClicked(viewModel.getSelectedCalenderPosition());
                    }
                    break;
                case ERROR:
                    Toast.makeText(requireContext(), getString(listIViewState.fetchError().getMessageResourceId()), Toast.LENGTH_LONG).show();
                    break;
                case CONFIRMATION:
                    break;
                case INPUT:
                default:
                    break;
            }

        });

        viewModel.getTeacherSlotsByDayResponseObserver().observe(this, listIViewState -> {

            switch (listIViewState.whichState()) {
                case LOADING:

                    if (listIViewState.isLoading())
                        ((BaseActivity)requireActivity()).showAlertDialog();
                    else
                        ((BaseActivity)requireActivity()).hideAlertDialog();

                    break;
                case SUCCESS:

                    if (listIViewState.fetchData() != null)
                    {
                        // Keeps the unconverted list; setSlotsRecData builds the displayed copies
                        // from it.
                        ReservedDatesList = listIViewState.fetchData().getReservedDates();
                        setSlotsRecData();
                    }

                    break;
                case ERROR:
                    Toast.makeText(requireContext(), getString(listIViewState.fetchError().getMessageResourceId()), Toast.LENGTH_LONG).show();

                    break;
                case CONFIRMATION:
                    break;
                case INPUT:
                default:
                    break;
            }
        });

        viewModel.getCancelResponse().observe(this, listIViewState -> {

            switch (listIViewState.whichState()) {
                case LOADING:
                    if (listIViewState.isLoading())
                        ((BaseActivity)requireActivity()).showAlertDialog();
                    else
                        ((BaseActivity)requireActivity()).hideAlertDialog();
                    break;
                case SUCCESS:
                    if(listIViewState.fetchData().getStatusCode() == 200)
                    {
                        // -1 means no pending cancellation. Otherwise the position indexes both
                        // lists, and both slots are reset so the raw list and the displayed copy
                        // agree.
                        if (viewModel.canceledSlotPosition!=-1)
                        {
                            ReservedDatesList.get(viewModel.canceledSlotPosition).resetSlot();
                            scheduleAdapter.getData().get(viewModel.canceledSlotPosition).resetSlot();
                            scheduleAdapter.notifyItemChanged(viewModel.canceledSlotPosition);
                        }
                    } else
                    {
                        // A non-200 reply carries its own text, which is shown as is; transport
                        // errors instead go through the ERROR branch with a string resource.
                        Toast.makeText(requireContext(), listIViewState.fetchData().getMessage(), Toast.LENGTH_LONG).show();

                    }

                    break;
                case ERROR:
                    Toast.makeText(requireContext(), getString(listIViewState.fetchError().getMessageResourceId()), Toast.LENGTH_LONG).show();
                    break;
                case CONFIRMATION:
                    break;
                case INPUT:
                default:
                    break;
            }

        });


        viewModel.getReserveSlotResponse().observe(this,listIViewState -> {

            switch (listIViewState.whichState()) {
                case LOADING:
                    if (listIViewState.isLoading())
                        ((BaseActivity)requireActivity()).showAlertDialog();
                    else
                        ((BaseActivity)requireActivity()).hideAlertDialog();
                    break;
                case SUCCESS:
                    if(listIViewState.fetchData().getStatusCode() == 200)
                    {
                        // Both lists are updated at the position stored by onReserveClicked, since
                        // the adapter shows copies rather than the raw objects.
                        ReservedDatesList.get(viewModel.lastSelectedReservationPosition).setStudentId(studentID);
                        scheduleAdapter.getData().get(viewModel.lastSelectedReservationPosition).setStudentId(studentID);
                        scheduleAdapter.notifyItemChanged(viewModel.lastSelectedReservationPosition);

                    }
                    else
                    {
                        Toast.makeText(requireContext(), listIViewState.fetchData().getMessage(), Toast.LENGTH_LONG).show();

                    }
                    break;
                case ERROR:
                    Toast.makeText(requireContext(), getString(listIViewState.fetchError().getMessageResourceId()), Toast.LENGTH_LONG).show();
                    break;
                case CONFIRMATION:
                    break;
                case INPUT:
                default:
                    break;
            }

        });
    }

    /**
     * Each slot is copied before its start time is converted to the selected zone, so
     * ReservedDatesList keeps the original times. The output keeps the input order, which the
     * position-based updates above depend on.
     */
    private void setSlotsRecData()
    {

        ArrayList<ReservedSlot> convertedReservedDateList = new ArrayList<>();

        for (ReservedSlot reservedSlot : ReservedDatesList) {

            ReservedSlot temp = ReservedSlot.copyObject(reservedSlot);
            temp.setScheduleSlotFromDate(Utils.convertTimeToTimeZone(reservedSlot.getFrom(),viewModel.getSelectedTimeZone()));

            convertedReservedDateList.add(temp);
        }

        scheduleAdapter.swapData(convertedReservedDateList,viewModel.getSelectedTimeZone());

    }

    @Override
    public TeacherProfileScheduleViewModel getViewModel() {
        // Scoped to this fragment, so the provider returns the same view model instance for it
        // across configuration changes.
        return new ViewModelProvider(this).get(TeacherProfileScheduleViewModel.class);
    }

    @Override
    public void OnCalenderItemClicked(int position) {

        // The old day's slots are cleared at once, and the raw list is emptied before the new
        // request, so no position from the previous day can be applied to it.
        scheduleAdapter.swapData(new ArrayList<>(),viewModel.getSelectedTimeZone());

        calenderRec.smoothScrollToPosition(position);
        viewModel.setSelectedCalenderPosition(position);
        ReservedDatesList.clear();
        viewModel.getSlotsByDay();

    }


    /**
     * Only the confirm button records the position and sends the cancel request; dismissing the
     * dialog or pressing cancel sends nothing.
     */
    @Override
    public void onCancelClicked(ReservedSlot reservedSlot, int adapterPosition) {


        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(requireContext(), SweetAlertDialog.NORMAL_TYPE);
        sweetAlertDialog.setTitleText(getResources().getString(R.string.confirm_cancel_Reservation));
        sweetAlertDialog.setCancelable(true);

        sweetAlertDialog.setConfirmText(getResources().getString(R.string.ok));
        sweetAlertDialog.setCancelText(getResources().getString(R.string.cancel));

        sweetAlertDialog.setCancelClickListener(sweetAlertDialog1 -> sweetAlertDialog.dismissWithAnimation());
        sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 ->
        {
            viewModel.setCancelledSlotPosition(adapterPosition);
            viewModel.cancelReservation(reservedSlot.getId());
            sweetAlertDialog.dismissWithAnimation();
        });
        sweetAlertDialog.show();
        // The style is applied after show().
        Utils.changeSweetAlertDialogStyle(sweetAlertDialog, requireContext());
    }

    @Override
    public void onReserveClicked(ReservedSlot reservedSlot, int adapterPosition) {
        // The position is stored before the request so the reserve observer can find the slot when
        // the answer arrives; no confirmation is asked here.
        viewModel.lastSelectedReservationPosition = adapterPosition;
        viewModel.reserveSlot(reservedSlot.getId());
    }

    @Override
    public int getFragmentResourceID() {
        return R.layout.fragment_teacher_profile_schedule;
    }


}
