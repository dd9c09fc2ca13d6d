/*
 * Gson model of an availability reply: a list under "available" of schedule slots, each holding a
 * value string plus an hour and minute.
 */
package mx.rennemex.scape.framework;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Availability {

    /**
     * When the JSON has no "available" key, this initial empty list is what getAvailable returns.
     */
    @SerializedName("available")
    private final List<Schedule> available = new ArrayList<>();

    public List<Schedule> getAvailable(Date date) {
        return available;
    }

    public class Schedule {

        @SerializedName("value")
        private  String value;

        @SerializedName("hour")
        private  int hour;

        @SerializedName("minute")
        private  int minute;

        String getValue() {
            return value;
        }

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }
    }
}
