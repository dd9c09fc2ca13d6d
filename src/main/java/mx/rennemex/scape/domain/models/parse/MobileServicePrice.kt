/*
 * Pairs a mobile service's duration with its price, both as whole numbers.
 */
package mx.rennemex.scape.domain.models.parse

data class MobileServicePrice(var duration: Int, var price: Int)
