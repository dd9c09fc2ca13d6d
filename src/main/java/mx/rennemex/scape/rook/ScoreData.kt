/*
 * Holds one score record mapped by Gson (user, timestamp text, a global score and activity,
 * readiness and sleep sub-scores). It turns the UTC timestamp text into a Date, and isToday()
 * passes that Date to a UTC calendar check.
 */
package mx.rennemex.scape.rook

import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class ScoreData(
    @SerializedName("user_id")
    val userId: String,

    /**
     * Expected format: "2024-01-15T14:30:45.123456Z"
     * Represents: Year-Month-DayTHour:Minute:Second.Microseconds
     */
    @SerializedName("datetime")
    val datetime: String,

    @SerializedName("global_score")
    val globalScore: Int,

    @SerializedName("activity")
    val activity: ActivityScore,

    @SerializedName("readiness")
    val readiness: Readiness,

    @SerializedName("sleep")
    val sleep: Sleep
) {
    /**
     * Cuts a six-digit fraction to three digits before parsing, because SSSSSS reads the digits as
     * milliseconds. ".123456Z" would add 123456 ms (about two minutes), while ".123Z" adds 123 ms.
     */
    fun createdAt(): Date {
        return try {
            // First try with microseconds format
            primaryFormatter.parse(datetime.replace(Regex("(\\.\\d{3})\\d{3}Z$"), "\$1Z"))
                ?: fallbackFormatter.parse(datetime)
                ?: Date() // Current date as last resort
        } catch (e: ParseException) {
            // If primary format fails, try fallback
            try {
                // Reached when the text has no fraction, such as one ending in ":45Z". This
                // pattern parses the date and whole seconds and ignores the trailing text.
                fallbackFormatter.parse(datetime) ?: Date()
            } catch (e: ParseException) {
                // Text that cannot be parsed becomes the current time, so isToday() receives the
                // present moment.
                Date() // Current date as last resort
            }
        }
    }

    fun isToday(): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        return calendar.isDateInToday(createdAt())
    }

    companion object {
        /**
         * A getter, so each access builds a new formatter and no SimpleDateFormat state is shared
         * between calls. Both formatters use UTC because the text ends in a literal Z.
         */
        val primaryFormatter: SimpleDateFormat
            get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }

        val fallbackFormatter: SimpleDateFormat
            get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }

        val empty = ScoreData(
            userId = "",
            datetime = "2024-02-23T00:00:00.000000Z",
            globalScore = 50,
            activity = ActivityScore(50),
            readiness = Readiness(50),
            sleep = Sleep(50)
        )
    }
}
