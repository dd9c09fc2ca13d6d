/*
 * Holds a delivery address as nullable text fields, passes it between Android components as a
 * Parcelable and builds display strings from it. writeToParcel and readFromParcel must keep the
 * same field order (name, street, interior number, suburb, city, state, country, postal code,
 * references), because the Parcel constructor reads the values back by position alone. The
 * formatted getters return an empty string for a null or empty field and otherwise add a label in
 * front.
 */
package mx.rennemex.scape.domain.models.parse

import android.os.Parcel
import android.os.Parcelable

class DeliveryAddress() : Parcelable{



    var deliveryToName: String? = null
    var street : String? = null
    var numInt: String?= null
    var suburb : String?= null
    var city : String?= null
    var country : String?=null
    var state : String?= null
    var postalCode : String?= null
    var references : String? = null

    /**
     * Starts from the primary constructor's null fields, then fills them in the order they were
     * written.
     */
    constructor(parcel: Parcel): this() {

        readFromParcel(parcel)
    }

    /**
     * Android rebuilds instances from a Parcel through this CREATOR object.
     */
    companion object CREATOR : Parcelable.Creator<DeliveryAddress> {
        override fun createFromParcel(parcel: Parcel): DeliveryAddress {
            return DeliveryAddress(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryAddress?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * State is written before country, unlike the declaration order; readFromParcel reads them in
     * this same order, so both methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deliveryToName)
        dest.writeString(street)
        dest.writeString(numInt)
        dest.writeString(suburb)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(country)
        dest.writeString(postalCode)
        dest.writeString(references)


    }

    fun getNumIntFormatted(): String {
        return if(numInt != null && numInt != ""){
            "Int. "+numInt
        }else {
            ""
        }
    }


    fun getPostalCodeFormatted(): String {
        return if(postalCode != null && postalCode != ""){
            "C.P. "+postalCode
        }else {
            ""
        }
    }

    fun getReferencesFormatted(): String {
        return if(references != null && references != ""){
            "Referencias: "+references
        }else {
            ""
        }
    }
    /**
     * Appends each non-null part with a ", " prefix in the order suburb, postal code, city, state,
     * country; an empty but non-null field still adds a lone comma. For example, street "Reforma
     * 10", numInt "3", suburb "Centro", postalCode "06000" and the rest null give "Reforma 10,
     * Int. 3, Centro, 06000". The postal code is used raw here, without the "C.P." label.
     */
    fun getFullAddress(): String {

        val firstLine :String = getFirstLine()
        val colony : String = suburb?.let {", $it"} ?: ""
        val state : String = this.state?.let { ", $it" } ?: ""
        val city : String = city?.let { ", $it" } ?: ""
        val postalCode : String = postalCode?.let { ", $it" } ?: ""
        val country : String = country?.let { ", $it" } ?: ""

        return firstLine+ colony +  postalCode+ city +state +   country

    }

    /**
     * Same as getFullAddress but leaves out the state.
     */
    fun getSemiFullAddress(): String {

        val firstLine :String = getFirstLine()
        val colony : String = suburb?.let {", $it"} ?: ""
        val city : String = city?.let { ", $it" } ?: ""
        val postalCode : String = postalCode?.let { ", $it" } ?: ""
        val country : String = country?.let { ", $it" } ?: ""

        return firstLine+ colony+  postalCode+city + country

    }

    fun getFirstLine() :String{
        return street + if(getNumIntFormatted() =="") "" else ", ${getNumIntFormatted()}"
    }

    private fun readFromParcel(parcel: Parcel) {
        deliveryToName = parcel.readString()
        street = parcel.readString()
        numInt = parcel.readString()
        suburb = parcel.readString()
        city = parcel.readString()
        state = parcel.readString()
        country = parcel.readString()
        postalCode = parcel.readString()
        references = parcel.readString()
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}
