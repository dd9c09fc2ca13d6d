/*
 * Models a discount code from the Parse class Promocode. It exposes title, expiration and
 * percentage, checks expiration against the current time, and turns the percentage into a fraction
 * for ParseGift's amount methods.
 */
package mx.rennemex.scape.parse.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

import java.util.Calendar;
import java.util.Date;

import mx.rennemex.scape.Classes.Utils;

@ParseClassName("Promocode")
public class ParsePromocode extends ParseObject{

    public ParsePromocode(){}

    public enum Code{
        EXPIRED, ALREADY_USED, INVALID_SERVICE, INVALID_USER
    }

    /**
     * Callers report a check result either through valid or through invalid with one of the Code
     * reasons.
     */
    public interface ValidateCallback{
        void valid();
        void invalid(ParsePromocode.Code code);
    }

    public String getTitle(){
        return this.getString("title");
    }

    public String getExpirationString() {
        Date date = this.getDate("expirationDate");
        return Utils.dateFormat(date);
    }

    public String getDiscountString(){
        return this.getNumber("discount") + "% de Descuento";
    }

    public boolean isExpirationValid(){
        Date now = Calendar.getInstance().getTime();
        Date date = this.getDate("expirationDate");

        // Integer division truncates, so at least one full minute must remain: 90 seconds left
        // gives 1 and passes, while 59 seconds gives 0 and fails, as does any past date.
        long differenceInSeconds = (date.getTime() - now.getTime()) / 1000;
        long differenceInMinutes = differenceInSeconds / 60;

        return differenceInMinutes > 0;
    }

    public float getDiscountMultiplier(){
        int discount = 0;

        try {
            discount = this.getInt("discount");
        } catch (Exception e){
            e.printStackTrace();
            return 1;
        }

        // Converts the stored percentage to a fraction, so 15 gives 0.15. If reading discount
        // throws, 1 is returned instead.
        return ((float)discount/(float)100);
    }

}
