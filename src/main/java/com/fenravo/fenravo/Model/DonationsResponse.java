/*
 * A response whose data field is a list of donations, alongside the inherited status and message.
 */
package com.fenravo.fenravo.Model;

import com.fenravo.common.Model.MyResponse;

import java.util.List;

public class DonationsResponse extends MyResponse {

    private List<Donation> data;

    public List<Donation> getData() {
        return data;
    }
}
