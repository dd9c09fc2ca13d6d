/*
 * Maps the Parse "Card" class, exposing stored card fields and formatting the masked number and
 * expiry date for display.
 */
package mx.rennemex.scape.parse.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Card")
public class ParseCard extends ParseObject {

    /**
     * The first twelve positions are fixed asterisks; only "lastFour" is read.
     */
    public String getMaskedNumber() {
        return "**** **** **** " + getString("lastFour");
    }

    public String getBrand() {
        return  getString("brand");
    }

    public String getLastFour() {
        return getString("lastFour");
    }

    public String getConektaId() {
        return getString("cardId");
    }

    public String getCardHolder() { return getString("cardHolderName"); }

   /**
    * A one-character month gets a leading zero, so "3" is shown as "03" before the slash and the
    * year.
    */
   public String getExpiresDate() {
       String expiresDateMonth =  getString("expMonth");
       String expiresDateYear = getString("expYear");

       if(expiresDateMonth.length() == 1) {
           return "0" + expiresDateMonth + "/" + expiresDateYear;
       } else {
           return expiresDateMonth + "/" + expiresDateYear;
       }

   }

   public void setBrand(String brand) {
       put("brand", brand);
   }

   public void setLastFour(String lastFour) {
       put("lastFour", lastFour);
   }
}
