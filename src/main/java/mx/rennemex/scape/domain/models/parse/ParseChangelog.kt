/*
 * Wraps a Parse "Changelog" object whose content sits in a nested changeText JSON object. Each
 * getter reads one key from that object and turns a missing or mistyped key into a neutral value:
 * empty text, 0.0 or a null date. The expiration date is parsed from an ISO string nested under
 * expirationDate.iso, and the entry date is the server creation time.
 */
package mx.rennemex.scape.domain.models.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject

@ParseClassName("Changelog")
class ParseChangelog: ParseObject() {

    val changeText: JSONObject get() = getJSONObject("changeText")

    val changeTitle: String get() {
        return try {
            changeText.getString("title")
        } catch (err: JSONException) {
            ""
        }
    }

    val changeDescription: String get() {
        return try {
            changeText.getString("description")
        } catch (err: JSONException) {
            ""
        }
    }

    val changeAmount: Double get() {
        return try {
            changeText.getDouble("amount")
        } catch (err: JSONException) {
            0.0
        }
    }

    /**
     * Returns null when expirationDate or its iso key is missing. It also returns null when the
     * string does not match the pattern exactly, for example a timestamp without milliseconds.
     */
    val expiration: Date? get() {
        return try {
            val formatString = changeText.getJSONObject("expirationDate").getString("iso")
            // 'Z' is matched as a literal character and the time zone is set to UTC, so the device
            // default zone does not apply.
            val format1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            format1.timeZone = TimeZone.getTimeZone("UTC")
            format1.parse(formatString)
        } catch (err: JSONException) {
            null
        } catch (err: ParseException) {
            // A malformed date string is logged before null is returned, unlike a missing key,
            // which is silent.
            err.printStackTrace()
            null
        }
    }

    val date: Date get() = createdAt
}
