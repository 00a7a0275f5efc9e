/*
 * Plain holder of one day's almanac values, all filled by field assignment: the directions of the
 * gods, the clash and sha, the Peng Zu taboo, the duty god, the twelve officers, the lunar
 * mansion, the na yin and the fetal god, plus lists of auspicious gods, inauspicious spirits and
 * the two-hour periods.
 */
package com.fennovel.kmwnl.core.db.mdoel.api;

import java.util.List;

// 黄历：诸神方位、冲煞、时辰
public class ApiAlmanacModel {

    public String caiShen;
    public String xiShen;
    public String fuShen;
    public String yangGui;
    public String yinGui;
    public String chong;
    public String sha;
    public String pengZu;
    public String zhiXing;
    public String xiu;
    public String tianShen;
    public String naYin;
    public String taiShen;
    /**
     * Both lists are shown by joining their items with spaces.
     */
    public List<String> jiShen;
    public List<String> xiongSha;
    /**
     * hourNames and hourLucks are parallel lists read at the same index, so hourLucks must be at
     * least as long as hourNames. Neither has a getter, so readers access the fields directly.
     */
    public List<String> hourNames;  // 甲子时
    public List<String> hourLucks;  // 吉 / 凶

    public String getCaiShen() {
        return caiShen;
    }

    public String getXiShen() {
        return xiShen;
    }

    public String getFuShen() {
        return fuShen;
    }

    public String getYangGui() {
        return yangGui;
    }

    public String getYinGui() {
        return yinGui;
    }

    public String getChong() {
        return chong;
    }

    public String getSha() {
        return sha;
    }

    public String getPengZu() {
        return pengZu;
    }

    public String getZhiXing() {
        return zhiXing;
    }

    public String getXiu() {
        return xiu;
    }

    public String getTianShen() {
        return tianShen;
    }

    public String getNaYin() {
        return naYin;
    }

    public String getTaiShen() {
        return taiShen;
    }

    public List<String> getJiShen() {
        return jiShen;
    }

    public List<String> getXiongSha() {
        return xiongSha;
    }
}
