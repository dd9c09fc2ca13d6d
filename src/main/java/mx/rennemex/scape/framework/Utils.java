/*
 * Gathers static helpers and shared constants used across the app's screens. It formats prices in
 * the Mexican currency style with an " MXN" suffix, and formats dates and times in several
 * patterns and time zones. It maps backend codes to Spanish display labels and builds styled
 * SpannableStrings for prices. It also sizes and configures views, loads asset files, and builds a
 * payment deep link whose return URLs are Base64-encoded. It keeps mutable static booking state
 * that any caller can read and replace; generateRappiDeepLink writes the checkout id into
 * App.appointment, so that object must exist before the call.
 */
package mx.rennemex.scape.framework;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.annotation.ColorRes;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.drawable.DrawableCompat;

import com.parse.ParseException;
import com.parse.ParseUser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

import mx.rennemex.scape.R;
import mx.rennemex.scape.Classes.ISO8601DateFormatter;
import mx.rennemex.scape.domain.models.parse.ParseAddon;
import mx.rennemex.scape.domain.models.parse.ParseGift;
import mx.rennemex.scape.domain.models.parse.User;
import mx.rennemex.scape.domain.models.shoppingcart.CartCollab;

/**
 * Utility class for everything that requires static methods
 */
public class Utils {
    //region Constants
    public static final String ADDRESS_FLOW = "address_flow";
    /**
     * Values stored under the ADDRESS_FLOW key, telling the address screens whether they serve a
     * gift or an appointment.
     */
    public static final String ADDRESS_GIFT_FLOW = "gift";
    public static final String ADDRESS_APPOINTMENT_FLOW = "appointment";
    public static final String APP_ORIGIN = "android";

    /**
     * Spanish labels that therapistGender returns for the matching CODE_GENDER_* codes below.
     */
    public static final String GENDER_FEMALE_SPANISH = "Mujer";
    public static final String GENDER_MALE_SPANISH = "Hombre";
    public static final String GENDER_BOTH_SPANISH = "Indistinto";

    public static final String CODE_GENDER_FEMALE = "Female";
    public static final String CODE_GENDER_MALE = "Male";
    public static final String CODE_GENDER_BOTH = "Both";

    /**
     * getAppointmentTypeTitle(String) compares against SERVICE_TYPE_SINGLE ignoring case; any
     * other value counts as a couple.
     */
    public static final String SERVICE_TYPE_SINGLE = "single";
    public static final String SERVICE_TYPE_COUPLE = "couple";

    public static final String PAYMENT_NAME_CONEKTA = "conekta";
    public static final String PAYMENT_NAME_PAYPAL = "paypal";
    public static final String PAYMENT_NAME_RAPPI = "rappi";
    public static final String PAYMENT_NAME_NONE = "none";

    public static final String ERROR_CODE_API_FUNCTION_ERROR = "API_FUNCTION_ERROR";
    public static final String ERROR_CODE_APPOINTMENT_NOT_FOUND = "APPOINTMENT_NOT_FOUND";
    public static final String ERROR_CODE_PAYMENT_NOT_FOUND = "PAYMENT_NOT_FOUND";
    public static final String ERROR_CODE_CHECKOUT_ID_MISSED = "CHECKOUT_ID_MISSED";

    public static final String SERVICE_CATALOG_MOBILE = "mobile";

    /**
     * Category names compared by getAppointmentCategoryTitle (ignoring case) and by
     * getServiceCatalogByCategory (exact case).
     */
    public static final String SERVICE_CATALOG_NAME_MASSAGE = "massage";
    public static final String SERVICE_CATALOG_NAME_TREATMENT = "treatment";
    public static final String SERVICE_CATALOG_NAME_BUNDLE = "bundle";

    public static final String SERVICE_CATALOG_TYPE_GIFTS = "mobile-gift";

