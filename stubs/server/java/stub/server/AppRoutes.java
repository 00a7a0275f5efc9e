// Stand-in for the app's own service (share info, app config): answers from stubs/server/data/app.json.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppRoutes {

    public static void register(StubServer s) {
        final JsonObject data = load();
        s.route("/common/v3/share/info", (path, q) -> result(data.get("share")));
        s.route("/common/v3/app/config", (path, q) -> {
            JsonObject channels = data.getAsJsonObject("channels");
            String channel = q.get("channel");
            JsonObject config = (channel != null && channels.has(channel) ? channels.getAsJsonObject(channel)
                    : channels.getAsJsonObject("default")).deepCopy();
            String latest = data.get("latestVersion").getAsString();
            config.addProperty("latestVersion", latest);
            config.addProperty("needUpdate", compare(q.get("version"), latest) < 0);
            return result(config);
        });
    }

    static JsonObject load() {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/app.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Compares dotted versions; a missing version counts as oldest. */
    static int compare(String a, String b) {
        if (a == null || a.isEmpty()) return -1;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int m = i < x.length ? parse(x[i]) : 0, n = i < y.length ? parse(y[i]) : 0;
            if (m != n) return Integer.compare(m, n);
        }
        return 0;
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String result(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", "ok");
        m.put("data", data);
        return new Gson().toJson(m);
    }
}
