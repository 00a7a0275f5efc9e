/*
 * Holds the twelve constellations as tag, display name and start and end month.day strings, and
 * keeps the user's choice in shared preferences. getInstance builds one shared manager.
 * getTagOrByDate reads the stored tag. When none is stored, it works out today's sign through the
 * calendar library and maps it back to a tag, which getInfo can turn into the full entry.
 */
package app.wnl.core.module.calendar.constellation;

import android.text.TextUtils;

import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lib.base.storage.prefs.SpUtils;

/**
 * The twelve constellations and the user's current one (kept under sp_key_constellation_tag).
 */
public class ConstellationManager {

    public static final String KEY_TAG = "sp_key_constellation_tag";

    /**
     * Volatile so that other threads, which skip the lock, see the manager built under the lock in
     * getInstance fully constructed.
     */
    public static volatile ConstellationManager instance;

    public final List<ConstellationInfo> infos = new ArrayList<>();

    public static ConstellationManager getInstance() {
        if (instance == null) {
            synchronized (ConstellationManager.class) {
                if (instance == null) {
                    instance = new ConstellationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fills the list in calendar order, starting with the sign that straddles the year end, so
     * capricorn runs from 12.22 to 1.19.
     */
    public ConstellationManager() {
        infos.add(new ConstellationInfo("capricorn", "摩羯座", "12.22", "1.19"));
        infos.add(new ConstellationInfo("aquarius", "水瓶座", "1.20", "2.18"));
        infos.add(new ConstellationInfo("pisces", "双鱼座", "2.19", "3.20"));
        infos.add(new ConstellationInfo("aries", "白羊座", "3.21", "4.19"));
        infos.add(new ConstellationInfo("taurus", "金牛座", "4.20", "5.20"));
        infos.add(new ConstellationInfo("gemini", "双子座", "5.21", "6.21"));
        infos.add(new ConstellationInfo("cancer", "巨蟹座", "6.22", "7.22"));
        infos.add(new ConstellationInfo("leo", "狮子座", "7.23", "8.22"));
        infos.add(new ConstellationInfo("virgo", "处女座", "8.23", "9.22"));
        infos.add(new ConstellationInfo("libra", "天秤座", "9.23", "10.23"));
        infos.add(new ConstellationInfo("scorpio", "天蝎座", "10.24", "11.22"));
        infos.add(new ConstellationInfo("sagittarius", "射手座", "11.23", "12.21"));
    }

    public String getCurrentTag() {
        return SpUtils.getString(KEY_TAG, "");
    }

    public void setCurrentTag(String tag) {
        SpUtils.putString(KEY_TAG, tag);
    }

    /**
     * Linear search by tag that returns the first match, or null for an unknown or null tag.
     */
    public ConstellationInfo getInfo(String tag) {
        for (ConstellationInfo info : infos) {
            if (TextUtils.equals(info.tag, tag)) {
                return info;
            }
        }
        return null;
    }

    /**
     * The stored constellation, or today's when none is stored.
     */
    public String getTagOrByDate() {
        String tag = getCurrentTag();
        // Both a missing and an empty stored value count as unset, and in either case the
        // date-based path runs.
        if (!TextUtils.isEmpty(tag)) {
            return tag;
        }
        String name = Solar.fromDate(new Date()).getXingZuo();
        for (ConstellationInfo info : infos) {
            // The library's name is compared as a prefix of each display name rather than for
            // equality, and the first entry that starts with it wins.
            if (info.name.startsWith(name)) {
                return info.tag;
            }
        }
        // Reached only when no display name starts with the library's name.
        return "capricorn";
    }
}
