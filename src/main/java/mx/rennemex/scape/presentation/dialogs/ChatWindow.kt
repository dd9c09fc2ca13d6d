/*
 * Shows a live chat for one appointment, backed by the Firebase Realtime Database node
 * chats/<appointment objectId>/messages, read in "time" order. The constructor builds the layout,
 * wires the buttons, loads quick-reply suggestions from Cloud.getDefaultMessages into a horizontal
 * list, and prepares a ValueEventListener that rebuilds the message list on every change. That
 * listener is attached in onStart and removed in onStop, so updates only arrive while the dialog
 * is on screen. Sending always goes through sendMsg, reached both from the send button and from
 * tapping a suggestion. It drops text that looks like contact details, then pushes a Chat and asks
 * Cloud.sendChatNot to notify. The other buttons request an anonymous phone call through
 * Cloud.createDialRequest or open a WhatsApp conversation.
 */
package mx.rennemex.scape.presentation.dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.parse.ParseUser

import java.util.regex.Matcher
import java.util.regex.Pattern

import mx.rennemex.scape.R
import mx.rennemex.scape.domain.Cloud
import mx.rennemex.scape.domain.models.Chat
import mx.rennemex.scape.domain.models.parse.ParseAppointment
import mx.rennemex.scape.domain.models.parse.ParseMessage
import mx.rennemex.scape.framework.Prefs
import mx.rennemex.scape.framework.adapters.ChatAdapter
import mx.rennemex.scape.framework.adapters.DefaultChatAdapter

/**
 * Implements the suggestion click listener so DefaultChatAdapter can hand a tapped suggestion back
 * to this dialog.
 */
class ChatWindow : AlertDialog, DefaultChatAdapter.OnDefaultChatClickListener {

    private val view: View
    /**
     * The input field, read and cleared by sendMsg and filled by onDefaultChatItemSelected.
     */
    val message: EditText
    /**
     * Points at this appointment's chat node, so every dialog opened for the same appointment
     * reads and writes the same thread.
     */
    val myRef: DatabaseReference
    var appointment: ParseAppointment
    /**
     * The query and the listener are kept as fields so that onStop removes exactly the listener
     * instance that onStart added.
     */
    private val messagesQuery: Query
    private val messagesListener: ValueEventListener

    constructor(context: Context, appointment: ParseAppointment) : super(context) {
        this.appointment = appointment
        // Window features are requested here, before setView at the end of the constructor,
        // because they must be set before the dialog gets its content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window?.attributes?.windowAnimations = R.style.SlideFromDown;
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        this.view = layoutInflater.inflate(R.layout.dialog_chat, null)
        val db = FirebaseDatabase.getInstance("https://chat-database.example")
        myRef = db.getReference("chats").child(this.appointment.objectId)
        val query = myRef.child("messages").orderByChild("time")
        messagesQuery = query

        // Shared with the listener below, which clears and refills it on each snapshot.
        val list = ArrayList<Chat>()

        val btnCall = view.findViewById<ImageView>(R.id.btnCall)
        val btnClose = view.findViewById<ImageView>(R.id.btnClose)
        val btnWhats = view.findViewById<LinearLayout>(R.id.btnWhats)
        this.message = view.findViewById<EditText>(R.id.edtMessage)
        val btnSend = view.findViewById<ImageView>(R.id.btnSend)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)

        // The !! throws if the appointment has no therapist; with a second therapist the title
        // shows both names, one per line.
        val fullname = this.appointment.therapist!!.fullname
        val therapist2 = this.appointment.therapist2
        tvTitle.text = if (therapist2 != null) fullname + ",\n" + therapist2.fullname else fullname

        val rvChat = view.findViewById<RecyclerView>(R.id.ChatRecyclerView)
        val rvDefault = view.findViewById<RecyclerView>(R.id.ChatDefaultRecyclerView)

        val mChatManager = LinearLayoutManager(context)
        mChatManager.orientation = LinearLayoutManager.VERTICAL
        rvChat.layoutManager = mChatManager

        val mDefaultManager = LinearLayoutManager(context)
        mDefaultManager.orientation = LinearLayoutManager.HORIZONTAL
        rvDefault.layoutManager = mDefaultManager

        // Read once and used both to choose the suggestion set and to pick the WhatsApp number.
        val country = Prefs.with(context).countrySelected
        Cloud.getDefaultMessages(
            country.code,
            object : Cloud.DefaultChatCallback {
                override fun onSuccess(response: java.util.ArrayList<ParseMessage>) {
                    // The adapter gets this dialog as its click listener, so a tapped suggestion
                    // ends up in onDefaultChatItemSelected.
                    val adapter = if (response != null) DefaultChatAdapter(response, this@ChatWindow) else null
                    rvDefault.adapter = adapter
                    adapter?.notifyDataSetChanged()
                }

                override fun onError(error: String) {
                    AlertDialog.Builder(context).setMessage(error ?: "Error").setPositiveButton("Ok", null).show()
                }

            }
        )

        messagesListener = object : ValueEventListener {
            // Every change delivers the whole ordered message set, so the list is rebuilt from
            // scratch rather than appended to; children that do not deserialize into a Chat come
            // back null and are skipped.
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                list.clear()
                dataSnapshot.children.forEach { it ->
                    val chat = it.getValue<Chat>(object : GenericTypeIndicator<Chat>() {})
                    if (chat != null) {
                        list.add(chat)
                    }
                }
                // A new adapter is built on each change and gets the appointment along with the
                // messages.
                val cla = ChatAdapter(list, this@ChatWindow.appointment)
                rvChat.adapter = cla
                cla.notifyDataSetChanged()
                // Jumps to the newest message, which is last because the query orders by time.
                rvChat.scrollToPosition(list.size - 1)
            }

