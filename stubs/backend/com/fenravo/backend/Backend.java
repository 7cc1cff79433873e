/*
 * Stand-in for the app's server, which cannot be had: a small in-memory HTTP server on the port of
 * the app's base_url setting. Every answered request gets HTTP 200 and JSON {statusCode, message,
 * ...}; an unknown access token gets HTTP 401. It also serves files under /files/ and plain HTML
 * pages. It plays the sign-in service too: signIn() registers its student as sign-in would. Tests
 * and AppStart start it in-process.
 */
package com.fenravo.backend;

import com.fenravo.fenravo.Model.User;
import com.fenravo.fenravo.Utils.AccountPreference;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class Backend {

    public static final int PORT = 8765;
    public static final String URL = "http://127.0.0.1:" + PORT + "/";
    public static final String STUDENT_TOKEN = "student-token-1";
    public static final String TEACHER_ID = "teacher-1";
    static final Gson GSON = new Gson();

    /** The students by access token. */
    public static final Map<String, JsonObject> students = new HashMap<>();
    /** The served files by name, at URL + "files/" + name. */
    public static final Map<String, byte[]> files = new HashMap<>();
    /** Unauthenticated HTML pages by path, made from the request's query. */
    static final Map<String, Function<Request, String>> pages = new HashMap<>();

    private static final Map<String, Route> routes = new HashMap<>();
    private static HttpServer server;

    /** One endpoint: answers a request of a signed-in student with the JSON body to send. */
    public interface Route {
        JsonObject answer(Request request) throws IOException;
    }

    public static final class Request {
        final JsonObject student;
        final Map<String, String> query = new HashMap<>();
        final JsonObject body;

        Request(JsonObject student, String rawQuery, String body) {
            this.student = student;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
            this.body = body.isEmpty() ? new JsonObject() : GSON.fromJson(body, JsonObject.class);
        }
    }

    /** Starts the server once, and gives it its first state again. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", Backend::handle);
            server.start();
        }
        reset();
    }

    /** Registers the stand-in's student with the app, as sign-in would. */
    public static void signIn() {
        User user = GSON.fromJson(student(), User.class);
        user.setAccessToken(STUDENT_TOKEN);
        AccountPreference.registerData(user);
    }

    public static synchronized JsonObject student() {
        return students.get(STUDENT_TOKEN);
    }

    static synchronized void reset() {
        routes.clear();
        students.clear();
        files.clear();
        pages.clear();
        JsonObject student = new JsonObject();
        student.addProperty("id", "student-1");
        student.addProperty("fullName", "Omar Haddad");
        student.addProperty("email", "omar@example.com");
        student.addProperty("avatarUrl", "");
        student.addProperty("gender", "male");
        student.addProperty("phone", "+966501234567");
        student.addProperty("country", "SA");
        student.addProperty("city", "Jeddah");
        student.addProperty("address", "12 Palm Street");
        student.addProperty("rate", 4.5);
        student.addProperty("profession", "3");
        student.addProperty("certificate", "4");
        students.put(STUDENT_TOKEN, student);
        EducationRoutes.install();
        DonationRoutes.install();
        ScheduleRoutes.install();
        ProfileRoutes.install();
    }

    public static void route(String methodAndPath, Route route) {
        routes.put(methodAndPath, route);
    }

    static JsonObject ok(String message) {
        return answer(200, message);
    }

    public static JsonObject answer(int statusCode, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("statusCode", statusCode);
        json.addProperty("message", message);
        return json;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        byte[] in = exchange.getRequestBody().readAllBytes();
        synchronized (Backend.class) {
            if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                if (method.equals("PUT")) {
                    files.put(name, in);
                    send(exchange, 200, "{}".getBytes(StandardCharsets.UTF_8));
                } else {
                    byte[] file = files.get(name);
                    send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
                }
                return;
            }
            if (pages.containsKey(path)) {
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                Request request = new Request(null, exchange.getRequestURI().getRawQuery(), "");
                send(exchange, 200, pages.get(path).apply(request).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = routes.get(method + " " + path);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            JsonObject student = auth == null ? null : students.get(auth.replace("Bearer ", ""));
            if (route == null) {
                send(exchange, 404, new byte[0]);
            } else if (student == null) {
                send(exchange, 401, new byte[0]);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                JsonObject answer = route.answer(new Request(student, exchange.getRequestURI().getRawQuery(),
                        new String(in, StandardCharsets.UTF_8)));
                send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
