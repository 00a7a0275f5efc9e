/*
 * One city entry of a multi-city weather request, identified by a location string plus latitude
 * and longitude, all filled through plain setters.
 */
package com.dorromex.weather.module.weather.bean;

/**
 * One city of the city list weather request.
 */
public class WeatherCityRequest {
    public String location;
    public double lat;
    public double lng;

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
