package mx.rennemex.scape.Classes

import android.view.View

/// Add the OnClick Listener
fun View.onClick(clickListener: (View) -> Unit) {
    // Each call replaces any click listener previously set on this view.
    this.setOnClickListener(clickListener)
}
