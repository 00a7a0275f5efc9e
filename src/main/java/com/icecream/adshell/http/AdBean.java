/*
 * Data model of the ad configuration: a list of places, each with a type, a news type, its ad
 * sources and its news settings. A source carries its SDK place id, size, sort key, default ids
 * and optional operation entries. News settings list the channels and the ads to insert at given
 * positions. Fields are private with getters and no setters; only Channel can be built with values
 * directly.
 */
package com.icecream.adshell.http;

import java.util.List;

/**
 * 广告配置: places with their sources, operation data and news settings.
 */
public class AdBean {

    private List<AdPlace> adPlaces;

    public List<AdPlace> getAdPlaces() {
        return adPlaces;
    }

    /**
     * A place: placeId identifies it, adList holds the sources to try and newsConfigs holds the
     * news channel settings.
     */
    public static class AdPlace {
        private String placeId;
        private String type;
        private String newsType;
        private List<AdSource> adList;
        private NewsConfigs newsConfigs;

        public String getPlaceId() {
            return placeId;
        }

        public String getType() {
            return type;
        }

        public String getNewsType() {
            return newsType;
        }

        public List<AdSource> getAdList() {
            return adList;
        }

        public NewsConfigs getNewsConfigs() {
            return newsConfigs;
        }
    }

    /**
     * Sources sort by ascending sort value; that order is the fallback order.
     */
    public static class AdSource implements Comparable<AdSource> {
        private String adSource;
        private String sdkPlaceId;
        private int width;
        private int height;
        /**
         * Ordering key with no getter; here it is read only by compareTo.
         */
        private int sort;
        private SdkDefaultPlaceId sdkDefaultPlaceId;
        private List<OperationData> operationData;

        public String getAdSource() {
            return adSource;
        }

        public String getSdkPlaceId() {
            return sdkPlaceId;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public SdkDefaultPlaceId getSdkDefaultPlaceId() {
            return sdkDefaultPlaceId;
        }

        public List<OperationData> getOperationData() {
            return operationData;
        }

        /**
         * Integer.compare avoids the overflow that subtracting sort values could cause. Equal
         * values compare as 0, so a stable sort keeps their list order; for example, sort values
         * 3, 1, 1 become 1, 1, 3.
         */
        @Override
        public int compareTo(AdSource other) {
            return Integer.compare(sort, other.sort);
        }
    }

    /**
     * Holds csjPlaceId and gdtPlaceId alongside the source's own sdkPlaceId.
     */
    public static class SdkDefaultPlaceId {
        private String csjPlaceId;
        private String gdtPlaceId;

        public String getCsjPlaceId() {
            return csjPlaceId;
        }

        public String getGdtPlaceId() {
            return gdtPlaceId;
        }
    }

    /**
     * type is "h5", "download" or "deeplink".
     */
    public static class OperationData {
        private String type;
        private String title;
        private String url;
        private String imgUrl;
        private String deeplink;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getDeeplink() {
            return deeplink;
        }
    }

    /**
     * News settings of a place: the channels to show and the ads to insert into the list.
     */
    public static class NewsConfigs {
        private List<Channel> channelList;
        private List<NewsAd> newsAd;

        public List<Channel> getChannelList() {
            return channelList;
        }

        public List<NewsAd> getNewsAd() {
            return newsAd;
        }
    }

    /**
     * An ad inserted into a news list at index, loaded from adList.
     */
    public static class NewsAd {
        /**
         * Position in the news list where the ad goes; no bound is checked here.
         */
        private int index;
        private List<AdSource> adList;

        public int getIndex() {
            return index;
        }

        public List<AdSource> getAdList() {
            return adList;
        }
    }

    public static class Channel {
        private String name;
        private String id;

        /**
         * The only class here with a constructor, so channel entries can also be created in code.
         */
        public Channel(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
