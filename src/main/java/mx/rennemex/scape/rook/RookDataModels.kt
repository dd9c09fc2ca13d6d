package mx.rennemex.scape.rook

import java.util.Calendar
import java.util.Date

/**
 * Compares `date` with this calendar's day, not today's, using year and day-of-year in this
 * calendar's time zone.
 */
fun Calendar.isDateInToday(date: Date): Boolean {
    val today = Calendar.getInstance(timeZone).apply { time = date }
    return this[Calendar.YEAR] == today[Calendar.YEAR] &&
            this[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]
}
