/*
 * Wraps a Parse "HomeCatalog" object that describes a home screen card with text fields, a cover
 * image and a button color. The cover URL comes from the stored coverImage file rewritten to
 * https, falling back to a value held only on this instance. The stored color name is mapped to an
 * app color resource id.
 */
package mx.rennemex.scape.domain.models.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import mx.rennemex.scape.R

@ParseClassName("HomeCatalog")
class ParseHomeCatalog: ParseObject() {

    val title: String get() = getString("title")

    /**
     * An absent subtitle becomes an empty string.
     */
    val subtitle: String get() = if (getString("subtitle") != null) getString("subtitle") else ""

    val category: String get() = getString("category")

    val type: String get() = getString("type")

    val buttonColor: String get() = getString("buttonColor")

    val buttonTitle: String get() = getString("buttonTitle")

    private var backgroundImageUrlValue: String? = null

    var backgroundImageUrl: String?
        get() {
            try {
                val parseFile = getParseFile("coverImage")
                parseFile?.let {
                    val backgroundImageUrl = it.url
                    // Serve the stored file over HTTPS
                    return backgroundImageUrl.replace("http://", "https://")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reached when there is no coverImage file or reading it threw. The setter never
            // writes to the Parse object.
            return backgroundImageUrlValue
        }
        set(value) { backgroundImageUrlValue = value }

    val buttonColorCode: Int
        get() {
            // Any name other than exactly blue, orange or green, including a different letter
            // case, maps to colorAccent.
            return when (buttonColor) {
                "blue" -> R.color.blueWithTransparency
                "orange" -> R.color.orangeWithTransparency
                "green" -> R.color.greenWithTransparency
                else -> R.color.colorAccent
            }
        }
}
