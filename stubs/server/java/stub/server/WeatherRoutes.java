// Stand-in routes for the weather services of the stand-in server: weather of a city computed from stubs/server/data/weather.tsv.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nlf.calendar.Lunar;

import java.nio.charset.StandardCharsets;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherRoutes {

    static class Row {
        String areaId, text, windDirection, windSpeed, warning, rain;
        int code, aqi;
        double temp, low, high;
    }

    static final Map<String, Row> ROWS = new LinkedHashMap<>();
    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    static final int[] CODES = {0, 4, 9, 3, 5, 10, 0};
    static final String[] TEXTS = {"晴", "多云", "小雨", "多云", "阴", "中雨", "晴"};

    public static void register(StubServer s) {
        DetailRoutes.register(s);
        s.route("/weather/now", (path, q) -> {
            Row row = row(q.get("areaId"));
            return row == null ? unknown() : StubServer.result(weather(row));
        });
        // the drawer's saved cities: Base64 JSON [{location, lat, lng}] in, today's weather of each known one out
        s.route("/weather/city/list/weather", (path, q) -> {
            String json = new String(Base64.getDecoder().decode(q.get("params")), StandardCharsets.UTF_8);
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : new Gson().fromJson(json, JsonElement.class).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String location = o.get("location").getAsString();
                Row row = row(cityOf(location, o.get("lat").getAsDouble(), o.get("lng").getAsDouble()));
                if (row == null) continue;
                Map<String, Object> today = fifteen(row).get(1);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("areaFullName", location);
                item.put("weather", today.get("weatherTextDay"));
                item.put("minTemp", (int) Math.round((Double) today.get("tempLow")));
                item.put("maxTemp", (int) Math.round((Double) today.get("tempHigh")));
                out.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("weatherCityBean", out);
            return StubServer.result(data);
        });
    }

    static String unknown() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 1);
        m.put("msg", "unknown city");
        return StubServer.json(m);
    }

    static synchronized void load() {
        if (!ROWS.isEmpty()) return;
        for (String line : DetailRoutes.lines("weather.tsv")) {
            String[] f = line.split("\t");
            Row r = new Row();
            r.areaId = f[0];
            r.code = Integer.parseInt(f[1]);
            r.text = f[2];
            r.temp = Double.parseDouble(f[3]);
            r.low = Double.parseDouble(f[4]);
            r.high = Double.parseDouble(f[5]);
            r.windDirection = f[6];
            r.windSpeed = f[7];
            r.aqi = Integer.parseInt(f[8]);
            r.warning = "-".equals(f[9]) ? null : f[9];
            r.rain = "-".equals(f[10].trim()) ? null : f[10].trim();
            ROWS.put(r.areaId, r);
        }
    }

    /** The city's own row, else the row of the nearest saved ancestor (a district takes its city's weather). */
    static Row row(String areaId) {
        load();
        CityRoutes.load();
        for (String id = areaId; id != null; ) {
            if (ROWS.containsKey(id)) return ROWS.get(id);
            CityRoutes.City c = CityRoutes.CITIES.get(id);
            id = c == null ? null : c.parent;
        }
        return null;
    }

    /** The city whose name or full name is the location, else the nearest one within a degree. */
    static String cityOf(String location, double lat, double lng) {
        CityRoutes.load();
        String best = null;
        double bestD = Double.MAX_VALUE;
        for (CityRoutes.City c : CityRoutes.CITIES.values()) {
            if (c.level > 1 && (location.equals(CityRoutes.fullName(c)) || location.equals(c.name))) return c.id;
            double d = (c.lat - lat) * (c.lat - lat) + (c.lng - lng) * (c.lng - lng);
            if (d < bestD) {
                bestD = d;
                best = c.id;
            }
        }
        return bestD < 1 ? best : null;
    }

    static String aqiText(int aqi) {
        return aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : aqi <= 200 ? "中度污染" : "重度污染";
    }

    static Map<String, Object> weather(Row r) {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, Object> real = new LinkedHashMap<>();
        real.put("weatherCode", r.code);
        real.put("isNight", hour >= 18 || hour < 6 ? 1 : 0);
        real.put("temperature", r.temp);
        real.put("weatherText", r.text);
        real.put("windDirection", r.windDirection);
        real.put("windSpeed", r.windSpeed);
        real.put("aqi", r.aqi);
        real.put("aqiText", aqiText(r.aqi));
        real.put("somatosensory", Math.round(r.temp - 1) + "°");
        real.put("rainWarning", r.rain);
        m.put("weatherRealTime", real);
        List<Map<String, Object>> fifteen = fifteen(r);
        m.put("weatherToday", day(fifteen.get(1)));
        m.put("weatherTomorrow", day(fifteen.get(2)));
        m.put("weatherFifteens", fifteen);
        List<Map<String, Object>> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            int h = (hour + i) % 24;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("type", i == 0 ? 1 : 0);
            item.put("hour", i == 0 ? "现在" : String.format(Locale.US, "%02d:00", h));
            item.put("weatherCode", r.code);
            item.put("weatherText", r.text);
            item.put("temperature", r.low + (r.high - r.low) * (1 - Math.abs(h - 14) / 14.0));
            item.put("windDirection", r.windDirection);
            item.put("windSpeed", r.windSpeed);
            hours.add(item);
        }
        m.put("weatherHours", hours);
        m.put("lifeIndexes", lifeIndexes(r));
        List<Map<String, Object>> warnings = new ArrayList<>();
        if (r.warning != null) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("title", r.warning);
            warnings.add(w);
        }
        m.put("warnings", warnings);
        Lunar lunar = Lunar.fromDate(now.getTime());
        Map<String, Object> almanac = new LinkedHashMap<>();
        almanac.put("lunarYear", lunar.getYearInGanZhi() + lunar.getYearShengXiao() + "年");
        almanac.put("lunarMonth", lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
        m.put("almanacInfo", almanac);
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("title", "天气视频：" + r.text + " " + Math.round(r.low) + "~" + Math.round(r.high) + "°");
        video.put("imageUrl", AdRoutes.base() + "common/v3/img/op_title.png");
        video.put("videoUrl", AdRoutes.base() + "common/v3/download/weather_" + r.areaId + ".mp4");
        m.put("video", video);
        m.put("voice", "今天" + r.text + "，" + Math.round(r.low) + "到" + Math.round(r.high) + "度，" + r.windDirection + "风" + r.windSpeed
                + "，空气质量" + aqiText(r.aqi) + "。");
        return m;
    }

    static Map<String, Object> day(Map<String, Object> f) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("weatherCode", f.get("weatherCodeDay"));
        d.put("weatherText", f.get("weatherTextDay"));
        d.put("tempLow", f.get("tempLow"));
        d.put("tempHigh", f.get("tempHigh"));
        d.put("aqi", f.get("aqi"));
        d.put("aqiText", f.get("aqiText"));
        return d;
    }

    /** Yesterday (type 2), today and the next thirteen days; today is the city's row, later days vary by a fixed pattern. */
    static List<Map<String, Object>> fifteen(Row r) {
        List<Map<String, Object>> out = new ArrayList<>();
        SimpleDateFormat md = new SimpleDateFormat("MM/dd", Locale.US);
        for (int i = -1; i < 14; i++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, i);
            int k = (i + 7) % 7;
            int code = i == 0 ? r.code : CODES[k];
            int shift = i == 0 ? 0 : (k % 3) - 1;
            int aqi = Math.max(10, r.aqi + shift * 15);
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("type", i < 0 ? 2 : 0);
            f.put("dateWeek", i == -1 ? "昨天" : i == 0 ? "今天" : i == 1 ? "明天" : WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]);
            f.put("dateMonth", md.format(c.getTime()));
            f.put("weatherCodeDay", code);
            f.put("weatherTextDay", i == 0 ? r.text : TEXTS[k]);
            f.put("weatherCodeNight", code == 0 ? 0 : 4);
            f.put("weatherTextNight", code == 0 ? "晴" : "多云");
            f.put("tempLow", r.low + shift);
            f.put("tempHigh", r.high + shift * 2);
            f.put("windDirection", r.windDirection);
            f.put("windSpeed", r.windSpeed);
            f.put("aqi", aqi);
            f.put("aqiText", aqiText(aqi));
            out.add(f);
        }
        return out;
    }

    static List<Map<String, Object>> lifeIndexes(Row r) {
        List<Map<String, Object>> out = new ArrayList<>();
        boolean wet = (r.code >= 9 && r.code <= 18);
        out.add(index("穿衣", r.temp < 5 ? "寒冷" : r.temp < 15 ? "较冷" : r.temp < 25 ? "舒适" : "炎热",
                r.temp < 15 ? "天气较凉，建议穿厚外套或毛衣。" : "体感舒适或偏热，建议穿轻薄衣物。"));
        out.add(index("紫外线", r.code <= 1 ? "强" : "弱", r.code <= 1 ? "外出请涂抹防晒霜。" : "紫外线较弱，无需特别防护。"));
        out.add(index("运动", r.aqi > 150 || wet ? "不宜" : "适宜", r.aqi > 150 || wet ? "建议在室内运动。" : "天气不错，适合户外运动。"));
        out.add(index("洗车", wet ? "不宜" : "适宜", wet ? "有降水，洗车后容易弄脏。" : "无降水，适合洗车。"));
        out.add(index("感冒", r.high - r.low > 8 ? "易发" : "少发", r.high - r.low > 8 ? "昼夜温差大，注意增减衣物。" : "感冒机率较低。"));
        out.add(index("空气污染", aqiText(r.aqi), "AQI " + r.aqi + "，" + (r.aqi > 100 ? "敏感人群减少外出。" : "空气较好。")));
        out.add(index("雨伞", wet ? "带伞" : "不用带", wet ? "有降水，出门请带伞。" : "无降水，不用带伞。"));
        out.add(index("钓鱼", wet || r.aqi > 150 ? "不宜" : "适宜", "按天气安排垂钓。"));
        return out;
    }

    static Map<String, Object> index(String title, String des, String detail) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("des", des);
        m.put("detail", detail);
        return m;
    }
}
