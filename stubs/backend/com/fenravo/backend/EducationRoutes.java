/*
 * Stand-in for the server's education endpoint: a known level and known paths are stored on the
 * student; an unknown name is refused.
 */
package com.fenravo.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

final class EducationRoutes {

    static final List<String> LEVELS = Arrays.asList("beginner", "intermediat", "advanced");
    static final List<String> PATHS = Arrays.asList("initiation", "readAndEjaza", "recitationCorrection", "recite");

    static void install() {
        Backend.student().add("education", Backend.GSON.fromJson("{level: 'beginner', paths: ['recite']}", JsonObject.class));
        Backend.route("POST /students/education", request -> {
            JsonObject education = request.body;
            if (!education.has("level") || !LEVELS.contains(education.get("level").getAsString())) {
                return Backend.answer(422, "Unknown level");
            }
            for (JsonElement path : education.getAsJsonArray("paths")) {
                if (!PATHS.contains(path.getAsString())) {
                    return Backend.answer(422, "Unknown path " + path.getAsString());
                }
            }
            request.student.add("education", education);
            return Backend.ok("Education saved");
        });
    }
}
