/*
 * Stand-in for the server's teacher schedule: slots made from a weekly timetable, kept in time
 * order by id, each with its UTC instants in milliseconds and, once reserved, its studentId.
 */
package com.fenravo.backend;

import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class ScheduleRoutes {

    public static final class Slot {
        final String id;
        final long from;
        final long to;
        public String studentId;

        Slot(long from, String studentId) {
            this.id = "slot-" + from;
            this.from = from;
            this.to = from + 30 * 60000;
            this.studentId = studentId;
        }
    }

    public static final Map<String, Slot> slots = new LinkedHashMap<>();

    static void install() {
        slots.clear();
        LocalDate day = LocalDate.now(ZoneOffset.UTC).minusDays(45);
        for (int i = 0; i < 150; i++, day = day.plusDays(1)) {
            // The weekly timetable, in UTC minutes: 06:00 (another student's), 12:00 and 21:30 but on Fridays.
            for (int minute : day.getDayOfWeek() == DayOfWeek.FRIDAY ? new int[]{360, 720} : new int[]{360, 720, 1290}) {
                Slot slot = new Slot(day.toEpochDay() * 86400000 + minute * 60000, minute == 360 ? "student-2" : null);
                slots.put(slot.id, slot);
            }
        }
        Backend.route("GET /schedule/days", request -> {
            Map<String, Integer> days = new HashMap<>();
            for (Slot slot : range(request)) {
                if (slot.studentId == null) {
                    days.merge(Instant.ofEpochMilli(slot.from).atZone(ZoneId.of(request.query.get("timeZone")))
                            .toLocalDate().toString(), 1, Integer::sum);
                }
            }
            JsonObject answer = Backend.ok("");
            answer.add("days", Backend.GSON.toJsonTree(days));
            return answer;
        });
        Backend.route("GET /schedule/slots", request -> {
            JsonObject answer = Backend.ok("");
            answer.add("reservedDates", Backend.GSON.toJsonTree(range(request)));
            return answer;
        });
        Backend.route("POST /schedule/reserve", request -> {
            Slot slot = slots.get(request.query.get("id"));
            if (slot == null || slot.studentId != null) {
                return Backend.answer(409, "This slot is no longer free");
            }
            slot.studentId = request.student.get("id").getAsString();
            return Backend.ok("Reserved");
        });
        Backend.route("POST /schedule/cancel", request -> {
            Slot slot = slots.get(request.query.get("id"));
            if (slot == null || !request.student.get("id").getAsString().equals(slot.studentId)) {
                return Backend.answer(403, "Only your own reservation can be cancelled");
            }
            slot.studentId = null;
            return Backend.ok("Cancelled");
        });
    }

    /** The teacher's slots that start in [from, to). */
    private static List<Slot> range(Backend.Request request) {
        long from = Long.parseLong(request.query.get("from"));
        long to = Long.parseLong(request.query.get("to"));
        return slots.values().stream().filter(slot -> Backend.TEACHER_ID.equals(request.query.get("teacherId"))
                && slot.from >= from && slot.from < to).collect(Collectors.toList());
    }
}
