/*
 * Holds one delivery address as eight nullable strings and builds display text from them. The
 * Formatted getters add a Spanish label only when a field is non-empty, getFirstLine joins the
 * street with the formatted interior number, and getFullAddress appends the remaining parts. The
 * object moves between Android components as a Parcelable: writeToParcel and readFromParcel handle
 * the eight fields in one fixed order, and CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package mx.rennemex.scape.parse.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliveryAddress implements Parcelable {

    /**
     * Rebuilds an address from a parcel written by writeToParcel, so the parcel must be positioned
     * at the first of the eight strings.
     */
    public DeliveryAddress(Parcel p) {
        readFromParcel(p);
    }
    public DeliveryAddress() {
    }
    private String deliveryToName;
    private String street;
    private String numInt;
    private String suburb;
    private String state;
    private String country;
    private String postalCode;
    private String references;


    public String getDeliveryToName() {
        return deliveryToName;
    }
    public void setDeliveryToName(String deliveryToName) {
        this.deliveryToName = deliveryToName;
    }
    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNumInt() {
        return numInt;
    }
    /**
     * Returns "" for a null or empty numInt, so callers test the result for emptiness rather than
     * null; "3" becomes "Int. 3".
     */
    public String getNumIntFormatted() {
        String result = "";
        if(this.numInt != null && !numInt.equals("")) {
            result = "Int. " +numInt;
        }
       return  result;
    }
    public void setNumInt(String numInt) {
        this.numInt = numInt;
    }

    public String getSuburb() {
        return suburb;
    }

    public void setSuburb(String suburb) {
        this.suburb = suburb;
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

    public String getPostalCode() {
        return postalCode;
    }

    public String getPostalCodeFormatted() {
        String result = "";
        if(this.postalCode != null && !postalCode.equals("")) {
            result = "C.P. " + this.postalCode;
        }
        return  result;
    }
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getReferences() {
        return references;
    }

    public String getReferencesFormatted() {
        String result = "";
        if ((references != null && !references.equals(""))) {
            result = "Referencias: "+ references;
        }
        return result;
    }

    public void setReferences(String references) {
        this.references = references;
    }

    /**
     * Appends each non-null part after ", " in the order suburb, postal code, state, country. The
     * name and references are left out, and the postal code gets no "C.P." label. Example: street
     * "Reforma 10", numInt "3", suburb "Centro", postalCode "06000", state null, country "México"
     * gives "Reforma 10, Int. 3, Centro, 06000, México". An empty string is still appended with
     * its comma.
     */
    public String getFullAddress() {
        String line1 = getFirstLine();
        String line2 = "";
        String colonia = getSuburb();
        String state = getState();
        String postalCode = getPostalCode();
        String country = getCountry();
        if(colonia != null) {
            line2 +=", " + colonia;
        }
        if(postalCode != null) { line2 += ", " + postalCode; }
        if(state != null) { line2 += ", " + state; }
        if(country != null) { line2 += ", " + country; }
        return line1+line2;
    }

    /**
     * getNumIntFormatted never returns null, so only the empty check decides whether ", Int. ..."
     * follows the street.
     */
    public String getFirstLine(){
        return getStreet() + (getNumIntFormatted() != null && !getNumIntFormatted().equals("")? ", " + getNumIntFormatted() : "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // write your object's data to the passed-in Parcel
        dest.writeString(deliveryToName);
        dest.writeString(street);
        dest.writeString(numInt);
        dest.writeString(suburb);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeString(postalCode);
        dest.writeString(references);

    }

    private void readFromParcel(Parcel p) {
        // Reads in exactly the order writeToParcel writes. Adding or reordering a field must
        // change both methods, or every later field shifts.
        deliveryToName  = p.readString();
        street = p.readString();
        numInt  = p.readString();
        suburb  = p.readString();
        state  = p.readString();
        country  = p.readString();
        postalCode   = p.readString();
        references  = p.readString();

    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public DeliveryAddress createFromParcel(Parcel in) {
            return new DeliveryAddress(in);
        }

        public DeliveryAddress[] newArray(int size) {
            return new DeliveryAddress[size];
        }
    };
}
