/*
 * Shows a vertical column of score indicators built from a ScoreData value: one for each non-null
 * activity, sleep or readiness score, with thin white dividers between them. configure is the
 * entry point. It clears all children, collects the indicators in that fixed order, then adds
 * them. Calling it again therefore replaces the contents instead of adding to them.
 */
package mx.rennemex.scape.rook.scoreView

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import mx.rennemex.scape.R
import mx.rennemex.scape.rook.ScoreData

class ScoreStackView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        setupStackView()
    }

    private fun setupStackView() {}

    fun configure(data: ScoreData) {
        // Without this clear, each configure call would stack a new set of indicators under the
        // old ones.
        removeAllViews()

        val indicators = mutableListOf<View>()

        // A null score skips its indicator, so if all three are null the column ends up with no
        // children.
        data.activity.activityScore?.let {
            val icon = ContextCompat.getDrawable(context, R.drawable.ic_fitness)!!
            // The icon is tinted with the same colour resource that is passed to the indicator.
            icon.setTint(ContextCompat.getColor(context, R.color.fitness_color))
            indicators.add(
                createScoreIndicator(
                    icon,
                    it,
                    R.color.fitness_color,
                )
            )
        }

        data.sleep.sleepScore?.let {
            val icon = ContextCompat.getDrawable(context, R.drawable.ic_sleep)!!
            icon.setTint(ContextCompat.getColor(context, R.color.sleep_color))

            indicators.add(
                createScoreIndicator(
                    icon,
                    it,
                    R.color.sleep_color
                )
            )
        }

        data.readiness.readinessScore?.let {
            val icon = ContextCompat.getDrawable(context, R.drawable.ic_recovery)!!
            icon.setTint(ContextCompat.getColor(context, R.color.recovery_color))
            indicators.add(
                createScoreIndicator(
                    icon,
                    it,
                    R.color.recovery_color
                )
            )
        }

        indicators.forEachIndexed { index, indicator ->
            addView(indicator)
            // Dividers go only between indicators: three indicators give five children (indicator,
            // divider, indicator, divider, indicator), and one indicator gives no divider.
            if (index < indicators.size - 1) {
                addView(createDivider())
            }
        }
    }

    private fun createScoreIndicator(
        icon: Drawable, score: Int, color: Int
    ): View {
        return ScoreIndicatorView(context).apply {
            setupViews(icon, score, color)
        }
    }

    private fun createDivider(): View {
        return View(context).apply {
            // Sizes are dp multiplied by display density: at density 2.0 the divider is 200 px
            // wide and 2 px tall, with 8 px above and below.
            layoutParams = LayoutParams(100.dpToPx(context), (1 * resources.displayMetrics.density).toInt()).apply {
                topMargin = (4 * resources.displayMetrics.density).toInt()
                bottomMargin = (4 * resources.displayMetrics.density).toInt()
                gravity = Gravity.CENTER_HORIZONTAL
            }
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        }
    }

    private fun Int.dpToPx(context: Context): Int {
        return (this * context.resources.displayMetrics.density).toInt()
    }
}
