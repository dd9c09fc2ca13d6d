/*
 * Empty class with no members, declaring only the type name.
 */
package mx.rennemex.scape.wallet.adapter;

public class WalletRecyclerAdapter {
}
