/*
 * Wraps SharedPreferences behind one process-wide Prefs instance: the with overloads create or
 * replace it, and every accessor reads and writes through a single static SharedPreferences handle
 * that the latest constructor call opened. On top of typed read and write helpers it stores app
 * values such as the last selected address, location and card ids, payment name and order id, and
 * the selected country, and it picks country-specific string resources from the saved country
 * code. Doubles are kept as their long bit pattern, and ordered sets are spread across a length
 * key plus one indexed key per element. Writes use apply, so they are queued rather than committed
 * synchronously.
 */
package mx.rennemex.scape.framework;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashSet;
import java.util.Set;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.models.parse.ParseCountry;

/**
 * Helper class for SharedPreferences, using method chaining you can read and write
 * preferences from different SharedPreferences instances.
 */

@SuppressWarnings({"unused", "WeakerAccess"})
public class Prefs {

    private static final String PREF_HAS_LINKED_DATA_SOURCE = "PREF_HAS_LINKED_DATA_SOURCE";
    private static final String PREF_LAST_PRESENTATION_DATE = "PREF_LAST_PRESENTATION_DATE";

    // ID
    public static final String PREF_LAST_ADDRESS_ID_SELECTED = "PREF_LAST_ADDRESS_ID_SELECTED";
    public static final String PREF_LAST_LOCATION_ID_SELECTED = "PREF_LAST_LOCATION_ID_SELECTED";
    public static final String PREF_LAST_CARD_ID_SELECTED = "PREF_LAST_CARD_ID_SELECTED";
    public static final String PREF_VERSION_CHECK_DATE = "PREF_VERSION_CHECK_DATE";

    // Country
    public static final String PREF_COUNTRY_NAME = "PREF_COUNTRY_NAME";
    public static final String PREF_COUNTRY_CODE = "PREF_COUNTRY_CODE";
    public static final String PREF_COUNTRY_CURRENCY = "PREF_COUNTRY_CURRENCY";
    // The stored key strings here and on the next line differ from their constant names; existing
    // saved data is keyed by the strings, so changing them would stop old values from being found.
    public static final String PREF_COUNTRY_LOCALE_IDENTIFIER = "PREF_LOCAL_IDENTIFIER";
    public static final String PREF_COUNTRY_SCAPE_SUFFIX = "PREF_SCAPE_SUFFIX";
    public static final String PREF_COUNTRY_EMAIL_CONTACT = "PREF_COUNTRY_EMAIL_CONTACT";
    public static final String PREF_COUNTRY_FLAG_IMAGE_URL = "PREF_COUNTRY_FLAG_IMAGE_URL";
    public static final String PREF_COUNTRY_LATITUDE = "PREF_COUNTRY_LATITUDE";
    public static final String PREF_COUNTRY_LONGITUDE = "PREF_COUNTRY_LONGITUDE";
    public static final String PREF_COUNTRY_LADA = "PREF_COUNTRY_LADA";
    public static final String PREF_COUNTRY_PHONE_CONTACT = "PREF_COUNTRY_PHONE_CONTACT";

    // Payment
    public static final String PREF_PAYMENT_NAME = "PREF_PAYMENT_NAME";
    public static final String PREF_ORDER_ID = "PREF_ORDER_ID";

    // Default values
    private static final boolean DEFAULT_BOOLEAN_VALUE = false;
    private static final double DEFAULT_DOUBLE_VALUE = -1;
    private static final float DEFAULT_FLOAT_VALUE = -1;
    private static final int DEFAULT_INT_VALUE = -1;
    private static final long DEFAULT_LONG_VALUE = -1;
    private static final String DEFAULT_STRING_VALUE = "";

    // Suffix
    private static final String LENGTH = "_length";

    // Static and replaced by every constructor call, so all Prefs objects share the file most
    // recently opened.
    private static SharedPreferences sharedPreferences;
    private static Prefs prefsInstance;

    // Delegates to the static prefsInstance, not this, so a with call must have created it first.
    public void saveRaw(@NonNull String preference_key, @NonNull String value) {
        prefsInstance.write(preference_key, value);
    }

    public String loadRaw(@NonNull String preference_key) {
        return prefsInstance.read(preference_key);
    }

    public void saveLastAddressIdSelected(@NonNull String objectId) {
        prefsInstance.write(PREF_LAST_ADDRESS_ID_SELECTED, objectId);
    }

