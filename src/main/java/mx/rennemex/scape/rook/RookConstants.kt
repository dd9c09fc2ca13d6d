/*
 * Converts dp to whole pixels by display density; a null context treats density as 1.
 */
package mx.rennemex.scape.rook

import android.content.Context

class RookConstants(
    context: Context,
) {
    companion object {
        fun dpToPx(context: Context?, dp: Int): Int {
            val scale = context?.resources?.displayMetrics?.density ?: 1f
            return (dp * scale).toInt()
        }
    }
}
