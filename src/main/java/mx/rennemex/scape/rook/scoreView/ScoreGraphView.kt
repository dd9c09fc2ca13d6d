/*
 * Draws up to three concentric progress rings, with recovery outermost, then sleep, then fitness,
 * and the total score as percentage text in the centre. configure copies the scores from ScoreData
 * into the public fields and invalidates. onDraw reads only those fields, so setting them directly
 * and then invalidating gives the same result. A null score skips its ring entirely, including its
 * translucent track.
 */
package mx.rennemex.scape.rook.scoreView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import mx.rennemex.scape.R
import mx.rennemex.scape.rook.RookConstants
import mx.rennemex.scape.rook.ScoreData

class ScoreGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Scores are read on a 0 to 100 scale; onDraw divides each by 100 and drawCircle clamps the
     * result.
     */
    var sleepScore: Int? = null
    var fitnessScore: Int? = null
    var recoveryScore: Int? = null
    var totalScore: Int = 0
    /**
     * Stroke thickness in dp, converted to pixels on each draw.
     */
    var lineWidth: Int = 9

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = RookConstants.dpToPx(context, 18).toFloat()
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val minSize = minOf(width, height).toFloat()
        val strokeWidthPx: Float = RookConstants.dpToPx(context, lineWidth).toFloat()

        val strokeGap: Float = RookConstants.dpToPx(context, 4).toFloat()

        // Radii of the three concentric rings, outermost first
        val recoveryCircleRadius: Float = minSize / 2 - strokeWidthPx
        // Each inner ring steps in by one stroke width plus a 4 dp gap. For a 540 px view at 3 px
        // per dp, the stroke is 27 px and the gap 12 px, giving radii of 243, 204 and 165.
        val sleepCircleRadius: Float = recoveryCircleRadius - strokeWidthPx - strokeGap
        val fitnessCircleRadius: Float = sleepCircleRadius - strokeWidthPx - strokeGap
        
        recoveryScore?.let {
            val color = ContextCompat.getColor(context, R.color.recovery_color)
            drawCircle(canvas, recoveryCircleRadius, color, it.toFloat() / 100)
        }
        sleepScore?.let {
            val color = ContextCompat.getColor(context, R.color.sleep_color)
            drawCircle(canvas, sleepCircleRadius, color, it.toFloat() / 100)
        }

        fitnessScore?.let {
            val color = ContextCompat.getColor(context, R.color.fitness_color)
            drawCircle(canvas, fitnessCircleRadius, color, it.toFloat() / 100)
        }
        

        // Draw the total score number in the center
        drawTotalScore(canvas)
    }

    private fun drawCircle(canvas: Canvas, radius: Float, color: Int, score: Float) {
        val center = PointF(width / 2f, height / 2f)
        // Clamping makes scores below 0 draw no arc and scores above 100 draw a full ring.
        val clampedScore = score.coerceIn(0f, 1f)

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = RookConstants.dpToPx(context, lineWidth).toFloat()

        paint.strokeCap = Paint.Cap.ROUND
        paint.color = ContextCompat.getColor(context, R.color.white_trans)

        // The full translucent track circle is drawn first so the coloured arc sits on top of it.
        canvas.drawCircle(center.x, center.y, radius, paint)

        paint.color = color

        // The arc starts at -90 degrees, which is 12 o'clock, and sweeps clockwise; a score of 75
        // gives 0.75 times 360, or 270 degrees, with rounded ends.
        canvas.drawArc(
            RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius),
            -90f,
            360 * clampedScore,
            false,
            paint
        )
    }

    private fun drawTotalScore(canvas: Canvas) {
        // Subtracting half of ascent plus descent from the centre moves the baseline so the text
        // is centred vertically, not sitting above the midline.
        canvas.drawText(
            "${totalScore}%",
            width / 2f,
            height / 2f - (textPaint.descent() + textPaint.ascent()) / 2,
            textPaint
        )
    }

    fun configure(withData: ScoreData) {
        fitnessScore = withData.activity.activityScore
        sleepScore = withData.sleep.sleepScore
        recoveryScore = withData.readiness.readinessScore
        totalScore = withData.globalScore
        invalidate()
    }

    /**
     * Redraws on resize because the centre and ring radii come from the current width and height.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidate()
    }
}
