// Stand-in server for the app's back ends: one request as the endpoints see it.
package ecityserver;

import cn.hutool.core.net.multipart.MultipartFormData;
import cn.hutool.core.net.multipart.UploadFile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Path, headers, query and form fields, uploaded files, raw body, and the decoded JSON (sign or body). */
public class Req {
    public final String method;
    public final String path;
    public final Map<String, String> headers = new HashMap<>();
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, UploadFile> files = new HashMap<>();
    public final byte[] body;
    /** The `sign` form field of an /app call, or the (decrypted) JSON body of a gateway call. */
    public JsonObject json = new JsonObject();

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
        body = ex.getRequestBody().readAllBytes();
        parseForm(ex.getRequestURI().getRawQuery());
        String type = header("content-type").toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(bodyText());
        } else if (type.startsWith("multipart/form-data")) {
            MultipartFormData form = new MultipartFormData();
            form.parseRequestStream(new ByteArrayInputStream(body), StandardCharsets.UTF_8);
            form.getParamMap().forEach((k, v) -> params.put(k, v[0]));
            form.getFileMap().forEach((k, v) -> files.put(k, v[0]));
        }
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public String header(String name) {
        return headers.getOrDefault(name.toLowerCase(Locale.ROOT), "");
    }

    public String param(String name) {
        return params.getOrDefault(name, "");
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** A field of the JSON (sign or gateway body) as text, "" when absent or null. */
    public String field(String name) {
        JsonElement e = json.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
