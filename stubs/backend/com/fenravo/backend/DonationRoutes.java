/*
 * Stand-in for the server's donation endpoints (part of Backend): paged records and recurring
 * donations kept in the student's JSON, their statistics, a payment token, stopping one's own
 * recurring donation, and the payment page: a plain page naming its token, taking no payment.
 */
package com.fenravo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

final class DonationRoutes {

    static final int PAGE_SIZE = 10;

    static void install() {
        JsonArray records = new JsonArray(), recurring = new JsonArray();
        for (int i = 0; i < 15; i++) {
            JsonObject record = donation("don-" + i, i, 10 * (i + 1));
            record.addProperty("beneficiaries", 1 + i % 3);
            record.addProperty("learnedLetters", i + 0.5);
            record.addProperty("country", "SA EG ID PK".split(" ")[i % 4]);
            records.add(record);
            if (i < 3) {
                recurring.add(donation("rec-" + i, i, 50));
                recurring.get(i).getAsJsonObject().addProperty("period", "monthly");
            }
        }
        Backend.student().add("donations", records);
        Backend.student().add("recurringDonations", recurring);

        Backend.route("GET /donations", r -> page(r, "donations"));
        Backend.route("GET /donations/recurring", r -> page(r, "recurringDonations"));
        Backend.route("GET /donations/statistics", r -> {
            int amount = 0, beneficiaries = 0;
            double letters = 0;
            Set<String> countries = new HashSet<>();
            for (JsonElement e : r.student.getAsJsonArray("donations")) {
                JsonObject d = e.getAsJsonObject();
                amount += d.get("amount").getAsInt();
                beneficiaries += d.get("beneficiaries").getAsInt();
                letters += d.get("learnedLetters").getAsDouble();
                countries.add(d.get("country").getAsString());
            }
            JsonObject answer = Backend.ok(""), data = new JsonObject();
            data.addProperty("totalDonations", amount);
            data.addProperty("totalBeneficiaries", beneficiaries);
            data.addProperty("totalLearnedLetters", String.valueOf(letters));
            data.addProperty("totalCountries", countries.size());
            answer.add("data", data);
            return answer;
        });
        Backend.route("GET /student/token", r -> {
            JsonObject answer = Backend.ok("");
            answer.addProperty("uuid", UUID.randomUUID().toString());
            r.student.add("paymentToken", answer.get("uuid"));
            return answer;
        });
        Backend.route("POST /donations/recurring/stop", r -> {
            JsonArray own = r.student.getAsJsonArray("recurringDonations");
            for (int i = 0; i < own.size(); i++) {
                if (own.get(i).getAsJsonObject().get("transactionId").equals(r.body.get("transactionId"))) {
                    own.remove(i);
                    return Backend.ok("The recurring donation is stopped");
                }
            }
            return Backend.answer(404, "You have no such recurring donation");
        });
        for (String lang : new String[]{"en", "ar"}) {
            Backend.pages.put("/donate/" + lang, r -> "<html><body><h1>Donate</h1><p>Payment token "
                    + r.query.get("token") + ". No payment is taken here.</p></body></html>");
        }
    }

    private static JsonObject donation(String transactionId, int i, int amount) {
        JsonObject donation = new JsonObject();
        donation.addProperty("transactionId", transactionId);
        donation.addProperty("date", "2024-05-" + (10 + i));
        donation.addProperty("amount", amount);
        return donation;
    }

    private static JsonObject page(Backend.Request r, String list) {
        JsonArray all = r.student.getAsJsonArray(list), data = new JsonArray();
        int page = Integer.parseInt(r.query.get("page"));
        for (int i = page * PAGE_SIZE; i < Math.min(all.size(), (page + 1) * PAGE_SIZE); i++) {
            data.add(all.get(i));
        }
        JsonObject answer = Backend.ok("");
        answer.add("data", data);
        return answer;
    }
}
