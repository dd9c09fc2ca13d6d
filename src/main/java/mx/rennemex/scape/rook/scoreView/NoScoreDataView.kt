/*
 * Builds, in code, a vertical centered placeholder: a translucent white message above a
 * white-tinted icon. It also adds an Int.dpToPx helper that scales dp by screen density.
 */
package mx.rennemex.scape.rook.scoreView

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import mx.rennemex.scape.R

/**
 * Truncates toward zero, so 16 dp at density 1.33 gives 21.28, which becomes 21 px.
 */
fun Int.dpToPx(context: Context): Int {
    return (this * context.resources.displayMetrics.density).toInt()
}

class NoScoreDataView : LinearLayout {

    private val noDataLabel: TextView
    private val noDataImageView: ImageView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Only this constructor builds the children and the other two delegate here, so XML inflation
     * and code creation produce the same view.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

        noDataLabel = TextView(context).apply {
            text = "No cuentas con datos registrados este día"
            textSize = 18f
            setTextColor(Color.WHITE)
            alpha = 0.5f
            gravity = Gravity.CENTER
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // The 16 dp bottom margin separates the message from the icon added below it.
                setMargins(16.dpToPx(context), 0, 16.dpToPx(context), 16.dpToPx(context))
            }
        }

        noDataImageView = ImageView(context).apply {
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_no_data))
            // SRC_IN keeps the drawable's shape (its alpha) and paints it solid white.
            setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }

        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(noDataLabel)
        addView(noDataImageView)
    }
}
