/*
 * Holds one day's lists of appropriate and taboo activities and joins each list into a single
 * space-separated string for display, so ["a", "b"] becomes "a b".
 */
package com.fennovel.kmwnl.core.db.mdoel;

import android.text.TextUtils;

import java.util.List;

// 宜忌
public class DBTabooModel extends DBBaseModel {

    public List<String> appropriateList;
    public List<String> tabooList;

    public DBTabooModel(List<String> appropriateList, List<String> tabooList) {
        this.appropriateList = appropriateList;
        this.tabooList = tabooList;
    }

    public String getAppropriate() {
        return TextUtils.join(" ", appropriateList);
    }

    public String getTaboo() {
        return TextUtils.join(" ", tabooList);
    }
}
