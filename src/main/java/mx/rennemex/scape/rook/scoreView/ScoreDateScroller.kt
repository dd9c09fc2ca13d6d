/*
 * Shows one week of days as a horizontal row of ScoreDayView children and pages that row a week at
 * a time, pulling health scores for the current user from RookConnectionService. scrollDate picks
 * which week is drawn, selectedDate picks which day is highlighted, and scoreData holds every
 * score loaded so far. Each change to any of these goes through refreshDayViews, which discards
 * and rebuilds all seven day views. Fetched scores are appended to scoreData, and earliestDate
 * together with hasMoreData decides whether another fetch is sent.
 */
package mx.rennemex.scape.rook.scoreView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.LinearLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import mx.rennemex.scape.R
import mx.rennemex.scape.framework.Utils
import mx.rennemex.scape.rook.HealthScoreCallback
import mx.rennemex.scape.rook.RookConnectionService
import mx.rennemex.scape.rook.ScoreData

class ScoreDateScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val rookConnectionService = RookConnectionService()

    private lateinit var scrollView: HorizontalScrollView
    private lateinit var weekContainer: LinearLayout
    private lateinit var leftButton: ImageButton
    private lateinit var rightButton: ImageButton

    /**
     * Scores accumulate across fetches, and each day takes the first entry whose createdAt falls
     * on it.
     */
    private var scoreData: List<ScoreData> = listOf()
    /**
     * Oldest createdAt in scoreData, passed to the service as the paging point; it is null until
     * the first non-empty result arrives.
     */
    private var earliestDate: Date? = null
    /**
     * Set to false once a fetch returns no scores, and nothing sets it back, so fetchScoreData
     * never calls the service again after that.
     */
    private var hasMoreData = true

    private var scrollDate = Date() // Tracks the currently scrolled date

    var onDaySelected: ((Date, ScoreData?) -> Unit)? = null
    /**
     * Setting this redraws the week and reports the date plus its score, if any, to onDaySelected;
     * the visible week does not move, since that follows scrollDate.
     */
    var selectedDate: Date = Date()
        set(value) {
            field = value
            refreshDayViews()
            onDaySelected?.invoke(value, scoreData.firstOrNull { it.createdAt().isSameDayAs(value) })
        }

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.score_date_scroller, this, true)
        scrollView = findViewById(R.id.scrollView)
        leftButton = findViewById(R.id.leftButton)
        rightButton = findViewById(R.id.rightButton)
        weekContainer = LinearLayout(context).apply {
            orientation = HORIZONTAL
        }
        scrollView.addView(weekContainer)

        // weekContainer must exist before this call, because assigning selectedDate inside it runs
        // refreshDayViews; onDaySelected is still null here, so nothing is reported during
        // construction.
        setupViews()
        fetchScoreData()
    }

    private fun setupViews() {
        leftButton.setOnClickListener { scrollWeeks(-1) }
        rightButton.setOnClickListener { scrollWeeks(1) }

        // Default to the current date and show the most recent week
        selectedDate = Date()
    }

    private fun scrollWeeks(weeks: Int) {
        val calendar = Calendar.getInstance().apply { time = scrollDate }
        // Moves by whole weeks and keeps the time of day, so -1 from a Wednesday lands on the
        // previous Wednesday.
        calendar.add(Calendar.WEEK_OF_YEAR, weeks)

        val today = Calendar.getInstance().time
        // The check uses the shifted date, not the week start: with scrollDate three days ago, +1
        // lands four days ahead and is refused.
        if (calendar.time.after(today)) return // Prevent scrolling beyond today

        scrollDate = calendar.time
        refreshDayViews()

        fetchScoreData() // Load more data when scrolling
    }

    fun fetchScoreData() {
        val user = Utils.getCurrentUser()
        val userId = user?.objectId

        // Skips the call when older data is already loaded, e.g. earliestDate on the 1st and
        // scrollDate on the 10th; a null earliestDate never skips, so the first request passes
        // null.
        if (!hasMoreData || (earliestDate?.before(scrollDate) == true)) return

        if (userId != null) {
            rookConnectionService.fetchHealthScores(userId, this.earliestDate, object : HealthScoreCallback {
                override fun onSuccess(newScores: List<ScoreData>) {
                    println("Fetched new scores: $newScores")
                    if (newScores.isEmpty()) {
                        hasMoreData = false
                    } else {
                        // Builds a new list with the existing scores first and the new ones after
                        // them.
                        setScoreData(scoreData + newScores)
                    }
                }

                override fun onFailure(t: Throwable) {
                    println("Error fetching score data: $t")
                }
            })
        }
    }

    fun setScoreData(newScores: List<ScoreData>) {
        scoreData = newScores
        // An empty list yields null here, so the next fetch goes out without a paging point.
        earliestDate = newScores.minByOrNull { it.createdAt() }?.createdAt()
        refreshDayViews()
    }

    private fun getStartOfWeek(date: Date): Date {
        val calendar = Calendar.getInstance().apply { time = date }
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. With a Sunday start, Wednesday (4)
        // gives 3 days back; with a Monday start (2), Sunday (1) gives (1 - 2 + 7) % 7 = 6 days
        // back.
        val daysSinceStartOfWeek = if (calendar.firstDayOfWeek == Calendar.SUNDAY) {
            dayOfWeek - calendar.firstDayOfWeek // Adjust for Sunday being the first day
        } else {
            (dayOfWeek - calendar.firstDayOfWeek + 7) % 7 // Wrap around for weeks starting on another day
        }
        // Only the date moves; the input's time of day is kept.
        calendar.add(Calendar.DAY_OF_YEAR, -daysSinceStartOfWeek)
        return calendar.time
    }

    private fun addDays(date: Date, days: Int): Date {
        val calendar = Calendar.getInstance().apply { time = date }
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return calendar.time
    }

    private fun refreshDayViews() {
        weekContainer.removeAllViews()

        val startOfWeek = getStartOfWeek(scrollDate)
        for (i in 0 until 7) {
            val currentDate = addDays(startOfWeek, i)

            // Safely find `scoreData` for the current date or use `null` if not found
            val matchingScoreData = scoreData.firstOrNull { it.createdAt().isSameDayAs(currentDate) }

            // Debug if data exists for the date
            if (matchingScoreData != null) {
                println("Found score data for date: $currentDate")
            }

            // Abbreviated weekday name in the device locale, upper-cased, e.g. WED in English.
            val dayOfWeek = SimpleDateFormat("EEE", Locale.getDefault())
                .format(currentDate)
                .uppercase(Locale.getDefault())

            addDayView(dayOfWeek, currentDate, matchingScoreData)
        }
    }

    fun Date.isSameDayAs(otherDate: Date): Boolean {
        val calendar1 = Calendar.getInstance().apply { time = this@isSameDayAs }
        val calendar2 = Calendar.getInstance().apply { time = otherDate }
        // Compares calendar fields in the default time zone, so two instants an hour apart across
        // local midnight count as different days.
        return calendar1[Calendar.ERA] == calendar2[Calendar.ERA] &&
                calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR] &&
                calendar1[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR]
    }

    private fun addDayView(day: String, date: Date, scoreData: ScoreData?) {
        val displayMetrics = context.resources.displayMetrics
        val screenWidthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        // Splits the screen width minus 80dp into seven columns, and the result becomes each
        // view's width: a 400dp screen gives 320 / 7 = 45dp per day.
        val dateViewHeight = (screenWidthDp - 80) / 7

        // Determine if the date is selected
        val isDaySelected = date.isSameDayAs(selectedDate)
        println("isDaySelected: $isDaySelected for date: $date and selectedDate: $selectedDate")

        // The child's tap callback assigns selectedDate, which already redraws the row and
        // notifies onDaySelected, and then redraws once more.
        val dayView = ScoreDayView(
            context,
            scoreData,
            day,
            date,
            isDaySelected,  // Pass the calculated isDaySelected here
            onDaySelected = { selectedDate -> this.selectedDate = selectedDate ; refreshDayViews()}
        ).apply {
            layoutParams = LayoutParams(dpToPx(dateViewHeight, context), LayoutParams.WRAP_CONTENT)
        }
        weekContainer.addView(dayView)
    }

    companion object {
        private fun dpToPx(dp: Int, context: Context): Int {
            val scale = context.resources.displayMetrics.density
            // Truncates rather than rounds, so 45dp at density 2.75 gives 123px.
            return (dp * scale).toInt()
        }
    }
}