    // Returns DEFAULT_STRING_VALUE when nothing has been saved, since read falls back to it; the
    // same holds for every string getter here.
    public String getLastAddressIdSelected() {
        return prefsInstance.read(PREF_LAST_ADDRESS_ID_SELECTED);
    }

    public void saveLastLocationIdSelected(@NonNull String objectId) {
        prefsInstance.write(PREF_LAST_LOCATION_ID_SELECTED, objectId);
    }

    public String getLastLocationIdSelected() {
        return prefsInstance.read(PREF_LAST_LOCATION_ID_SELECTED);
    }

    public void saveLastCardIdSelected(@NonNull String objectId) {
        prefsInstance.write(PREF_LAST_CARD_ID_SELECTED, objectId);
    }

    public String getLastCardIdSelected() {
        return prefsInstance.read(PREF_LAST_CARD_ID_SELECTED);
    }

    public void saveVersionCheckDate(@NonNull String date) {
        prefsInstance.write(PREF_VERSION_CHECK_DATE, date);
    }

    public String getVersionCheckDate() {
        return prefsInstance.read(PREF_VERSION_CHECK_DATE);
    }

    public void savePaymentName(@NonNull String name) {
        prefsInstance.write(PREF_PAYMENT_NAME, name);
    }

    public void saveOrderId(@NonNull String id) {
        prefsInstance.write(PREF_ORDER_ID, id);
    }

    public String getPaymentName() {
        return prefsInstance.read(PREF_PAYMENT_NAME);
    }

    public String getOrderId() {
        return prefsInstance.read(PREF_ORDER_ID);
    }

    // Going through remove also drops any ordered-list entries kept under these two keys.
    public void removePaymentInfo() {
        prefsInstance.remove(PREF_PAYMENT_NAME);
        prefsInstance.remove(PREF_ORDER_ID);
    }

    // Each field is written with its own apply. Latitude and longitude go through writeDouble,
    // keeping full double precision that a float preference would lose.
    public void saveCountrySelected(@NonNull ParseCountry parseCountry) {
        prefsInstance.write(PREF_COUNTRY_NAME, parseCountry.getName());
        prefsInstance.write(PREF_COUNTRY_CODE, parseCountry.getCode());
        prefsInstance.write(PREF_COUNTRY_CURRENCY, parseCountry.getCurrency());
        prefsInstance.write(PREF_COUNTRY_LOCALE_IDENTIFIER, parseCountry.getLocaleIdentifier());
        prefsInstance.write(PREF_COUNTRY_SCAPE_SUFFIX, parseCountry.getScapeSuffix());
        prefsInstance.write(PREF_COUNTRY_FLAG_IMAGE_URL, parseCountry.getFlagImageUrl());
        prefsInstance.write(PREF_COUNTRY_EMAIL_CONTACT, parseCountry.getEmailContact());
        prefsInstance.writeDouble(PREF_COUNTRY_LATITUDE, parseCountry.getLatitude());
        prefsInstance.writeDouble(PREF_COUNTRY_LONGITUDE, parseCountry.getLongitude());
        prefsInstance.write(PREF_COUNTRY_LADA, parseCountry.getLada());
        prefsInstance.write(PREF_COUNTRY_PHONE_CONTACT, parseCountry.getPhoneContact());
    }

    // Builds a new ParseCountry from the stored keys; missing strings read as DEFAULT_STRING_VALUE
    // and missing coordinates fall back to the fixed pair passed to readDouble below.
    public ParseCountry getCountrySelected() {
        ParseCountry parseCountry = new ParseCountry();
        parseCountry.put("name", prefsInstance.read(PREF_COUNTRY_NAME));
        parseCountry.put("code", prefsInstance.read(PREF_COUNTRY_CODE));
        parseCountry.put("currency", prefsInstance.read(PREF_COUNTRY_CURRENCY));
        parseCountry.put("localeIdentifier", prefsInstance.read(PREF_COUNTRY_LOCALE_IDENTIFIER));
        parseCountry.put("scapeSuffix", prefsInstance.read(PREF_COUNTRY_SCAPE_SUFFIX));
        parseCountry.setFlagImageUrl(prefsInstance.read(PREF_COUNTRY_FLAG_IMAGE_URL));
        parseCountry.put("emailContact", prefsInstance.read(PREF_COUNTRY_EMAIL_CONTACT));
        parseCountry.put("latitude", prefsInstance.readDouble(PREF_COUNTRY_LATITUDE, 19.383971883515247));
        parseCountry.put("longitude", prefsInstance.readDouble(PREF_COUNTRY_LONGITUDE, -99.21759869903326));
        parseCountry.put("lada", prefsInstance.read(PREF_COUNTRY_LADA));
        parseCountry.put("phoneContact", prefsInstance.read(PREF_COUNTRY_PHONE_CONTACT));

        // Only the phone contact decides presence, so a country saved with an empty phone contact
        // reads back as null, as does the state before saveCountrySelected has run or after clear.
        if (parseCountry.getPhoneContact().isEmpty()) {
            // Force the ParseCountry to null so we don't have to check all the fields
            // that would be empty.
            parseCountry = null;
        }
        return parseCountry;
    }

