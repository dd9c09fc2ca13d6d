/*
 * Holds one wallet record: an integer balance, its country, the owning CheckData user and string
 * timestamps.
 */
package mx.rennemex.scape.domain.models.shoppingcart

/**
 * All properties are var and can change after construction.
 */
data class CheckWallet(var balance: Int,
                        var country: String,
                        var user: CheckData,
                        var userMasterKey: Boolean,
                        var createdAt: String,
                        var updatedAt: String,
                        var objectId: String,
                        var __type: String,
                        var clasName: String)
