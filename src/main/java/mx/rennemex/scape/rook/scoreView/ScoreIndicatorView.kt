/*
 * Lays out a horizontal, vertically centred row holding a 20 dp icon, an 8 dp gap and a white
 * score number at 16 sp. setupViews fills in the content and adds both children.
 */
package mx.rennemex.scape.rook.scoreView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import mx.rennemex.scape.rook.RookConstants

class ScoreIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconImageView: ImageView = ImageView(context)
    private val scoreLabel: TextView = TextView(context)

    init {
        // Set up the container
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * The children are added here rather than in init, so the row stays empty until setupViews
     * runs.
     */
    fun setupViews(icon: Drawable, score: Int, color: Int) {
        iconImageView.setImageDrawable(icon)

        val iconImageLayoutParams = LayoutParams(RookConstants.dpToPx(context, 20),RookConstants.dpToPx(context, 20))
        iconImageLayoutParams.rightMargin = RookConstants.dpToPx(context, 8)
        
        iconImageView.layoutParams = iconImageLayoutParams

        scoreLabel.text = score.toString()
        scoreLabel.setTextColor(Color.WHITE)
        scoreLabel.textSize = 16f

        // Add views to the container
        addView(iconImageView)
        addView(scoreLabel)
    }
}
