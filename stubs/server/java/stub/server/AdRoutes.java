// Stand-in for the remote ad and news services: the ad config (stubs/server/data/ad_config.json), the news feed
// (news.tsv, paged per channel), and the pages, images and downloads the config's operations point at.
package stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdRoutes {

    /** Next feed position per user and channel. */
    static final Map<String, Integer> CURSORS = new HashMap<>();

    public static void register(StubServer s) {
        s.route("/common/v3/ads/config", (path, q) ->
                "{\"code\":0,\"msg\":\"ok\",\"data\":" + StubServer.data("ad_config.json").replace("${server}", base()) + "}");
        s.route("/common/v3/feed/lists", (path, q) -> feed(q));
        s.route("/common/v3/img/", (path, q) -> {
            String name = path.substring(path.lastIndexOf('/') + 1);
            return name.matches("[a-z0-9_]+\\.png") && new java.io.File("stubs/server/data/img", name).exists()
                    ? StubServer.FILE + "img/" + name : null;
        });
        s.route("/common/v3/page/", (path, q) -> {
            String name = path.substring(path.lastIndexOf('/') + 1);
            return "<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>" + name
                    + "</h3><p>stand-in page</p></body></html>";
        });
        s.route("/common/v3/download/", (path, q) -> {
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("file", path.substring(path.lastIndexOf('/') + 1));
            file.put("note", "stand-in download");
            return StubServer.json(file);
        });
    }

    static String base() {
        return System.getProperty("wnl.server", "http://127.0.0.1:8787/");
    }

    /** The next page of a channel's news for this user, starting over after the last item. */
    static String feed(Map<String, String> q) {
        String channel = q.getOrDefault("channel_id", "");
        int size = Integer.parseInt(q.getOrDefault("page_size", "10"));
        List<String[]> items = new ArrayList<>();
        for (String line : StubServer.data("news.tsv").split("\n")) {
            String[] f = line.split("\t");
            if (!line.startsWith("#") && f.length >= 5 && f[0].equals(channel)) {
                items.add(f);
            }
        }
        int from;
        String key = q.getOrDefault("user_id", "") + "/" + channel;
        synchronized (CURSORS) {
            from = CURSORS.getOrDefault(key, 0);
            if (from >= items.size()) {
                from = 0;
            }
            CURSORS.put(key, from + size);
        }
        List<Object> list = new ArrayList<>();
        for (int i = from; i < items.size() && i < from + size; i++) {
            String[] f = items.get(i);
            Map<String, Object> news = new LinkedHashMap<>();
            news.put("id", f[1]);
            news.put("title", f[2]);
            news.put("source", f[3]);
            news.put("publishTime", f[4]);
            news.put("url", base() + "common/v3/page/news_" + f[1]);
            list.add(news);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return StubServer.result(data);
    }
}
