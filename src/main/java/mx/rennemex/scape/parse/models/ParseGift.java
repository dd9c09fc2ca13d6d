/*
 * Models a gift record from the Parse class Gift. It combines plain Parse fields (names and emails
 * of sender and recipient, message, delivery flag, gift name, service catalog id, code, delivery
 * amount, expiration date) with a nested details JSON object that holds category, couple flag,
 * price, duration and sender. Derived getters read details and turn it into Spanish display text
 * and money amounts, falling back to defaults when a key is missing. The amount methods take a
 * discount multiplier, a fraction like the one ParsePromocode.getDiscountMultiplier returns, and
 * subtract that share of the price.
 */
package mx.rennemex.scape.parse.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

import java.util.Date;

import mx.rennemex.scape.Classes.Utils;

import org.json.JSONException;
import org.json.JSONObject;

@ParseClassName("Gift")
public class ParseGift extends ParseObject {
    /**
     * The Parse SDK creates subclasses through a public no-argument constructor, so this one must
     * stay.
     */
    public ParseGift(){}

    /**
     * These six fields are plain Java state set through the setters below and never passed to put,
     * so they are not saved with the Parse object or filled in when it is loaded.
     */
    private DeliveryAddress deliveryAddress;
    private int totalAmount;
    private ParseAddress parseAddress;
    private ParseCard parseCard;
    private ParsePromocode parsePromocode;
    private ParseGiftCatalog giftCatalog;

    public void setDeliveryAddress(DeliveryAddress deliveryAddress){
        this.deliveryAddress = deliveryAddress;
    }

