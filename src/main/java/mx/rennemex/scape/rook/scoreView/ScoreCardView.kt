/*
 * Builds a rounded, colored card in code. The top row holds an icon with a bold-italic title
 * beside it, a score badge sits at the top end, and a full-width detail box lies below. The
 * children live in an inner ConstraintLayout whose constraints setupViews() sets once during
 * construction. configure() fills in the icon, texts and card color, and can be called again to
 * refresh them.
 */
package mx.rennemex.scape.rook.scoreView

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import mx.rennemex.scape.R
import mx.rennemex.scape.rook.RookConstants

class ScoreCardView : FrameLayout {

    // MARK: - Private Properties
    private val iconImageView = ImageView(context)
    private val titleLabel = TextView(context)
    private val scoreLabel = TextView(context)
    private val detailLabel = TextView(context)
    private val detailBackgroundView = FrameLayout(context) // Container para el detailLabel

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The two shorter constructors delegate here. Property initializers run right after super(),
     * so setupViews() finds every child view already created.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupViews()
    }

    private fun setupViews() {
        // The inner layout needs an id because the ConstraintSet connections refer to the parent
        // by id.
        val contentView = ConstraintLayout(context).apply {
            id = View.generateViewId()
        }
        // With WRAP_CONTENT height, the card grows with its content plus the 16 dp bottom padding
        // set next.
        addView(contentView, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ))

        // FrameLayout base setup
        setPadding(0, 0, 0, RookConstants.dpToPx(context, 16))

        scoreLabel.setBackgroundResource(R.drawable.rook_score_bg)
        detailBackgroundView.setBackgroundResource(R.drawable.rook_score_bg)

        // IDs necesarios para el ConstraintSet
        iconImageView.id = View.generateViewId()
        titleLabel.id = View.generateViewId()
        scoreLabel.id = View.generateViewId()
        detailLabel.id = View.generateViewId()
        detailBackgroundView.id = View.generateViewId()

        // Configuración de iconImageView
        with(iconImageView) {
            // A 20 dp square icon, offset 16 dp from the parent's start and top, which are the two
            // sides the ConstraintSet connects.
            layoutParams = ConstraintLayout.LayoutParams(
                RookConstants.dpToPx(context, 20),
                RookConstants.dpToPx(context, 20)
            ).apply {
                setMargins(
                    RookConstants.dpToPx(context, 16),
                    RookConstants.dpToPx(context, 16),
                    RookConstants.dpToPx(context, 16),
                    0
                )
            }
        }

        // Configuración de titleLabel
        with(titleLabel) {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            textSize = 16f
            gravity = Gravity.START
            // The two-argument setTypeface derives the bold-italic style from the label's current
            // typeface.
            setTypeface(typeface, Typeface.BOLD_ITALIC)
            setTextColor(Color.WHITE)
        }

        // Configuración de scoreLabel
        with(scoreLabel) {
            // The 14 dp top and 16 dp end margins place the badge in the card's top-end corner,
            // since its top and end are connected to the parent.
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    0,
                    RookConstants.dpToPx(context, 14),
                    RookConstants.dpToPx(context, 16),
                    0
                )
            }
            // Padding of 6 dp at the sides and 2 dp at top and bottom keeps the text off the edges
            // of the badge background.
            setPadding(
                RookConstants.dpToPx(context, 6),
                RookConstants.dpToPx(context, 2),
                RookConstants.dpToPx(context, 6),
                RookConstants.dpToPx(context, 2)
            )
            textSize = 16f
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(Color.WHITE)
            gravity = Gravity.END
        }

        // Configuración de detailBackgroundView
        detailBackgroundView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // The 16 dp side margins inset the box from the card edges. The 14 dp top margin is
            // replaced by the 16 dp gap passed in its TOP connection below.
            setMargins(
                RookConstants.dpToPx(context, 16),
                RookConstants.dpToPx(context, 14),
                RookConstants.dpToPx(context, 16),
                RookConstants.dpToPx(context, 16)
            )
        }

        // Configuración de detailLabel
        detailLabel.apply {
            // Padding of 8 dp on every side keeps the text inside the rook_score_bg background
            // drawn by its container.
            setPadding(
                RookConstants.dpToPx(context, 8),
                RookConstants.dpToPx(context, 8),
                RookConstants.dpToPx(context, 8),
                RookConstants.dpToPx(context, 8)
            )
            textSize = 14f
            setTextColor(Color.WHITE)
        }

        // Agregar todos los views al contentView
        contentView.addView(iconImageView)
        contentView.addView(titleLabel)
        contentView.addView(scoreLabel)
        contentView.addView(detailBackgroundView)
        // The label goes into its container rather than the ConstraintLayout, so no constraints
        // apply to it.
        detailBackgroundView.addView(detailLabel)

        // Aplicar ConstraintSet
        val constraintSet = ConstraintSet()
        // clone() copies the children present at that moment, so it must follow every addView
        // call.
        constraintSet.clone(contentView)

        // Conectar iconImageView
        constraintSet.connect(
            iconImageView.id,
            ConstraintSet.START,
            (contentView.id),
            ConstraintSet.START
        )
        constraintSet.connect(
            iconImageView.id,
            ConstraintSet.TOP,
            contentView.id,
            ConstraintSet.TOP
        )

        // Conectar titleLabel
        constraintSet.connect(
            titleLabel.id,
            ConstraintSet.START,
            iconImageView.id,
            ConstraintSet.END,
            RookConstants.dpToPx(context, 8)
        )
        // Aligning the title's top with the icon's top puts both on one line, 16 dp below the
        // parent's top.
        constraintSet.connect(
            titleLabel.id,
            ConstraintSet.TOP,
            iconImageView.id,
            ConstraintSet.TOP
        )

        // Conectar scoreLabel
        constraintSet.connect(
            scoreLabel.id,
            ConstraintSet.TOP,
            (contentView.id),
            ConstraintSet.TOP
        )
        constraintSet.connect(
            scoreLabel.id,
            ConstraintSet.END,
            (contentView.id),
            ConstraintSet.END
        )

        // Conectar detailBackgroundView
        constraintSet.connect(
            detailBackgroundView.id,
            ConstraintSet.TOP,
            iconImageView.id,
            ConstraintSet.BOTTOM,
            RookConstants.dpToPx(context, 16)
        )
        // Connecting both start and end to the parent lets the box span the width between its 16
        // dp side margins.
        constraintSet.connect(
            detailBackgroundView.id,
            ConstraintSet.START,
            (contentView.id),
            ConstraintSet.START
        )
        constraintSet.connect(
            detailBackgroundView.id,
            ConstraintSet.END,
            (contentView.id),
            ConstraintSet.END
        )

        // Until applyTo runs, the connections above have no effect on the children.
        constraintSet.applyTo(contentView)
    }

    // MARK: - Public Methods
    fun configure(icon: Drawable, title: String, score: String, detail: String, backgroundColor: Int) {
        // Each call overwrites the previous icon, texts and background, so one card can show
        // different scores in turn.
        iconImageView.setImageDrawable(icon)
        titleLabel.text = title
        scoreLabel.text = score
        detailLabel.text = detail
        setupContainerBackground(backgroundColor)
    }

    fun setupContainerBackground(backgroundColor: Int) {
        // A new drawable replaces the whole background on every call, and the 10 dp corner radius
        // is passed as pixels in float form.
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor)
            cornerRadius = RookConstants.dpToPx(context, 10).toFloat()
        }
    }
}
