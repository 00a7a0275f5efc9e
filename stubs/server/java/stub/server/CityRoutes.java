// Stand-in for the remote city service: answers from stubs/server/data/areas.tsv.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CityRoutes {

    static class City {
        String id, parent, name;
        int level;
        double lat, lng;
        boolean hot;
    }

    static final Map<String, City> CITIES = new LinkedHashMap<>();

    public static void register(StubServer s) {
        load();
        s.route("/weather/city/children", (path, q) -> {
            String parent = q.get("areaId");
            if (parent == null || parent.isEmpty()) parent = "0";
            List<Object> out = new ArrayList<>();
            for (City c : CITIES.values()) {
                if (c.parent.equals(parent)) out.add(info(c));
            }
            return StubServer.result(out);
        });
        s.route("/weather/city/hot", (path, q) -> {
            List<Object> out = new ArrayList<>();
            for (City c : CITIES.values()) {
                if (c.hot) out.add(info(c));
            }
            return StubServer.result(out);
        });
        s.route("/weather/city/search", (path, q) -> {
            String key = q.get("keyword") == null ? "" : q.get("keyword").trim();
            List<Object> out = new ArrayList<>();
            for (City c : CITIES.values()) {
                if (!key.isEmpty() && c.level > 1 && c.name.contains(key)) out.add(info(c));
            }
            return StubServer.result(out);
        });
        s.route("/weather/city/locate", (path, q) -> {
            double lat = Double.parseDouble(q.get("lat"));
            double lng = Double.parseDouble(q.get("lng"));
            City best = null;
            double bestD = Double.MAX_VALUE;
            for (City c : CITIES.values()) {
                if (hasChildren(c)) continue;
                double d = (c.lat - lat) * (c.lat - lat) + (c.lng - lng) * (c.lng - lng);
                if (d < bestD) {
                    bestD = d;
                    best = c;
                }
            }
            return StubServer.result(info(best));
        });
    }

    static synchronized void load() {
        if (!CITIES.isEmpty()) return;
        for (String line : DetailRoutes.lines("areas.tsv")) {
            String[] f = line.split("\t");
            City c = new City();
            c.id = f[0];
            c.parent = f[1];
            c.level = Integer.parseInt(f[2]);
            c.name = f[3];
            c.lat = Double.parseDouble(f[4]);
            c.lng = Double.parseDouble(f[5]);
            c.hot = "1".equals(f[6]);
            CITIES.put(c.id, c);
        }
    }

    static boolean hasChildren(City c) {
        for (City o : CITIES.values()) {
            if (o.parent.equals(c.id)) return true;
        }
        return false;
    }

    static String fullName(City c) {
        StringBuilder sb = new StringBuilder();
        for (City p = c; p != null; p = CITIES.get(p.parent)) {
            // a municipality repeats its name on two levels; keep it once
            if (sb.length() == 0 || !sb.toString().startsWith(p.name + " ")) sb.insert(0, p.name + " ");
        }
        return sb.toString().trim();
    }

    static Map<String, Object> info(City c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("areaId", c.id);
        m.put("areaName", c.name);
        m.put("fullName", fullName(c));
        m.put("areaType", c.level);
        m.put("nextAreaType", hasChildren(c) ? 1 : 0);
        m.put("lat", c.lat);
        m.put("lng", c.lng);
        return m;
    }
}
