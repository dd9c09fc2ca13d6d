package mx.rennemex.scape.Card;

/**
 * A card in CardActivity's list of cards; the list is kept but never read.
 */
public class CustomCard {
}
