package com.lee.wheel.widget;

import app.range.CoordinateConverter;
import app.webmap.GeoPoint;

import geo.ConvertedPoint;

/**
 * Outlined coordinate conversion of the Baidu map screens.
 */
public abstract /* synthetic */ class r_2 {

    /** A Baidu map (BD-09) position back in GPS (WGS-84) degrees. */
    public static /* synthetic */ ConvertedPoint w(double lat, double lng) {
        // GeoPoint keeps the longitude in lat and the latitude in lng.
        GeoPoint point = CoordinateConverter.convertForStateTwo(lat, lng);
        return new ConvertedPoint(point.lng, point.lat);
    }
}
