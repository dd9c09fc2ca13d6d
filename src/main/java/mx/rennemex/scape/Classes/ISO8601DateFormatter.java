package mx.rennemex.scape.Classes;

import java.util.Date;
import java.util.Locale;

/**
 * ISO 8601 text of a date in UTC, the form the cloud functions read ("2024-05-01T16:00:00.000Z").
 */
public class ISO8601DateFormatter {

    private static final ThreadSafeDateFormatter FORMATTER =
            new ThreadSafeDateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US, ThreadSafeDateFormatter.GMT);

    public static String formatISO8601(Date date) {
        return FORMATTER.format(date);
    }
}
