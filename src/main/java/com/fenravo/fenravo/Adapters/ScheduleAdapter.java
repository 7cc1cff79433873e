/*
 * Lists the ReservedSlots of one day, each showing its time range in the chosen zone and one
 * action button. The label, and whether the button works, depend on the slot being free, booked by
 * this student, or booked by someone else. Clicks reach the listener with the slot and its current
 * position. swapData replaces the slots and the zone together.
 */
package com.fenravo.fenravo.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenravo.common.Model.ReservedSlot;
import com.fenravo.common.utils.Utils;
import com.fenravo.fenravo.R;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * The slots of a day in the zone: a free one can be reserved, the student's own cancelled.
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {

    public interface ScheduleClickListener {
        void onCancelClicked(ReservedSlot reservedSlot, int adapterPosition);

        void onReserveClicked(ReservedSlot reservedSlot, int adapterPosition);
    }

    private final String studentID;
    private final ScheduleClickListener listener;
    /**
     * Starts empty, so getItemCount works before the first swapData.
     */
    private ArrayList<ReservedSlot> data = new ArrayList<>();
    /**
     * Null until swapData, which is also what supplies the rows, so it is set before any row
     * binds.
     */
    private TimeZone timeZone;

    public ScheduleAdapter(String studentID, ScheduleClickListener listener) {
        this.studentID = studentID;
        this.listener = listener;
    }

    public void swapData(ArrayList<ReservedSlot> data, TimeZone timeZone) {
        this.data = data;
        this.timeZone = timeZone;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so a caller's change to a slot shows after the
     * adapter is notified.
     */
    public ArrayList<ReservedSlot> getData() {
        return data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_slot, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReservedSlot slot = data.get(position);
        // The start comes from the slot's pre-formatted string; only the end is converted here
        // with the zone.
        holder.time.setText(slot.getScheduleSlotFromDate() + " - " + Utils.convertTimeToTimeZone(slot.getTo(), timeZone));
        boolean free = slot.getStudentId() == null;
        // equals is called on the adapter's own ID, so a free slot's null student ID simply gives
        // false.
        boolean own = studentID.equals(slot.getStudentId());
        // A free slot shows reserve, the student's own booking shows cancel, and another student's
        // booking shows reserved with the button disabled.
        holder.action.setText(free ? R.string.reserve : own ? R.string.cancel : R.string.reserved);
        holder.action.setEnabled(free || own);
        holder.action.setOnClickListener(view -> {
            // Other students' bookings disable the button, so the else branch is reached only for
            // the student's own slot.
            if (free) {
                listener.onReserveClicked(slot, holder.getAdapterPosition());
            } else {
                listener.onCancelClicked(slot, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final Button action;

        ViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.slot_time_tv);
            action = view.findViewById(R.id.slot_action_btn);
        }
    }
}
