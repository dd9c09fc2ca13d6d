/*
 * Orders service catalog entries by their order value, from lowest to highest.
 */
package mx.rennemex.scape.Classes;

import java.util.Comparator;

import mx.rennemex.scape.parse.models.MobileServiceCatalog;

public class ServiceCatalogComparator implements Comparator<MobileServiceCatalog> {
    @Override
    public int compare(MobileServiceCatalog lhs, MobileServiceCatalog rhs) {
        // Boxes the left value to Integer so compareTo can be used.
        return ((Integer)lhs.getOrder()).compareTo(rhs.getOrder());
    }
}
