/*
 * Room row for one saved city. It is Serializable so it can travel in a Bundle, and its helpers
 * check it and turn it into query parameters.
 */
package app.weather.module.city.select.manage.bean;

import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 已保存的城市
 */
@Entity(tableName = "area")
public class Area implements Serializable {
    /**
     * Room assigns the id on insert while it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int cityId;
    public String areaId;
    public String name;
    public String location;
    public int areaType;
    public double lat;
    public double lng;
    public boolean located;

    public boolean isValid() {
        return !TextUtils.isEmpty(areaId) && !TextUtils.isEmpty(location);
    }

    public boolean isLocated() {
        return located;
    }

    public Map<String, String> toParams() {
        // lat and lng go in as text: 39.9 becomes "39.9", and unset coordinates give "0.0".
        Map<String, String> params = new HashMap<>();
        params.put("areaId", areaId);
        params.put("lat", String.valueOf(lat));
        params.put("lng", String.valueOf(lng));
        return params;
    }
}