    // This and the country checks below call getCountrySelected().getCode() directly, so they rely
    // on a country having been saved; wallet and card payment are both enabled only for code "MX".
    public boolean enableWalletPayment() {
        String code = getCountrySelected().getCode();
        return code.equals("MX");
    }

    public boolean enableCardPayment () {
        String code = getCountrySelected().getCode();
        return code.equals("MX");
    }

    public boolean isMex() {
        return getCountrySelected().getCode().equals("MX");
    }

    public boolean isChile() {
        return getCountrySelected().getCode().equals("CL");
    }

    public boolean isColombia() {
        return getCountrySelected().getCode().equals("CO");
    }

    public boolean isDominicanRepublic() {
        return getCountrySelected().getCode().equals("DO");
    }

    // True only for codes "CL" and "MX"; codes compare case-sensitively.
    public boolean showMercadoPago() {
        ParseCountry country = getCountrySelected();
        return country.getCode().equals("CL") || country.getCode().equals("MX");
    }

    // These label helpers each call Prefs.with, creating the singleton on first use, and return
    // the _co resource when the saved country is Chile or Colombia, otherwise the default string.
    public static String getServiceTypeTitle(Context context) {
        if (Prefs.with(context).isChile() || Prefs.with(context).isColombia()) {
            return context.getString(R.string.customize_service_type_header_title_co);
        }
        return context.getString(R.string.customize_service_type_header_title);
    }

    public static String getGenderBothTitle(Context context) {
        if (Prefs.with(context).isChile() || Prefs.with(context).isColombia()) {
            return context.getString(R.string.label_both_co);
        }
        return context.getString(R.string.label_both);
    }

    public static String getToolbarAppointmentResumeTitle(Context context) {
        if (Prefs.with(context).isChile() || Prefs.with(context).isColombia()) {
            return context.getString(R.string.toolbar_appointment_resume_co);
        }
        return context.getString(R.string.toolbar_appointment_resume);
    }

    public static String getAddCommentSelector (Context context) {
        if (Prefs.with(context).isChile() || Prefs.with(context).isColombia()) {
            return context.getString(R.string.add_comment_to_co);
        }
        return context.getString(R.string.add_comment_to);
    }

    public static String getSavingAppointmentData (Context context) {
        if (Prefs.with(context).isChile() || Prefs.with(context).isColombia()) {
            return context.getString(R.string.loader_saving_appointment_co);
        }
        return context.getString(R.string.loader_saving_appointment);
    }

    // Street and state switch only for Colombia, and suburb only for Chile using its _cl resource,
    // unlike the helpers above.
    public static String getAddressStreetTitle (Context context) {
        if (Prefs.with(context).isColombia()) {
            return context.getString(R.string.address_street_co);
        }
        return context.getString(R.string.address_street);
    }

    public static String getAddressStateTitle (Context context) {
        if (Prefs.with(context).isColombia()) {
            return context.getString(R.string.address_state_co);
        }
        return context.getString(R.string.address_state);
    }

    public static String getAddressSuburbTitle (Context context) {
        if (Prefs.with(context).isChile()) {
            return context.getString(R.string.address_suburb_cl);
        }
        return context.getString(R.string.address_suburb);
    }

    public void setHasLinkedDataSource(boolean hasLinkedDataSource) {
        prefsInstance.writeBoolean(PREF_HAS_LINKED_DATA_SOURCE, hasLinkedDataSource);
    }

    public boolean getHasLinkedDataSource() {
        return prefsInstance.readBoolean(PREF_HAS_LINKED_DATA_SOURCE, false);
    }

