/*
 * Sorts service catalogs by ascending order; a null first catalog compares as equal, a null second
 * as order 0.
 */
package mx.rennemex.scape.domain

import mx.rennemex.scape.domain.models.parse.MobileServiceCatalog

class ServiceCatalogComparator: Comparator<MobileServiceCatalog>{
    override fun compare(o1 : MobileServiceCatalog?, o2: MobileServiceCatalog?): Int {
        return o1?.order?.compareTo(o2?.order ?: 0) ?: 0
    }
}
