/*
 * One page of news: a list of News rows, each with a title, source, url and publish time, which
 * report TYPE_NEWS so the adapter renders them as news rows.
 */
package com.icecream.adshell.newapi.dorromex.bean;

import com.icecream.adshell.newapi.adapter.model.IYYNewsModel;

import java.util.List;

/**
 * A page of the news feed.
 */
public class YYNewsBean {

    public List<News> list;

    public static class News implements IYYNewsModel {
        public String title;
        public String source;
        public String url;
        public String publishTime;

        @Override
        public int getItemType() {
            return TYPE_NEWS;
        }
    }
}