    public static final String EXTRA_ADDRESS_ID = "EXTRA_ADDRESS_ID";
    public static final String EXTRA_ADDRESS_STREET = "EXTRA_ADDRESS_STREET";
    public static final String EXTRA_ADDRESS_INTERIOR = "EXTRA_ADDRESS_INTERIOR";
    public static final String EXTRA_ADDRESS_SUBURB = "EXTRA_ADDRESS_SUBURB";
    public static final String EXTRA_ADDRESS_STATE = "EXTRA_ADDRESS_STATE";
    public static final String EXTRA_ADDRESS_COUNTRY = "EXTRA_ADDRESS_COUNTRY";
    public static final String EXTRA_ADDRESS_POSTAL_CODE = "EXTRA_ADDRESS_POSTAL_CODE";
    public static final String EXTRA_CARD_ID = "EXTRA_CARD_ID";
    public static final String EXTRA_CARD_BRAND = "EXTRA_CARD_BRAND";
    public static final String EXTRA_CARD_LAST_FOUR = "EXTRA_CARD_LAST_FOUR";

    public static final String EXTRA_APPOINTMENT_TYPE = "EXTRA_APPOINTMENT_TYPE";
    public static final String EXTRA_APPOINTMENT_DATE = "EXTRA_APPOINTMENT_DATE";
    public static final String EXTRA_APPOINTMENT_NAME = "EXTRA_APPOINTMENT_NAME";

    public static final String EXTRA_MENU_SECTION = "EXTRA_MENU_SECTION";

    /**
     * Integer codes for menu sections and activity results; callers match results by these values,
     * so each must stay distinct within its own use.
     */
    public static final int SECTION_CODE_APPOINTMENTS = 2;

    public static final int REQUEST_CODE_APPOINTMENT_FLOW = 35;
    public static final int REQUEST_CODE_ADD_CARD = 101;

    public static class GiftNodes {
        public static final String EMAIL_TO = "emailTo";
        public static final String EMAIL_FROM = "emailFrom";
        public static final String NAME_TO = "nameTo";
        public static final String NAME_FROM = "nameFrom";
        public static final String MESSAGE = "messsage";
        public static final String ID_SERVICES_CATALOG = "id_services_catalog";
    }

    public static class CheckoutSelectorFlow {

        /**
         * Codes that tell the checkout selector which kind of item is being chosen.
         */
        public static final int ADDRESS = 400;
        public static final int CARDS = 500;
        public static final int GIFT = 200;
        public static final int PROMOCODE = 300;
    }

    public static class RequestCode {
        public final static int ADD_ADDRESS = 102;
        public final static int LOGIN = 103;

        public final static int GOOGLE_PLACE_AUTOCOMPLETE = 400;
    }
    public static class ExtraParam {
        public static final String DELIVERY_ADDRESS = "EXTRA_DELIVEY_ADDRESS";
        public static final String GIFT_NAME = "EXTRA_GIFT_NAME";
    }
    //endregion
    //region Booking state shared by the customise, detail and wallet screens
    public static ArrayList<ParseAddon> addons = new ArrayList<>();
    /**
     * Mutable static state that lives for the whole process and is shared by every caller; nothing
     * in this class resets it, so code starting a new booking must clear or replace these values
     * itself.
     */
    public static ArrayList<ParseAddon> addonsForCouuple = new ArrayList<>();
    public static ArrayList<CartCollab> collabs = new ArrayList<>();
    public static String serviceSelected = "";
    public static ParseGift redeemed;
    public static int redeemedDuuration = 0;
    //endregion
    // region Methods

    /**
     * @return currentUser from Parse, otherwise returns null
     */
    public static User getCurrentUser() {
        // The cast only works if the Parse user object is an instance of User, which requires User
        // to be the registered user subclass; a logged-out session yields null here.
        User user = (User) ParseUser.getCurrentUser();
        if (user != null) {
            try {
                // fetch() is Parse's synchronous refresh, so this method blocks on the network and
                // belongs off the main thread; on failure the method returns null, the same as
                // when nobody is logged in.
                user.fetch();
            } catch (ParseException e) {
                e.printStackTrace();

                return null;
            }
            return user;
        }
        return null;
    }

    //region Formaters
    public static String moneyFormat(Double precio) {
        // Goes through String.valueOf and Float.parseFloat to narrow the Double to float; a null
        // Double gives the text "null", which parseFloat rejects with NumberFormatException.
        return moneyFormat(Float.parseFloat(String.valueOf(precio)));
    }

