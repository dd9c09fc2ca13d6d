/*
 * Holds fixed price and duration tables for service options as enums with static lookups. Each
 * lookup switches on the enum and returns a number, a formatted price or a label. Any switch that
 * falls through returns 0 or "Invalid params".
 */
package mx.rennemex.scape.Classes;

import mx.rennemex.scape.framework.Utils;

public class ServiceParams {

    public enum ServiceType {
        SINGLE,
        COUPLE
    }

    public enum ServiceCategory {
        MASSAGE,
        TREATMENT
    }

    public enum ServiceDuration {
        MIN60,
        MIN90,
        MIN120
    }

    public enum TherapistGender {
        MALE,
        FEMALE,
        BOTH
    }

    /**
     * Base prices depend on type and duration, and couple prices are exactly twice single ones
     * (890/1780, 1290/2580, 1590/3180). With withExtra, 150 is added; for example, SINGLE with
     * MIN90 and extra gives 150 + 1290 = 1440.
     */
    public static int getPrice(ServiceType type, ServiceDuration duration, boolean withExtra) {
        int price = 0;
        if(withExtra)
            price = 150; // extra cost

        // Any type other than SINGLE, including null, takes the couple branch.
        if(type == ServiceType.SINGLE) {
            switch (duration) {
                case MIN60: return price + 890;
                case MIN90: return price + 1290;
                case MIN120: return price + 1590;
            }
        } else {
            switch (duration) {
                case MIN60: return price + 1780;
                case MIN90: return price + 2580;
                case MIN120: return price + 3180;
            }
        }
        // Only reached if no case matched; a null duration throws NullPointerException at the
        // switch instead.
        return 0;
    }

    /**
     * Same table as getPrice, but never adds the extra charge.
     */
    public static int getGiftPriceInt(ServiceType type, ServiceDuration duration) {
        if(type == ServiceType.SINGLE) {
            switch (duration) {
                case MIN60: return 890;
                case MIN90: return 1290;
                case MIN120: return 1590;
            }
        } else {
            switch (duration) {
                case MIN60: return 1780;
                case MIN90: return 2580;
                case MIN120: return 3180;
            }
        }
        return 0;
    }

    /**
     * Formats the same base prices through the framework Utils.moneyFormat, with no extra charge.
     */
    public static String getPriceString(ServiceType type, ServiceDuration duration) {
        if(type == ServiceType.SINGLE) {
            switch (duration) {
                case MIN60: return Utils.moneyFormat(890);
                case MIN90: return Utils.moneyFormat(1290);
                case MIN120: return Utils.moneyFormat(1590);
            }
        } else {
            switch (duration) {
                case MIN60: return Utils.moneyFormat(1780);
                case MIN90: return Utils.moneyFormat(2580);
                case MIN120: return Utils.moneyFormat(3180);
            }
        }
        return "Invalid params";
    }

    public static String getDurationString(ServiceDuration duration) {
        switch (duration) {
            case MIN60: return "60 MIN";
            case MIN90: return "90 MIN";
            case MIN120: return "120 MIN";
        }
        return "Invalid params";
    }

    /**
     * Converts the enum to minutes; the result matches the numbers in getDurationString.
     */
    public static int getDuration(ServiceDuration duration) {
        switch (duration) {
            case MIN60: return 60;
            case MIN90: return 90;
            case MIN120: return 120;
        }
        return 0;
    }

    /**
     * Gives the lowercase text form of the category.
     */
    public static String getServiceCategoryString(ServiceCategory category) {
        switch (category) {
            case MASSAGE: return "massage";
            case TREATMENT: return "treatment";
        }
        return "Invalid params";
    }

    /**
     * Gives the lowercase text form of the type.
     */
    public static String getServiceTypeString(ServiceType type) {
        switch (type) {
            case SINGLE: return "single";
            case COUPLE: return "couple";
        }
        return "Invalid params";
    }
}
