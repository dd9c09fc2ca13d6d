package mx.rennemex.scape.domain.models

/**
 * An add-on as the appointment's data keeps it (arrayAddonListService1/2).
 */
data class Addon(
        var name : String = "",
        var duration : Int = 0
)