    public static String moneyFormat(float precio) {
        NumberFormat format = getMexicoCurrencyFormat();

        // With no fraction digits the value is rounded, so 1499.6 prints as the currency symbol
        // followed by 1,500, then " MXN".
        return format.format(precio) + ' '  + "MXN";
    }

    public static NumberFormat getMexicoCurrencyFormat() {
        // Starts from the es-MX currency pattern and then replaces its symbols, so the prefix is
        // always "$" whatever the locale data supplies.
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(new Locale("es", "MX"));
        DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
        DecimalFormatSymbols simbolo = decimalFormat.getDecimalFormatSymbols();
        simbolo.setCurrencySymbol("$");
        simbolo.setDecimalSeparator(',');
        decimalFormat.setDecimalFormatSymbols(simbolo);
        // Do not show decimals.
        numberFormat.setMaximumFractionDigits(0);

        return numberFormat;
    }

    public static String moneyFormat(int precio) {
        NumberFormat format = getMexicoCurrencyFormat();

        return format.format(precio) + ' ' + "MXN";
    }

    /**
     * Splits on whitespace, lower-cases each word and upper-cases its first letter; for "LUNES, 05
     * ENERO" the result is "Lunes, 05 Enero". Runs of whitespace collapse to single spaces, and
     * empty input returns "".
     */
    public static String capWordFirstLetter(String value) {
        StringTokenizer token = new StringTokenizer(value);
        String newCapString = "";
        while (token.hasMoreTokens()) {
            String sTokenTmp = token.nextToken().toLowerCase();
            if (newCapString.length() == 0) {
                newCapString += sTokenTmp.substring(0, 1).toUpperCase() +
                        sTokenTmp.substring(1);
            } else {
                newCapString += " " + sTokenTmp.substring(0, 1).toUpperCase() +
                        sTokenTmp.substring(1);
            }

        }
        return newCapString;
    }

    public static String getResumeDate(Date date) {
        String dateTxt = dateFormat(date);
        String hourTxt = hourFormat(date);

        // Joins the two parts with " | ", then capitalises every word of the whole title.
        String title = dateTxt + " | " + hourTxt;

        return capWordFirstLetter(title);
    }

    public static String dateFormat(Date date) {
        Calendar calendar = Utils.getCalendarInstance();
        calendar.setTime(date);
        // Uses the device's default locale and zone; removing periods strips the dots from
        // abbreviated day names in locales that add them.
        SimpleDateFormat format = new SimpleDateFormat("E, dd MMMM yyyy");

        return format.format(calendar.getTime()).replace(".", "");
    }

    public static String dateISOFormat(Date date) {
        return ISO8601DateFormatter.formatISO8601(date);
    }

    public static String getCurrentTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Formats the date in the given zone, falling back to America/Mexico_City when the zone is
     * null. The result is upper-cased, and the zone id is appended on a second line only when it
     * differs from the device's zone. For example, "America/Cancun" on a device set to Mexico City
     * ends with "\n(America/Cancun)".
     */
    public static String dateTimeFormat(Date date, String timeZoneId) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd MMMM yyyy | h:mm a");

        if (timeZoneId != null) {
            dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        } else {
            dateFormat.setTimeZone(TimeZone.getTimeZone("America/Mexico_City"));
        }

        // Removes every period, including those in locale AM/PM markers, before upper-casing.
        String formattedDate = dateFormat.format(date).replace(".", "");

        if (timeZoneId == null || timeZoneId.equals(Utils.getCurrentTimeZoneId())) {
            return formattedDate.toUpperCase();
        }

