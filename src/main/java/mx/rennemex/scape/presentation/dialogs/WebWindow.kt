/*
 * AlertDialog that shows the page at url in a WebView under the given title. All setup happens in
 * init, so callers only construct it and call show().
 */
package mx.rennemex.scape.presentation.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import mx.rennemex.scape.R

class WebWindow(
    context: Context,
    var url: String,
    var title: String
) : AlertDialog(context) {

    private val view: View

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.attributes?.windowAnimations = R.style.SlideFromDown
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.view = layoutInflater.inflate(R.layout.dialog_web, null)
        view.findViewById<TextView>(R.id.tvTitle).text = title
        val webView = view.findViewById<WebView>(R.id.wvContent)
        // Cache and history are cleared on each construction so the page is loaded fresh rather
        // than restored.
        webView.clearCache(true)
        webView.clearHistory()
        webView.settings.pluginState = WebSettings.PluginState.ON
        // Page scripts, script-opened windows and DOM storage are enabled for the loaded page.
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.domStorageEnabled = true
        webView.loadUrl(url)
        view.findViewById<ImageView>(R.id.btnClose).setOnClickListener { dismiss() }
        setView(view)
        // Back presses and outside touches don't close it, so btnClose is the only way out.
        setCancelable(false)
    }
}
