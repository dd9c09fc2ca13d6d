// Stand-in for the Google Maps SDK (not served by any registry here; stubs/google-maps): a marker on the map.
package com.google.android.gms.maps.model;

public final class Marker {

    private LatLng position;
    private final boolean draggable;
    private String title;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        position = options.position;
        draggable = options.draggable;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
