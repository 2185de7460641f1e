// Stand-in server for the app's back ends: what it keeps in memory while it runs.
package ecityserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Users (seeded from users.json, keyed by id; their bound third-party ids under "tags"), issued
 * gateway tokens, SMS codes sent, each user's chosen services (servPoolIds), the feedback and the
 * login errors received. Thread-safe: the server answers on several threads.
 */
public class Store {
    static final long TOKEN_LIFE_MS = 2 * 60 * 60 * 1000L;

    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    final Map<String, Long> tokens = new ConcurrentHashMap<>();
    final Map<String, List<String>> myServices = new ConcurrentHashMap<>();
    final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    final Map<String, SmsCode> smsCodes = new ConcurrentHashMap<>();
    final List<JsonObject> loginErrors = new CopyOnWriteArrayList<>();
    final List<JsonObject> points = new CopyOnWriteArrayList<>();

    /** An SMS code sent to a phone, valid until the given time and only once. */
    record SmsCode(String code, long until) {
    }

    Store(JsonArray seedUsers) {
        for (JsonElement e : seedUsers) {
            JsonObject user = e.getAsJsonObject();
            users.put(user.get("id").getAsString(), user);
        }
    }

    public String issueToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, System.currentTimeMillis() + TOKEN_LIFE_MS);
        return token;
    }

    public boolean validToken(String token) {
        Long until = tokens.get(token);
        return until != null && until > System.currentTimeMillis();
    }

    /** The user with this id, or null. */
    public JsonObject user(String id) {
        return users.get(id);
    }

    /** A user as the app receives it: every field except the password and the bound ids. */
    public static JsonObject publicView(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("pwd");
        copy.remove("tags");
        return copy;
    }

    /** The unused SMS code last sent to a phone, or null: what the phone would show. */
    public String smsCode(String phone) {
        SmsCode sent = smsCodes.get(phone);
        return sent == null ? null : sent.code();
    }

    /** The login errors the app reported (/app/loginError/save), oldest first. */
    public List<JsonObject> loginErrors() {
        return new ArrayList<>(loginErrors);
    }

    /** The click points the app saved (/app/point/save), oldest first. */
    public List<JsonObject> points() {
        return new ArrayList<>(points);
    }

    /** The feedback received (/app/feedback/add), oldest first. */
    public List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The servPoolIds a user chose, or the given defaults when the user has not saved any. */
    public List<String> myServices(String userId, List<String> defaults) {
        return new ArrayList<>(myServices.getOrDefault(userId, defaults));
    }
}
