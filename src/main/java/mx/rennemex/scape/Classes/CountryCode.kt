/*
 * Holds one country entry that Gson parses from the countries.json asset; the companion reads that
 * asset and turns it into a list of entries.
 */
package mx.rennemex.scape.Classes

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import mx.rennemex.scape.framework.Utils

class CountryCode {

    @SerializedName("name") var name: String? = null
    @SerializedName("code") var code: String? = null
    @SerializedName("dial_code") var dialCode: String? = null
    companion object {
        private fun load(context: Context): String {
            return Utils.loadJSONFromAsset(context, "countries.json", false)
        }

        fun available(context: Context): MutableList<CountryCode> {
            // The anonymous TypeToken subclass keeps the element type at run time, so Gson builds
            // CountryCode objects.
            val type: Type = object : TypeToken<ArrayList<CountryCode>?>() {}.type
            val gson = Gson()
            val obj: MutableList<CountryCode> = gson.fromJson(load(context), type)
            return obj
        }

        fun dump(context: Context) {
            for (cc in available(context)) {
                Log.wtf("CC", cc.name.toString())
            }
        }
    }

    /**
     * Two entries are equal when their code values match, which lets indexOf in the country picker
     * find an entry from a freshly loaded list.
     */
    override fun equals(other: Any?): Boolean {
        val temp = other as CountryCode
        return this.code == temp.code
    }
}
