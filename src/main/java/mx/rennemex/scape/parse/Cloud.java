/*
 * Static client for Parse Cloud functions and a few Parse queries: promo codes and gifts, saved
 * cards, addresses, appointments, gift purchases, checkout links, dial requests, service
 * availability and the service catalog, plus reverse geocoding through the platform Geocoder. Each
 * method builds a parameter map, starts the call in the background and reports through one of the
 * nested callback interfaces, so results arrive later in the callback rather than as return
 * values. Several error paths read the server message as JSON from details[0].message and fall
 * back to the raw exception text. The class keeps no state between calls.
 */
package mx.rennemex.scape.parse;

import android.content.Context;
import android.location.Geocoder;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.parse.FindCallback;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseRelation;
import com.parse.ParseUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import mx.rennemex.scape.Classes.PromoWrapper;
import mx.rennemex.scape.Classes.Service;
import mx.rennemex.scape.Classes.ServiceCatalogComparator;
import mx.rennemex.scape.R;
import mx.rennemex.scape.parse.models.MobileServiceCatalog;
import mx.rennemex.scape.parse.models.MobileServicePrice;
import mx.rennemex.scape.parse.models.ParseAddress;
import mx.rennemex.scape.parse.models.ParseAppointment;
import mx.rennemex.scape.parse.models.ParseCard;
import mx.rennemex.scape.parse.models.ParseGift;
import mx.rennemex.scape.parse.models.ParseGiftCatalog;
import mx.rennemex.scape.parse.models.ParsePromocode;
import mx.rennemex.scape.parse.models.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cloud {

    /**
     * Receives the user's available promo codes from getAvailablePromoCodes, or the Parse error.
     */
    public interface GetPromoCodesCallBack {
        void onSuccess(ArrayList<ParsePromocode> parsePromoCodes);
        void onError(ParseException e);
    }

    /**
     * Receives the available gifts from getAvailableGiftCertificates, or the Parse error.
     */
    public interface GetGiftCertificatesCallBack {
        void onSuccess(ArrayList<ParseGift> parsePromoCodes);
        void onError(ParseException e);
    }

    /**
     * onError gets a title and a message; on a Parse failure these are the localized and the plain
     * exception messages.
     */
    public interface PromoWrapperCallback {
        void onSuccess(PromoWrapper promoWrapper );
        void onError(String error, String message);
    }

    /**
     * Only the exact string "promocode" selects the promo-code lookup; any other value, including
     * a different letter case, goes to the gift lookup, and a null type throws before any query
     * starts.
     */
    public static void getPromoWrapper(User sharedUser, String selectedPromoType, String code, PromoWrapperCallback callback) {
        if (selectedPromoType.equals("promocode")) {
            getPromoInfo(sharedUser, code, callback);
        }
        else {
            // Get gift information
            getGiftInfo(sharedUser, code, callback);
        }
    }

    public static void getGiftInfo(User sharedUser, String code, PromoWrapperCallback callback) {
        // Searches only gifts linked to this user through its gifts relation, so the id of a gift
        // not linked to the user yields no match.
        ParseRelation<ParseGift> relation = sharedUser.getRelation("gifts");
        ParseQuery<ParseGift> query = relation.getQuery();
        query.whereEqualTo("objectId", code);
        query.findInBackground(new FindCallback<ParseGift>() {
            public void done(List<ParseGift> gifts, ParseException e) {
                if (e != null) {
                    callback.onError(e.getLocalizedMessage(), e.getMessage());
                    return;
                }
                // An objectId matches at most one object, so only the first result is wrapped; no
                // match reports a fixed not-found error instead of success.
                if (gifts.size() > 0) {
                    PromoWrapper promo = new PromoWrapper(gifts.get(0));
                    callback.onSuccess(promo);
                } else {
                    callback.onError("Código no encontrado", "Ocurrió un error al consultar el código promocional.");
                }
            }
        });
    }

    public static void getPromoInfo(User sharedUser, String code, PromoWrapperCallback callback) {
        // Same lookup as getGiftInfo, but through the user's promocodes relation and wrapping a
        // ParsePromocode.
        ParseRelation<ParsePromocode> relation = sharedUser.getRelation("promocodes");
        ParseQuery<ParsePromocode> query = relation.getQuery();
        query.whereEqualTo("objectId", code);
        query.findInBackground(new FindCallback<ParsePromocode>() {
            @Override
            public void done(List<ParsePromocode> promos, ParseException e) {
                if (e != null) {
                    callback.onError(e.getLocalizedMessage(), e.getMessage());
                    return;
                }
                if (promos.size() > 0) {
                    PromoWrapper promo = new PromoWrapper(promos.get(0));
                    callback.onSuccess(promo);
                } else {
                    callback.onError("Código no encontrado", "Ocurrió un error al consultar el código promocional.");
                }
            }
        });
    }

    /**
     * Results of the saved-cards cloud call, or its Parse error.
     */
    public interface CardCallback {
        void onSuccess(ArrayList<ParseCard> parseCards);
        void onError(ParseException e);

    }

    public static class Card {

        public static void getCards(CardCallback callback) {
            HashMap<String , String> params = new HashMap<>();
            // Sends an empty map, so the cloud function gets no user argument from this call.
            ParseCloud.callFunctionInBackground("get-user-cards", params, (FunctionCallback<ArrayList<ParseCard>>) (creditCards, parseException) -> {
                if (parseException != null) {
                    callback.onError(parseException);
                } else {
                    callback.onSuccess((ArrayList<ParseCard>) creditCards);
                }
            });
        }

        public static void deleteCard(Context context, String idCard, DoneCallback callback) {
            HashMap<String , String> params = new HashMap<>();
            params.put("idCard", idCard);
            // Any failure is reported with the fixed title "401" and a fixed message, so the cause
            // in parseException is not passed on; success sends the text of a string resource.
            ParseCloud.callFunctionInBackground("delete-user-card", params, (FunctionCallback<HashMap>) (function, parseException) -> {
                if (parseException != null) {
                    callback.onError("401", "Ocurrió un error al intentar eliminar el método de pago seleccionado.");
                } else {
                    callback.onSuccess(context.getString(R.string.payment_method_deletion_success));
                }
            });
        }

    }

    public interface GooglePlacesCallback {
        void onSuccess(android.location.Address address);
        void onError(String message);
    }

    public static class GooglePlaces {

        public static void  getAddressFromPlace(LatLng latLng, Context context, GooglePlacesCallback callback) {
            // Geocoder.getFromLocation runs synchronously, so this method blocks its calling
            // thread until the lookup ends, and the callback runs on that same thread before the
            // method returns.
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            try {
                // At most one result is requested; a null or empty list, a null first entry and an
                // IOException all end in the same error message.
                List<android.location.Address> address = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                if (address == null || address.isEmpty()) {
                    callback.onError("Ocurrió un error al consultar la dirección.");
                    return;
                }
                android.location.Address firstAddress = address.get(0);
                if (firstAddress == null) {
                    callback.onError("Ocurrió un error al consultar la dirección.");
                    return;
                }
                callback.onSuccess(firstAddress);

            } catch (IOException e) {
                e.printStackTrace();
                callback.onError("Ocurrió un error al consultar la dirección.");
            }
        }

    }

    public static class Conekta {

        public static void addCard(ParseUser parseUser, String id, DoneObjectCallback callback) {
            HashMap<String, Object> params = new HashMap<>();
            // The customer value is copied from a field of the given user, and the token is the id
            // argument.
            params.put("customer", parseUser.get("conektaId"));
            params.put("token", id);
            // On error the server message is parsed as JSON and details[0].message is sent with
            // the title CLOUD ERROR; if the message is not in that shape, the raw message goes out
            // with JSON ERROR.
            ParseCloud.callFunctionInBackground("conektaAddCard", params, (FunctionCallback<HashMap>) (h, error) -> {
                if (error != null) {
                    try {
                        JSONObject errorObject = new JSONObject(error.getMessage());
                        JSONArray errorArray = errorObject.getJSONArray("details");
                        String errorMessage = errorArray.getJSONObject(0).getString("message");
                        callback.onError("CLOUD ERROR", errorMessage);
                    } catch (JSONException e) {
                        callback.onError("JSON ERROR", error.getMessage());
                    }
                }
                // Checked separately from the error branch, so success depends only on a non-null
                // result.
                if (h != null) {
                    try {
                        Log.w("RESPONSE", h.toString());
                        // The result map is copied into a JSONObject, which is what onSuccess
                        // receives.
                        JSONObject card = new JSONObject(h);
                        // Throws when the response carries no card id
                        card.getString("id");
                        callback.onSuccess(card);
                    } catch (JSONException e) {
                        callback.onError("JSON ERROR", e.getMessage());
                    }
                }
            });
        }

    }

    /**
     * Delivers the addresses returned by getAddressFor, or the Parse error.
     */
    public interface AddressCallback {
        void onSuccess(ArrayList<ParseAddress> parseAddresses);
        void onError(ParseException e);
    }

    public interface GiftCatalogCallback {
        void onSuccess(ArrayList<ParseGiftCatalog> giftCatalogs);
        void onError(ParseException e);
    }


    /**
     * The parameter map comes from the appointment itself. On failure the server message is read
     * as JSON from details[0].message, falling back to the raw message, always with the title
     * Create appointment error.
     */
    public static void createAppointment(ParseAppointment parseAppointment, DoneParseObjectCallback callback) {
        ParseCloud.callFunctionInBackground("create-appointment-payment-app", parseAppointment.createAppointmentParams(), (FunctionCallback<ParseObject>) (appointment, parseException) -> {
            if (parseException != null) {
                parseException.printStackTrace();
                try {
                    JSONObject errorObject = new JSONObject(parseException.getMessage());
                    JSONArray errorArray = errorObject.getJSONArray("details");
                    String errorMessage = errorArray.getJSONObject(0).getString("message");
                    callback.onError("Create appointment error", errorMessage);
                } catch (JSONException e) {
                    callback.onError("Create appointment error", parseException.getMessage());
                }
            } else {
                callback.onSuccess(appointment);
            }
        });
    }

    // callbacks
    public interface DoneParseObjectCallback {
        /**
         * Receives the appointment object created by createAppointment.
         */
        void onSuccess(ParseObject appointment);
        void onError(String title, String message);
    }

    public static class Address {

            /**
             * Errors are rebuilt as a ParseException from the JSON message: http_code becomes the
             * code and details[0].message the text, so a body with http_code 400 gives code 400. A
             * message that is not JSON in that shape gives code 401 with the raw text.
             */
            public static void createAddress(HashMap<String, Object> params, Cloud.ParseCallback callback) {
                ParseCloud.callFunctionInBackground("createAddress", params, (FunctionCallback<ParseObject>)(result, e) -> {
                    if (e != null) {
                        e.printStackTrace();
                        try {
                            JSONObject error = new JSONObject(e.getMessage());
                            JSONArray errorArray = error.getJSONArray("details");
                            JSONObject jsonObject = errorArray.getJSONObject(0);
                            String message = jsonObject.getString("message");
                            int code  =  error.getInt("http_code");
                            callback.onError(new ParseException(code,message));
                        } catch (JSONException parseException) {
                            callback.onError(new ParseException(401,e.getMessage()));
                        }
                        // Returning here keeps onSuccess from also firing with a null result.
                        return;
                    }
                    callback.onSuccess(result);
                });

            }

            public static void deleteAddress(Context context, String idAddress, DoneCallback callback) {
                HashMap<String, String> params = new HashMap<>();
                params.put("idAddress", idAddress);
                // Any error gives the title "401" and a string resource message, dropping the
                // exception.
                ParseCloud.callFunctionInBackground("delete-address-user", params,(FunctionCallback<HashMap>) (h,error) -> {
                    if (error != null) {
                        callback.onError("401", context.getString(R.string.address_deletion_error));
                        return;
                    }
                    // Success is reported only for a non-null result; a null result without an
                    // error calls neither callback.
                    if (h != null) {
                        callback.onSuccess(context.getString(R.string.address_deletion_success));
                    }
                });
            }

            public static void getAddressFor(String selectedFor, AddressCallback callback) {
                HashMap<String , String > params = new HashMap<>();
                params.put("selectedFor", selectedFor);
                // selectedFor is passed through unchanged; the cloud function decides which
                // addresses it returns.
                ParseCloud.callFunctionInBackground("get-user-address", params, (FunctionCallback<ArrayList<ParseAddress>>) (addresses, e) -> {
                    if (e != null) {
                        callback.onError(e);
                    } else {
                        callback.onSuccess((ArrayList<ParseAddress>) addresses);
                    }
                });
            }

    }

    public static class RappiPay {

        /**
         * Returns the appointment linked to a checkout id; the next method differs only in the
         * cloud function it calls.
         */
        public static void getAppointmentByRappiCheckoutId(String checkoutId, Cloud.ParseCallback callback) {
           HashMap<String,String> params = new HashMap<>();
           params.put("id_checkout", checkoutId);
            // Errors are passed on unchanged, after their stack trace is printed.
            ParseCloud.callFunctionInBackground("appointment-by-id-checkout-rappi", params, (FunctionCallback<ParseObject>) (object, e) -> {
                if (e != null) {
                    e.printStackTrace();
                    callback.onError(e);
                    return;
                }
                callback.onSuccess(object);
            });
        }

        public static void getAppointmentByRappiCheckoutIdObject(String checkoutId, Cloud.ParseCallback callback) {
            HashMap<String,String> params = new HashMap<>();
            params.put("id_checkout", checkoutId);
            ParseCloud.callFunctionInBackground("appointment-by-id-checkout-rappi-status-object", params, (FunctionCallback<ParseObject>) (object, e) -> {
                if (e != null) {
                    e.printStackTrace();
                    callback.onError(e);
                    return;
                }
                callback.onSuccess(object);
            });
        }

        /**
         * Builds one checkout with a single product line: code and image come from the selected
         * service, name is order_id, price is total and quantity is 1. reference_id is the user's
         * objectId and the currency is fixed to MXN.
         */
        public static void createRappiCheckout(ParseUser parseUser, String order_id, int total, Service selectedCombo, DoneCallback callback) {

            HashMap<String,Object> params = new HashMap<>();
            params.put("reference_id",parseUser.getObjectId());
            params.put("currency","MXN");

            ArrayList<HashMap<String,Object>> products = new ArrayList<>();
            HashMap<String, Object> product = new HashMap<>();
            product.put("code",selectedCombo.getObjectId());
            product.put("image",selectedCombo.getImageUrl());
            product.put("name",order_id);
            product.put("price",total);
            product.put("items",1);
            products.add(product);

            params.put("products",products);
            ParseCloud.callFunctionInBackground("create-checkout", params, (FunctionCallback<HashMap>) (object, error) -> {
                if (error != null) {
                    error.printStackTrace();
                    callback.onError("create-checkout Error",error.getMessage());
                    return;
                }
                // The success message is the deeplink string from the result map, not a status
                // text.
                String deeplink = (String) object.get("deeplink");
                callback.onSuccess(deeplink);
            });
        }

    }

    /**
     * Asks the server to create a dial request for this appointment, marking it as requested by
     * the client; on success the created object is logged and a fixed text is sent.
     */
    public static void createDialRequest(ParseAppointment appointment, Cloud.DoneCallback callback) {
        HashMap<String,String> params = new HashMap<>();
        params.put("appointment_id", appointment.getObjectId());
        params.put("requested_by", "client");
        ParseCloud.callFunctionInBackground("createDialRequest", params, (FunctionCallback<ParseObject>) (object, e) -> {
            if (e != null) {
                e.printStackTrace();
                callback.onError("DIAL REQUEST ERROR", e.getMessage());
                return;
            }
            Log.w("DIAL REQUEST", object.toString());
            callback.onSuccess("Dial request created");
        });
    }


    public static void getServicesAvailability(HashMap<String,Object> params ,Cloud.DoneObjectCallback callback) {
        Log.i("getServicesAvailability ", params.toString());
        // The caller's params go to the cloud function as given, and the result map is converted
        // to a JSONObject for the callback.
        ParseCloud.callFunctionInBackground("servicesAvailability", params, (FunctionCallback<HashMap>) (h, e) -> {
            if (e != null) {
                e.printStackTrace();
                callback.onError("AVAILABILITY ERROR", e.getMessage());
                return;
            }

            JSONObject jsonObject = new JSONObject(h);
            callback.onSuccess(jsonObject);
        });
    }

    public static class PromoCode {

        /**
         * Sends an empty map and casts the returned list to the promo-code list type.
         */
        public static void getAvailablePromoCodes(GetPromoCodesCallBack back) {
            HashMap<String, String> params = new HashMap<>();
            ParseCloud.callFunctionInBackground("get-user-available-promocodes", params, (FunctionCallback<ArrayList<ParsePromocode>>) (list ,e) -> {
                if (e != null) {
                    back.onError(e);
                } else {
                    back.onSuccess((ArrayList<ParsePromocode>) list);
                }
            });
        }
    }

    public static class Gift {

        public static void getAvailableGiftCertificates(GetGiftCertificatesCallBack back) {
            HashMap<String, String> params = new HashMap<>();
            ParseCloud.callFunctionInBackground("get-user-available-gifts", params, (FunctionCallback<ArrayList<ParseGift>>) (list ,e) -> {
                if (e != null) {
                    back.onError(e);
                } else {
                    back.onSuccess((ArrayList<ParseGift>) list);
                }
            });
        }

        /**
         * type is the only parameter; on error the original code is replaced by 401 while its
         * localized message is kept.
         */
        public static void getGiftCatalog(String type, GiftCatalogCallback callback) {
          HashMap<String,String> params = new HashMap<>();
          params.put("type",type);
            ParseCloud.callFunctionInBackground("gifts-catalog", params, (FunctionCallback<ArrayList<ParseGiftCatalog>>) (giftCatalogList,e) -> {
                    if (e != null) {
                        callback.onError(new ParseException(401,e.getLocalizedMessage()));
                        return;
                    }
                    callback.onSuccess(giftCatalogList);
            });
        }


        /**
         * Uses the same error rebuilding as createAddress: http_code and details[0].message when
         * present, otherwise 401 and the raw message.
         */
        public static void createGiftPaymentApp(HashMap<String, Object> params,Cloud.ParseCallback callback) {
            ParseCloud.callFunctionInBackground("create-gift-payment-app", params, (FunctionCallback<ParseObject>) (result, e) -> {
                if (e != null) {
                    e.printStackTrace();
                    try {
                        JSONObject error = new JSONObject(e.getMessage());
                        JSONArray errorArray = error.getJSONArray("details");
                        JSONObject jsonObject = errorArray.getJSONObject(0);
                        String message = jsonObject.getString("message");
                        int code  =  error.getInt("http_code");
                        callback.onError(new ParseException(code,message));
                    } catch (JSONException parseException) {
                        callback.onError(new ParseException(401,e.getMessage()));
                    }
                    return;
                }
                callback.onSuccess(result);
            });

        }

    }

    /**
     * Receives the flattened, sorted catalog from getServiceCatalog.
     */
    public interface ServiceCatalogCallback {
        void onSuccess(ArrayList<MobileServiceCatalog> serviceCatalogs);
        void onError(String title, String message);
    }

    /**
     * Generic outcome with a text on success; onError gets a title and a message.
     */
    public interface DoneCallback {
        void onSuccess(String message);
        void onError(String title, String message);
    }

    /**
     * Like DoneCallback, but success carries a JSONObject built from the server result.
     */
    public interface DoneObjectCallback {
        void onSuccess(JSONObject object);
        void onError(String title, String message);
    }

    /**
     * Passes Parse objects and Parse errors through without turning them into text.
     */
    public interface ParseCallback {
        void onSuccess(ParseObject object);
        void onError(ParseException parseException);
    }


    /**
     * device is always sent; service is added only when version is non-null, so a null version
     * leaves that key out of the map.
     */
    public static void getServiceCatalog(String deviceId, String version, ServiceCatalogCallback callback) {
        HashMap<String,String> params = new HashMap<>();
        params.put("device",deviceId);
        if (version != null)
            params.put("service",version);

        Log.wtf("[Book]", "Params" + params.toString());

        // The raw result is a list of maps; a failed call returns early with the title
        // AVAILABILITY ERROR and the exception message.
        ParseCloud.callFunctionInBackground("services-catalog", params, (FunctionCallback<ArrayList>) (object, parseException) -> {
            if (parseException != null) {
                parseException.printStackTrace();
                callback.onError("AVAILABILITY ERROR", parseException.getMessage());
                return;
            }
            try {

                ArrayList<MobileServiceCatalog> serviceCatalogs = new ArrayList<>();

                // Each catalog entry needs objectId, category, name and types to be used; entries
                // lacking any of them are skipped without an error.
                for (Iterator<HashMap<String, Object>> it = object.iterator(); it.hasNext(); ) {
                    HashMap<String, Object> serviceCatalogHash = it.next();

                    if (serviceCatalogHash.containsKey("objectId") && serviceCatalogHash.containsKey("category")
                            && serviceCatalogHash.containsKey("name") && serviceCatalogHash.containsKey("types")) {
                        String serviceCatalogObjectId = (String) serviceCatalogHash.get("objectId");
                        String category = (String) serviceCatalogHash.get("category");
                        String name = (String) serviceCatalogHash.get("name");
                        // order is not among the checked keys; if it is missing, unboxing null
                        // throws, and the catch below turns that into the generic catalog error.
                        int order = (int) serviceCatalogHash.get("order");

                        ArrayList<HashMap<String,Object>> typesHash = (ArrayList<HashMap<String, Object>>) serviceCatalogHash.get("types");

                        // Each type becomes its own MobileServiceCatalog carrying the parent
                        // entry's category, id, name and order, so an entry with two valid types
                        // yields two list items.
                        for (Iterator<HashMap<String, Object>> typeIterator = typesHash.iterator(); typeIterator.hasNext(); ) {
                            HashMap<String, Object> typeHash = typeIterator.next();
                            // A fresh price list for each type keeps the prices of different types
                            // apart.
                            ArrayList<MobileServicePrice> prices = new ArrayList<>();

                            // Types lacking services, type or name produce nothing, even when
                            // their parent entry is valid.
                            if (typeHash.containsKey("services") && typeHash.containsKey("type") && typeHash.containsKey("name")) {
                                String type = (String) typeHash.get("type");
                                String typeName = (String) typeHash.get("name");
                                ArrayList<HashMap<String,Object>> priceHashArray = (ArrayList<HashMap<String, Object>>) typeHash.get("services");

                                for (Iterator<HashMap<String, Object>> priceIterator = priceHashArray.iterator(); priceIterator.hasNext(); ) {
                                    HashMap<String, Object> priceItem = priceIterator.next();

                                    // Price items missing duration or price are dropped; for
                                    // example, a type with services [{duration 60, price 900},
                                    // {price 500}] keeps one MobileServicePrice.
                                    if (priceItem.containsKey("duration") && priceItem.containsKey("price")) {
                                        int duration = (int) priceItem.get("duration");
                                        int price = (int) priceItem.get("price");
                                        MobileServicePrice mobileServicePrice = new MobileServicePrice(duration, price);
                                        prices.add(mobileServicePrice);
                                    }
                                }

                                MobileServiceCatalog mobileServiceCatalog = new MobileServiceCatalog(category, serviceCatalogObjectId,
                                        name, order, type, typeName, prices);

                                serviceCatalogs.add(mobileServiceCatalog);
                            }
                        }

                    }

                }

                // List.sort needs API 24. Below that, Collections.sort is used instead.
                if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N) {
                    serviceCatalogs.sort(new ServiceCatalogComparator());
                    callback.onSuccess(serviceCatalogs);
                } else {
                    Collections.sort(serviceCatalogs, new ServiceCatalogComparator());
                    callback.onSuccess(serviceCatalogs);
                }

            } catch (Exception e) {
                // Any exception while reading the maps, such as a value of an unexpected type
                // failing its cast, ends in one generic error instead of a partial list.
                Log.w("getServiceCatalog", "Exception when parsing ServiceCatalog");
                callback.onError("AVAILABILITY ERROR", "Ocurrió un error al consumir el catálogo de servicios.");
            }
        });
    }

}
