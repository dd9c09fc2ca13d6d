/*
 * Shows the onboarding layout. Tapping the connect button opens RookConnectActivity and finishes
 * this screen, so back navigation skips onboarding.
 */
package mx.rennemex.scape.rook

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import mx.rennemex.scape.R

class RookOnboardingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rook_onboarding)

        val connectButton: Button = findViewById(R.id.connectAppButton)
        connectButton.setOnClickListener {
            val intent = Intent(this, RookConnectActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * The View parameter matches the signature Android requires for XML onClick handlers.
     */
    fun backgroundAction(view: View) {
        finish()
    }
}
