/*
 * Provides the Room database of Area rows in "area.db". getInstance builds it lazily with
 * main-thread queries allowed and exposes CityDao.
 */
package com.dorromex.weather.module.city.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.startup.BaseApplication;
import app.weather.module.city.select.manage.bean.Area;

@Database(entities = {Area.class}, version = 1, exportSchema = false)
public abstract class AreaDatabase extends RoomDatabase {
    public static AreaDatabase instance;
    public static Context context;

    public abstract CityDao cityDao();

    // synchronized, so calls racing to open the database build only one instance. The instance is
    // rebuilt only when BaseApplication.instance differs from the stored context.
    public static synchronized AreaDatabase getInstance() {
        // a new Application (e.g. a new test run in the same process) opens its own database
        if (instance == null || context != BaseApplication.instance) {
            context = BaseApplication.instance;
            instance = Room.databaseBuilder(context, AreaDatabase.class, "area.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
