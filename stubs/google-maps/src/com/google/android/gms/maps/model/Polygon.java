// Stand-in for the Google Maps SDK (not served by any registry here; stubs/google-maps): a polygon on the map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {

    private final List<LatLng> points;
    private final int strokeColor;
    private final float strokeWidth;

    public Polygon(PolygonOptions options) {
        points = new ArrayList<LatLng>(options.points);
        strokeColor = options.strokeColor;
        strokeWidth = options.strokeWidth;
    }
}
