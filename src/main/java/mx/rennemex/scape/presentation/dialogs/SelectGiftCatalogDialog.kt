/*
 * Wraps an AlertDialog around a list of gift catalog entries: tapping one passes it to the
 * listener and closes the dialog, while cancel or the back key just closes it. show styles the
 * window before displaying it and always returns null.
 */
package mx.rennemex.scape.presentation.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import mx.rennemex.scape.R
import mx.rennemex.scape.domain.models.parse.ParseGiftCatalog
import mx.rennemex.scape.framework.adapters.GiftCatalogAdapter

class SelectGiftCatalogDialog (var context: Context, list: ArrayList<ParseGiftCatalog>?, listener:OnSelectGiftCatalogListener) {

    @JvmField var listView: ListView
    @JvmField var btnCancel: Button
    var alert: AlertDialog

    init {
        val view = View.inflate(context, R.layout.dialog_select_gift_catalog, null)
        listView = view.findViewById(R.id.lvGifts)
        btnCancel = view.findViewById(R.id.btnCancel)

        val adapter = GiftCatalogAdapter(context, R.layout.item_gift_catalog, list)
        listView.adapter = adapter

        btnCancel.setOnClickListener {
            this.dismiss()
        }

        // The click position indexes the adapter, so the listener gets the same entry the row
        // shows.
        listView.setOnItemClickListener { adapterView, view, i, l ->
            listener.onSelectGiftCatalog(adapter.getItem(i))
            this.dismiss()
        }
        // The alert is created last, but the click handlers only reach it through dismiss once the
        // dialog is on screen, by which time it is set.
        alert = AlertDialog.Builder(context).setView(view).setCancelable(true).create()
    }

    interface OnSelectGiftCatalogListener {
        fun onSelectGiftCatalog(giftCatalog: ParseGiftCatalog)
    }

    fun show(): SelectGiftCatalogDialog? {
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.window!!.attributes.windowAnimations = R.style.SlideFromDown
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.show()
        return null
    }

    fun dismiss(){
        alert.dismiss()

    }
}
