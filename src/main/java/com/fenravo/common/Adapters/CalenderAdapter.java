/*
 * Lists the days of a month in a RecyclerView, each row showing the day number, name and free-slot
 * counter. selectedPosition is shared by binding and the click handler. A tap stores the tapped
 * row's position, rebinds every row so the highlight moves, then reports that position to the
 * listener. setData replaces the list and the selection together.
 */
package com.fenravo.common.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenravo.common.Model.CalenderModel;
import com.fenravo.fenravo.R;

import java.util.List;

/**
 * The days of a month with their counts of free slots (unless hideCounter); the selected one highlighted.
 */
public class CalenderAdapter extends RecyclerView.Adapter<CalenderAdapter.ViewHolder> {

    /**
     * Receives the position of the row the user tapped, after the highlight has already moved to
     * it.
     */
    public interface CalenderItemClicked {
        void OnCalenderItemClicked(int position);
    }

    private List<CalenderModel> days;
    private final boolean hideCounter;
    private final CalenderItemClicked listener;
    private int selectedPosition;

    public CalenderAdapter(List<CalenderModel> days, boolean hideCounter, CalenderItemClicked listener, int selectedPosition) {
        this.days = days;
        this.hideCounter = hideCounter;
        this.listener = listener;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Keeps the given list by reference, without copying it, and redraws every row with the new
     * selection.
     */
    public void setData(List<CalenderModel> days, int selectedPosition) {
        this.days = days;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calender_day, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CalenderModel day = days.get(position);
        holder.number.setText(String.valueOf(day.dayNumber));
        holder.name.setText(day.dayName);
        holder.counter.setText(String.valueOf(day.counter));
        // Only the visibility depends on hideCounter; the counter text is still set on every bind.
        holder.counter.setVisibility(hideCounter ? View.GONE : View.VISIBLE);
        // Rows are recycled, so the background is set on every bind; otherwise a reused row could
        // keep an old highlight.
        holder.itemView.setBackgroundResource(position == selectedPosition ? R.color.colorAccent : R.color.white);
        holder.itemView.setOnClickListener(view -> {
            // Reads the holder's position when the tap happens rather than the bound position,
            // since rows can shift after binding.
            selectedPosition = holder.getAdapterPosition();
            // Rebinding all rows clears the old highlight and paints the new one before the
            // listener runs.
            notifyDataSetChanged();
            listener.OnCalenderItemClicked(selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView name;
        final TextView counter;

        ViewHolder(View view) {
            super(view);
            number = view.findViewById(R.id.day_number_tv);
            name = view.findViewById(R.id.day_name_tv);
            counter = view.findViewById(R.id.day_counter_tv);
        }
    }
}