    public void setLastPresentationDate(long lastPresentationDate) {
        prefsInstance.writeLong(PREF_LAST_PRESENTATION_DATE, lastPresentationDate);
    }

    // Long.MIN_VALUE as the default makes a never-set date compare earlier than any stored
    // timestamp.
    public long getLastPresentationDate() {
        return prefsInstance.readLong(PREF_LAST_PRESENTATION_DATE, Long.MIN_VALUE);
    }

    // *********************************************************************************************
    //
    //
    // Access methods
    //
    //
    // *********************************************************************************************

    /**
     * Opens the SharedPreferences file named after the package with the "_preferences" suffix.
     */
    private Prefs(@NonNull Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
    }

    // Same as the default constructor but opens the file named prefName; it too overwrites the
    // shared static handle.
    private Prefs(@NonNull Context context, @NonNull String prefName) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    // Creates the instance only on the first call; later calls ignore context and return the
    // existing one, whichever file it opened.
    public static Prefs with(@NonNull Context context) {
        if (prefsInstance == null) {
            prefsInstance = new Prefs(context);
        }

        return prefsInstance;
    }

    // fromLogout true always reopens the default file and replaces the instance; false just
    // returns the current instance, which is still null if no with call has run yet.
    public static Prefs with(@NonNull Context context, boolean fromLogout) {
        if (fromLogout) {
            prefsInstance = new Prefs(context);
        }
        return prefsInstance;
    }

    // Only the first creation honors prefName; if an instance already exists, its file keeps being
    // used.
    public static Prefs with(@NonNull Context context, @NonNull String prefName) {
        if (prefsInstance == null) {
            prefsInstance = new Prefs(context, prefName);
        }

        return prefsInstance;
    }

    // Like the fromLogout overload above, but reopens the file named prefName.
    public static Prefs with(@NonNull Context context, @NonNull String prefName, boolean fromLogout) {
        if (fromLogout) {
            prefsInstance = new Prefs(context, prefName);
        }
        return prefsInstance;
    }

    public String read(@NonNull String preference_key) {
        return sharedPreferences.getString(preference_key, DEFAULT_STRING_VALUE);
    }

    public String read(@NonNull String preference_key, String defaultValue) {
        return sharedPreferences.getString(preference_key, defaultValue);
    }

    public void write(@NonNull String preference_key, @NonNull String preference_value) {
        sharedPreferences.edit().putString(preference_key, preference_value).apply();
    }

    // Missing keys read as DEFAULT_INT_VALUE; getOrderedStringSet avoids relying on this by
    // checking contains on the length key first.
    public int readInt(@NonNull String preference_key) {
        return sharedPreferences.getInt(preference_key, DEFAULT_INT_VALUE);
    }

    public int readInt(@NonNull String preference_key, int defaultValue) {
        return sharedPreferences.getInt(preference_key, defaultValue);
    }

    public void writeInt(@NonNull String preference_key, int preference_value) {
        sharedPreferences.edit().putInt(preference_key, preference_value).apply();
    }

    // Checks contains first because the value is stored as long bits; reading a missing key
    // through readLong would decode DEFAULT_LONG_VALUE's all-ones bits, which form NaN, instead of
    // giving DEFAULT_DOUBLE_VALUE.
    public double readDouble(@NonNull String preference_key) {
        return !contains(preference_key) ? DEFAULT_DOUBLE_VALUE :
                Double.longBitsToDouble(readLong(preference_key));
    }

    public double readDouble(String preference_key, double defaultValue) {
        return !contains(preference_key) ? defaultValue :
                Double.longBitsToDouble(readLong(preference_key));
    }

    // doubleToRawLongBits keeps the exact bit pattern, so longBitsToDouble in readDouble gets the
    // same value back; the key then holds a long, so reading it with read, readFloat or readInt
    // throws ClassCastException.
    public void writeDouble(@NonNull String preference_key, double preference_value) {
        writeLong(preference_key, Double.doubleToRawLongBits(preference_value));
    }

    public float readFloat(@NonNull String preference_key) {
        return sharedPreferences.getFloat(preference_key, DEFAULT_FLOAT_VALUE);
    }

    public float readFloat(@NonNull String preference_key, float defaultValue) {
        return sharedPreferences.getFloat(preference_key, defaultValue);
    }

