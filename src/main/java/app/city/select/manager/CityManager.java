/*
 * Keeps saved cities in a Room DAO and tracks the current one in memory. Every lookup reads the
 * DAO fresh. add and setLocationCity insert a row, make it current and post a CityChangedEvent,
 * while selectCity only changes the current area.
 */
package app.city.select.manager;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorromex.weather.module.city.bean.AreaInfo;
import com.dorromex.weather.module.city.db.AreaDatabase;
import com.dorromex.weather.module.city.db.CityDao;

import app.model.state.CityChangedEvent;
import app.weather.module.city.select.manage.bean.Area;
import base.bus.EventBus;

import java.util.List;

/**
 * 已保存城市（Room）与当前城市
 */
public class CityManager {
    public static CityManager instance;
    /**
     * Held in memory only. It is null until a city is added, selected or resolved, and again when
     * getCurrentArea finds nothing saved.
     */
    public Area currentArea;

    public static synchronized CityManager getInstance() {
        if (instance == null) {
            instance = new CityManager();
        }
        return instance;
    }

    public CityDao dao() {
        return AreaDatabase.getInstance().cityDao();
    }

    public List<Area> getAreas() {
        return dao().getAll();
    }

    /**
     * The current area is kept while it is still saved; otherwise the first saved area is current.
     */
    public Area getCurrentArea() {
        List<Area> areas = getAreas();
        if (currentArea != null) {
            for (Area area : areas) {
                // Matched by cityId, and the stored row replaces the cached one so its latest
                // values are used.
                if (area.cityId == currentArea.cityId) {
                    currentArea = area;
                    return area;
                }
            }
        }
        currentArea = areas.isEmpty() ? null : areas.get(0);
        return currentArea;
    }

    public Area getLocationCity() {
        return dao().getLocated();
    }

    public boolean contains(AreaInfo info) {
        // A null info counts as not saved and does not touch the DAO.
        return info != null && dao().findByAreaId(info.getAreaId()) != null;
    }

    public void add(AreaInfo info) {
        Area area = toArea(info);
        // The id returned by the insert becomes cityId, narrowed from long to int.
        area.cityId = (int) dao().insert(area);
        currentArea = area;
        EventBus.getInstance().post(new CityChangedEvent(2));
    }

    /**
     * The located city replaces the previous one; a saved city of the same code becomes the located one.
     */
    public void setLocationCity(AreaInfo info) {
        // Only one located row is kept: the old one is deleted before the new one is inserted.
        Area old = dao().getLocated();
        if (old != null) {
            dao().delete(old);
        }
        // A saved row with the same area id is removed, so the area is not stored twice.
        Area saved = dao().findByAreaId(info.getAreaId());
        if (saved != null) {
            dao().delete(saved);
        }
        Area area = toArea(info);
        area.located = true;
        area.cityId = (int) dao().insert(area);
        currentArea = area;
        EventBus.getInstance().post(new CityChangedEvent(2));
    }

    public void selectCity(int cityId) {
        // An unknown id leaves the current area unchanged.
        for (Area area : getAreas()) {
            if (area.cityId == cityId) {
                currentArea = area;
            }
        }
    }

    public void openSearch() {
        ARouter.getInstance().build("/weather/selectCity").navigation();
    }

    public static Area toArea(AreaInfo info) {
        Area area = new Area();
        area.areaId = info.getAreaId();
        area.name = info.getAreaName();
        // Falls back to the short name when the full name is null or empty.
        area.location = TextUtils.isEmpty(info.getFullName()) ? info.getAreaName() : info.getFullName();
        area.areaType = info.getAreaType();
        area.lat = info.getLat();
        area.lng = info.getLng();
        return area;
    }
}
