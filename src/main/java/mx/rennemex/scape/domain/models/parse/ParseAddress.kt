/*
 * Gives getters and setters over a Parse "Address" object's string keys and builds display lines
 * from them. getPostalCode returns the code already prefixed with "C.P." or an empty string, never
 * null, so the line builders test it against the empty string. getFullAddress produces
 * getFirstLine followed by the same colony, postal code and state parts that getCheckoutSecondLine
 * uses.
 */
package mx.rennemex.scape.domain.models.parse

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("Address")
class ParseAddress : ParseObject() {

    fun getLocation(): ParseLocation {
        return getParseObject("location") as ParseLocation
    }

    fun getName(): String? {
        return getString("name")
    }

    fun getLocationId(): String {
        return getString("locationId")
    }

    fun getStreet(): String? {
        return getString("street")
    }

    fun getSuburb(): String? {
        return getString("suburb")
    }

    fun getIntetior(): String? {
        return  getString("interior")
    }
    fun setInterior(interior : String?){
        put("interior", interior)
    }

    fun getState(): String? {
        return getString("state")
    }

    fun getCountry(): String? {
        return getString("country")
    }

    fun getPostalCode(): String? {
        val pCode =  getString("postalCode")
        return if(pCode != null && pCode != ""){
            "C.P. "+pCode
        }else ""
    }
    fun setPostalCode(postalCode : String?){
        put("postalCode",postalCode )
    }

    fun getNumIntFormatted(): String {
        return if(getIntetior() != null && getIntetior() != ""){
            "Int. "+ getIntetior()
        }else {
            ""
        }
    }


    fun getFirstLine(): String {
        // Joins the interior part with " , ", a space before the comma, so street "Reforma" and
        // interior "3" give "Reforma , Int. 3".
        return "${getStreet()}${ if(getNumIntFormatted() != "") " , ${getNumIntFormatted()}" else ""}"
    }


    /**
     * State and country each carry a ", " prefix while the suburb has none, so suburb null and
     * state "CDMX" give ", CDMX".
     */
    fun getSecondLine(): String {
        // An absent suburb is left out.
        val colony : String = getSuburb() ?: ""
        val state = getState()?.let { ", $it" } ?: ""
        val country = getCountry()?.let { ", $it" } ?: ""

        return colony + state + country

    }

    fun getCheckoutSecondLine(): String {
        // getPostalCode never returns null, so this !! cannot throw.
        val pCode = getPostalCode()!!
        var colony  = if(!getSuburb().isNullOrEmpty()) "Col. ${getSuburb()}" else ""
        var city = if(pCode != "") ", $pCode" else ""
        var state = getState()?.let { ", $it" }?: ""

        return  "${if(colony!="") colony else ""}${city}$state"

    }

    /**
     * For example, street "Reforma", no interior, suburb "Juárez", postal code "06600" and state
     * "CDMX" give "Reforma, Col. Juárez, C.P. 06600, CDMX".
     */
    fun getFullAddress(): String{
        val firstLine : String = getFirstLine()
        val pCode : String = getPostalCode()!!
        var colony  = if(!getSuburb().isNullOrEmpty()) "Col. ${getSuburb()}" else ""
        var city = if(pCode != "") ", $pCode" else ""
        var state = getState()?.let { ", $it" }?: ""

        return "$firstLine${if(colony=="")"" else ", $colony"}${city}$state"
    }

    fun setCountry(country : String?){
        put("country", country)
    }

    fun setSuburb(suburb : String?){
        put("suburb", suburb)
    }

    fun setState(state : String?){
        put("state", state)
    }

    fun setStreet(street : String?){
        put("street", street)
    }


}
