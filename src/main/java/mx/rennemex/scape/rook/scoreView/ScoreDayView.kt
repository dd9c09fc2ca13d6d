/*
 * Draws one day cell: the weekday name, the day of the month in a 23dp label that gets a circle
 * background and black text when selected, and up to three colored dots for the day's scores. All
 * children are built once during construction from the constructor values. A tap hands the cell's
 * date to onDaySelected.
 */
package mx.rennemex.scape.rook.scoreView

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Date
import mx.rennemex.scape.R
import mx.rennemex.scape.rook.RookConstants
import mx.rennemex.scape.rook.ScoreData

class ScoreDayView(
    context: Context,
    var scoreData: ScoreData?,
    var day: String,
    var date: Date,
    var isDaySelected: Boolean = false,
    private val onDaySelected: ((Date) -> Unit)?
) : FrameLayout(context) {

    init {
        commonInit()
    }

    private fun commonInit() {
        // Set a transparent background by default
        setBackgroundColor(Color.TRANSPARENT)
        // Add labels
        setupLabels()
        // Enable click handling
        isClickable = true
        setOnClickListener { dayViewTapped() }
    }

    private fun setupLabels() {
        // setupLabels runs only from init, so later assignments to day, date, scoreData or
        // isDaySelected do not change what is drawn.
        removeAllViews()

        // Day of the week label
        val dayOfWeekLabel = TextView(context).apply {
            text = day
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = RookConstants.dpToPx(context, 5)
            }
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE.withAlpha(0.5f))
        }
        addView(dayOfWeekLabel)

        // Date label
        val calendar = Calendar.getInstance().apply { time = date }
        val dateLabel = TextView(context).apply {
            text = calendar[Calendar.DAY_OF_MONTH].toString() // Day of the month
            layoutParams = LayoutParams(RookConstants.dpToPx(context, 23), RookConstants.dpToPx(context, 23)).apply {
                topMargin = RookConstants.dpToPx(context, 36)
                gravity = Gravity.CENTER_HORIZONTAL
            }
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            textSize = 14f
            // isSelected here is the TextView's own selection flag, which is false on a new view,
            // so during construction only isDaySelected turns the highlight on.
            if (isSelected || isDaySelected) {
                background = ContextCompat.getDrawable(context, R.drawable.circle_background)
                setTextColor(Color.BLACK)
            }
        }
        addView(dateLabel)

        // Add score dots if score data is available
        scoreData?.let { addDotView(this, it) }
    }

    private fun addDotView(view: FrameLayout, scoreData: ScoreData) {
        // Posted so the cell has been laid out and view.width is known when the dots are centered.
        view.post {
            val scales = listOf(
                scoreData.activity.activityScore,
                scoreData.readiness.readinessScore,
                scoreData.sleep.sleepScore
            )
            // Indexes line up with scales: activity uses the fitness color, readiness the recovery
            // color, and sleep the sleep color.
            val colors = listOf(R.color.fitness_color, R.color.recovery_color, R.color.sleep_color)

            val dotSize = RookConstants.dpToPx(context, 5) // 5dp
            val spacing = RookConstants.dpToPx(context, 2) // 2dp spacing

            // Calculate total width for centering
            val visibleDotsCount = scales.count { it != null && it >= 50 }
            // Only scores of at least 50 get a dot, and a null score gets none. Two dots of 5
            // units with 2 units of spacing make a row 12 units wide; with zero dots the loop
            // below adds nothing.
            val totalDotWidth = (visibleDotsCount * dotSize) + ((visibleDotsCount - 1) * spacing)

            // Position dots below the center
            val verticalPosition = RookConstants.dpToPx(context, 20) + RookConstants.dpToPx(context, 4) // 4dp padding
            // In a 45-unit cell, a 12-unit row starts at (45 - 12) / 2 = 16, because integer
            // division drops the half.
            var startX = (view.width - totalDotWidth) / 2  // Start X for centering

            scales.forEachIndexed { index, value ->
                if (value != null && value >= 50) {
                    val dotView = View(context).apply {
                        layoutParams = LayoutParams(dotSize, dotSize).apply {
                            setMargins(startX, verticalPosition, 0, 0)
                        }
                        background = ContextCompat.getDrawable(context, R.drawable.circle_background)
                        setBackgroundColor(ContextCompat.getColor(context, colors[index]))
                        clipToOutline = true
                    }
                    view.addView(dotView)

                    // Update X for the next dot
                    startX += dotSize + spacing
                }
            }
        }
    }


    private fun dayViewTapped() {
        // With no callback set, a tap does nothing.
        onDaySelected?.invoke(date)
    }

    // Utility: Apply transparency to color
    fun Int.withAlpha(alpha: Float): Int {
        // Keeps the color's RGB and replaces its alpha, so WHITE with 0.5 gets alpha 127, since
        // the product is truncated.
        return Color.argb(
            (alpha * 255).toInt(),
            Color.red(this),
            Color.green(this),
            Color.blue(this)
        )
    }
}
