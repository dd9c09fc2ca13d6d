/*
 * Shows a searchable list of locations for one country and reports the tapped location, paired
 * with that country, through OnCityClickListener. The class is itself the adapter's item-click
 * listener: it forwards each tap to the caller and then closes. Every search keystroke rebuilds
 * filteredlist from list by a case-insensitive substring match on each location's "area" string,
 * then swaps in a new adapter. When nothing matches, a separate notice alert is raised, and only
 * one notice can be showing at a time. The full list is displayed before any text is typed.
 */
package mx.rennemex.scape.presentation.dialogs

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import mx.rennemex.scape.R
import mx.rennemex.scape.domain.models.parse.ParseCountry
import mx.rennemex.scape.domain.models.parse.ParseLocation
import mx.rennemex.scape.framework.adapters.CitiesRecyclerViewAdapter

class SelectCityDialog(contextP: Activity, list: ArrayList<ParseLocation>, listener: OnCityClickListener,country:ParseCountry) : CitiesRecyclerViewAdapter.OnCityItemClickListener {

    lateinit var context: Context
    lateinit var alert: AlertDialog
    lateinit var tvCancel: Button
    lateinit var listView: RecyclerView
    lateinit var edtSearch: EditText
    lateinit var listener: OnCityClickListener
    lateinit var country:ParseCountry
    lateinit var adapter: CitiesRecyclerViewAdapter
    lateinit var list:ArrayList<ParseLocation>
    /**
     * Reused across keystrokes: it is cleared and refilled, never replaced.
     */
    var filteredlist=ArrayList<ParseLocation>()
    /**
     * Keeps the last no-results notice so that repeated non-matching keystrokes don't stack copies
     * while one is visible.
     */
    private var emptyAlert: AlertDialog? = null


    /**
     * Callback that returns the dialog's result to the caller
     */
    interface OnCityClickListener {

        fun onCitySelected(country: ParseCountry, location: ParseLocation)
    }

    /**
     * Called by CitiesRecyclerViewAdapter. The country is fixed for this dialog, so every
     * selection reports the same country.
     */
    override fun onLocationItemSelected(location: ParseLocation) {
        listener.onCitySelected(country,location)
            dismiss()

    }

    init {
        this.listener = listener
        this.country = country
        this.context = contextP
        val confirmDialog: View = View.inflate(context, R.layout.dialog_select_city, null)
        listView = confirmDialog.findViewById<RecyclerView>(R.id.CitiesRecyclerView)!!
        tvCancel = confirmDialog.findViewById<Button>(R.id.btnCancel)!!
        edtSearch=confirmDialog.findViewById<EditText>(R.id.edtSearch)!!
        edtSearch.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {

            }
            // Example: with areas "Centro" and "Norte", the query "CE" lowercases to "ce",
            // "centro" contains it, and filteredlist becomes [Centro]. The query "x" leaves the
            // list empty, which triggers the notice.
            override fun onTextChanged(query: CharSequence, p1: Int, p2: Int, p3: Int) {

                filteredlist!!.clear()
                // Concatenation turns the CharSequence into a String so it can be lowercased and
                // matched.
                var word=""+query
                filteredlist.addAll(list!!.filter {
                    // Both sides are lowercased with the device locale, which makes the match
                    // case-insensitive.
                    it.getString("area")!!.lowercase(Locale.getDefault()).contains(word.lowercase(Locale.getDefault()))
                })

                // An empty query shows every location.
                if(query.isEmpty()){
                    filteredlist!!.clear()
                    filteredlist!!.addAll(list!!)
                }
                // A fresh adapter is built over filteredlist on each change, and taps on it still
                // route back to this dialog.
                adapter = CitiesRecyclerViewAdapter(filteredlist, this@SelectCityDialog, contextP)
                listView.adapter = adapter
                adapter.notifyDataSetChanged()
                // If list itself is empty, even clearing the text raises the notice.
                if (filteredlist!!.isEmpty() && emptyAlert?.isShowing != true) {
                    // The notice's OK button only closes the notice; the city dialog and the
                    // search text stay as they are.
                    emptyAlert = AlertDialog.Builder(contextP)
                            .setTitle("Servicios no disponibles")
                            .setMessage("Scape aún no está disponible en tu área, pero es posible que lo esté pronto. Si aún deseas reservar tu servicio, actualiza tu ubicación.")
                            .setPositiveButton(contextP.getString(R.string.label_ok)) { dialogInterface, _ -> dialogInterface.dismiss() }
                            .show()
                }
            }
            override fun afterTextChanged(editable: Editable) {
            }
        })


        // Assigned after the watcher is registered, which is fine because the watcher reads list
        // only on text changes, after init has finished.
        this.list=list

        // RecyclerView displays nothing without a layout manager; a vertical linear one gives a
        // single-column list.
        var linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        listView.layoutManager = linearLayoutManager
        // The first adapter uses list directly, so filteredlist stays empty until the first
        // keystroke.
        adapter = CitiesRecyclerViewAdapter(this.list, this, contextP)
        listView.adapter=adapter
        adapter.notifyDataSetChanged()

        tvCancel.setOnClickListener {
            dismiss()
        }
        // Back or an outside tap closes the dialog without calling onCitySelected.
        alert = AlertDialog.Builder(context)
                .setView(confirmDialog)
                .setCancelable(true)
                .create()
    }

    fun setCancelable(isCancelable: Boolean): SelectCityDialog {
        alert.setCancelable(isCancelable)
        return this
    }

    /**
     * The window feature has to be requested before alert.show(); the animation and the
     * transparent background are set on the window.
     */
    fun show(): SelectCityDialog? {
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
