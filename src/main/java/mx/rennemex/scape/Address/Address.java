/*
 * Mutable value holder for an address. The constructor fills five text fields plus the map point
 * and the Parse object. The other text fields are filled later through setters. Nothing here
 * checks, formats or stores the values.
 */
package mx.rennemex.scape.Address;

import com.parse.ParseGeoPoint;
import com.parse.ParseObject;

/**
 * Holds one address's text fields, its map point and the Parse object it belongs to. Setters only
 * reassign fields here and touch nothing else.
 */
public class Address {

    /**
     * The fields have package access, so classes in the same package can read or change them
     * without going through the accessors.
     */
    String title;
    String street;
    String interior;
    String suburb;
    String additional;
    String location;
    /**
     * Like location, the postalCode, city, state and country fields are not constructor arguments,
     * so each stays null until its setter is called.
     */
    String postalCode;
    String city;
    String state;
    String country;
    ParseGeoPoint geoPoint;
    ParseObject addressObject;

    /**
     * The location field is not a constructor argument, so it stays null until setLocation is
     * called.
     */
    public Address (String title, String street, String interior, String suburb, String additional, ParseGeoPoint geoPoint, ParseObject addressObject){
        // No argument is checked, so nulls are stored as given. The geoPoint and addressObject
        // fields keep the caller's references, so later changes made to those objects elsewhere
        // are visible through this instance.
        this.title = title;
        this.street = street;
        this.interior = interior;
        this.suburb = suburb;
        this.additional = additional;
        this.geoPoint = geoPoint;
        this.addressObject = addressObject;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getInterior() {
        return interior;
    }

    public void setInterior(String interior) {
        this.interior = interior;
    }

    public String getSuburb() {
        return suburb;
    }

    public void setSuburb(String suburb) {
        this.suburb = suburb;
    }

    public String getAdditional() {
        return additional;
    }

    public void setAdditional(String additional) {
        this.additional = additional;
    }

    public ParseGeoPoint getGeoPoint() {
        return geoPoint;
    }

    public void setGeoPoint(ParseGeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    public ParseObject getAddressObject() {
        return addressObject;
    }

    public void setAddressObject(ParseObject addressObject) {
        this.addressObject = addressObject;
    }

    /**
     * Returns null unless setLocation has been called on this instance.
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        // No field has a default value, so this getter returns null for any instance whose country
        // was never set.
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
