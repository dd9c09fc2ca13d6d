/*
 * Wraps a promocode, a gift or neither, and records which in type, fixed by the constructor that
 * was called. The type follows the constructor even when the argument passed is null, and the
 * no-argument constructor marks the wallet case with both references left null.
 */
package mx.rennemex.scape.domain.models

import mx.rennemex.scape.domain.models.parse.ParseGift
import mx.rennemex.scape.domain.models.parse.ParsePromocode

class PromoWrapper {


    var promocode: ParsePromocode? = null
        private set
    var gift: ParseGift? = null
        private set
    val type: PromoType

    constructor (promocode: ParsePromocode?){
        this.promocode = promocode
        this.type = PromoType.PROMOCODE
    }

    constructor(gift : ParseGift?){
        this.gift = gift
        this.type = PromoType.GIFT
    }

    constructor(){
        this.type = PromoType.WALLET
    }

    enum class PromoType {
        GIFT,
        PROMOCODE,
        WALLET
    }
}
