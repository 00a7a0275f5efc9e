package com.fennovel.kmwnl.core.db.mdoel;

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
        return join(appropriateList);
    }

    public String getTaboo() {
        return join(tabooList);
    }

    public List<String> getAppropriateList() {
        return appropriateList;
    }

    public List<String> getTabooList() {
        return tabooList;
    }

    public static String join(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(s);
        }
        return sb.toString();
    }
}
