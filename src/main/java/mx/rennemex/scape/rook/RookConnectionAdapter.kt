/*
 * Shows each RookConnectionItem as a row with its name, a logo loaded by Picasso and a Connect or
 * Disconnect button. The adapter keeps the list it is given and never changes it, so the owner
 * must mutate that same list and then notify the adapter. A button tap only hands the bound item
 * to onConnectClicked, which decides what to do.
 */
package mx.rennemex.scape.rook

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import mx.rennemex.scape.R

// --- Adaptador ---
class RookConnectionAdapter(
    private val items: List<RookConnectionItem>,
    private val onConnectClicked: (RookConnectionItem) -> Unit
) : RecyclerView.Adapter<RookConnectionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_rook_connection, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.nameLabel.text = item.name

        Picasso.get().load(item.imageUrl).into(holder.logoImageView)

        // Configurar botón según el estado "isConnected"
        holder.connectButton.text = if (item.isConnected) "Disconnect" else "Connect"
        holder.connectButton.setTextColor(Color.WHITE) // Texto blanco

        // mutate() evita que el color se comparta entre todos los botones
        val drawable = holder.connectButton.context.getDrawable(R.drawable.bg_rounded)?.mutate() as GradientDrawable
        drawable.setColor(if (item.isConnected)
            holder.connectButton.context.getColor(R.color.design_default_color_error)
        else
            holder.connectButton.context.getColor(R.color.colorAccentAlternative2))
        holder.connectButton.background = drawable

        // The listener is reset on every bind, so a recycled holder reports its current item and
        // not the one it showed before.
        holder.connectButton.setOnClickListener { onConnectClicked(item) }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each row looks up its views once here, so binding a recycled row does not repeat
     * findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logoImageView: ImageView = view.findViewById(R.id.logoImageView)
        val nameLabel: TextView = view.findViewById(R.id.nameLabel)
        val connectButton: Button = view.findViewById(R.id.connectButton)
    }
}
