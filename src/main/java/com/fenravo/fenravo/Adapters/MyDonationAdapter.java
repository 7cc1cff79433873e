/*
 * Shows donations as rows of date and amount, with the currency string appended. The list is held
 * by reference and grown with addNewData, which suits paged loading. The holder also finds period
 * and cancel views that this class never sets; a subclass fills them.
 */
package com.fenravo.fenravo.Adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenravo.fenravo.Model.Donation;
import com.fenravo.fenravo.R;

import java.util.List;

public class MyDonationAdapter extends RecyclerView.Adapter<MyDonationAdapter.ViewHolder> {

    /**
     * Package-private so RecurringDonationsAdapter can read the rows and the activity.
     */
    final Activity activity;
    final List<Donation> list;

    public MyDonationAdapter(Activity activity, List<Donation> list) {
        this.activity = activity;
        this.list = list;
    }

    public void addNewData(List<Donation> data) {
        // Appends the rows and notifies only the new range: with 10 rows and 5 new ones, positions
        // 10 to 14 are inserted.
        list.addAll(data);
        notifyItemRangeInserted(list.size() - data.size(), data.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_donation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.date.setText(list.get(position).getDate());
        // The int amount is joined with a space and the localized sar string, so 50 shows as 50, a
        // space, then the currency.
        holder.amount.setText(list.get(position).getAmount() + " " + activity.getString(R.string.sar));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView date, amount, period;
        final View cancel;

        ViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
            amount = view.findViewById(R.id.amount);
            period = view.findViewById(R.id.period);
            cancel = view.findViewById(R.id.cancel_btn);
        }
    }
}
