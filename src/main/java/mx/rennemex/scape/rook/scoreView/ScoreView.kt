/*
 * Lays out a health-score card: a title over a ScoreGraphView and ScoreStackView side by side in a
 * rounded panel, framed by white dividers, plus a hidden fallback panel holding a NoScoreDataView.
 * init builds this tree once. configure then shows the score panel or the fallback panel depending
 * on whether data is null. A single title label is moved between the two panels, so configure
 * first detaches it and both score views from any current parent before adding them again.
 */
package mx.rennemex.scape.rook.scoreView

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import mx.rennemex.scape.rook.RookConstants
import mx.rennemex.scape.rook.ScoreData

class ScoreView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleLabel = TextView(context).apply {
        text = "SCORE DE SALUD"
        textSize = 19f
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
        typeface = Typeface.DEFAULT_BOLD

        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = RookConstants.dpToPx(context, 10)
        }
    }

    /**
     * Both are created once and reused on every configure call; only their contents change.
     */
    private val scoreGraphView = ScoreGraphView(context)
    private val scoreStackView = ScoreStackView(context)

    private val verticalContainer = LinearLayout(context).apply {
        orientation = VERTICAL
        gravity = Gravity.CENTER

        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.parseColor("#20FFFFFF"))
            cornerRadius = RookConstants.dpToPx(context, 10).toFloat()
        }
    }

    /**
     * The row puts the 150 dp square graph on the left and the stack 8 dp to its right, both
     * centred vertically.
     */
    private val container = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = RookConstants.dpToPx(context, 4)
            bottomMargin = RookConstants.dpToPx(context, 10)
        }
    }

    /**
     * Shown in place of verticalContainer when configure receives null; it uses the same margins
     * as container.
     */
    private val noDataView = LinearLayout(context).apply {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = RookConstants.dpToPx(context, 4)
            bottomMargin = RookConstants.dpToPx(context, 10)
        }
    }

    init {
        orientation = VERTICAL
        setupViews()
    }

    private fun setupViews() {
        scoreGraphView.layoutParams = LayoutParams(
            RookConstants.dpToPx(context, 150), RookConstants.dpToPx(context, 150)
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        container.addView(scoreGraphView)

        scoreStackView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
            leftMargin = RookConstants.dpToPx(context, 8)
        }
        container.addView(scoreStackView)

        verticalContainer.addView(titleLabel)
        verticalContainer.addView(container)

        noDataView.addView(NoScoreDataView(context))

        // Children stay in this order: divider, score panel, fallback panel, divider. After
        // configure, only one of the two middle panels is visible.
        addView(createDivider())
        addView(verticalContainer)
        addView(noDataView)
        addView(createDivider())

        // Starts hidden, so before any configure call the card shows the title, the graph and an
        // empty stack.
        noDataView.visibility = GONE
    }

    private fun createDivider(): View {
        return View(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, RookConstants.dpToPx(context, 1)
            ).apply {
                topMargin = RookConstants.dpToPx(context, 10)
                bottomMargin = RookConstants.dpToPx(context, 10)
            }
            setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * A view can have only one parent, and addView throws IllegalStateException for a view that
     * still has one. Detaching first lets the shared views be added again; a view with no parent
     * is left as it is.
     */
    private fun removeViewIfParentExists(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    fun configure(data: ScoreData?) {
        removeViewIfParentExists(titleLabel)
        removeViewIfParentExists(scoreGraphView)
        removeViewIfParentExists(scoreStackView)

        data?.let {
            // Both containers are cleared and refilled, so their children end in the same order
            // however often configure runs.
            container.removeAllViews()
            container.addView(scoreGraphView)
            container.addView(scoreStackView)

            scoreGraphView.configure(it)
            scoreStackView.configure(it)

            verticalContainer.removeAllViews()
            verticalContainer.addView(titleLabel)
            verticalContainer.addView(container)

            verticalContainer.visibility = VISIBLE
            noDataView.visibility = GONE
        } ?: run {
            noDataView.removeAllViews()
            noDataView.addView(titleLabel)
            noDataView.addView(NoScoreDataView(context))

            verticalContainer.visibility = GONE
            noDataView.visibility = VISIBLE
        }
    }

}
