/*
 * Shows one day's scores: a date scroller, a ring graph, and a vertical stack of score cards, or a
 * no-data view when the selected day has no ScoreData. onCreate builds each view once and places
 * it into a layout placeholder. It then wires the scroller's onDaySelected callback to resetView,
 * which is also called with null at start so the screen opens in the no-data state. resetView
 * reconfigures the existing graph in place but rebuilds the card stack on every call through
 * setupCardViews and createScoreCardView. A connect button opens RookConnectActivity.
 */
package mx.rennemex.scape.rook.scoreView

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import mx.rennemex.scape.R
import mx.rennemex.scape.rook.RookConnectActivity
import mx.rennemex.scape.rook.RookConstants
import mx.rennemex.scape.rook.ScoreData

class ScoreDetailActivity : AppCompatActivity() {

    /**
     * Placeholders are kept as fields because resetView changes their visibility and contents
     * after onCreate returns, so they must be assigned before the first resetView call.
     */
    private lateinit var scoreStackViewPlaceholder: FrameLayout
    private lateinit var scoreGraphViewPlaceholder: FrameLayout
    private lateinit var noScoreDataViewPlaceholder: FrameLayout
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_score_detail)

        // Set up the toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Tints the up arrow opaque white; if the toolbar has no navigation icon, nothing is
        // tinted.
        toolbar.navigationIcon?.setColorFilter(0xFFFFFFFF.toInt(), PorterDuff.Mode.SRC_ATOP)

        // Initialize the views
        val noScoreDataView = NoScoreDataView(this)
        val scoreDateScroller = ScoreDateScroller(this)
        scoreGraphViewPlaceholder = findViewById(R.id.scoreGraphViewPlaceholder)
        noScoreDataViewPlaceholder = findViewById(R.id.noScoreDataViewPlaceholder)
        scoreStackViewPlaceholder = findViewById(R.id.scoreStackViewPlaceholder)

        // Add the ScoreDateScroller to the placeholder in the layout
        val scoreDateScrollerPlaceholder = findViewById<FrameLayout>(R.id.scoreDateScrollerPlaceholder)
        scoreDateScrollerPlaceholder.addView(scoreDateScroller)

        val screenWidth = this.resources.displayMetrics.widthPixels
        // Add the ScoreGraphView to the placeholder in the layout
        val scoreGraphView = ScoreGraphView(this)
        // The graph is a square half the screen width in pixels, so a 1080 px wide screen gives
        // 540 by 540, centred horizontally in its placeholder.
        val layoutParams = FrameLayout.LayoutParams(screenWidth / 2, screenWidth / 2)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        scoreGraphView.layoutParams = layoutParams
        scoreGraphViewPlaceholder.addView(scoreGraphView)

        // Add the NoScoreDataView to the placeholder in the layout
        noScoreDataViewPlaceholder.addView(noScoreDataView)
        
        // Each day pick replaces the whole display with that day's data, and null data switches to
        // the no-data view; the date argument is not used here.
        scoreDateScroller.onDaySelected = { date, data ->

            resetView(data)
        }

        // Starts in the empty state until the scroller reports a selected day.
        resetView(null)

        val connectButton = findViewById<ImageView>(R.id.connectButton)

        connectButton.setOnClickListener {
            val intent = Intent(this, RookConnectActivity::class.java)
            startActivity(intent)
        }
    }

    private fun resetView(data: ScoreData?) {
        if (data != null) {
            // The graph is expected to be the placeholder's first child, as added in onCreate; the
            // as? cast makes this a no-op if that child is missing or of another type.
            scoreGraphViewPlaceholder.getChildAt(0)?.let {

                
                val scoreGraphView = it as? ScoreGraphView
                scoreGraphView?.configure(data)
            }
            scoreGraphViewPlaceholder.visibility = View.VISIBLE
            
            scoreStackViewPlaceholder.visibility = View.VISIBLE
            noScoreDataViewPlaceholder.visibility = View.GONE
            // Clearing first keeps cards from earlier selections from piling up, since a fresh
            // container is added on every call.
            scoreStackViewPlaceholder.removeAllViews()

            val llContainer = LinearLayout(this)
            llContainer.orientation = LinearLayout.VERTICAL
            llContainer.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            setupCardViews(data, llContainer)

            scoreStackViewPlaceholder.addView(llContainer)
            
        } else {
            scoreGraphViewPlaceholder.visibility = View.GONE
            scoreStackViewPlaceholder.visibility = View.GONE
            noScoreDataViewPlaceholder.visibility = View.VISIBLE
        }
    }

    /**
     * Inserts a full-width blank view 10 dp tall to separate stacked cards.
     */
    private fun addStackSpacer(llContainer: LinearLayout) {
        val spacer = View(this)
        spacer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            RookConstants.dpToPx(this, 10)
        )
        llContainer.addView(spacer)
    }
    
    /**
     * Builds up to three cards in a fixed order (activity, sleep, recovery), skipping any whose
     * score is null. Their colours match the rings drawn by ScoreGraphView.
     */
    private fun setupCardViews(scoreData: ScoreData, llContainer: LinearLayout){

        val recoveryColor = ContextCompat.getColor(
            this,
            R.color.recovery_color
        )
        val fitnessColor = ContextCompat.getColor(
            this,
            R.color.fitness_color
        )
        val sleepColor = ContextCompat.getColor(
            this,
            R.color.sleep_color
        )

        val scoreCardViews = mutableListOf<View>()
        
        scoreData.activity.activityScore?.let {
            val cardViewDrawable = ContextCompat.getDrawable(this, R.drawable.ic_fitness)
            // The icon is tinted opaque white so it stands out on the coloured card background.
            cardViewDrawable?.setTint(0xFFFFFFFF.toInt())
            val cardView = createScoreCardView(
                cardViewDrawable!!,
                "Actividad Física",
                it.toString(),
                "Lo recomendado es que hagas 10,000 pasos al día y puedas quemar entre 2000 a 2500 calorías al día.",
                fitnessColor
            )
            scoreCardViews.add(cardView)
        }

        scoreData.sleep.sleepScore?.let {
            val cardViewDrawable = ContextCompat.getDrawable(this, R.drawable.ic_sleep)
            cardViewDrawable?.setTint(0xFFFFFFFF.toInt())
            val cardView = createScoreCardView(
                cardViewDrawable!!,
                "Sueño",
                it.toString(),
                "Lo recomendado de sueño es entre 6 a 7 horas al día.",
                sleepColor
            )
            scoreCardViews.add(cardView)
        }

        scoreData.readiness.readinessScore?.let {
            val cardViewDrawable = ContextCompat.getDrawable(this, R.drawable.ic_recovery)
            cardViewDrawable?.setTint(0xFFFFFFFF.toInt())
            val cardView = createScoreCardView(
                cardViewDrawable!!,
                "Recuperación",
                it.toString(),
                "La recuperación es sumamente importante para empezar un nuevo día, procura siempre descansar las horas adecuadas y también ejercitarte.",
                recoveryColor
            )
            scoreCardViews.add(cardView)
        }

        // Add score card views to the LinearLayout with spacers
        scoreCardViews.forEachIndexed { index, view ->
            llContainer.addView(view)
            // Spacers go only between cards: with 3 cards, indices 0 and 1 get one after them,
            // giving 2 spacers; with 1 card there are none; with no cards the container stays
            // empty.
            if (index < scoreCardViews.size - 1) {
                addStackSpacer(llContainer)
            }
        }
    }
    
    /**
     * Wraps ScoreCardView setup with layout params of full width and content height, plus 20 dp
     * margins on the left, top and right and none at the bottom.
     */
    private fun createScoreCardView(scoreIcon: Drawable, title: String, score: String, detail: String, backgroundColor: Int): ScoreCardView {
        val cardView = ScoreCardView(this)
        cardView.configure(scoreIcon, title, score, detail, backgroundColor)

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(RookConstants.dpToPx(this, 20), RookConstants.dpToPx(this, 20), RookConstants.dpToPx(this, 20), 0)
        
        cardView.layoutParams = layoutParams

        return cardView
    }
}
