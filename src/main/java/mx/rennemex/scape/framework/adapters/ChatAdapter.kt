/*
 * Renders a conversation where each row shows one chat message in either the current user's block
 * or the other party's block. The holder picks the side by comparing the message sender with the
 * logged-in Parse user's object id, then formats the message time as a clock string. For incoming
 * messages it labels the sender using the appointment's first and second therapist fields.
 */
package mx.rennemex.scape.framework.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.parse.ParseUser

import java.text.SimpleDateFormat
import java.util.Calendar

import mx.rennemex.scape.R
import mx.rennemex.scape.domain.models.Chat
import mx.rennemex.scape.domain.models.parse.ParseAppointment

/**
 * The appointment is read only to resolve sender names for incoming rows; items are read by
 * position on every bind.
 */
class ChatAdapter(private val items:ArrayList<Chat>, private val appointment: ParseAppointment):
    RecyclerView.Adapter<ChatAdapter.ChatViewHolder>() {


    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ChatViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat, null, false)
        return ChatViewHolder(view)
    }

    override fun onBindViewHolder(@NonNull holder: ChatViewHolder, position: Int) {
        holder.bindServiceData(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvMsgYou: TextView
        private val tvTimeYou: TextView
        private val tvMsgMe: TextView
        private val tvTimeMe: TextView
        private val tvNameYou: TextView

        private val llMe: LinearLayout
        private val llYou: LinearLayout

        init {
            tvMsgYou = itemView.findViewById(R.id.tvMsgYou)
            tvTimeYou = itemView.findViewById(R.id.tvTimeYou)
            tvMsgMe = itemView.findViewById(R.id.tvMsgMe)
            tvTimeMe = itemView.findViewById(R.id.tvTimeMe)
            tvNameYou = itemView.findViewById(R.id.tvNameYou)
            llMe = itemView.findViewById(R.id.llMe)
            llYou = itemView.findViewById(R.id.llYou)
        }

        fun bindServiceData(chat: Chat) {

            val currentUser = ParseUser.getCurrentUser()

            // Both layouts get their visibility set on every bind, because a recycled holder may
            // still show the block from its previous message.
            if(currentUser.objectId.equals(chat.sender)) {
                llYou.visibility = View.GONE
                llMe.visibility = View.VISIBLE
                tvMsgMe.text = chat.message
                // time must be non-null epoch milliseconds; the pattern gives a 12-hour clock with
                // an AM/PM marker, so a 14:05 timestamp prints as 02:05 PM.
                tvTimeMe.text = getDate(chat.time!!, "hh:mm a")
            }else{
                llYou.visibility = View.VISIBLE
                llMe.visibility = View.GONE
                tvMsgYou.text = chat.message
                tvTimeYou.text = getDate(chat.time!!, "hh:mm a")

                // The second therapist is checked last and only replaces the label on a match. A
                // sender matching neither therapist keeps an empty label, which also clears a name
                // left over from a recycled row.
                var nameSender = ""
                appointment.therapist?.let {
                    nameSender = if (chat.sender.equals(it.objectId)) { "Terapeuta: "+it.fullname } else { "" }
                }
                appointment.therapist2?.let {
                    nameSender = if (chat.sender.equals(it.objectId)) { "Terapeuta: "+it.fullname} else { nameSender }
                }

                tvNameYou.text = nameSender

            }

        }

        /**
         * Builds a new formatter per call using the default locale, and reads the instant in the
         * device's default time zone, so the same millis can print differently on different
         * devices.
         */
        fun getDate(milliSeconds: Long, dateFormat: String?): String {
            // Create a DateFormatter object for displaying date in specified format.
            val formatter = SimpleDateFormat(dateFormat)

            // Create a calendar object that will convert the date and time value in milliseconds to date.
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = milliSeconds
            return formatter.format(calendar.time)
        }

    }

}
