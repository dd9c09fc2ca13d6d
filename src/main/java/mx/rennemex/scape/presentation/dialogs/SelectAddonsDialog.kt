/*
 * Lets the user pick one addon from a list in a dialog and passes the choice back to the caller.
 * The RecyclerView adapter reports taps to this class. An item tap stores the chosen price on the
 * addon, forwards it with the coupleAddon flag, and closes the dialog. A detail tap is forwarded
 * without a price and also closes it. The list and flag are fixed at construction.
 */
package mx.rennemex.scape.presentation.dialogs

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import mx.rennemex.scape.R
import mx.rennemex.scape.domain.models.parse.ParseAddon
import mx.rennemex.scape.framework.adapters.AddonsListRecyclerViewAdapter

class SelectAddonsDialog(context: Activity, list: ArrayList<ParseAddon>, listener:OnAddonClickListener, coupleAddon: Boolean) : AddonsListRecyclerViewAdapter.OnAddonItemClickListener {
    var listView: RecyclerView
    var tvCancel: ImageView
    var listener : OnAddonClickListener

    var listAddons : ArrayList<ParseAddon>
    var coupleAddon : Boolean
    var addonsAdapter: AddonsListRecyclerViewAdapter
    var alert:AlertDialog
    var context: Context


    init{
        this.context = context
        this.listener = listener
        this.coupleAddon = coupleAddon
        val view =  View.inflate(context, R.layout.dialog_select_addon, null)
        this.listView = view.findViewById(R.id.AddonsListRecyclerView)
        this.tvCancel = view.findViewById(R.id.btnCancel)
        this.listAddons = list
        val linearLayoutManager = LinearLayoutManager(this.context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        this.listView.setLayoutManager(linearLayoutManager)
        // The adapter gets the same list instance and this object as its click listener, so taps
        // come back through onAddonItemSelected and onDetailAddonItemSelected.
        addonsAdapter = AddonsListRecyclerViewAdapter(listAddons, coupleAddon, this, context)
        listView.setAdapter(addonsAdapter)
        addonsAdapter.notifyDataSetChanged()

        this.tvCancel.setOnClickListener({ view1 -> dismiss() })

        this.alert   = AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create()
    }
    interface OnAddonClickListener{
        fun onAddonSelected(addon:ParseAddon,coupleAddon:Boolean)
        fun onDetailAddonSelected(addon: ParseAddon)
    }

    override fun onAddonItemSelected(addon: ParseAddon, price: String) {
        // Sets the price on the caller's own addon object, so the listener receives it with the
        // chosen price already in place.
        addon.priceSelected = price
        this.listener.onAddonSelected(addon,this.coupleAddon)
        this.dismiss()
    }

    override fun onDetailAddonItemSelected(addon: ParseAddon) {
        this.listener.onDetailAddonSelected(addon)
        this.dismiss()
    }


    fun setCancelable(cancelable: Boolean): SelectAddonsDialog {
        alert.setCancelable(cancelable)
        return this
    }

    fun show(): SelectAddonsDialog? {
        // Window features have to be requested before show(), so this call comes first.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert.window!!.attributes.windowAnimations = R.style.SlideFromDown
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.show()
        return null
    }



    /**
     * Closing here does not notify the listener, so a cancel tap ends with no callback at all.
     */
    fun dismiss() {
        alert.dismiss()
    }



}
