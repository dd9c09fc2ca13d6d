/*
 * Callbacks the gift flow host implements; the personal-info step calls OnGiftSelected.
 */
package mx.rennemex.scape.Book.BookGift;

import mx.rennemex.scape.domain.models.parse.ParseGift;

public interface GiftFlow {

    void OnGiftSelected(ParseGift gift);

    void createGiftPaymentApp(ParseGift gift, String txtGiftCode);

    void OnConfirm(ParseGift gift);

}
