package com.fennovel.kmwnl.core.db.mdoel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

//节日历用
@Entity(tableName = "festival")
public class DBFestivalModel extends DBBaseModel implements Comparable<DBFestivalModel>{

    /**
     * Row key supplied by the caller. Inserting a second row with the same id conflicts under
     * whatever strategy the DAO uses.
     */
    @PrimaryKey
    @ColumnInfo
    public int id;

    /**
     * Stored apart from the row id, so several rows can carry the same festivalId.
     */
    @ColumnInfo
    public int festivalId;

    @ColumnInfo
    public int level;//重要级别

    @ColumnInfo
    public int month;

    /**
     * Read together with month and with the lunar flag below.
     */
    @ColumnInfo
    public int day;

    @ColumnInfo
    public int startYear;

    @ColumnInfo
    public int endYear;

    @ColumnInfo
    public boolean lunar;//是否为阴历

    @ColumnInfo
    public String name;//完整名称

    @ColumnInfo
    public String shortName;//缩短的名称

    @ColumnInfo
    public String common;

    @ColumnInfo
    public String description;

    @ColumnInfo
    public String fromWhere;

    public int getFestivalId() {
        return festivalId;
    }

    public void setFestivalId(int festivalId) {
        this.festivalId = festivalId;
    }

    /**
     * Sorts in ascending order of level, so lower levels come first. For example, level 1 compared
     * with level 3 gives 1 - 3 = -2.
     */
    @Override
    public int compareTo(DBFestivalModel festivalModel) {
        // A null argument yields -1, which places this object before null.
        if(festivalModel == null){
            return -1;
        }
        return level-festivalModel.level;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public boolean isLunar() {
        return lunar;
    }

    public void setLunar(boolean lunar) {
        this.lunar = lunar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }
}
