/*
 * Reads the text keys, promotional features array and promotional image of a Parse "AppVersion"
 * object. The image URL is worked out again on each read, not stored.
 */
package mx.rennemex.scape.domain.models.parse

import com.parse.ParseClassName
import com.parse.ParseFile
import com.parse.ParseObject
import org.json.JSONArray

@ParseClassName("AppVersion")
class ParseAppVersion : ParseObject() {


    fun getVersionName(): String {
        return getString("versionName")
    }

    fun getPromotionalTitle(): String {
        return getString("promotionalTitle")
    }

    fun getDownloadButtonTitle(): String {
        return getString("downloadButtonTitle")
    }

    fun getSkipButtonTitle(): String {
        return getString("skipButtonTitle")
    }

    var promotionalImageUrl : String? = null
    get(){
        return try {
            val parseFile: ParseFile? = getParseFile("promotionalImage")
            if (parseFile != null) {
                parseFile.url.replaceFirst(Regex("^http://"), "https://")
            }else field
        } catch (e:Exception) {
            e.printStackTrace()
            field
        }
    }
    private set


    fun getPromotionalFeatures(): JSONArray {
        return getJSONArray("promotionalFeatures")
    }



}
