/*
 * Holds one polygon ring of a zone: its location and area strings, its vertices as LatLng in ring
 * order, and the ParseObject it was read from. FragmentAddressMap uses that object's objectId and
 * relatedLocations to decide acceptance. Several Zones share one ParseObject when the object
 * stores several rings. getCoordinatesList returns the stored list itself, so changes made through
 * it alter the zone.
 */
package mx.rennemex.scape.Address;

import com.google.android.gms.maps.model.LatLng;
import com.parse.ParseObject;

import java.util.ArrayList;

public class Zone {
    String location;
    String area;
    ArrayList<LatLng> coordinatesList;
    ParseObject parseObject;

    public Zone(String location, String area, ArrayList<LatLng> coordinatesList, ParseObject parseObject) {
        this.location = location;
        this.area = area;
        this.coordinatesList = coordinatesList;
        this.parseObject = parseObject;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public ArrayList<LatLng> getCoordinatesList() {
        return coordinatesList;
    }

    public void setCoordinatesList(ArrayList<LatLng> coordinatesList) {
        this.coordinatesList = coordinatesList;
    }

    public ParseObject getParseObject() {
        return parseObject;
    }

    public void setParseObject(ParseObject parseObject) {
        this.parseObject = parseObject;
    }

}
