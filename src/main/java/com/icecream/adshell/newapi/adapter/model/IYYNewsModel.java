/*
 * Shared row type for the news list; the two constants are the view types the adapter switches on.
 */
package com.icecream.adshell.newapi.adapter.model;

/**
 * An entry of a news list: a news item or an ad.
 */
public interface IYYNewsModel {
    int TYPE_NEWS = 1;
    int TYPE_AD = 2;

    int getItemType();
}
