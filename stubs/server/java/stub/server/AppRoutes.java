// Stand-in for the app's own service (share info, app config): answers from stubs/server/data/app.json.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class AppRoutes {

    public static void register(StubServer s) {
        final JsonObject data = JsonParser.parseString(StubServer.data("app.json")).getAsJsonObject();
        s.route("/common/v3/share/info", (path, q) -> StubServer.result(data.get("share")));
        s.route("/common/v3/app/config", (path, q) -> {
            JsonObject channels = data.getAsJsonObject("channels");
            String channel = q.get("channel");
            JsonObject config = (channel != null && channels.has(channel) ? channels.getAsJsonObject(channel)
                    : channels.getAsJsonObject("default")).deepCopy();
            String latest = data.get("latestVersion").getAsString();
            config.addProperty("latestVersion", latest);
            config.addProperty("needUpdate", compare(q.get("version"), latest) < 0);
            return StubServer.result(config);
        });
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
}
