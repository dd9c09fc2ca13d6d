package mx.rennemex.scape.rook

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.parse.ParseUser
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.rennemex.scape.R
import mx.rennemex.scape.framework.Prefs
import mx.rennemex.scape.framework.Utils

class RookConnectActivity : AppCompatActivity() {
    private lateinit var recyclerView: RecyclerView
    val connectionItems = mutableListOf<RookConnectionItem>()

    lateinit var adapter: RookConnectionAdapter
    private val rookConnectionService = RookConnectionService()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rook_connect)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = "Conectar aplicación"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupRecyclerView()
        fetchConnectionItems()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    // --- Inicialización & Configuración ---
    private fun setupRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter keeps this same list, so later updates refill it in place and then call the
        // adapter's notify methods.
        adapter = RookConnectionAdapter(connectionItems) { onConnectButtonTapped(it) }
        recyclerView.adapter = adapter
    }


// Indicador de carga: por ahora no hace nada
    private fun showLoader(message: String) {
    }

// Ocultar el indicador de carga: por ahora no hace nada
    private fun hideLoader() {
    }



    /**
     * The item's current isConnected picks disconnect or connect, and the callback flips it only
     * on success.
     */
    private fun onConnectButtonTapped(item: RookConnectionItem) {
        // Without a logged-in user nothing is sent and the item keeps its state.
        val userId = Utils.getCurrentUser()?.objectId
        if (userId == null) {
            // Manejar el caso de error donde el userId es nulo
            showToast("No User Id, Please Login")
            return
        }
        //Mostrar indicador de carga para dar feedback visual
        showLoader(if (item.isConnected) "Disconnecting ${item.name}..." else "Connecting to ${item.name}...")

        // Decide qué operación realizar según el estado actual del item y manejar la respuesta en un bloque lambda
        val actionCompletion: (Result<String>) -> Unit = { result ->
            hideLoader() // Ocultar el loader una vez recibida la respuesta
            result.fold(
                onSuccess = { _ ->
                    // Éxito al conectar/desconectar, mostrar un toast y actualizar la UI
                    showToast("Successfully ${if (item.isConnected) "disconnected" else "connected"}: ${item.name}")
                    // Actualizar el estado del item y la UI
                    val index = connectionItems.indexOf(item)
                    if (index != -1) {
                        // The messages above read isConnected before this flip, so they name the
                        // action just done or attempted; on failure the state is never flipped.
                        item.isConnected = !item.isConnected  // Invertir el estado conectado

                        // Opcional: Actualizar el objeto completo si la lista usa un diferente objeto (ej. data class)
                        connectionItems[index] = item
                        // Reached only while the item is still in connectionItems; otherwise the
                        // state stays unflipped and no row is redrawn.
                        adapter.notifyItemChanged(index)
                    }
                },
                onFailure = { error ->
                    // Manejar el error mostrando un toast
                    showToast("Failed to ${if (item.isConnected) "disconnect" else "connect"}: ${error.message}")
                }
            )
        }

        // Llamar a la función correspondiente en el servicio según el estado actual
        if (item.isConnected) {
            // Disconnect needs the item name and user id; connect needs the item's authorization
            // URL and this activity as context. Both report through actionCompletion.
            rookConnectionService.disconnectUserService(item.name, userId, actionCompletion)
        } else {
            rookConnectionService.connectUserService(this, item.connectionUrl, actionCompletion)
        }
    }



    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so a first start fetches twice; every later
        // return to the screen refetches the connection states.
        fetchConnectionItems() // Call fetchConnectionItems here
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }




    // --- API Methods ---

    private fun fetchConnectionItems() {
        // Nothing is fetched without a logged-in Parse user, and the list is left as it was.
        val userId = ParseUser.getCurrentUser()?.objectId


        if (userId == null) {
            Toast.makeText(this, "No hay user", Toast.LENGTH_LONG).show()
            return
        }

        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                // fetchAuthorizers responde por callback; se espera su resultado con un CompletableDeferred
                val deferred = CompletableDeferred<Result<RookClientDataSources>>()
                // The IO block suspends on await until the callback passes a result to complete.
                rookConnectionService.fetchAuthorizers(userId) { deferred.complete(it) }
                deferred.await()
            }

            // Hidden for both success and failure, before the result is handled.
            progressBar.visibility = View.GONE




            result.onSuccess { rookClientDataSources ->
                val dataSources = rookClientDataSources.dataSources
                // A null or empty list keeps the previously shown items and leaves the stored flag
                // unchanged.
                if (dataSources.isNullOrEmpty()) {
                    Toast.makeText(
                        this@RookConnectActivity,
                        "No hay conexiones disponibles",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // Limpiar y llenar la lista de conexiones
                    connectionItems.clear()
                    // Argument order is name, image URL, connected state, authorization URL.
                    connectionItems.addAll(dataSources.map { dataSource ->
                        RookConnectionItem(
                            dataSource.name,  // El nombre del data source
                            dataSource.image, // La URL de la imagen del data source
                            dataSource.connected, // Si el data source está conectado
                            dataSource.authorization_url
                        )
                    })

                    // --- Revisar si alguna fuente de datos está conectada ---
                    val hasLinkedDataSource =
                        connectionItems.any { it.isConnected }

                    // Guardar en Preferencias si alguna fuente de datos está conectada
                    val prefs = Prefs.with(this@RookConnectActivity)
                    // Stored only after a non-empty fetch; true when at least one source is
                    // connected.
                    prefs.setHasLinkedDataSource(hasLinkedDataSource)

                    // Notificar al adaptador que los datos han cambiado
                    adapter.notifyDataSetChanged()
                }
            }.onFailure { error ->
                Log.e("RookConnectActivity", "Error connecting: ", error)
                Toast.makeText(
                    this@RookConnectActivity,
                    "Error: ${error.localizedMessage}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

}
