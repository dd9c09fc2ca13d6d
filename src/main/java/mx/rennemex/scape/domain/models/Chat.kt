/*
 * Holds one chat message with its sender and a time value, defaulting to empty text and zero.
 */
package mx.rennemex.scape.domain.models

data class Chat(
        var message : String = "",
        var  sender : String = "",
        var time : Long = 0
)
