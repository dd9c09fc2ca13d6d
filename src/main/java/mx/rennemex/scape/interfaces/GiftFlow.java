/*
 * Callback contract for choosing a gift and then confirming that gift.
 */
package mx.rennemex.scape.interfaces;

import mx.rennemex.scape.parse.models.ParseGift;

public interface GiftFlow {
    void OnGiftSelected(ParseGift gift);
    void OnConfirm(ParseGift gift);
}
