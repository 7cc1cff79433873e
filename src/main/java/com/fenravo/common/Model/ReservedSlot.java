/*
 * Models one schedule slot, plus a display string for its start that is filled in locally. A slot
 * counts as free exactly when studentId is null, so resetSlot frees it and setStudentId books it.
 */
package com.fenravo.common.Model;

import com.google.gson.Gson;

/**
 * One slot of a teacher: from and to are UTC instants (milliseconds); no studentId while free.
 */
public class ReservedSlot {

    private String id;
    private long from;
    private long to;
    private String studentId;
    /**
     * Because the field is transient, Gson neither writes nor reads it, so it only ever holds the
     * value set locally.
     */
    private transient String scheduleSlotFromDate;

    /**
     * Makes a deep copy by round-tripping through JSON; because of transient, the copy's
     * scheduleSlotFromDate is always null.
     */
    public static ReservedSlot copyObject(ReservedSlot slot) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(slot), ReservedSlot.class);
    }

    public void resetSlot() {
        studentId = null;
    }

    public String getId() {
        return id;
    }

    public long getFrom() {
        return from;
    }

    public long getTo() {
        return to;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getScheduleSlotFromDate() {
        return scheduleSlotFromDate;
    }

    public void setScheduleSlotFromDate(String scheduleSlotFromDate) {
        this.scheduleSlotFromDate = scheduleSlotFromDate;
    }
}
