/*
 * Stand-in for the app's REST API (ApiService), which cannot be had here: a small HTTP server on
 * 127.0.0.1 that does the real work for the four endpoints, with the users of stubs/users.tsv.
 * It prints one line per request: method, path, status and what changed.
 *
 * Run on its own: java -cp target/classes:<dependencies> apiserver.ApiServer PORT [USERS_FILE]
 * (PORT 0 takes any free port; the address is printed).
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public final class ApiServer {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String[] FORM_FIELDS = {"first_name", "last_name", "email", "company", "phone"};

    private final Gson gson = new Gson();
    private final Map<String, Map<String, Object>> usersByCode = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> usersByToken = new HashMap<>();
    private final PrintStream log;
    private final HttpServer server;

    public ApiServer(int port, Path usersFile, PrintStream log) throws IOException {
        this.log = log;
        List<String> lines = Files.readAllLines(usersFile, StandardCharsets.UTF_8);
        String[] header = lines.get(0).split("\t");
        for (int i = 1; i < lines.size(); i++) {
            String[] cells = lines.get(i).split("\t");
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", (long) i);
            for (int c = 1; c < cells.length; c++) {
                user.put(header[c], cells[c]);
            }
            usersByCode.put(cells[0], user);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL that the app's "abu" preference takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, Object> user = usersByToken.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
        int status;
        String answer;
        String change;
        if (method.equals("POST") && path.equals("/user/check-invite-code")) {
            String code = null;
            try {
                JsonObject json = gson.fromJson(body, JsonObject.class);
                code = json != null && json.has("invite_code") ? json.get("invite_code").getAsString() : null;
            } catch (JsonSyntaxException | IllegalStateException | UnsupportedOperationException e) {
                code = null;
            }
            user = code == null ? null : usersByCode.get(code);
            if (user == null) {
                status = 404;
                answer = message("Unknown invite code.");
                change = "unknown invite code " + code;
            } else {
                String token = UUID.randomUUID().toString();
                usersByToken.put("Bearer " + token, user);
                status = 200;
                answer = userJson(user, token);
                change = "signed in: " + name(user);
            }
        } else if (!path.equals("/user/notification") && !path.equals("/user/update") && !path.equals("/firebases")) {
            status = 404;
            answer = message("No such endpoint.");
            change = "nothing";
        } else if (user == null) {
            status = 401;
            answer = message("Sign in first.");
            change = "refused: no valid token";
        } else if (method.equals("POST") && path.equals("/user/notification")) {
            status = 200;
            answer = "";
            change = "alert from " + name(user);
        } else if (method.equals("PUT") && path.equals("/user/update")) {
            Map<String, String> form = form(body);
            List<Map<String, String>> errors = new ArrayList<>();
            for (String field : FORM_FIELDS) {
                String value = form.get(field);
                if (value == null || value.trim().isEmpty()) {
                    errors.add(fieldError(field, field + " is required."));
                } else if (field.equals("email") && !EMAIL.matcher(value.trim()).matches()) {
                    errors.add(fieldError(field, "email is not a valid address."));
                }
            }
            if (errors.isEmpty()) {
                for (String field : FORM_FIELDS) {
                    user.put(field, form.get(field).trim());
                }
                status = 200;
                answer = userJson(user, exchange.getRequestHeaders().getFirst("Authorization").substring(7));
                change = "fields updated for id " + user.get("id") + ": " + form;
            } else {
                status = 422;
                answer = gson.toJson(errors);
                change = "invalid fields: " + errors;
            }
        } else if (method.equals("POST") && path.equals("/firebases")) {
            Map<String, String> form = form(body);
            user.put("registration_id", form.get("registration_id"));
            status = 201;
            answer = "";
            change = "token registered for " + name(user) + " (" + form.get("platform") + "): " + form.get("registration_id");
        } else {
            status = 405;
            answer = message("Method not allowed.");
            change = "nothing";
        }
        log.println(method + " " + path + " " + status + " " + change);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String userJson(Map<String, Object> user, String token) {
        Map<String, Object> json = new LinkedHashMap<>(user);
        json.remove("registration_id");
        json.put("access_token", token);
        return gson.toJson(json);
    }

    private String message(String text) {
        return gson.toJson(Map.of("message", text));
    }

    private static Map<String, String> fieldError(String field, String text) {
        Map<String, String> error = new LinkedHashMap<>();
        error.put("field", field);
        error.put("message", text);
        return error;
    }

    private static String name(Map<String, Object> user) {
        return user.get("first_name") + " " + user.get("last_name") + " (id " + user.get("id") + ")";
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/users.tsv"), System.out);
        System.out.println("API stand-in listening at " + server.url());
    }
}