        return formattedDate.toUpperCase() + "\n" + "(" + timeZoneId + ")";
    }

    public static String walletDateTimeFormat(Date date, String timeZoneId) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd MMMM yyyy | h:mm a");
        // Unlike dateTimeFormat, a null zone falls back to the device's zone rather than a fixed
        // one, and the text keeps its original case with no zone suffix.
        dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId != null ? timeZoneId : getCurrentTimeZoneId()));
        return dateFormat.format(date).replace(".", "");
    }

    public static String appVersionCheckDateFormatted() {
        // Uses Locale.US so the digits stay ASCII regardless of device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(getCalendarInstance().getTime());
    }

    public static String timeSchedulesFormatted(Date date) {
        // Formats in the device's default zone with a 24-hour clock.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(date).replace(".", "");
    }

    /**
     * Maps "Female" to "Mujer" and "Male" to "Hombre"; every other code, including unexpected
     * ones, maps to "Indistinto". A null genderCode throws NullPointerException.
     */
    public static String therapistGender(String genderCode, boolean toUpperCase) {
        String gender;

        if (genderCode.equals(Utils.CODE_GENDER_FEMALE)) {
            gender = GENDER_FEMALE_SPANISH;
        } else if (genderCode.equals(Utils.CODE_GENDER_MALE)) {
            gender = GENDER_MALE_SPANISH;
        } else {
            gender = GENDER_BOTH_SPANISH;
        }

        if (toUpperCase) {
            return gender.toUpperCase();
        }

        return gender;
    }

    public static String getAppointmentTypeTitle(Boolean couple) {
        // Unboxes the Boolean, so a null argument throws NullPointerException.
        if (couple) {
            return "en Pareja";
        }

        return "Individual";
    }

    public static String getAppointmentTypeTitle(String type) {
        if (type.equalsIgnoreCase(SERVICE_TYPE_SINGLE)) {
            return "Individual";
        }

        return "en Pareja";
    }

    public static String getAppointmentCategoryTitle(String category) {
        // "massage" maps to "Masaje" and "bundle" to "Facial + Masaje"; every other category,
        // including "treatment", falls through to "Facial".
        if (category.equalsIgnoreCase(SERVICE_CATALOG_NAME_MASSAGE)) {
            return "Masaje";
        } else if (category.equalsIgnoreCase(SERVICE_CATALOG_NAME_BUNDLE)) {
            return "Facial + Masaje";
        }

        return "Facial";
    }

    public static String getAppointmentCategoryAndTypeTitle(String category, Boolean couple) {
        return getAppointmentCategoryTitle(category) + " " + getAppointmentTypeTitle(couple);
    }

    public static String hourFormat(Date date) {
        Calendar calendar = Utils.getCalendarInstance();
        calendar.setTime(date);
        SimpleDateFormat format = new SimpleDateFormat("h:mm a");
        return format.format(calendar.getTime()).toUpperCase();
    }
    //endregion

    public static boolean isWithinRange(Date testDate, Date startDate, Date endDate) {
        // The bounds are inclusive: a testDate equal to startDate or endDate counts as inside.
        return !(testDate.before(startDate) || testDate.after(endDate));
    }

    public static void tintMenuIcon(Context context, MenuItem item, @ColorRes int color) {
        Drawable normalDrawable = item.getIcon();
        // Wrapping with DrawableCompat lets the tint apply on older API levels; the wrapped
        // drawable must be set back on the item for the tint to show.
        Drawable wrapDrawable = DrawableCompat.wrap(normalDrawable);
        DrawableCompat.setTint(wrapDrawable, context.getResources().getColor(color));

        item.setIcon(wrapDrawable);
    }

    public static String loadJSONFromAsset(Activity activity, String fileName, boolean debug) {
        String json;
        try {
            // Both loadJSONFromAsset overloads read the whole asset into one buffer sized by
            // available() and decode it as UTF-8; on IOException they print the trace and return
            // null. The Activity overload behaves exactly like the Context one.
            InputStream is = activity.getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);

            if (debug) {
                Log.d("JSON", json);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;

    }

    public static String loadJSONFromAsset(Context context, String fileName, boolean debug) {
        String json;

        try {
            InputStream is = context.getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);

            if (debug) {
                Log.d("JSON", json);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;
    }

    public static ArrayList<String> separateTopics(String topics, String
            separatorLetter) {
        ArrayList<String> listTopicsTmp = new ArrayList<String>();
        // Every character of separatorLetter acts as a delimiter, and empty tokens are skipped, so
        // "a,,b" with "," gives [a, b].
        StringTokenizer st = new StringTokenizer(topics, separatorLetter);
        while (st.hasMoreTokens()) {
            listTopicsTmp.add(st.nextToken());
        }

        Log.d("List topics", String.valueOf(listTopicsTmp));

        return listTopicsTmp;
    }

    /**
     * Capitalises the first non-whitespace character after each whitespace run and lower-cases the
     * rest, while keeping the original spacing; "hELLO  wORLD" becomes "Hello  World". Null input
     * returns null.
     */
    public static String toTitleCase(String input) {
        if (input == null) {
            return null;
        }

        StringBuilder titleCase = new StringBuilder(input);

        int length = titleCase.length();

        boolean nextTitleCase = true;

        for (int i = 0; i < length; i++) {
            char c = titleCase.charAt(i);

            if (nextTitleCase) {
                if (!Character.isWhitespace(c)) {
                    titleCase.setCharAt(i, Character.toTitleCase(c));

                    nextTitleCase = false;
                }
            } else if (Character.isWhitespace(c)) {
                nextTitleCase = true;
            } else {
                titleCase.setCharAt(i, Character.toLowerCase(c));
            }
        }
        return titleCase.toString();
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for each row; measure(0, 0)
            // measures it with no size limits, so each row reports its natural height.
            View view = listAdapter.getView(i, null, listView);

            view.measure(0, 0);

            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows; three rows of 48px with 1px dividers give
        // 146.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
    }

    public static final boolean isValidEmail(CharSequence target) {
        // Null or empty input returns false before the platform email pattern is tried.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static String getRegularExpression(List<String> forbiddenWords) {
        String regularExpression = "";
        String separator = "";

        // Joins the words with "|" and no leading separator, so ["foo", "bar"] gives "foo|bar".
        // The words are inserted as-is, so any regex metacharacters in them keep their meaning,
        // and an empty list gives "".
        for (String word : forbiddenWords) {
            regularExpression += separator + word;
            separator = "|"; // You dont want to add the delimiter if it is not between words
        }
        Log.w("UTILS", "RegExp: " + regularExpression);
        return regularExpression;
    }

    public static String getMonth(int month) {
        String[] months = new String[]{"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};
        // The index is zero-based like Calendar.MONTH, so 0 is "Enero"; values outside 0–11 throw
        // ArrayIndexOutOfBoundsException.
        return months[month];
    }

    public static String getInterval(int month, int year) {
        String[] dates = new String[]{"1/1/" + year + " -  31/1/" + year,
                "1/2/" + year + " -  28/2/" + year,
                "1/3/" + year + " -  31/3/" + year,
                "1/4/" + year + " -  30/4/" + year,
                "1/5/" + year + " -  31/5/" + year,
                "1/6/" + year + " -  30/6/" + year,
                "1/7/" + year + " -  31/7/" + year,
                "1/8/" + year + " -  31/8/" + year,
                "1/9/" + year + " -  30/9/" + year,
                "1/10/" + year + " -  31/10/" + year,
                "1/11/" + year + " -  30/11/" + year,
                "1/12/" + year + " -  31/12/" + year};
        // Also zero-based and day/month/year; month 2 with year Y yields "1/3/Y -  31/3/Y", with
        // two spaces after the dash.
        return dates[month];
    }

    public static String replaceSpecials(String input) {
        // Cadena de caracteres original a sustituir.
        String original = "\u00e1\u00e0\u00e4\u00e9\u00e8\u00eb\u00ed\u00ec\u00ef\u00f3\u00f2\u00f6\u00fa\u00f9\u00fc\u00f1\u00c1\u00c0\u00c4\u00c9\u00c8\u00cb\u00cd\u00cc\u00cf\u00d3\u00d2\u00d6\u00da\u00d9\u00dc\u00d1\u00e7\u00c7";
        // Cadena de caracteres ASCII que reemplazarán los originales.
        String ascii = "aaaeeeiiiooouuunAAAEEEIIIOOOUUUNcC";
        String output = input;
        // Pairs characters by index, so original and ascii must stay the same length and in the
        // same order; each pass replaces every occurrence of one character.
        for (int i = 0; i < original.length(); i++) {
            // Reemplazamos los caracteres especiales.
            output = output.replace(original.charAt(i), ascii.charAt(i));
        }//for i
        return output;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void hideSystemUI(View mDecorView) {
        // Hides the status and navigation bars in sticky immersive mode; the layout flags let
        // content draw behind the bars, so it does not jump when they appear on a swipe.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;

        mDecorView.setSystemUiVisibility(uiOptions);
    }

    public static Calendar getCalendarInstance() {
        Calendar calendar = Calendar.getInstance();
        // Makes the device's default zone explicit for the date helpers that use this calendar.
        calendar.setTimeZone(TimeZone.getDefault());

        return calendar;
    }

    public static boolean populateNumberPicker(NumberPicker picker, List<Availability.Schedule> values) {
        ArrayList < String > schedules = new ArrayList < >();

        for (Availability.Schedule schedule: values) {
            schedules.add(schedule.getValue());
        }

        String[] displayedValues = schedules.toArray(new String[0]);
        // An empty schedule list returns false and leaves the picker untouched; otherwise picker
        // indices 0..n-1 map to the schedule strings in list order.
        if (displayedValues.length == 0) {
            return false;
        }
        picker.setMinValue(0);
        picker.setMaxValue(displayedValues.length - 1);
        picker.setDisplayedValues(displayedValues);
        // No wrap-around at the ends, and blocking descendant focus keeps the inner text field
        // from opening the keyboard for editing.
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        return true;
    }

    public static SpannableString getPriceWithDiscountFormatted(String priceWithDiscount, String price) {
        String separator = "\n";
        String priceF = priceWithDiscount + separator + price;
        SpannableString priceText = new SpannableString(priceF);
        ForegroundColorSpan foreground = new ForegroundColorSpan(Color.WHITE);
        // The discounted price sits on the first line in white. The original price starts at
        // priceWithDiscount.length() + 1 to skip the "\n", and is shown in light gray at 80% size
        // and struck through. For "$800" and "$1,000", indices 0–4 are white and 5–10 are struck.
        priceText.setSpan(foreground, 0, priceWithDiscount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        StrikethroughSpan strikethrough = new StrikethroughSpan();
        priceText.setSpan(new ForegroundColorSpan(Color.LTGRAY), priceWithDiscount.length() + 1, priceF.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        priceText.setSpan(new RelativeSizeSpan(0.8f), priceWithDiscount.length() + 1, priceF.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        priceText.setSpan(strikethrough, priceWithDiscount.length() + 1, priceF.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return priceText;
    }

    public static SpannableString getPriceWithDiscountFormattedV2(String priceWithDiscount, String price) {
        String separator = "\n";
        // Same styling as getPriceWithDiscountFormatted, but with the struck original price first
        // and the white discounted price on the second line.
        String priceF = price + separator + priceWithDiscount;
        SpannableString priceText = new SpannableString(priceF);
        StrikethroughSpan strikethrough = new StrikethroughSpan();
        priceText.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, price.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        priceText.setSpan(new RelativeSizeSpan(0.8f), 0, price.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        priceText.setSpan(strikethrough, 0, price.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        priceText.setSpan(new ForegroundColorSpan(Color.WHITE), price.length() + 1, priceF.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return priceText;
    }

    public static SpannableString getGiftPriceWithDiscountFormatted(String priceWithDiscount, String price) {
        String separator = " ";
        // Same layout as the V2 variant, but both prices share one line separated by a space; the
        // +1 offset skips that space.
        String priceF = price + separator + priceWithDiscount;
        SpannableString priceText = new SpannableString(priceF);
        StrikethroughSpan strikethrough = new StrikethroughSpan();
        priceText.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, price.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        priceText.setSpan(new RelativeSizeSpan(0.8f), 0, price.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        priceText.setSpan(strikethrough, 0, price.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        priceText.setSpan(new ForegroundColorSpan(Color.WHITE), price.length() + 1, priceF.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return priceText;
    }

    public static SpannableString getTypeAndDurationFormatted(String type, String duration) {
        String separator = " | ";
        String typeAndDuration = type + separator + duration;
        SpannableString typeAndDurationText = new SpannableString(typeAndDuration);
        ForegroundColorSpan foreground = new ForegroundColorSpan(Color.WHITE);
        // The whole text is white and only the type is bold; for "Masaje" and "60 min", characters
        // 0–6 are bold.
        typeAndDurationText.setSpan(foreground, 0, typeAndDurationText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        typeAndDurationText.setSpan(bold, 0, type.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return typeAndDurationText;
    }

    public static int getCardBrandResource(Context context, String brand) {
        String logoResource = "ic_credit_card_black_24dp";

        // The brand is matched case-insensitively, and aliases share one drawable name; unknown
        // brands keep the generic card icon, and a null brand throws NullPointerException.
        switch (brand.toLowerCase()) {
        case "visa":
            logoResource = "visa";

            break;
        case "amex":
        case "american_express":
            logoResource = "american_express";

            break;
        case "mc":
        case "mastercard":
            logoResource = "master_card";

            break;
        case "rappi_pay":
            logoResource = "rappi_pay";

            break;
        }

        // getIdentifier returns 0 when no drawable of that name exists in the package.
        return context.getResources().getIdentifier(logoResource, "drawable", context.getPackageName());
    }

    public static String encodeBase64(String url) {
        // Base64.DEFAULT wraps lines at 76 characters and ends the output with a newline, and
        // those characters stay in the encoded text.
        String baseUrl64 = Base64.encodeToString(url.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        return baseUrl64;
    }

    public static String generateRappiDeepLink(Context context, String checkoutIdKey, boolean isProduction, String rappiDeepLink) {
        String staginUrl = "https://staging.spa.example";
        String prodUrl = "https://spa.example";

        String successUrlPath = "/checkout/";
        String cancelUrlPath = "/checkoutCanceled/";

        Uri deepLinkUri = Uri.parse(rappiDeepLink);
        // Takes the checkout id from the incoming link and stores it on App.appointment as a side
        // effect before building the return URLs. If the parameter is absent it is null, and the
        // URLs then contain the text "null".
        String checkoutId = deepLinkUri.getQueryParameter("checkout_id");
        App.appointment.setCheckoutId(checkoutId);
        String baseUrl = isProduction ? prodUrl : staginUrl;
        String successUrl = generateSuccessUrl(context, baseUrl + successUrlPath, checkoutId);
        String cancelUrl = generateCancelUrl(context, baseUrl + cancelUrlPath, checkoutId);

        // Each return URL is base, path and checkout id, Base64-encoded and placed into a string
        // resource; both are appended to the original link in the order success, then cancel.
        return rappiDeepLink + successUrl + cancelUrl;
    }

    public static String generateSuccessUrl(Context context, String baseUrl, String checkoutId) {
        return formatUrl(context, R.string.format_rappi_success_url, encodeUrl(baseUrl, checkoutId));
    }

    public static String generateCancelUrl(Context context, String baseUrl, String checkoutId) {
        return formatUrl(context, R.string.format_rappi_cancel_url, encodeUrl(baseUrl, checkoutId));
    }

    public static String formatUrl(Context context, int formattedUrl, String encodedBaseUrl) {
        String url = context.getString(formattedUrl);
        // The string resource must contain a format placeholder such as %s for the encoded URL.
        return String.format(url, encodedBaseUrl);
    }

    private static String encodeUrl(String baseUrl, String checkoutId) {
        String fullUrl = baseUrl + checkoutId;
        return encodeBase64(fullUrl);
    }

    public static String getServiceCatalogByCategory(String category) {
        String serviceCatalog = "SolCV6GD8f";

        // Uses exact, case-sensitive matches, unlike getAppointmentCategoryTitle; "bundle" and any
        // unknown category get the default catalog id.
        if (category.equals(Utils.SERVICE_CATALOG_NAME_MASSAGE)) {
            serviceCatalog = "B0OmFTRmdA";
        } else if (category.equals(Utils.SERVICE_CATALOG_NAME_TREATMENT)) {
            serviceCatalog = "0O2AcYDF07";
        }

        return serviceCatalog;
    }
    //endregion
}
