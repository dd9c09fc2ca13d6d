/*
 * Describes one bookable service: title, type, price, duration, date and therapist gender, plus an
 * optional JSON "extra" entry. Several getters read from a linked ParseService rather than from
 * local fields. So setParseService must run before getDescription, getImageUrl, getCategoryTitle
 * or getRappiTitle is called. Price helpers apply a discount rate to the stored price, and Utils
 * turns the result into display text.
 */
package mx.rennemex.scape.Classes;

import android.util.Log;

import java.util.Date;

import mx.rennemex.scape.parse.models.ParsePromocode;
import mx.rennemex.scape.parse.models.ParseService;

import org.json.JSONException;
import org.json.JSONObject;

public class Service implements Cloneable {

    public enum Category {
        MASSAGE,
        TREATMENT
    }

    String title;
    String description;
    String category;
    String objectId;
    String type;
    String therapistGender;

    /**
     * Stays null until setParseService is called; getters that read it throw NullPointerException
     * before then.
     */
    private ParseService parseService;

    float price;
    Date date;
    int duration;
    JSONObject extra;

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

    /**
     * Uses the given duration, not the stored one; for example, title "Relax" with 60 gives "Relax
     * 60 MIN".
     */
    public String getNameWithDuration(int duration) {
        return title + " " + duration + " MIN";
    }

    /**
     * Reads "largeDescription" from the linked ParseService; the description passed to the
     * constructor is not used here.
     */
    public String getDescription() {
        return parseService.getString("largeDescription");
    }

    public String getType() {
        // Throws NullPointerException if setType has not been called.
        return type.toLowerCase();
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getPrice() {
        return price;
    }

    public String getPriceTitle() {
        return Utils.moneyFormat(price);
    }

    public void setPrice(float price) {
        this.price = price;
    }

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
        // Falls back to "Both" when no gender has been set.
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

    public void setParseService(ParseService parseService) {
        this.parseService = parseService;
    }

    public String getImageUrl() {
        return parseService.getParseFile("image").getUrl();
    }

    public String getTypeTitle() {
        return Utils.getAppointmentTypeTitle(type);
    }

    public float getFinalPrice(ParsePromocode promocode) {
        // Subtracts price times the promocode's multiplier; for example, price 1000 and multiplier
        // 0.2 give 1000 - 200 = 800.
        return getPrice() - (getPrice() * promocode.getDiscountMultiplier());
    }

    public String getRappiTitle() {
        // Joins category, type, title and duration titles with spaces, so it needs both
        // parseService and type to be set.
        return getCategoryTitle() + " " +
               getTypeTitle() + " " +
               getTitle() + " " +
               getDurationTitle();
    }

    public String getCategoryTitle() {
        // Uses the category from the linked ParseService, not the local category field.
        return Utils.getAppointmentCategoryTitle(parseService.getCategory());
    }

    public String getCategory() {
        return category;
    }

    public String getPriceWithoutDiscount(float discountRate) {
        // Applies the rate the same way as getFinalPrice; for example, price 890 and rate 0.1 give
        // 801, then formatted.
        float discountAmount = getPrice() * discountRate;
        return Utils.moneyFormat(getPrice() - discountAmount);
    }

    public void dump() {
        Log.w("SERVICE", title + " - " + category);
    }

    public void setExtra(String name, int duration) {
        // Replaces any earlier extra; the "service" entry repeats the name with its minutes, as in
        // "Relax 60 MIN".
        extra = new JSONObject();
        try {
            extra.put("service", name + " " + duration + " MIN");
            extra.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONObject getExtra() {
        return extra;
    }

    public String getExtraName() {
        try {
            // If the key is missing, the JSONException is caught and "Not available" is returned;
            // if setExtra was never called, extra is null and this throws NullPointerException
            // instead.
            return extra.getString("service");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "Not available";
    }

    public int getExtraDuration() {
        try {
            // Returns 0 when the key is missing, after the caught exception is printed.
            return extra.getInt("duration");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
