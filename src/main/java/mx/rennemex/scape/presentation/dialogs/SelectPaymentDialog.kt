/*
 * Wraps an AlertDialog around a list of saved cards: tapping a card sends it to onSelectCard, the
 * add-card button calls onAddCard, and cancel just closes; each path then dismisses the dialog.
 * setCancelable returns this so it can be chained before show, which styles the window, displays
 * it and returns null.
 */
package mx.rennemex.scape.presentation.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import mx.rennemex.scape.R
import mx.rennemex.scape.domain.models.parse.ParseCard
import mx.rennemex.scape.framework.adapters.CardAdapter

class SelectPaymentDialog(var context: Context, list: ArrayList<ParseCard>?,
                          displayOneClickPayment:Boolean?,
                          listener: OnSelectCardListener) {

    @JvmField var listView: ListView
    @JvmField var btnAddCard: Button
    @JvmField var btnCancel: TextView
    var alert: AlertDialog

    init {
        val view = View.inflate(context, R.layout.dialog_select_payment, null)
        listView = view.findViewById(R.id.lvCards)
        btnAddCard = view.findViewById(R.id.btnAddCard)
        btnCancel = view.findViewById(R.id.btnCancel)

        val adapter = CardAdapter(context, R.layout.item_card, list)
        listView.adapter = adapter

        btnCancel.setOnClickListener {
            this.dismiss()
        }

        // The listener runs before dismiss, so it is called while the dialog is still open.
        listView.setOnItemClickListener { adapterView, view, i, l ->
            listener.onSelectCard(adapter.getItem(i))
            this.dismiss()
        }

        btnAddCard.setOnClickListener {
            listener.onAddCard()
            this.dismiss()
        }

        // Back-key cancel starts enabled; setCancelable can turn it off after construction.
        alert = AlertDialog.Builder(context).setView(view).setCancelable(true).create()
    }

    fun setCancelable(cancelable:Boolean):SelectPaymentDialog {
        alert.setCancelable(cancelable)
        return this
    }

    interface OnSelectCardListener {
        fun onSelectCard(card: ParseCard)
        fun onAddCard()
        fun onPaypalSelected()
    }

    fun show(): SelectPaymentDialog? {
        // Window features must be requested before the dialog builds its content, which first
        // happens inside show, so this line has to stay ahead of alert.show().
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
