/*
 * Wraps an AlertDialog that lists addresses and reports the user's choice through
 * OnSelectAddressListener. The constructor inflates the layout, binds the given list to an
 * AddressAdapter and wires three click paths: cancel, tapping a row, and the add-address link.
 * Each path ends by closing the dialog. Callers construct it, optionally call setCancelable, then
 * call show. The click handlers use alert, which is assigned at the end of init, and they can only
 * fire after the dialog is shown.
 */
package mx.rennemex.scape.presentation.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.parse.ParseUser
import mx.rennemex.scape.R
import mx.rennemex.scape.domain.models.parse.ParseAddress
import mx.rennemex.scape.framework.adapters.AddressAdapter

class SelectAddressDialog(contextP: Context, list: ArrayList<ParseAddress>, private val flow: String, listener: OnSelectAddressListener) {

    lateinit var context: Context
    lateinit var alert: AlertDialog
    lateinit var tvCancel: Button
    lateinit var tvAddAddress: TextView
    lateinit var user: ParseUser
    /**
     * Holds the reference the caller passed in, and the adapter is built over that same ArrayList.
     */
    lateinit var listAddress : ArrayList<ParseAddress>
    lateinit var addressAdapter: AddressAdapter
    lateinit var listView: ListView


    /**
     * Callback that returns the dialog's result to the caller
     */
    interface OnSelectAddressListener {

        fun onSelectAddress(address: ParseAddress)

        fun onAddAddress()
    }

    init {
        this.context = contextP
        val confirmDialog: View = View.inflate(context, R.layout.dialog_select_address, null)
        listView = confirmDialog.findViewById(R.id.lvAddresses)
        tvAddAddress = confirmDialog.findViewById(R.id.tvAddAddress)
        tvCancel = confirmDialog.findViewById(R.id.btnCancel)

        user = ParseUser.getCurrentUser()

        listAddress = list
        addressAdapter = AddressAdapter(context, R.layout.item_address, listAddress)
        listView.adapter = addressAdapter
        addressAdapter.notifyDataSetChanged()


        tvCancel.setOnClickListener {
            dismiss()
        }

        // The clicked position is resolved through the adapter, so the address reported is the one
        // displayed in that row.
        listView.onItemClickListener = AdapterView.OnItemClickListener { av, v, pos, id ->
            listener.onSelectAddress(addressAdapter.getItem(pos))
            dismiss()
        }

        // The dialog collects no address itself; it only signals the caller and closes.
        tvAddAddress.setOnClickListener {
            listener.onAddAddress()
            dismiss()
        }

        // With cancelable set to true, back or an outside tap closes the dialog without firing
        // either callback.
        alert = AlertDialog.Builder(context)
                .setView(confirmDialog)
                .setCancelable(true)
                .create()
    }

    fun setCancelable(isCancelable: Boolean): SelectAddressDialog {
        alert.setCancelable(isCancelable)
        return this
    }

    /**
     * The no-title feature has to be requested before alert.show(), because a window feature
     * cannot be requested once the dialog's content is installed. The slide animation and the
     * transparent background are applied to the window, so the layout's own shape is what shows.
     */
    fun show(): SelectAddressDialog? {
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert.window!!.attributes.windowAnimations = R.style.SlideFromDown
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.show()
        return null
    }

    fun dismiss() {
        alert.dismiss()
    }

}
