/*
 * Shows a list of preset chat messages, one text per row, and reports the tapped row's text to the
 * listener given at construction. Binding fills the row's text view and attaches a click handler
 * for that position.
 */
package mx.rennemex.scape.framework.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import mx.rennemex.scape.R
import mx.rennemex.scape.domain.models.parse.ParseMessage

class DefaultChatAdapter(private val items:ArrayList<ParseMessage>, private val listener: OnDefaultChatClickListener):
    RecyclerView.Adapter<DefaultChatAdapter.DefaultChatViewHolder>() {

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): DefaultChatViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_default, null, false)
        return DefaultChatViewHolder(view)
    }

    override fun onBindViewHolder(@NonNull holder: DefaultChatViewHolder, position: Int) {
        holder.bindServiceData(items[position])
        // A message whose text is null shows an empty row and does nothing on tap, so the listener
        // only ever receives non-null strings.
        holder.itemView.setOnClickListener { items[position].text?.let { msg -> listener.onDefaultChatItemSelected(msg) } }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class DefaultChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvMsg: TextView

        init {
            tvMsg = itemView.findViewById(R.id.tvMsg)
        }

        fun bindServiceData(chat: ParseMessage) {
            tvMsg.text = chat.text
        }

    }

    /* INTERFACE */
    interface OnDefaultChatClickListener{
        /**
         * Called once per tap with the text of the tapped row.
         */
        fun onDefaultChatItemSelected(msg: String)
    }

}