            override fun onCancelled(databaseError: DatabaseError) {
                TODO("Not yet implemented")
            }
        }

        btnCall.setOnClickListener {
            val builder = AlertDialog.Builder(context)
            builder.setMessage("Esta acción solicitará una llamada telefónica con tu terapeuta, la llamada será anónima por ambas partes")
            // Confirming starts requestCall and closes only this confirmation, leaving the chat
            // open.
            builder.setPositiveButton("Solicitar llamada", DialogInterface.OnClickListener { dialog, _ ->
                this.requestCall(this.appointment)
                dialog.dismiss()
            })
            builder.setNegativeButton("Cancelar", null)
            val dialog = builder.create()
            dialog.show()
        }

        // With the dialog not cancelable, this button is the way the user closes the chat.
        btnClose.setOnClickListener() {
            dismiss()
        }

        btnSend.setOnClickListener {
            sendMsg()
        }

        btnWhats.setOnClickListener {
            val phoneNumber = if (country != null) country.whatsAppNumber else "+520000000000"
            val url = "https://api.whatsapp.com/send?phone=$phoneNumber"
            try {
                val pm: PackageManager = context.getPackageManager()
                // getPackageInfo throws NameNotFoundException when WhatsApp is not installed,
                // which sends control to launchWhatsAppWeb instead of starting the view intent.
                pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                context.startActivity(i)
            } catch (e: PackageManager.NameNotFoundException) {
                // Switch to WhatsApp Web
                launchWhatsAppWeb(phoneNumber)
            }
        }

        setView(view)
        // Back presses and outside touches do not close the chat.
        setCancelable(false)
    }

    /**
     * Empty input does nothing. Otherwise the text passes four checks and any single hit rejects
     * it, so "mail me at a@b" fails on "@" and "see site.com" fails on ".com". Both regexes run on
     * the text with all whitespace removed, so spaced-out digits are joined before the phone
     * check. Rejected text is cleared and a toast explains that personal data is not allowed;
     * accepted text is stored as a Chat with the sender's Parse objectId and the current epoch
     * milliseconds.
     */
    private fun sendMsg() {
        if (message.text.toString() != "") {
            // Messages containing e-mails, phone numbers or links are rejected
            var p = true
            val filter = "^[A-Za-z](.*)([@]{1})(.{1,})(\\.)(.{1,})"
            val filterPhone = "^*[0-9]{8,13}$*"
            val patronEmail = Pattern.compile(filter)
            val pNumber = Pattern.compile(filterPhone)
            val matcherEmail: Matcher = patronEmail.matcher(message.text.toString().filterNot { it.isWhitespace() })
            val matcherNumber: Matcher = pNumber.matcher(message.text.toString().filterNot { it.isWhitespace() })

            if (matcherNumber.find()) p = false
            if (message.text.toString().contains("@")) p = false
            if (matcherEmail.find()) p = false
            if (message.text.toString().contains(".com")) p = false

            if (p) {
                val chat = Chat(
                    message.text.toString(),
                    ParseUser.getCurrentUser().objectId!!,
                    System.currentTimeMillis(),
                )
                // push() creates a new child with a unique key; the message appears in the list
                // only when the listener receives the resulting change, not through any local
                // update.
                myRef.child("messages").push().setValue(chat)
                message.setText("")
                // The notification request is not awaited, and its result is only logged.
                Cloud.sendChatNot(appointment.objectId, object : Cloud.ChatCallback {
                    override fun onSuccess(result: HashMap<String, Any>) {
                        Log.w("CHAT", "Success")
                    }

                    override fun onError(error: String) {
                        if (error != null) Log.e("CHAT", error)
                    }

                })
            } else {
                Toast.makeText(context, "No se permite enviar datos personales en el chat", Toast.LENGTH_SHORT).show()
                message.setText("")
            }
        }
    }

    /**
     * The outcome is only reported to the user through an alert and logged; nothing in the chat
     * changes.
     */
    private fun requestCall(appointment: ParseAppointment) {
        Cloud.createDialRequest(appointment, object : Cloud.DoneCallback {
            override fun onSuccess(response: String) {
                Log.i("DIAL REQ", response)
                AlertDialog.Builder(context)
                    .setMessage("Recibirás una llamada en los próximos segundos")
                    .setPositiveButton("Ok", null)
                    .show()
            }

            override fun onError(s: String, message : String) {
                Log.i("DIAL REQ ERROR", message)
                AlertDialog.Builder(context)
                    .setMessage("No fue posible conectar la llamada")
                    .setPositiveButton("Ok", null)
                    .show()
            }

        })
    }

    /**
     * Opens a wa.me link with whatever app handles it; any failure to start the activity is only
     * printed.
     */
    private fun launchWhatsAppWeb(phoneNumber: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://wa.me/$phoneNumber")
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A tapped suggestion goes through the same filter and send path as typed text, and replaces
     * whatever was in the field.
     */
    override fun onDefaultChatItemSelected(msg: String) {
        message.setText(msg)
        sendMsg()
    }

    override fun onStart() {
        super.onStart()
        // Pairs with onStop; adding the listener again without removing it would deliver every
        // update twice.
        messagesQuery.addValueEventListener(messagesListener)
    }

    override fun onStop() {
        messagesQuery.removeEventListener(messagesListener)
        super.onStop()
    }

}
