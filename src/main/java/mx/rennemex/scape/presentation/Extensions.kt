/*
 * Wraps setOnClickListener so callers can pass a Kotlin lambda.
 */
package mx.rennemex.scape.presentation

import android.view.View

fun View.onClick(clickListener: (view: View) -> Unit) {
    setOnClickListener {
        clickListener.invoke(it)
    }
}
