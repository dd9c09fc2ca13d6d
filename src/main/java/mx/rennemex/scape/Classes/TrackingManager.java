/*
 * Sends named app events through the Facebook AppEventsLogger. The single shared instance is built
 * when the class loads, and each call creates a new logger for the given context.
 */
package mx.rennemex.scape.Classes;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

public class TrackingManager {

    /**
     * Event name passed to trackEvent.
     */
    public static final String EVENT_NAME_ADDED_ADDRESS = "fb_mobile_add_address_info";
    public static final String EVENT_NAME_CHECKOUT_SUCCESS = "fb_mobile_checkout_success";

    private static final TrackingManager instance = new TrackingManager();

    public static TrackingManager getInstance() {
        return instance;
    }

    public void trackEvent(Context context, String event) {
        // A new logger is made on each call, so nothing is cached between events.
        AppEventsLogger.newLogger(context).logEvent(event);
    }

}
