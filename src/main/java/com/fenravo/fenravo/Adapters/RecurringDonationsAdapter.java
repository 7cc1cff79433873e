/*
 * Extends the donation list for recurring donations. Each row also shows its period and a cancel
 * button, which reports the donation's transaction ID to the listener.
 */
package com.fenravo.fenravo.Adapters;

import android.app.Activity;
import android.view.View;

import com.fenravo.fenravo.Model.Donation;

import java.util.List;

public class RecurringDonationsAdapter extends MyDonationAdapter {

    public interface OnCancelClickListener {
        void onCancelClick(String transactionId);
    }

    private final OnCancelClickListener listener;

    public RecurringDonationsAdapter(List<Donation> list, Activity activity, OnCancelClickListener listener) {
        super(activity, list);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The base binds date and amount first; this adds the period and cancel views and makes
        // both visible on every bind.
        super.onBindViewHolder(holder, position);
        Donation donation = list.get(position);
        holder.period.setText(donation.getPeriod());
        holder.period.setVisibility(View.VISIBLE);
        holder.cancel.setVisibility(View.VISIBLE);
        // The donation is captured at bind time, so a click reports the ID of the row as it was
        // last bound.
        holder.cancel.setOnClickListener(view -> listener.onCancelClick(donation.getTransactionId()));
    }
}
