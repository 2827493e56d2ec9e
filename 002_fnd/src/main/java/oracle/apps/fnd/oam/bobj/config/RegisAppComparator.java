/*
 * Orders RegisApp objects by one field chosen at construction: application id, short name or base
 * path. RegisAppList builds one from its current sort attribute each time it sorts and hands it to
 * JavaUtil.sortList, which handles the direction.
 */
package oracle.apps.fnd.oam.bobj.config;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
    A class to sort Registered Application list
    based on App. ShortName, AppID, etc.
 */
public class RegisAppComparator
    implements Comparator
{
    public static final String RCS_ID =
        "$Header: RegisAppComparator.java 120.0 2005/05/07 10:16:54 buildsys noship $";

    private int   m_compAttrib;
    private static final String clNm =
        "oracle.apps.fnd.oam.bobj.activity.RegisAppComparator";
    private static final boolean DEBUG = false;

    /**
        constructor
    */
    public RegisAppComparator(int compAttrib)
    {
        // An attribute outside COL_ID..COL_BASE_PATH falls back to sorting by id instead of being
        // rejected.
        if ( compAttrib>=RegisApp.COL_ID && compAttrib<=RegisApp.COL_BASE_PATH )
        {
            m_compAttrib = compAttrib;
        }
        else
        {
            m_compAttrib = RegisApp.COL_ID;
        }
    }


    @Override
    public int compare(Object o1, Object o2)
    {

        int result = 0;

        // Both arguments must be RegisApp objects; anything else fails the cast with
        // ClassCastException.
        RegisApp comp1 = (RegisApp)o1;
        RegisApp comp2 = (RegisApp)o2;

        switch ( m_compAttrib )
        {
        case RegisApp.COL_ID:
            result = JavaUtil.compare( comp1.getAppID(), comp2.getAppID() );
            break;
        case RegisApp.COL_SHORT_NAME:
            // String.compareTo compares char values, so the order is case-sensitive: "AD" sorts
            // before "ad" because 'A' (65) is less than 'a' (97). The first short name must be
            // non-null for the call to be made.
            result = comp1.getShortName().compareTo( comp2.getShortName() );
            break;
        case RegisApp.COL_BASE_PATH:
            result = comp1.getBasePath().compareTo( comp2.getBasePath() );
            break;
        }

        return result;
    }  // end of compare() method

} // end of class RegisAppComparator
