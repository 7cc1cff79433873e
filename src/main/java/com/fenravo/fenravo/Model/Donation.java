/*
 * A read-only record with getters only; the amount is a whole number, and the period belongs to
 * recurring donations.
 */
package com.fenravo.fenravo.Model;

/**
 * One donation record, or one recurring donation with its period.
 */
public class Donation {

    private String transactionId;
    private String date;
    private int amount;
    private String period;

    public String getTransactionId() {
        return transactionId;
    }

    public String getDate() {
        return date;
    }

    public int getAmount() {
        return amount;
    }

    public String getPeriod() {
        return period;
    }
}
