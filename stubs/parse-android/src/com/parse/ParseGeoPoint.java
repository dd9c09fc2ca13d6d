// Stand-in for the Parse Android SDK (part of this project's stubs/), talking Parse's REST API.
package com.parse;

/** A latitude/longitude pair; travels as {@code {"__type":"GeoPoint","latitude":…,"longitude":…}}. */
public class ParseGeoPoint {

    private final double latitude;
    private final double longitude;

    public ParseGeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