    public void writeFloat(@NonNull String preference_key, float preference_value) {
        sharedPreferences.edit().putFloat(preference_key, preference_value).apply();
    }

    public long readLong(@NonNull String preference_key) {
        return sharedPreferences.getLong(preference_key, DEFAULT_LONG_VALUE);
    }

    public long readLong(@NonNull String preference_key, long defaultValue) {
        return sharedPreferences.getLong(preference_key, defaultValue);
    }

    // Also backs writeDouble, so a key written by writeDouble can be read back with readDouble.
    public void writeLong(@NonNull String preference_key, long preference_value) {
        sharedPreferences.edit().putLong(preference_key, preference_value).apply();
    }

    public boolean readBoolean(@NonNull String preference_key) {
        return sharedPreferences.getBoolean(preference_key, DEFAULT_BOOLEAN_VALUE);
    }

    public boolean readBoolean(@NonNull String preference_key, boolean defaultValue) {
        return sharedPreferences.getBoolean(preference_key, defaultValue);
    }

    public void writeBoolean(@NonNull String preference_key, boolean preference_value) {
        sharedPreferences.edit().putBoolean(preference_key, preference_value).apply();
    }

    public void putStringSet(@NonNull String preference_list_key, @NonNull Set<String> preference_value) {
        sharedPreferences.edit().putStringSet(preference_list_key, preference_value).apply();
    }

    // Stores a Set as key_length plus one string per element under key[0], key[1] and so on.
    // Example: a key holding 3 entries rewritten with 2 values writes length 2, key[0] and key[1],
    // then removes the leftover key[2].
    public void putOrderedStringSet(@NonNull String preference_list_key, @NonNull Set<String> preference_value) {
        // Check if we will overwrite an ordered Set (and set its size to actual preference_value)
        int actualSize = sharedPreferences.contains(preference_list_key + LENGTH) ? readInt(preference_list_key + LENGTH) : 0;

        // Save preference_value Set's size and its values
        writeInt(preference_list_key + LENGTH, preference_value.size());
        int i = 0;
        // Indices follow the set's iteration order, so only an ordered Set such as LinkedHashSet
        // gives a predictable layout.
        for (String value : preference_value) {
            write(preference_list_key + "[" + i + "]", value);
            i++;
        }

        // Remove extra values
        for (; i < actualSize; i++)
            remove(preference_list_key + "[" + i + "]");
    }

    // Reads a native string set, separate from the indexed layout; the two formats do not read
    // each other.
    public Set<String> getStringSet(@NonNull String preference_list_key, @Nullable Set<String> defaultValue) {
        return sharedPreferences.getStringSet(preference_list_key, defaultValue);
    }

    public Set<String> getOrderedStringSet(@NonNull String preference_list_key, @Nullable Set<String> defaultValue) {
        // If it doesn't has a length then it isn't a preference list, return the defaultValue
        if (!contains(preference_list_key + LENGTH))
            return defaultValue;

        // Read every value and store it on a LinkedHashSet; a negative length gives an empty Set
        LinkedHashSet<String> set = new LinkedHashSet<>();

        // Get ordered Set length
        int size = readInt(preference_list_key + LENGTH);
        // Missing indexed keys read as DEFAULT_STRING_VALUE and equal values collapse in the
        // LinkedHashSet, so the result can hold fewer than size elements.
        for (int i = 0; i < size; i++)
            set.add(read(preference_list_key + "[" + i + "]"));

        return set;
    }

    // Deletes an ordered-list layout under this key first (its length key, then each indexed
    // entry), then the plain key itself; every removal is its own edit and apply.
    public void remove(@NonNull String preference_key) {
        if (contains(preference_key + LENGTH)) {
            // Remove ordered list values
            int length = readInt(preference_key + LENGTH);
            if (length >= 0) {
                sharedPreferences.edit().remove(preference_key + LENGTH).apply();
                for (int i = 0; i < length; i++)
                    sharedPreferences.edit().remove(preference_key + "[" + i + "]").apply();
            }
        }

        // Remove preference value
        sharedPreferences.edit().remove(preference_key).apply();
    }

    /**
     * Checks if the shared preference contains some key
     */
    public boolean contains(@NonNull String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * Clears the actual SharedPreferences instance
     */
    public void clear() {
        // Wipes every key in the open file, country and payment data included, so
        // getCountrySelected returns null afterwards.
        sharedPreferences.edit().clear().apply();
    }
}
