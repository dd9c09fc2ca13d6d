package mx.rennemex.scape.Address;

import com.parse.ParseGeoPoint;
import com.parse.ParseObject;

/**
 * The address the map looked up for a chosen point, handed to the confirm form. geoPoint is read
 * directly by the screens of this package.
 */
public class Address {

    String title;
    String street;
    String interior;
    String suburb;
    String additional;
    String postalCode;
    String city;
    String state;
    String country;
    ParseGeoPoint geoPoint;
    ParseObject addressObject;

    public Address(String title, String street, String interior, String suburb, String additional, ParseGeoPoint geoPoint, ParseObject addressObject) {
        this.title = title;
        this.street = street;
        this.interior = interior;
        this.suburb = suburb;
        this.additional = additional;
        this.geoPoint = geoPoint;
        this.addressObject = addressObject;
    }

    public String getStreet() {
        return street;
    }

    public String getSuburb() {
        return suburb;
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
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
