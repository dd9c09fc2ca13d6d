/*
 * Wraps a Parse "Appointment" record and serves two flows. For saved appointments, the FromData
 * getters read the JSON "data" field to build service names, durations and therapist genders,
 * falling back to "" or 0 when a key is missing. During booking, the setters fill both Parse keys
 * and plain fields (service1, service2, address, card, promo code, gift, checkout id) that are not
 * saved with the object. createAppointmentParams then turns those fields into the map sent to the
 * backend. Promo code and gift changes recompute finalAmount from the service1 of the shared
 * App.appointment, not from this object's own service1.
 */
package mx.rennemex.scape.parse.models;

import android.content.res.Resources;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import mx.rennemex.scape.Classes.App;
import mx.rennemex.scape.Classes.Service;
import mx.rennemex.scape.Classes.Utils;
import mx.rennemex.scape.R;

import org.json.JSONException;
import org.json.JSONObject;

@ParseClassName("Appointment")
public class ParseAppointment extends ParseObject {

    /**
     * Booking-time selections kept only in memory; they are not put into the Parse record.
     */
    private Service service1 = null;
    private Service service2 = null;
    private String timeZoneId = null;

    public Date getDate() {
        return getDate("date");
    }
    public JSONObject getData() { return getJSONObject("data"); }

    public int getStatus() { return getInt("status"); }

    public User getTherapist() { return (User)getParseUser("therapist"); }
    public User getTherapist2() { return (User)getParseUser("therapist2"); }
    /**
     * Any failure, including a null therapist, yields "" instead of an exception.
     */
    public String getTherapistName(User therapist) {
        try {
            String therapistName = therapist.getFullname();
            return therapistName;
        }catch(Exception e) {
            return "";
        }
    }

    /**
     * Returns 0 when "data" has no integer "duration".
     */
    public int getDuration() {
        JSONObject data = getData();

        try {
            int duration = data.getInt("duration");
            return duration;
        } catch (JSONException e) {
            return 0;
        }
    }

    public String getDurationFromData() {
        JSONObject data = getData();

        try {
            // A duration of 60 gives "60 MIN"; a missing one gives "".
            String durationInMinutes = data.getInt("duration") + " MIN";
            return durationInMinutes;
        } catch (JSONException e) {
            return "";
        }
    }

    public String getFinalAmountFromData() {
        return Utils.moneyFormat(getDouble("finalAmount"));
    }

    /**
     * The same duration text is passed to both services, so a couple appointment shows one length
     * for each. The two names are combined through the couple format string.
     */
    public String getFullServiceNameFromData(Resources resources) {
        String durationInMinutes = getDurationFromData();

        String service1Name = getService1NameFromData(durationInMinutes, resources);
        if (isCouple()) {
            String service2Name = getService2NameFromData(durationInMinutes, resources);
            return String.format(resources.getString(R.string.format_appointment_service_couple),
                    service1Name, service2Name);
        }

        return service1Name;
    }

