/*
 * Defines the Room queries on the area table: list every area, find one by areaId, fetch the
 * located one, and insert or delete a row.
 */
package com.dorromex.weather.module.city.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import app.weather.module.city.select.manage.bean.Area;

import java.util.List;

@Dao
public interface CityDao {
    /**
     * located DESC puts the located row (1) ahead of the others, and the rest follow in cityId
     * order.
     */
    @Query("SELECT * FROM area ORDER BY located DESC, cityId ASC")
    List<Area> getAll();

    @Query("SELECT * FROM area WHERE areaId = :areaId LIMIT 1")
    Area findByAreaId(String areaId);

    @Query("SELECT * FROM area WHERE located = 1 LIMIT 1")
    Area getLocated();

    /**
     * Returns the row id of the new row.
     */
    @Insert
    long insert(Area area);

    @Delete
    void delete(Area area);
}
