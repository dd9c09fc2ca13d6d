/*
 * Gives typed getters over a Parse "Addons" object, plus a priceSelected value held only in
 * memory. Each getter reads one stored key: the list getters cast the stored value directly, while
 * getCollabs rebuilds its elements through Gson.
 */
package mx.rennemex.scape.domain.models.parse

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.parse.ParseClassName
import com.parse.ParseFile
import com.parse.ParseObject
import mx.rennemex.scape.domain.models.shoppingcart.CartCollab

@ParseClassName("Addons")
class ParseAddon : ParseObject() {

    /**
     * No method here stores this under a Parse key.
     */
    var priceSelected = ""

    /**
     * Returns an empty string when there is no image file or when reading it throws.
     */
    fun getImageUrl(): String {
        try {
            val parseFile: ParseFile? = getParseFile("image")
            if (parseFile != null) {
                // Moves a plain "http" scheme to "https"; other URLs are kept as they are.
                return parseFile.url.replaceFirst("^http://".toRegex(), "https://")
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }

        return ""
    }

    fun getName(): String {
        return getString("name")
    }

    fun getShortDescription(): String {
        return getString("short_description")
    }

    fun getLargeDescription(): String {
        return getString("large_description")
    }

    fun getBenefits(): ArrayList<String> {
        return get("benefits") as ArrayList<String>
    }

    /**
     * Casts the stored list whole, so its elements must already be ParsePriceCatalogAddons
     * objects.
     */
    fun getPrices(): ArrayList<ParsePriceCatalogAddons> {
        return get("priceCatalog") as java.util.ArrayList<ParsePriceCatalogAddons>
    }



    fun getBrands(): ArrayList<String> {
        return get("brands") as ArrayList<String>
    }

    fun getCollabs(): ArrayList<CartCollab> {
        // The elements arrive as JSON maps: read them into CartCollab with Gson, as createShoppingCart does.
        return Gson().fromJson(Gson().toJson(get("collabs")), object : TypeToken<ArrayList<CartCollab>?>() {}.type)
    }
}
