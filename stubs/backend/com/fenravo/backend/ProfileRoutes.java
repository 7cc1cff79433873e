/*
 * Stand-in for the server's profile endpoints: the profile, a signed upload URL (Backend stores the
 * PUT), and the update of the posted fields with a fresh access token in place of the old one.
 */
package com.fenravo.backend;

import com.google.gson.JsonObject;

import java.util.List;

final class ProfileRoutes {

    static void install() {
        int[] counts = {0, 0};
        Backend.route("GET /student/profile", request -> {
            JsonObject answer = Backend.ok("OK");
            answer.add("student", request.student);
            return answer;
        });
        Backend.route("GET /student/profile/uploadUrl", request -> {
            String file = Backend.URL + "files/" + request.student.get("id").getAsString() + "-" + ++counts[0] + ".jpg";
            JsonObject answer = Backend.ok("OK");
            answer.addProperty("fileUrl", file);
            answer.addProperty("uploadURL", file + "?signature=" + Integer.toHexString(file.hashCode()));
            return answer;
        });
        Backend.route("POST /student/profile", request -> {
            JsonObject body = request.body;
            String email = body.has("email") ? body.get("email").getAsString() : "";
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Backend.answer(422, "The email is not valid");
            }
            if (body.has("gender") && !List.of("boy", "girl", "male", "female").contains(body.get("gender").getAsString())) {
                return Backend.answer(422, "Unknown gender");
            }
            body.remove("lang");
            body.keySet().forEach(key -> request.student.add(key, body.get(key)));
            String token = request.student.get("id").getAsString() + "-token-" + ++counts[1];
            Backend.students.values().remove(request.student);
            Backend.students.put(token, request.student);
            JsonObject answer = Backend.ok("Your profile is saved");
            answer.add("student", request.student);
            answer.addProperty("accessToken", token);
            return answer;
        });
    }
}
