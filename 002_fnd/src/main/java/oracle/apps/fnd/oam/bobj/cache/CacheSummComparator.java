/*
 * Orders cache summary nodes by one of three attributes chosen when the comparator is built:
 * component name, object count or memory used. The attribute code is held in a private field that
 * only the constructor sets, and each compare call switches on it, so one instance always orders
 * by the same attribute.
 */
package oracle.apps.fnd.oam.bobj.cache;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * Simple comparator for sorting cache summary nodes
 *
 */

public class CacheSummComparator implements Comparator
{
    public static final String RCS_ID = "$Header: CacheSummComparator.java 120.0 2006/06/23 22:55:51 jsmith noship $";
    /**
     * Starting value; the constructor always overwrites it, either with a valid code or with this
     * same fallback.
     */
    private int     m_compAttrib = D_NUM_OBJECTS;

    private static final String clNm = "oracle.apps.fnd.oam.bobj.cache.CacheSummComparator";
    private static final int D_COMP_NAME        = 0;
    private static final int D_NUM_OBJECTS      = 1;
    private static final int D_MEMORY           = 2;
 

    private static final boolean DEBUG = false;



    public CacheSummComparator(int  compAttrib)
    {
        // Only codes 0 to 2 are accepted, matching CacheSummNode's COL_NAME, COL_OBJECTS and
        // COL_MEMORY values; a code such as 5 or -1 falls back to ordering by object count.
        if (compAttrib >= D_COMP_NAME && compAttrib <= D_MEMORY)
        {
            m_compAttrib = compAttrib;
        }
        else
            m_compAttrib = D_NUM_OBJECTS;
    } 

    public int compare(Object o1, Object o2)
    {
        int     rc = 0;

        // Both arguments must be CacheSummNode instances, or the cast throws ClassCastException.
        CacheSummNode  first = (CacheSummNode) o1;
        CacheSummNode  second = (CacheSummNode) o2;
        

        switch (m_compAttrib)
        {
            case D_COMP_NAME:
                String firstComp = first.getCompName();
                String secondComp = second.getCompName();
                // Lexicographic, case-sensitive order on the "app/key" names; both names must be
                // non-null for compareTo to succeed.
                rc = firstComp.compareTo(secondComp);
                break;              

            case D_NUM_OBJECTS:
                // The numeric ordering of the long counts is delegated to JavaUtil.compare.
                rc = JavaUtil.compare(first.getNumObjects(),second.getNumObjects());
                break;

             case D_MEMORY :
                rc = JavaUtil.compare(first.getMemory(),second.getMemory());
                break;

            // The constructor keeps the code within range, so this branch leaves rc at 0, meaning
            // the nodes are treated as equal.
            default:
                break;
        }// switch
         
        
        return rc;
    }

}
