// Stand-in for the remote calendar service: calendar templates (constellations, five-day weather),
// constellation fortune and holidays, computed from the request and stubs/server/data/calendar.json.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CalendarRoutes {

    static JsonObject data;
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    public static void register(StubServer s) {
        load();
        s.route("/calendar2/template/xz_lists", (path, q) -> {
            LocalDate day = LocalDate.now();
            Map<String, Object> bean = new LinkedHashMap<>();
            List<Object> constellations = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("constellations")) {
                JsonObject c = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", c.get("name").getAsString());
                m.put("desc", summary(c.get("tag").getAsString(), day.toString()));
                m.put("star", star(c.get("tag").getAsString(), day.toString(), "all"));
                constellations.add(m);
            }
            bean.put("constellationList", constellations);
            bean.put("weatherFifteen", fiveDays(q.get("areaId"), day));
            return result(bean);
        });
        s.route("/calendar2/calendar/constellation", (path, q) -> {
            String tag = q.get("xz");
            if (constellation(tag) == null) return result(null);
            LocalDate day = LocalDate.now();
            Map<String, Object> bean = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            list.add(fortune(tag, "今日", day.toString()));
            list.add(fortune(tag, "明日", day.plusDays(1).toString()));
            list.add(fortune(tag, "本周", day.getYear() + "W" + day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)));
            list.add(fortune(tag, "本月", day.getYear() + "M" + day.getMonthValue()));
            list.add(fortune(tag, "今年", day.getYear() + "Y"));
            bean.put("list", list);
            return result(bean);
        });
        s.route("/calendar2/vacations/lists", (path, q) -> {
            int year = LocalDate.now().getYear();
            JsonArray rows = data.getAsJsonObject("holidays").getAsJsonArray(String.valueOf(year));
            if (rows == null) return result(null);
            List<Object> list = new ArrayList<>();
            for (JsonElement e : rows) {
                JsonArray r = e.getAsJsonArray();
                LocalDate start = LocalDate.parse(r.get(1).getAsString());
                LocalDate end = LocalDate.parse(r.get(2).getAsString());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", r.get(0).getAsString());
                m.put("start", start.toString());
                m.put("end", end.toString());
                m.put("days", (int) (end.toEpochDay() - start.toEpochDay()) + 1);
                list.add(m);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("year", year);
            bean.put("list", list);
            return result(bean);
        });
    }

    static synchronized void load() {
        if (data != null) return;
        data = JsonParser.parseString(StubServer.data("calendar.json")).getAsJsonObject();
    }

    static JsonObject constellation(String tag) {
        for (JsonElement e : data.getAsJsonArray("constellations")) {
            if (e.getAsJsonObject().get("tag").getAsString().equals(tag)) return e.getAsJsonObject();
        }
        return null;
    }

    static int hash(String s) {
        return s.hashCode() & 0x7fffffff;
    }

    static int star(String tag, String period, String kind) {
        return 1 + hash(tag + period + kind) % 5;
    }

    static String summary(String tag, String period) {
        JsonArray all = data.getAsJsonArray("summaries");
        return all.get(hash(tag + period) % all.size()).getAsString();
    }

    static Map<String, Object> fortune(String tag, String title, String period) {
        JsonArray all = data.getAsJsonArray("constellations");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("all", star(tag, period, "all"));
        m.put("love", star(tag, period, "love"));
        m.put("work", star(tag, period, "work"));
        m.put("money", star(tag, period, "money"));
        m.put("luckyColor", all.get(hash(tag + period + "color") % all.size()).getAsJsonObject().get("color").getAsString());
        m.put("luckyNumber", String.valueOf(1 + hash(tag + period + "number") % 9));
        m.put("match", all.get(hash(tag + period + "match") % all.size()).getAsJsonObject().get("name").getAsString());
        m.put("summary", summary(tag, period));
        return m;
    }

    /**
     * Five days from the given day; no city, no weather. Temperatures follow the season and the
     * city's latitude when the city list knows it.
     */
    static List<Object> fiveDays(String city, LocalDate from) {
        List<Object> out = new ArrayList<>();
        if (city == null) return out;
        CityRoutes.load();
        CityRoutes.City c = CityRoutes.CITIES.get(city);
        double lat = c != null ? c.lat : 32;
        JsonArray kinds = data.getAsJsonArray("weather");
        for (int i = 0; i < 5; i++) {
            LocalDate d = from.plusDays(i);
            double season = -Math.cos((d.getDayOfYear() - 15) / 365.0 * 2 * Math.PI);
            int jitter = hash(city + d) % 5;
            int high = (int) Math.round(22 - (lat - 25) * 0.6 + 11 * season) + jitter - 2;
            JsonObject kind = kinds.get(hash(d + city) % kinds.size()).getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("weekDate", i == 0 ? "今天" : i == 1 ? "明天" : WEEK[d.getDayOfWeek().getValue() - 1]);
            m.put("monthDate", String.format("%02d/%02d", d.getMonthValue(), d.getDayOfMonth()));
            m.put("weatherText", kind.get("text").getAsString());
            m.put("weatherCode", kind.get("code").getAsInt());
            m.put("tempHigh", high);
            m.put("tempLow", high - 6 - hash(d + city + "low") % 4);
            out.add(m);
        }
        return out;
    }

    static String result(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", data == null ? 1 : 0);
        m.put("msg", data == null ? "no data" : "ok");
        m.put("data", data);
        return new Gson().toJson(m);
    }
}
