/*
 * Keeps the ad configuration sent by the server and answers lookups by place id. ConfigConsumer
 * sets config and calls refreshPlaces, which indexes every non-null place into placeMap. getPlace
 * is the lookup the other methods use. When the index is empty and config is null, getPlace first
 * restores config from the JSON saved under "sp_key_ad_config", so lookups can work before the
 * network load finishes. getChannels picks a fixed or configured channel list from the place's
 * news type.
 */
package ad.config;

import android.text.TextUtils;

import com.icecream.adshell.http.AdBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.core.AdOptions;
import app.news.NewsType;
import lib.base.storage.prefs.SpUtils;
import app.util.JsonUtils;

/**
 * 广告配置管理器
 */
public class AdConfigManager {

    public static AdConfigManager instance;

    /**
     * Lazily creates the shared instance with double-checked locking; the lookup methods below
     * reach getPlace through it rather than through this.
     */
    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    public AdOptions settings;

    /**
     * Null until ConfigConsumer sets it or getPlace restores a saved copy.
     */
    public AdBean config;

    /**
     * Index of config's places keyed by place id, rebuilt whole by refreshPlaces.
     */
    public HashMap<String, AdBean.AdPlace> placeMap = new HashMap<>();

    /**
     * Does nothing when config is null, so an older index stays. Null places are skipped. When two
     * places share an id the later one wins: for example, [A with id 7, B with id 7] leaves only B
     * under 7.
     */
    public final void refreshPlaces() {
        if (this.config != null) {
            if (placeMap == null) {
                placeMap = new HashMap<>();
            }
            // Cleared first so places dropped from a new config stop resolving.
            placeMap.clear();
            if (this.config.getAdPlaces() != null) {
                for (AdBean.AdPlace place : config.getAdPlaces()) {
                    if (place != null) {
                        placeMap.put(place.getPlaceId(), place);
                    }
                }
            }
        }
    }

    /**
     * 根据placeID获取广告位信息
     *
     * @param placeId 广告位id
     * @return 广告位信息
     */
    public AdBean.AdPlace getPlace(String placeId) {
        if (placeId == null) {
            return null;
        }

        // An empty map means the index is not built yet, so a config with zero places repeats this
        // rebuild on every call.
        if (placeMap == null || placeMap.size() == 0) {
            if (config == null) {
                String configStr = SpUtils.getString("sp_key_ad_config", "");
                // Without a saved copy config stays null, refreshPlaces does nothing and the
                // lookup returns null.
                if (!TextUtils.isEmpty(configStr)){
                    config = JsonUtils.fromJson(configStr, AdBean.class);
                }
            }

            refreshPlaces();

        }

        return placeMap != null ? placeMap.get(placeId) : null;
    }

    /**
     * Returns the operation data of the first source whose ad source is "operation". Returns null
     * when the place is unknown, has no source list, or has no such source.
     */
    public List<AdBean.OperationData> getOperationData(String placeId) {

        AdBean.AdPlace place = AdConfigManager.getInstance().getPlace(placeId);
        if (place == null) {
            return null;
        }
        List<AdBean.AdSource> adList = place.getAdList();
        if (adList != null) {
            for (AdBean.AdSource source : adList) {
                if (source != null &&
                        TextUtils.equals("operation", source.getAdSource())) {
                    return source.getOperationData();
                }
            }
        }
        return null;
    }

    /**
     * Same search as getOperationData, but returns the matching source itself.
     */
    public AdBean.AdSource getOperationSource(String placeId) {

        AdBean.AdPlace place = AdConfigManager.getInstance().getPlace(placeId);
        if (place == null) {
            return null;
        }
        List<AdBean.AdSource> adList = place.getAdList();
        if (adList != null) {
            for (AdBean.AdSource source : adList) {
                if (source != null &&
                        TextUtils.equals("operation", source.getAdSource())) {
                    return source;
                }
            }
        }
        return null;
    }

    /**
     * 判断是否有该广告位信息
     *
     * @param placeId 广告位id
     * @return 是否有广告
     */
    public boolean hasPlace(String placeId) {
        // May load the saved config as a side effect of getPlace.
        AdBean.AdPlace place = AdConfigManager.getInstance().getPlace(placeId);
        return place != null;
    }

    /**
     * Returns null when the place is unknown, or when its news type is not "baidu" and it has no
     * news configs. For "baidu" a fresh fixed list is built on each call, one for VIDEO and
     * another for any other type. Otherwise the configured list is used, with a fixed default when
     * it is null or empty.
     */
    public static List<AdBean.Channel> getChannels(String placeId, NewsType type) {
        AdBean.AdPlace place = AdConfigManager.getInstance().getPlace(placeId);
        if (place == null) {
            return null;
        }
        AdBean.NewsConfigs newsConfigs = place.getNewsConfigs();
        List<AdBean.Channel> channels = null;
        if (TextUtils.equals("baidu", place.getNewsType())) {
            channels = new ArrayList<>();
            if (NewsType.VIDEO == type) {
                channels.add(new AdBean.Channel("推荐", "1057"));
                channels.add(new AdBean.Channel("小品", "1062"));
                channels.add(new AdBean.Channel("音乐", "1058"));
                channels.add(new AdBean.Channel("搞笑", "1059"));
                channels.add(new AdBean.Channel("影视", "1060"));
                channels.add(new AdBean.Channel("游戏", "1067"));
                channels.add(new AdBean.Channel("生活", "1066"));
                channels.add(new AdBean.Channel("观天下", "1064"));
                channels.add(new AdBean.Channel("娱乐", "1061"));
                channels.add(new AdBean.Channel("社会", "1063"));
            } else {
                channels.add(new AdBean.Channel("推荐", "1022"));
                channels.add(new AdBean.Channel("娱乐", "1001"));
                channels.add(new AdBean.Channel("视频", "1057"));
                channels.add(new AdBean.Channel("热讯", "1081"));
                channels.add(new AdBean.Channel("健康", "1043"));
                channels.add(new AdBean.Channel("母婴", "1042"));
                channels.add(new AdBean.Channel("生活", "1035"));
                channels.add(new AdBean.Channel("游戏", "1040"));
                channels.add(new AdBean.Channel("汽车", "1007"));
                channels.add(new AdBean.Channel("财经", "1006"));
                channels.add(new AdBean.Channel("科技", "1013"));
                channels.add(new AdBean.Channel("热点", "1021"));
                channels.add(new AdBean.Channel("搞笑", "1025"));
                channels.add(new AdBean.Channel("体育", "1002"));
                channels.add(new AdBean.Channel("时尚", "1009"));
                channels.add(new AdBean.Channel("女人", "1034"));
                channels.add(new AdBean.Channel("看点", "1047"));
                channels.add(new AdBean.Channel("动漫", "1055"));
            }
        } else if (newsConfigs != null) {
            channels = newsConfigs.getChannelList();
            if (channels == null || channels.size() == 0) {
                channels = new ArrayList<>();
                channels.add(new AdBean.Channel("推荐", "tuijian"));
                channels.add(new AdBean.Channel("奇趣", "qiqu"));
                channels.add(new AdBean.Channel("搞笑", "gaoxiao"));
                channels.add(new AdBean.Channel("美食", "meishi"));
                channels.add(new AdBean.Channel("情感", "qinggan"));
                channels.add(new AdBean.Channel("军事", "junshi"));
                channels.add(new AdBean.Channel("养生", "yangsheng"));
                channels.add(new AdBean.Channel("历史", "lishi"));
            }
        }
        return channels;
    }
}
