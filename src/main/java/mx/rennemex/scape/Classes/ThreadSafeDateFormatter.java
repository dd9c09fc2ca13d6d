package mx.rennemex.scape.Classes;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Thread safe date formatting using a ThreadLocal pattern.
 */
public class ThreadSafeDateFormatter {

    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    private final String pattern;
    private final Locale locale;
    private final TimeZone tz;
    private final DateFormatSymbols symbols;

    // One SimpleDateFormat per thread, built lazily from the stored settings.
    private ThreadLocal<SimpleDateFormat> formatter = new ThreadLocal<SimpleDateFormat>() {

        @Override
        protected SimpleDateFormat initialValue() {
            // A null locale resolves to the default when each thread first uses the formatter, not
            // at construction. Threads started after a change to the default locale can therefore
            // format differently.
            Locale initialLocale = locale == null ? Locale.getDefault() : locale;
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, initialLocale);
            // Without a zone, SimpleDateFormat uses the default zone current when that thread's
            // instance is built.
            if (tz != null) {
                sdf.setTimeZone(tz);
            }
            if (symbols != null) {
                // Set after construction, so these symbols override the ones from the locale.
                sdf.setDateFormatSymbols(symbols);
            }
            return sdf;
        }
    };

    /**
     * ctor taking a pattern String.
     *
     * @param pattern
     *            the pattern to use.
     */
    public ThreadSafeDateFormatter(String pattern) {
        this(pattern, null, null, null);
    }

    /**
     * ctor taking a pattern String.
     *
     * @param pattern
     *            the pattern to use.
     * @param locale
     *            the locale for the formatter.
     */
    public ThreadSafeDateFormatter(String pattern, Locale locale) {
        this(pattern, locale, null, null);
    }

    /**
     * ctor taking a pattern String.
     *
     * @param pattern
     *            the pattern to use.
     * @param tz
     *            the TimeZone for the formatter.
     */
    public ThreadSafeDateFormatter(String pattern, TimeZone tz) {
        this(pattern, null, tz, null);
    }

    /**
     * ctor taking a pattern String.
     *
     * @param pattern
     *            the pattern to use.
     * @param symbols
     *            DateFormatSymbols for the formatter.
     */
    public ThreadSafeDateFormatter(String pattern, DateFormatSymbols symbols) {
        this(pattern, null, null, symbols);
    }

    /**
     * ctor taking a pattern String.
     *
     * @param pattern
     *            the pattern to use.
     * @param locale
     *            the locale for the formatter.
     * @param tz
     *            the TimeZone for the formatter.
     */
    public ThreadSafeDateFormatter(String pattern, Locale locale, TimeZone tz) {
        this(pattern, locale, tz, null);
    }

    /**
     * ctor taking a pattern String, Locale, TimeZone and DateFormatSymbols.
     *
     * @param pattern
     *            the pattern to use.
     * @param locale
     *            the locale for the formatter.
     * @param tz
     *            the TimeZone for the formatter.
     * @param symbols
     *            the DateFormatSymbols for the formatter.
     */
    public ThreadSafeDateFormatter(String pattern, Locale locale, TimeZone tz,
                                   DateFormatSymbols symbols) {
        // The pattern is only stored here. An invalid pattern throws IllegalArgumentException on
        // the first parse or format in each thread, not in the constructor.
        this.pattern = pattern;
        this.locale = locale;
        this.tz = tz;
        this.symbols = symbols;
    }

    /**
     * @see java.text.SimpleDateFormat#parse(String)
     */
    public Date parse(String text) throws ParseException {
        // Each thread parses with its own instance, so no locking is needed. SimpleDateFormat is
        // lenient by default, so out-of-range fields roll over instead of failing.
        return formatter.get().parse(text);
    }

    /**
     * @see java.text.SimpleDateFormat#format(Date)
     */
    public String format(Date date) {
        return formatter.get().format(date);
    }

    /**
     * @see java.text.SimpleDateFormat#format(Date)
     */
    public String format(long time) {
        // time is milliseconds since the epoch.
        return format(new Date(time));
    }
}
