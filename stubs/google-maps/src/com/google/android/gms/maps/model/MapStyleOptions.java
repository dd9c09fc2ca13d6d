// Stand-in for the Google Maps SDK (not served by any registry here; stubs/google-maps): a map style (JSON).
package com.google.android.gms.maps.model;

public final class MapStyleOptions {

    private final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }
}
