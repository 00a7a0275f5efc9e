// Stand-in for the weather detail services (fifteen days, AQI, rain): computed per city from WeatherRoutes' rows (weather.tsv), climate.tsv, stations.tsv and news.tsv.
package stub.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DetailRoutes {

    public static void register(StubServer s) {
        s.route("/weather/fifteen", (path, q) -> {
            WeatherRoutes.Row row = WeatherRoutes.row(q.get("areaId"));
            if (row == null) return WeatherRoutes.unknown();
            List<Object> days = new ArrayList<>();
            List<Map<String, Object>> fifteen = WeatherRoutes.fifteen(row);
            for (int i = 0; i < fifteen.size(); i++) {
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("weather", day(q.get("areaId"), fifteen.get(i)));
                // hours are forecast for today and tomorrow only
                if (i == 1 || i == 2) day.put("weatherHours", hours(fifteen.get(i)));
                // news under today, tomorrow and the day after
                if (i >= 1 && i <= 3) day.put("newsInfoList", news(q.get("areaId"), i));
                days.add(day);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("fifteenWeathers", days);
            return StubServer.result(data);
        });
        s.route("/weather/aqi", (path, q) -> {
            WeatherRoutes.Row row = WeatherRoutes.row(q.get("areaId"));
            return row == null ? WeatherRoutes.unknown() : StubServer.result(aqi(row));
        });
        s.route("/weather/rain", (path, q) -> {
            WeatherRoutes.Row row = WeatherRoutes.row(q.get("areaId"));
            return row == null ? WeatherRoutes.unknown() : StubServer.result(rain(row));
        });
    }

    static String[] climate(String id) {
        for (String line : lines("climate.tsv")) {
            String[] f = line.split("\t");
            if (id.startsWith(f[0])) return f;
        }
        return new String[]{"", "50", "06:30", "18:00"};
    }

    static List<String> lines(String file) {
        List<String> out = new ArrayList<>();
        for (String line : StubServer.data(file).split("\n")) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) out.add(line);
        }
        return out;
    }

    /** The weather page's day with what the fifteen-day page adds: humidity, sunrise and sunset of the city's province. */
    static Map<String, Object> day(String id, Map<String, Object> f) {
        String[] cl = climate(id);
        Map<String, Object> m = new LinkedHashMap<>(f);
        m.put("windDirection", f.get("windDirection") + "风");
        int code = (Integer) f.get("weatherCodeDay");
        m.put("humidity", Math.min(99, Integer.parseInt(cl[1]) + (code >= 9 && code <= 18 ? 15 : 0)));
        m.put("sunrise", cl[2]);
        m.put("sunset", cl[3]);
        return m;
    }

    static List<Object> hours(Map<String, Object> f) {
        double low = (Double) f.get("tempLow");
        double high = (Double) f.get("tempHigh");
        List<Object> out = new ArrayList<>();
        for (int h = 0; h < 24; h += 2) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("hour", String.format(Locale.US, "%02d:00", h));
            // coldest at 5:00, warmest at 14:00
            double t = h < 5 ? 0 : h <= 14 ? (h - 5) / 9.0 : (24 - h) / 10.0;
            m.put("temperature", Math.round(low + (high - low) * t));
            m.put("weatherText", h >= 6 && h < 18 ? f.get("weatherTextDay") : f.get("weatherTextNight"));
            out.add(m);
        }
        return out;
    }

    /** Two titles of news.tsv for a day, chosen by the city and the day. */
    static List<Object> news(String id, int day) {
        List<String> lines = lines("news.tsv");
        List<Object> out = new ArrayList<>();
        for (int k = 0; k < 2; k++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", lines.get(Math.floorMod(id.hashCode() + day * 2 + k, lines.size())).split("\t")[2]);
            out.add(m);
        }
        return out;
    }

    /** AQI from the city's row; hours wave around it; stations from stations.tsv; rank among the stand-in's cities. */
    static Map<String, Object> aqi(WeatherRoutes.Row row) {
        int aqi = row.aqi;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("aqi", aqi);
        info.put("aqiText", WeatherRoutes.aqiText(aqi));
        info.put("pm25", Math.round(aqi * 0.6));
        info.put("pm10", Math.round(aqi * 0.9));
        info.put("so2", 3 + aqi % 7);
        info.put("no2", Math.round(aqi * 0.35));
        info.put("co", (5 + aqi % 6) / 10.0);
        info.put("o3", 40 + aqi % 50);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("aqiInfo", info);
        m.put("suggest", aqi <= 50 ? "空气很好，适合户外活动" : aqi <= 100 ? "空气尚可，极少数敏感人群应减少户外活动"
                : "儿童、老人及心脏病、呼吸系统疾病患者应减少长时间户外活动");
        List<Object> hours = new ArrayList<>();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        for (int i = 0; i < 12; i++) {
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("hourText", String.format(Locale.US, "%02d:00", (hour + i * 2) % 24));
            h.put("aqi", Math.max(5, (int) Math.round(aqi * (1 + 0.2 * Math.sin(i / 2.0)))));
            hours.add(h);
        }
        m.put("aqiHours", hours);
        List<Object> days = new ArrayList<>();
        List<Map<String, Object>> fifteen = WeatherRoutes.fifteen(row);
        for (int i = 1; i <= 5; i++) {
            Map<String, Object> a = new LinkedHashMap<>();
            for (String key : new String[]{"dateWeek", "dateMonth", "aqi", "aqiText"}) a.put(key, fifteen.get(i).get(key));
            days.add(a);
        }
        m.put("aqiDays", days);
        int rank = 1;
        for (WeatherRoutes.Row other : WeatherRoutes.ROWS.values()) {
            if (other.aqi < aqi) rank++;
        }
        Map<String, Object> cityRank = new LinkedHashMap<>();
        cityRank.put("rank", rank);
        cityRank.put("total", WeatherRoutes.ROWS.size());
        m.put("cityRank", cityRank);
        List<Object> stations = new ArrayList<>();
        for (String line : lines("stations.tsv")) {
            String[] f = line.split("\t");
            if (!f[0].equals(row.areaId)) continue;
            String[] names = f[1].split(",");
            for (int i = 0; i < names.length; i++) {
                int v = Math.max(5, aqi + (i * 7) % 25 - 12);
                Map<String, Object> st = new LinkedHashMap<>();
                st.put("name", names[i]);
                st.put("aqi", v);
                st.put("aqiText", WeatherRoutes.aqiText(v));
                st.put("pm25", Math.round(v * 0.6));
                stations.add(st);
            }
        }
        m.put("stationData", stations);
        return m;
    }

    /** The city's rain note (the same the weather page shows) with minute values: a shower fading over the two hours; none without a note. */
    public static Map<String, Object> rain(WeatherRoutes.Row row) {
        boolean heavy = row.code == 10 || row.code == 11 || row.code == 12;
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < 120; i++) {
            double x = i / 50.0;
            values.add(row.rain == null ? 0f : (float) (Math.round((heavy ? 1.8 : 0.8) * Math.exp(-x * x) * 100) / 100.0));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("description", row.rain == null ? "未来两小时不会下雨，放心出门吧" : row.rain);
        m.put("precipitations", values);
        return m;
    }
}
