/*
 * Maps the Parse "Address" class, reading and writing street, interior, suburb, postal code, state
 * and country by key, and formats them for display. The formatted pieces come back as "" rather
 * than null, and getFirstLine and getFullAddress rely on this when deciding whether to add a
 * separator.
 */
package mx.rennemex.scape.parse.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Address")
public class ParseAddress extends ParseObject {
    public String getName() { return getString("name"); }

    public String getFirstLine(){
        // Separates the interior part with " , " (space before the comma), unlike the ", " used
        // elsewhere; street "Reforma 10" and interior "3" give "Reforma 10 , Int. 3".
        return getStreet() + (!getNumIntFormatted().equals("") ? " , " + getNumIntFormatted() : "");
    }

    public String getFullAddress(){
        String line1 = getFirstLine();
        String postalCode = getPostalCode();
        // A null or empty suburb is skipped. "Centro" becomes "Col. Centro".
        String colonia = (getSuburb() == null || getSuburb().equals("")) ? "" : "Col. "+getSuburb();
        String state = getState();
        // getPostalCode already carries the "C.P. " label or is "", so it is never tested for
        // null. The state is added whenever it is non-null, even when empty.
        return line1+(!colonia.equals("") ? ", " + colonia : "")+(!postalCode.equals("") ? ", "+postalCode : "")+(state != null ? ", " + state : "");
    }

    public String getNumIntFormatted() {
        String result = "";
        if(this.getIntetior() != null && !getIntetior().equals("")) {
            result = "Int. " +this.getIntetior();
        }
        return  result;
    }

    /**
     * Returns the labelled value, not the raw key: "06000" comes back as "C.P. 06000", and a
     * missing or empty code as "".
     */
    public String getPostalCode() {
        String postlaCode = getString("postalCode");
        String result = "";
        if(postlaCode != null && !postlaCode.equals("")) {
            result = "C.P. " +postlaCode;
        }
        return  result;
    }

    public String getSecondLine() {
        String line2 = "";
        String colonia = getSuburb();
        String state = getState();
        String country = getCountry();
        // A null suburb is left out.
        line2 += colonia != null ? colonia : "";

        // With no suburb, the result starts with ", " before the state.
        if(state != null) { line2 += ", " + state; }
        if(country != null) { line2 += ", " + country; }
        return line2;
    }

    public void setPostalCode(String postalCode) {
        put("postalCode", postalCode);
    }

    public String getSuburb() {
        return getString("suburb");
    }

    public void setSuburb(String suburb) {
        put("suburb",suburb);
    }

    public String getIntetior() {
        return getString("interior");
    }

    public void setInterior(String interior) {
        put("interior",interior);
    }

    public String getStreet() {
        return getString("street");
    }

    public void setStreet(String street) {
        put("street",street);
    }

    public String getCountry() {
        return getString("country");
    }

    public void setCountry(String country) {
        put("country",country);
    }

    public String getState() {
        return getString("state");
    }

    public void setState(String state) {
        put("state",state);
    }
}
