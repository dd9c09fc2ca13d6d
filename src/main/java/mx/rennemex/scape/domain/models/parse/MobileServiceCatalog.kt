/*
 * Describes one service catalog entry with its category, type and list of prices, and derives
 * display text from category, typeCode and typeName. getSelectorTitle picks one of four layouts:
 * bundle, couple massage, couple treatment, or else duration above price.
 */
package mx.rennemex.scape.domain.models.parse

import kotlin.text.trimIndent

class MobileServiceCatalog(var category : String, var objectId: String,  var name : String,  var order : Int,  var typeCode : String,  var typeName : String,   var services : ArrayList<MobileServicePrice>){

    fun isCouple() : Boolean{
        return typeCode == "couple"
    }

    fun isBundle() : Boolean{
        return category == "bundle"
    }

    fun getPublicName(): String {
        // A typeName of "Pareja" becomes "en Pareja", so name "Masaje" gives "Masaje en Pareja";
        // any other typeName is appended after a space.
        return "$name ${if(typeName == "Pareja") "en Pareja" else typeName}"
    }

    fun getGiftName(): String {
        return if(category =="bundle"){
            "Facial 60 Min +\nMasaje Invidual "
        }else {
            getPublicName()
        }
    }

    fun getSelectorTitle(duration : String, price: String): String {
        if(category == "bundle"){
            return "FACIAL 60 MIN\n+ MASAJE $duration\n\n$price"
        }else if (category == "massage" && typeCode == "couple") {
            return "2 MASAJES DE\n$duration\n\nCosto Total\n$price"
        } else if (category == "treatment" && typeCode == "couple") {
            return "2 FACIALES DE\n$duration\n\nCosto Total\n$price"
        }
        // trimIndent strips the shared indentation and the blank first and last lines, leaving
        // "duration\nprice".
        return """
            $duration
            $price
            """.trimIndent()
    }





}
