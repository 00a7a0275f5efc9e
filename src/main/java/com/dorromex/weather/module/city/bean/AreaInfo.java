/*
 * Stores one area record, Serializable, with getters only. The no-argument constructor leaves
 * every field at its default. The two-argument constructor builds a list header row with only type
 * and name, so header rows have a null id and full name and zero coordinates.
 */
package com.dorromex.weather.module.city.bean;

import java.io.Serializable;

/**
 * 服务端返回的地区，type 1/2 为列表里的标题行
 */
public class AreaInfo implements Serializable {
    private String areaId;
    private String areaName;
    private String fullName;
    private int areaType;
    private int nextAreaType;
    private double lat;
    private double lng;
    /**
     * The list row kind (0 city, the default; 1 title; 2 current level), separate from areaType.
     */
    private int type;

    public AreaInfo() {
    }

    public AreaInfo(int type, String areaName) {
        this.type = type;
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getFullName() {
        return fullName;
    }

    public int getAreaType() {
        return areaType;
    }

    public int getNextAreaType() {
        return nextAreaType;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getType() {
        return type;
    }
}