    /**
     * Reads the named extra object from "data". Its "service" text is used as is when it already
     * contains "MIN"; otherwise its "duration" is added through the duration format string. A
     * missing extra prints a stack trace and gives "".
     */
    public String getExtraServiceFromData(Resources resources, String serviceProperty) {
        String extraServiceName = "";

        JSONObject data = getData();
        try {
            JSONObject extra = data.getJSONObject(serviceProperty);
            extraServiceName = extra.getString("service");
            if (!extraServiceName.contains("MIN")) {
                int duration = extra.getInt("duration");
                extraServiceName = String.format(resources.getString(R.string.format_appointment_service_name_duration),
                        extraServiceName, duration);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

        return extraServiceName;
    }

    /**
     * Builds "service duration", e.g. "Relajante 60 MIN", then adds the extra through the extras
     * format string only when one was found. If the service object itself is missing, the whole
     * result is "".
     */
    public String getServiceNameFromData(String durationInMinutes, Resources resources,
                                         String serviceProperty,  String extraServiceProperty) {
        String serviceName = "";

        JSONObject data = getData();
        try {
            JSONObject typeService1 = data.getJSONObject(serviceProperty);
            serviceName = typeService1.getString("service") + " " + durationInMinutes;

            String extra1Name = getExtraServiceFromData(resources, extraServiceProperty);
            if (!extra1Name.equals("")) {
                serviceName = String.format(resources.getString(R.string.format_appointment_service_name_with_extras),
                        serviceName, extra1Name);
            }
        } catch (JSONException e) {
            return "";
        }

        return serviceName;
    }

    public String getService1NameFromData(String durationInMinutes, Resources resources) {
        return getServiceNameFromData(durationInMinutes, resources, "service_1", "extra");
    }

    public String getService2NameFromData(String durationInMinutes, Resources resources) {
        return getServiceNameFromData(durationInMinutes, resources, "service_2", "extra_2");
    }

    /**
     * Reads "therapist_gender" from "service_1" in "data", or returns "" when either is absent.
     */
    public String getService1TherapistGenderFromData() {
        JSONObject data = getData();

        try {
            JSONObject typeService1 = data.getJSONObject("service_1");
            return typeService1.getString("therapist_gender");
        } catch (JSONException e) {
            return "";
        }
    }

    public String getService2TherapistGenderFromData() {
        JSONObject data = getData();

        try {
            JSONObject typeService1 = data.getJSONObject("service_2");
            return typeService1.getString("therapist_gender");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Marks the appointment cancelled by stamping cancelDate with the current time and setting
     * status to 5, then saves without blocking; the callback receives the save result.
     */
    public void cancel(SaveCallback callback){
        put("cancelDate",Calendar.getInstance().getTime());
        put("status",5);
        saveInBackground(callback);
    }

    /**
     * Set by setAddress together with the "address" key. getAddress returns this field, while
     * getAppointmentAddress reads the stored pointer.
     */
    ParseAddress address;

    public ParseService getAppointmentService1() {
        ParseService service = (ParseService) getParseObject("service");
        return service;
    }

    public ParsePromocode getAppointmentPromocode() {
        ParsePromocode apptPromocode = (ParsePromocode) getParseObject("promocode");
        return apptPromocode;
    }

    public ParseGift getAppointmentGift() {
        ParseGift apptGift = (ParseGift) getParseObject("gift");
        return apptGift;
    }

    public ParseAddress getAddress() {
        return address;
    }

    public ParseAddress getAppointmentAddress() {
        ParseAddress apptAddress = (ParseAddress) getParseObject("address");
        return apptAddress;
    }

    /**
     * Also copies the address's "location" value onto the appointment when one is present. The
     * address must be non-null, since its getParseObject is called.
     */
    public void setAddress(ParseAddress address) {
        this.address = address;
        put("address",address);
        if(address.getParseObject("location") != null) {
            put("location",address.getParseObject("location"));
        }

    }

    ParseCard card;

    public ParseCard getCard() {
        return card;
    }

    public void setCard(ParseCard card) {
        this.card = card;
        put("card",card);
    }

    /**
     * Clears both the in-memory card and the stored "card" key, removing the key only if it
     * exists.
     */
    public void removeCard() {
        this.card = null;
        if(containsKey("card")) {
            remove("card");
        }
    }

    /**
     * Clears the card and the checkout id but leaves paymentName as it was.
     */
    public void removePaymentMethod() {
        removeCard();
        removeRappiCheckoutId();
    }

    private ParsePromocode promoCode = null;

    /**
     * The new final amount comes from App.appointment's service1 and its getFinalPrice for this
     * code. When that service is null, the amount is left unchanged.
     */
    public void setPromoCode(ParsePromocode promoCode) {
        this.promoCode = promoCode;
        put("promocode", promoCode);
        if(App.appointment.getService1() != null){
            setFinalAmount(App.appointment.getService1().getFinalPrice(promoCode));
        }
    }

    public ParsePromocode getPromoCode() {
        return promoCode;
    }

    /**
     * Restores the full price of App.appointment's service1, which must already be set at this
     * point.
     */
    public void removePromoCode() {
        this.promoCode = null;
         if (containsKey("promocode")) {
             remove("promocode");
         }
        setFinalAmount(App.appointment.getService1().getPrice());
    }

    private ParseGift gift = null;

    /**
     * A gift makes the appointment free, so finalAmount is set to 0.
     */
    public void setGift(ParseGift gift) {
        this.gift = gift;
        put("gift", gift);
        setFinalAmount(0);
    }

    public ParseGift getGift() {
        return gift;
    }

    public boolean hasTimeZone() {
        return containsKey("timeZoneId");
    }

    public String getTimeZoneId() {
        String timeZoneId = null;
        if (hasTimeZone()) {
           timeZoneId = getString("timeZoneId");
        }

        return timeZoneId;
    }

    /**
     * Resets finalAmount to the full price of App.appointment's service1, whether or not a promo
     * code is still applied.
     */
    public void removeGift() {
        this.gift = null;
        if(containsKey("gift")) {
            remove("gift");
        }
        setFinalAmount(App.appointment.getService1().getPrice());
    }

    /**
     * Read back as an int, while setFinalAmount stores a float and getFinalAmountFromData reads
     * the same key as a double.
     */
    public int getFinalAmount() { return getInt("finalAmount"); }

    public void setFinalAmount(float finalAmount) {
         put("finalAmount",finalAmount);
    }

    public String getFinalAmountFormatted() {
        return Utils.moneyFormat(getFinalAmount());
    }

    public void setComment(String comment) { put("comment",comment); }

    public String getComment() { return getString("comment"); }

    public String getIdServiceCatalog() {
        return getString("id_services_catalog");
    }

    public void setIdServiceCatalog(String idServiceCatalog) {
        put("id_services_catalog",idServiceCatalog);
    }

    public String getPaymentName() { return getString("paymentName"); }

    public void setPaymentName(String paymentName) { put("paymentName",paymentName); }

    private String rappiPayCheckoutId = null;

    public void setRappiPayCheckoutId(String rappiPayCheckoutId){
        this.rappiPayCheckoutId = rappiPayCheckoutId;
    }

    public void removeRappiCheckoutId(){ this.rappiPayCheckoutId = null; }

    public String getRappiCheckoutId() { return rappiPayCheckoutId; }

    /**
     * Needs service1, address and paymentName to be set, and also card when the card payment name
     * is chosen.
     */
    public HashMap<String, Object> createAppointmentParams() {
        HashMap<String, Object> appointmentParams = new HashMap<>();
        HashMap<String, Object> category = new HashMap<>();
        // The category block holds the catalog id, the couple flag and service1's duration.
        category.put("id_services_catalog", getIdServiceCatalog());
        category.put("isCouple", isCouple());
        category.put("duration", service1.getDuration());
        appointmentParams.put("category", category);

        appointmentParams.put("timeZoneId", Utils.getCurrentTimeZoneId());
        appointmentParams.put("service1", service1.getObjectId());
        appointmentParams.put("gender1", Utils.therapistGender(service1.getTherapistGender(),
                false));

        if ( service1.getExtra() != null)
            appointmentParams.put("additional", service1.getExtraName());

        if (service2 != null) {
            appointmentParams.put("service2", service2.getObjectId());
            appointmentParams.put("gender2", Utils.therapistGender(service2.getTherapistGender(),
                    false));

            if ( service2.getExtra() != null)
                appointmentParams.put("additional2", service2.getExtraName());
        }

        HashMap<String, Object> date = new HashMap<>();
        // Encodes the date in Parse's typed-date form: a "__type" of "Date" with an ISO string.
        date.put("__type","Date");
        date.put("iso", Utils.dateISOFormat(getDate()));
        appointmentParams.put("date", date);

        appointmentParams.put("address", address.getObjectId());

        HashMap<String, Object> payment_app = new HashMap<>();
        payment_app.put("name", getPaymentName());
        // The first payment name sends the saved card's objectId, the second sends the stored
        // checkout id, and any other name sends only the name itself.
        if (getPaymentName().equals("conekta")) {
            payment_app.put("id", card.getObjectId());
        } else if (getPaymentName().equals("rappi")) {
            payment_app.put("id", getRappiCheckoutId());
        } else if (getPaymentName().equals("paypal")) {
            // no id is sent for paypal
        }

        appointmentParams.put("payment_app", payment_app);
        appointmentParams.put("origin", "android");
        // The gift and promocode keys are always sent, with null when none was chosen; a comment
        // is sent only when it is non-empty.
        appointmentParams.put("gift", gift != null ? gift.getObjectId() : null);
        appointmentParams.put("promocode", promoCode != null ? promoCode.getObjectId() : null);

        if (getComment() != null && !getComment().equals("")) {
            appointmentParams.put("comment", getComment());
        }

        return appointmentParams;
    }


    public Service getService1() {
        return service1;
    }

    /**
     * Setting service1 also resets finalAmount to its price, so a promo code or gift applied
     * earlier must be applied again afterwards.
     */
    public void setService1(Service service1) {
        this.service1 = service1;
        setFinalAmount(service1.getPrice());
    }

    public Service getService2() {
        return service2;
    }

    public void setService2(Service service2) {
        this.service2 = service2;
    }

    public boolean isCouple() { return getBoolean("couple"); }

    public void setCouple(boolean couple) { put("couple",couple); }

    public String getAppointmentCategoryTypeTitle() {
        return Utils.getAppointmentCategoryAndTypeTitle(getAppointmentCategory(), isCouple());
    }

    /**
     * A record without "category" counts as "massage".
     */
    public String getAppointmentCategory() {
        String category = getString("category");
        if (category == null) {
            category = "massage";
        }

        return category;
    }

    public void setAppointmentCategory(String category) {
        put("category", category);
    }

    public void setAppointmentUser(ParseUser appointmentUser) {
        put("user", appointmentUser);
    }

    public void setAppointmentDate(Date appointmentDate) {
        put("date", appointmentDate);
    }

    public void setAppointmentStatus(int status) {
        put("status", status);
    }

    public String getAppointmentOrigin() {
        String appointmentOrigin =  getString("origin");
        if (appointmentOrigin == null) { appointmentOrigin = ""; }

        return appointmentOrigin;
    }

    public String getResumeServiceTitle() {
        String serviceTitle = getService1Title();

        if (isCouple()) {
            serviceTitle = serviceTitle + " + " +getService2Title();
        }

        return serviceTitle;
    }
    /**
     * Shows service1's name with its duration plus any extra. An extra name that already contains
     * "MIN" is used as is; otherwise it is rebuilt from the service, the duration and " MIN". A
     * JSON error prints a stack trace and leaves the title without the extra.
     */
    public String getService1Title() {
        String firstServiceTitle = service1.getNameWithDuration(service1.getDuration());

        if (service1.getExtra() != null) {
            try {
                String extraName = service1.getExtraName();
                if (extraName.contains("MIN")) {
                    firstServiceTitle += " + " + extraName;
                } else {
                    firstServiceTitle += " + " + service1.getExtra().getString("service") + " " +
                            service1.getExtra().getInt("duration") + " MIN";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return firstServiceTitle;
    }

    public String getService2Title() {
        // Takes the duration from service1, so the second title shows the same length as the
        // first.
        String secondServiceTitle = service2.getNameWithDuration(service1.getDuration());

        if (service2.getExtra() != null) {
            try {
                String extraName = service2.getExtraName();
                if (extraName.contains("MIN")) {
                    secondServiceTitle += " + " + extraName;
                } else {
                    secondServiceTitle += " + " + service2.getExtra().getString("service") + " " + service2.getExtra().getInt("duration") + " MIN";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return secondServiceTitle;
    }
}
