/*
 * Shows a map on which the user picks a point, checks that point against the enabled service
 * zones, and turns an accepted point into an approximate Address for the host activity.
 * onCreateView creates listZones, binds the views and requests the map; onMapReady then stores the
 * map, styles it and loads the zones. The zone query's callback fills listZones and draws them as
 * polygons. Map taps and the my-location button both go through validateLocation, which calls
 * updateLocation to reverse-geocode an accepted point into aproxAddress. The confirm button passes
 * aproxAddress to AddressActions only when it is set.
 */
package mx.rennemex.scape.Address;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.PolyUtil;
import com.parse.FindCallback;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Collection;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.domain.models.parse.ParseCountry;
import mx.rennemex.scape.framework.App;
import mx.rennemex.scape.framework.Prefs;
import mx.rennemex.scape.framework.Utils;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentAddressMap extends Fragment implements OnMapReadyCallback{

    /**
     * Host activity, cast in onAttach; it receives the address when the user confirms.
     */
    private AddressActions actions;
    private GoogleMap map;
    @BindView(R.id.btnConfirm) Button btnConfirm;
    /**
     * Sent with every permission request here and matched in onRequestPermissionsResult.
     */
    public final int REQUEST_PERMISSION_CODE = 100;
    /**
     * Single marker, created on the first validateLocation call and moved on later calls;
     * updateLocation sets its title.
     */
    private Marker marker = null;
    /**
     * Camera target used by setupPolygons, starting at 0,0 until setupZones finds the zone whose
     * objectId equals the last selected location id.
     */
    private LatLng actual = new LatLng(0.0,0.0);
    /**
     * Set only by a successful geocode and cleared on rejection or geocode error, so a non-null
     * value always belongs to an accepted point.
     */
    private Address aproxAddress;
    private static final int RESULT_CANCELED = 10;

    /**
     * Every polygon ring of every enabled zone, in query order; validateLocation scans it in this
     * order.
     */
    private ArrayList<Zone> listZones;

    public FragmentAddressMap(){
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @SuppressLint("MissingPermission")
    private void setupMapStyle(){
        map.setBuildingsEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        ParseCountry country = Prefs.with(getContext()).getCountrySelected();
        LatLng defaultLoc = new LatLng(country.getLatitude(), country.getLongitude());
        map.moveCamera(CameraUpdateFactory.newLatLng(defaultLoc));
        map.animateCamera(CameraUpdateFactory.zoomTo(11));

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            String permissions[]={Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};
            ActivityCompat.requestPermissions(getActivity(), permissions,REQUEST_PERMISSION_CODE);
        } else {
            map.setMyLocationEnabled(true);
        }

        map.setMapStyle(new MapStyleOptions(Utils.loadJSONFromAsset(getActivity(), "map_style.json",false)));

        map.setOnMapClickListener(ll->{
            getView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            validateLocation(ll);
        });

        // Validates the last passive location fix; returning false still lets the map run its
        // default my-location behaviour.
        map.setOnMyLocationButtonClickListener(()->{
            try {
                LocationManager _Location_manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    String permissions[]={Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};
                    ActivityCompat.requestPermissions(getActivity(), permissions,REQUEST_PERMISSION_CODE);
                }else{

                    Location lastLocation = _Location_manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER );
                    validateLocation(new LatLng(lastLocation.getLatitude(),lastLocation.getLongitude()));

                }
            }catch (Exception e){Log.e("Error map",e.getMessage());
            }
            return false;
        });

    }

    /**
     * Queries enabled Location objects behind a non-cancelable dialog. Each object with a
     * "polygons" JSON object adds one Zone per ring in its "polygons" array, and all of those
     * Zones share the same ParseObject. A query error returns before any polygons are drawn.
     */
    private void setupZones(){
        ParseQuery query = new ParseQuery("Location");
        query.whereEqualTo("enabled",true);
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage(getString(R.string.loader_map_zones));
        dialog.setCancelable(false);
        dialog.show();
        query.findInBackground((FindCallback<ParseObject>) (list, e)->{
            dialog.dismiss();
            if (e != null) {
                Log.w("LOCATIONS", e.getMessage());
                return;
            }
            try {
                for(Object o: list){
                    ParseObject parseObject = (ParseObject) o;
                    // Objects without polygon data add no zone and so cannot accept a point.
                    if(parseObject.getJSONObject("polygons")==null) continue;
                    JSONArray polygonsZones = parseObject.getJSONObject("polygons").getJSONArray("polygons");
                    Log.w("LOCATION","Creating location: "+parseObject.getString( "location" )+" "+parseObject.getString( "area" ));

                    // The zone matching the last selected location sets the camera target that
                    // setupPolygons moves to.
                    if(parseObject.getObjectId().equals(Prefs.with(getContext()).getLastLocationIdSelected())){
                        ParseGeoPoint geoPoint = parseObject.getParseGeoPoint("geoPoint");
                        actual = new LatLng(geoPoint.getLatitude(),geoPoint.getLongitude());
                    }

                    for(int i = 0;i<=polygonsZones.length()-1;i++){
                        JSONArray coordinates = polygonsZones.getJSONArray(i);
                        ArrayList<LatLng> coordinatesList = new ArrayList<>();
                        // Coordinates are stored as [longitude, latitude]
                        for(int j = 0;j<=coordinates.length()-1; j++){
                            JSONArray coor = coordinates.getJSONArray(j);
                            // Example: the pair [-99.13, 19.43] becomes LatLng(19.43, -99.13).
                            coordinatesList.add(new LatLng(coor.getDouble(1),coor.getDouble(0)));
                        }
                        listZones.add(new Zone(parseObject.getString( "location" ),parseObject.getString( "area" ),coordinatesList,parseObject));

                    }
                }
            }catch (JSONException e1) {
                Log.w("LOCATIONS", e1.getMessage());
            }
            setupPolygons();
        });
    }

    /**
     * Draws one outlined polygon per zone, 3 px wide in the accent colour, then centres the camera
     * on actual and animates to zoom 16 if the current zoom is below 12.
     */
    private void setupPolygons(){
        int color = ContextCompat.getColor(getActivity(),R.color.colorAccentAlternative2);
        for (Zone zone : listZones) {
            PolygonOptions polygonOpts = new PolygonOptions();
            polygonOpts.strokeColor(color).strokeWidth(3);

            for(LatLng l : zone.getCoordinatesList())
                polygonOpts.add(l);

            map.addPolygon(polygonOpts);
            Log.w("ZONE",zone.getArea()+" "+zone.getLocation()+" "+zone.getCoordinatesList().size());
        }

        map.moveCamera(CameraUpdateFactory.newLatLng(actual));
        if(map.getCameraPosition().zoom<12.0f)
            map.animateCamera(CameraUpdateFactory.zoomTo(16));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_address_map, container, false);
        // Must come before btnConfirm is used below, since binding is what assigns it.
        ButterKnife.bind(this, rootView);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map); // use SuppoprtMapFragment for using in fragment instead of activity  MapFragment = activity   SupportMapFragment = fragment
        mapFragment.getMapAsync(this);

        // Must exist before onMapReady starts setupZones, whose callback adds to it.
        // The map callback always runs after onCreateView returns.
        listZones = new ArrayList<>();

        // A tap before any accepted geocode, or after a rejection, does nothing.
        btnConfirm.setOnClickListener((View v)-> {
            v.performHapticFeedback (HapticFeedbackConstants.VIRTUAL_KEY);
            if(aproxAddress != null) actions.setAproxAddress(aproxAddress);
        });
        return rootView;
    }

    /**
     * Places or moves the marker and centres on it, then the first zone in listZones that contains
     * the point decides, even if a later overlapping zone would match. A zone with
     * relatedLocations accepts the point when that list holds the last selected id. Otherwise the
     * zone's own objectId must equal that id. Acceptance sets App.location, starts geocoding and
     * returns true. Rejection clears aproxAddress, shows location_not_city, and returns false. A
     * point outside every zone gets location_not_supported.
     */
    public boolean validateLocation(LatLng location){

        if(marker == null){
            MarkerOptions optioncasa = new MarkerOptions().position(location).draggable(true);
            marker = map.addMarker(optioncasa);
        }else
            marker.setPosition(location);

        map.moveCamera(CameraUpdateFactory.newLatLng(location));

        if(map.getCameraPosition().zoom<12.0f)
            map.animateCamera(CameraUpdateFactory.zoomTo(16));


        for (Zone zone : listZones) {

            // With geodesic false, polygon edges are treated as rhumb lines, not great-circle
            // arcs.
            if(PolyUtil.containsLocation(location,zone.getCoordinatesList(),false)){
                if (zone.getParseObject().get("relatedLocations") != null) {
                    ArrayList<String> relLocs = new ArrayList<>();
                    // The field is read as a collection of location object ids and copied into a
                    // list so contains can be used.
                    relLocs.addAll((Collection<? extends String>) zone.getParseObject().get("relatedLocations"));
                    if (relLocs.contains(Prefs.with(getContext()).getLastLocationIdSelected())) {
                        App.location = zone.getParseObject();
                        updateLocation(location);
                        return true;
                    }else {
                        aproxAddress = null;
                        btnConfirm.setText(getString(R.string.location_not_city));
                        return false;
                    }
                } else
                    if (zone.getParseObject().getObjectId().equals(Prefs.with(getContext()).getLastLocationIdSelected())) {
                        App.location = zone.getParseObject();
                        updateLocation(location);
                        return true;
                    }else {
                        aproxAddress = null;
                        btnConfirm.setText(getString(R.string.location_not_city));
                        return false;
                    }
            }
        }

        aproxAddress = null;
        btnConfirm.setText(getString(R.string.location_not_supported));

        return false;
    }

    /**
     * Shows a blocking dialog until the geocode callback runs. On success it titles the marker
     * with the full first address line and builds aproxAddress from its parts and the tapped
     * coordinates. On error it clears aproxAddress and shows the error in a toast.
     */
    public void updateLocation(LatLng location) {
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage(getString(R.string.loader_map_address));
        dialog.setCancelable(false);
        dialog.show();
        LatLng finalLocation = location;
        Cloud.GooglePlaces.getAddressFromPlace(location, getContext(), new Cloud.GooglePlacesCallback() {
            @Override
            public void onSuccess(android.location.Address detailAddress) {
                String streetName = detailAddress.getAddressLine(0);
                marker.setTitle(streetName);
                marker.showInfoWindow();
                // The stored street name is only the first element Utils.separateTopics returns
                // for the line split on ",", while the marker keeps the whole line.
                streetName = (String) Utils.separateTopics(streetName,",").get(0);
                String neighbourhood = detailAddress.getSubLocality();
                String state = detailAddress.getAdminArea();
                String city = detailAddress.getLocality();
                String country = detailAddress.getCountryName();
                String zip = detailAddress.getPostalCode();
                ParseGeoPoint geoPoint = new ParseGeoPoint(finalLocation.latitude,finalLocation.longitude);
                // Fields not supplied by the geocoder are left as empty strings or null; state,
                // country, city and postal code are set afterwards.
                aproxAddress = new Address("",streetName,"",neighbourhood,"",geoPoint,null);
                aproxAddress.setState(state);
                aproxAddress.setCountry(country);
                aproxAddress.setCity(city);
                aproxAddress.setPostalCode(zip);
                // Only now does the button invite confirmation, matching the non-null
                // aproxAddress.
                btnConfirm.setText(getString(R.string.confirm_location));
                dialog.dismiss();
            }

            @Override
            public void onError(String error) {
                aproxAddress = null;
                dialog.dismiss();
                Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Looks only at grantResults[0], which is the coarse-location entry because it comes first in
     * the requested array. On a grant it moves to the last passive fix at zoom 4 if one exists,
     * and enables the my-location layer.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case REQUEST_PERMISSION_CODE:{
                if(grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    LocationManager _Location_manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                    Location lastLocation = _Location_manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER );
                    if (lastLocation != null) {
                        // This local shadows the field, so the camera target used by setupPolygons
                        // is unchanged.
                        LatLng actual = new LatLng(lastLocation.getLatitude(),lastLocation.getLongitude());
                        map.moveCamera(CameraUpdateFactory.newLatLng(actual));
                        map.animateCamera( CameraUpdateFactory.zoomTo( 4.0f ) );
                    }
                    map.setMyLocationEnabled(true);
                }
                break;
            }
            default: break;
        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement AddressActions fails here with IllegalStateException
        // rather than later on confirm.
        try{
            actions = (AddressActions) context;
        }catch (Exception ex){
            throw new IllegalStateException("Must implement AddressActions");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Assigned before the setup calls because both dereference map; styling runs before the
        // zone query starts.
        map = googleMap;
        setupMapStyle();
        setupZones();
    }
}
