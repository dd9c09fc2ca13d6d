package mx.rennemex.scape.Address;

/**
 * What the map screen asks of its host: go on with the address found for the chosen point.
 */
public interface AddressActions {

    void setAproxAddress(Address address);
}