    public DeliveryAddress getDeliveryAddress(){
        return this.deliveryAddress;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public ParseAddress getParseAddress() {
        return parseAddress;
    }

    public void setParseAddress(ParseAddress parseAddress) {
        this.parseAddress = parseAddress;
    }

    public ParseCard getParseCard() {
        return parseCard;
    }

    public void setParseCard(ParseCard parseCard) {
        this.parseCard = parseCard;
    }

    public ParsePromocode getParsePromocode() {
        return parsePromocode;
    }

    public void setParsePromocode(ParsePromocode parsePromocode) {
        this.parsePromocode = parsePromocode;
    }

    public ParseGiftCatalog getGiftCatalog() {
        return giftCatalog;
    }

    public void setGiftCatalog(ParseGiftCatalog giftCatalog) {
        this.giftCatalog = giftCatalog;
    }

    public String getNameTo(){ return this.getString("nameTo");}

    public void setNameTo(String nameTo){ this.put("nameTo", nameTo);}

    public void setNameFrom(String nameFrom){ this.put("nameFrom", nameFrom);}

    public String getNameFrom(){return this.getString("nameFrom");}

    public void setEmailFrom(String emailFrom) {this.put("emailFrom", emailFrom);}

    public String getEmailFrom(){ return this.getString("emailFrom");}

    public String getEmailTo(){ return this.getString("emailTo");}

    public void setEmailTo(String emailTo){this.put("emailTo", emailTo);}

    /**
     * Setter and getter both use the key spelled messsage with three s letters, so any change must
     * keep the two in step with the stored column.
     */
    public void setMessage(String message){ this.put("messsage", message);}

    public String getMessage(){ return this.getString("messsage");}

    public String getComment(){ return this.getString("comment");}

    public Boolean isDelivery(){ return this.getBoolean("isDelivery");}

    public void setDelivery(boolean delivery){this.put("isDelivery", delivery);}

    public void setGiftName(String giftName){this.put("gift_name", giftName);}
    public String getGiftName(){return this.getString("gift_name");}

    public void setServiceCatalogId(String serviceCatalogId){ this.put("id_services_catalog", serviceCatalogId);}
    public String getServiceCatalogId(){ return this.getString("id_services_catalog");}

    public String getCode(){ return this.getString("code");}

    /**
     * The derived getters below read category, price, duration, couple flag and sender from this
     * object rather than from top-level fields.
     */
    public JSONObject getDetails(){ return this.getJSONObject("details");}

    public String getGiftBy() {
        try {
            // Reads details.from.name, and a null details object or a missing from or name key
            // yields No disponible instead.
            if (this.getDetails() == null) return "No disponible";
            return this.getDetails().getJSONObject("from").getString("name");
        } catch (JSONException e) {
            return "No disponible";
        }
    }

    public String getDescription() {
        try {
            JSONObject details = this.getDetails();

            // A missing isCouple key throws here and yields Invalid data, while a missing category
            // only falls back to massage. Categories bundle and treatment each pick their own
            // prefix, and any other value gives the massage text: category treatment, isCouple
            // true and duration 60 give Facial Pareja de 60 MIN.
            boolean isCouple = details.getBoolean("isCouple");
            String category = this.getCategory();

            if(category.equals("bundle")){
                return "Facial 60 MIN + Masaje " + (isCouple ? "Pareja": "Individual") + " de "+this.getDurationTitle();
            }else if(category.equals("treatment")){
                return "Facial "+ (isCouple ? "Pareja": "Individual") +" de "+this.getDurationTitle();
            }else{
                return "Masaje "+ (isCouple ? "Pareja": "Individual") +" de "+this.getDurationTitle();
            }
        } catch (JSONException e) {
            return "Invalid data";
        }
    }

    /**
     * Falls back to massage when details has no category string, and getDescription then renders
     * the gift as a massage.
     */
    public String getCategory(){
        try {
            return this.getDetails().getString("category");
        } catch (JSONException e) {
            return "massage";
        }
    }

    /**
     * Maps the couple flag to couple or single, and since isCouple falls back to false, a missing
     * key gives single.
     */
    public String getType(){
        return this.isCouple() ? "couple" : "single";
    }

    public int getPrice() {
        try {
            // Price is 0 when details has no price key, so every amount method below then sees a
            // zero price.
            return this.getDetails().getInt("price");
        } catch (JSONException e) {
            return 0;
        }
    }

    public int getDeliveryAmount(){
        return this.getInt("deliveryAmount");
    }

    public String getDeliveryAmountFormatted(){
        return Utils.moneyFormat(this.getDeliveryAmount());
    }

    public float getFinalAmountWithDelivery(float discountMultiplier){
        // Subtracts the discounted share of the price, then adds the delivery amount on top,
        // undiscounted: price 1000, multiplier 0.2 and delivery 150 give 1000 - 200 + 150 = 950.
        return (this.getPrice() - (this.getPrice() * discountMultiplier)) + this.getDeliveryAmount();
    }

    public String getPriceWithoutDiscount(float discountMultiplier){
        // Returns the price after the multiplier is applied, formatted by Utils.moneyFormat and
        // without delivery: price 1000 with multiplier 0.2 formats 800.
        float value = this.getPrice() - (this.getPrice() * discountMultiplier);

        return Utils.moneyFormat(value);
    }

    public float getTotalWithoutDiscount(float discountMultiplier){
        // Same discounted value as the method above, returned as a raw float without formatting.
        float value = this.getPrice() - (this.getPrice() * discountMultiplier);

        return value;
    }

    public String getPriceTitle() {
        return Utils.moneyFormat(this.getPrice());
    }

    public int getDuration() {
        try {
            return this.getDetails().getInt("duration");
        } catch (JSONException e) {
            return 0;
        }
    }

    public Boolean isCouple(){
        try {
            return this.getDetails().getBoolean("isCouple");
        } catch (JSONException e) {
            return false;
        }
    }

    public Date getExpirationDate(){
        return this.getDate("expirationDate");
    }

    public String getExpirationString(){
        return Utils.dateFormat(this.getExpirationDate());
    }

    public String getDurationTitle(){
        // A missing duration falls back to 0 and shows as 0 MIN.
        return this.getDuration() + " MIN";
    }
}
