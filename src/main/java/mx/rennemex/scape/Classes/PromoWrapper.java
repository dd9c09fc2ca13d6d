/*
 * Wraps either a gift or a promocode so both can be handled as one type. The constructor used
 * fixes the type, and the getter for the other kind returns null.
 */
package mx.rennemex.scape.Classes;

import mx.rennemex.scape.parse.models.ParseGift;
import mx.rennemex.scape.parse.models.ParsePromocode;

public class PromoWrapper {

    public enum PromoType {
        GIFT,
        PROMOCODE
    }

    private ParseGift gift = null;
    private ParsePromocode promocode = null;
    /**
     * Set only by the constructor, so callers can check it before choosing getGift or
     * getPromocode.
     */
    private final PromoType type;

    public PromoWrapper(ParseGift gift) {
        this.gift = gift;
        type = PromoType.GIFT;
    }

    public PromoWrapper(ParsePromocode promocode) {
        this.promocode = promocode;
        type = PromoType.PROMOCODE;
    }

    public ParsePromocode getPromocode() {
        return promocode;
    }

    public ParseGift getGift() {
        return gift;
    }

    public PromoType getType() {
        return type;
    }
}
