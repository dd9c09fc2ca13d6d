/*
 * Wraps a Parse "GiftCatalog" object, reading its name, key, description and price straight from
 * fields and formatting the price through Utils.moneyFormat.
 */
package mx.rennemex.scape.domain.models.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import mx.rennemex.scape.framework.Utils

@ParseClassName("GiftCatalog")
class ParseGiftCatalog: ParseObject() {

    val keyName: String get() = getString("key_name")

    val name: String get() = getString("name")

    val price: Int get() = getInt("price")

    val priceFormatted: String get() = Utils.moneyFormat(price)

    /**
     * Returns the stored file URL unchanged, with no https rewrite as in the country and home
     * models.
     */
    val imageUrl: String get() = getParseFile("image").url

    val longDescription: String get() = getString("longDescription")

}
