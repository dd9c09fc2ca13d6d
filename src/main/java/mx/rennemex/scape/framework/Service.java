/*
 * Represents one bookable service in memory: title, category, type, price, duration, date and
 * therapist gender, optionally backed by a CartService or a ParseService that supplies
 * descriptions and image URLs. Pricing helpers apply a ParsePromocode either as a fixed amount or
 * as a percentage multiplier. setExtra builds a small JSONObject whose name and duration the
 * getExtra helpers read back. App.getServices filters instances by their category string.
 */
package mx.rennemex.scape.framework;

import android.util.Log;

import java.util.Date;

import mx.rennemex.scape.domain.models.parse.ParsePromocode;
import mx.rennemex.scape.domain.models.parse.ParseService;
import mx.rennemex.scape.domain.models.shoppingcart.CartService;

import org.json.JSONException;
import org.json.JSONObject;

public class Service implements Cloneable {

    String title;
    String description;
    int price;
    String objectId;
    Date date;
    String therapistGender;
    String category;
    String type;
    int duration;
    JSONObject extra;
    /*
        Cart Service
     */
    private CartService cartService;

    private ParseService parseService;

    public Service(String title, String description, String category, String objectId) {
        this.title = title;
        this.description = description;
        this.category = category;
        this.objectId = objectId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getTitle() {
        return title;
    }

    public String getNameWithDuration(int duration) {
        return title + " " + duration + " " + "Min";
    }

    /**
     * Needs setCartService first; getDescription and getParseImageUrl instead need
     * setParseService.
     */
    public String getLargeDescription() {
        return cartService.getLargeDescription();
    }

    public String getDescription() {
        return parseService.getString("largeDescription");
    }

    public String getShortDescription (){
        return cartService.getShortDescription();
    }

    /**
     * Lowercases on every call, while getTypeTitle passes the raw type on.
     */
    public String getType() {
        return type.toLowerCase();
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceTitle() {
        return Utils.moneyFormat(price);
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares date, extra, cartService and
     * parseService with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTherapistGender() {
        return therapistGender == null ? "Both" : therapistGender;
    }

    public void setTherapistGender(String therapistGender) {
        this.therapistGender = therapistGender;
    }

    public int getDuration() {
        return duration;
    }

    public String getDurationTitle() {
        return duration + " MIN";
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public enum Category {
        MASSAGE,
        TREATMENT,
        REDUCTIVE
    }

    public void setCartService(CartService cartService) {
        this.cartService = cartService;
    }
    public void setParseService (ParseService parseService) {
        this.parseService = parseService;
    }

    public String getImageUrl () {
        String httpsUrl;
        httpsUrl = cartService.getImageUrl().getState().getUrl();
        return httpsUrl.replaceFirst("^http://", "https://");
    }
    public String getParseImageUrl () {
        String httpsUrl;
        httpsUrl = parseService.getParseFile("image").getUrl();
        return httpsUrl.replaceFirst("^http://", "https://");
    }

    public String getTypeTitle() {
        return Utils.getAppointmentTypeTitle(type);
    }

    /**
     * A discount of 100 or more is taken as a fixed amount: price 800 with discount 150 gives 650.
     * Below 100 the multiplier is applied: price 800 with multiplier 0.25 gives 600.
     */
    public float getFinalPrice(ParsePromocode parsePromocode) {
        if (parsePromocode.getDiscount() >= 100) {
            return getPrice() - parsePromocode.getDiscount();
        } else {
            return getPrice() - (getPrice() * parsePromocode.getDiscountMultiplier());
        }
    }

    public String getPromoAmount(ParsePromocode parsePromocode) {
        if (parsePromocode.getDiscount() >= 100) {
            return "-" + Utils.moneyFormat(parsePromocode.getDiscount());
        } else {
            // The percentage amount is floored here but not in getFinalPrice: price 799 with
            // multiplier 0.25 shows 199 off while the final price is 599.25.
            return "-" + Utils.moneyFormat(Math.floor(getPrice() * parsePromocode.getDiscountMultiplier()));
        }
    }

    public String getCategoryTitle() {
        return Utils.getAppointmentCategoryTitle(category);
    }

    public String getCategory() {
        return category;
    }

    public void dump() {
        Log.w("SERVICE", title+ " - " + category);
    }

    /**
     * For setExtra("Relax", 60), extra holds service "Relax 60 MIN" and duration 60; each call
     * replaces the previous object.
     */
    public void setExtra(String service, int duration) {
        extra = new JSONObject();
        try {
            extra.put("service", service + " " + duration + " MIN");
            extra.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAdditional () {
        return  getTitle() + " " + getDurationTitle();
    }

    public JSONObject getExtra() {
        return extra;
    }

    /**
     * Falls back to "Not available" when getString throws JSONException, such as for a missing
     * "service" key.
     */
    public String getExtraName() {
        try {
            return extra.getString("service");
        } catch (JSONException e) {
            e.printStackTrace();
            return "Not available";
        }
    }

    /**
     * Likewise returns 0 when "duration" is missing or cannot be read as an int.
     */
    public int getExtraDuration() {
        try {
            return extra.getInt("duration");
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
