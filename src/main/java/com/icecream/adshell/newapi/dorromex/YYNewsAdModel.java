/*
 * An ad row for the news list that always reports TYPE_AD. It carries the sources the adapter
 * hands to the ad factory when the row is bound.
 */
package com.icecream.adshell.newapi.dorromex;

import com.icecream.adshell.http.AdBean;
import com.icecream.adshell.newapi.adapter.model.IYYNewsModel;

import java.util.List;

/**
 * An ad placed in a news list, with the sources configured for its position.
 */
public class YYNewsAdModel implements IYYNewsModel {

    public final List<AdBean.AdSource> adList;

    public YYNewsAdModel(List<AdBean.AdSource> adList) {
        this.adList = adList;
    }

    @Override
    public int getItemType() {
        return TYPE_AD;
    }
}
