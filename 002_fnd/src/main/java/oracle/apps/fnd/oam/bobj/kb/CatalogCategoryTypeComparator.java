package oracle.apps.fnd.oam.bobj.kb;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * This is the Comparator object that compares CatalogCategoryType instances based
 * on various attributes.
 *
 *
 */

public class CatalogCategoryTypeComparator implements Comparator {
    public static final String RCS_ID = "$Header: CatalogCategoryTypeComparator.java 120.0 2005/05/07 10:25:17 appldev noship $";
    private int m_compAttrib;
    private static final String clNm = "oracle.apps.fnd.oam.bobj.kb.CatalogCategoryTypeComparator";
    private static final boolean DEBUG = false;

    /**
     * Attributes outside 0 to 2 fall back to 2, so the default branch is never reached. 0 compares
     * category type, 1 the type name and 2 the last refreshed date.
     */
    public CatalogCategoryTypeComparator(int compAttrib) {
        if (!(compAttrib >= 0 && compAttrib <= 2))
            m_compAttrib = 2;
        else
            m_compAttrib = compAttrib;
    }

    /**
     * Compares its two arguments for order. Returns a negative integer,
     * zero, or a positive integer as the first argument is less than, equal
     * to, or greater than the second.
     */
    public int compare(Object obj1,Object obj2) {
        int result = 0;

        // Both arguments must be CatalogCategoryType instances, or the casts throw
        // ClassCastException.
        CatalogCategoryType type1 = (CatalogCategoryType)obj1;
        CatalogCategoryType type2 = (CatalogCategoryType)obj2;

        switch (m_compAttrib) {
        case 0:
            result = JavaUtil.compare(type1.getCategoryType(),type2.getCategoryType());
            break;
        case 1:
            result = JavaUtil.compare(type1.getCategoryTypeName(),type2.getCategoryTypeName());
            break;
        case 2:
            result = JavaUtil.compare(type1.getLastRefreshedDate(),type2.getLastRefreshedDate());
            break;
        default:
            break;
        }

        return result;
    }
}
