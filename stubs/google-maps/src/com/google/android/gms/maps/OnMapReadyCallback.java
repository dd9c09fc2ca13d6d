// Stand-in for the Google Maps SDK (not served by any registry here; stubs/google-maps): told when the map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
