/*
 * Wraps a Parse "Country" object and reads its name, currency, locale, contacts and coordinates
 * straight from fields. The flag image URL comes from the stored file when there is one, rewritten
 * to https. Otherwise it falls back to a value kept only in a private field on this instance.
 */
package mx.rennemex.scape.domain.models.parse

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("Country")
class ParseCountry: ParseObject() {

    val name: String get() = getString("name")

    val code: String get() = getString("code")

    val currency: String get() = getString("currency")

    val localeIdentifier: String get() = getString("localeIdentifier")

    val scapeSuffix: String get() = getString("scapeSuffix")

    val emailContact: String get() = getString("emailContact")

    val latitude: Double get() = getDouble("latitude")

    val longitude: Double get() = getDouble("longitude")

    val lada: String get() = getString("lada")

    val phoneContact: String get() = getString("phoneContact")

    /**
     * Joins the dial prefix and the phone with no separator, so lada "52" and phone "5512345678"
     * give "525512345678".
     */
    val whatsAppNumber: String get() = lada + phoneContact

    private var flagImageUrlValue: String? = null

    var flagImageUrl: String?
        get() {
            try {
                val parseFile = getParseFile("flagImage")
                parseFile?.let {
                    val fileUrl = it.url
                    // Serve the stored file over HTTPS
                    return fileUrl.replace("http://", "https://")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reached when there is no flagImage file or reading it threw. The setter never writes
            // to the Parse object, so a value set here is ignored whenever a flagImage file
            // exists.
            return flagImageUrlValue
        }
        set(value) { flagImageUrlValue = value }

}
