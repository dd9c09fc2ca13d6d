/*
 * Maps a JSON availability payload through Gson into a list of time slots, each with a label, an
 * hour and a minute.
 */
package mx.rennemex.scape.Classes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Availability {

    /**
     * Filled by Gson from the "available" JSON array; it starts empty, so a payload without that
     * key gives an empty list, not null.
     */
    @SerializedName("available")
    private final List<Schedule> available = new ArrayList<>();

    /**
     * Returns the stored list itself, whatever date is passed.
     */
    public List<Schedule> getAvailable(Date date) {
        return available;
    }

    /**
     * One slot, read from the JSON keys "value", "hour" and "minute".
     */
    public class Schedule {

        @SerializedName("value")
        private String value;

        String getValue() {
            return value;
        }

        @SerializedName("hour")
        private int hour;

        @SerializedName("minute")
        private int minute;

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }
    }
}
