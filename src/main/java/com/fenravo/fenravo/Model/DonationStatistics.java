/*
 * A response that carries donation totals: donations, beneficiaries and countries as ints, and
 * learned letters as a string. The totals sit in the nested Data object, next to the inherited
 * status and message.
 */
package com.fenravo.fenravo.Model;

import com.fenravo.common.Model.MyResponse;

public class DonationStatistics extends MyResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int totalDonations;
        private int totalBeneficiaries;
        private String totalLearnedLetters;
        private int totalCountries;

        public int getTotalDonations() {
            return totalDonations;
        }

        public int getTotalBeneficiaries() {
            return totalBeneficiaries;
        }

        public String getTotalLearnedLetters() {
            return totalLearnedLetters;
        }

        public int getTotalCountries() {
            return totalCountries;
        }
    }
}
