/*
 * Orders UserCountModElem rows by short name, module name or user count, chosen at construction
 * from the COL_ constants of UserCountModElem. Counts go through JavaUtil.compare because an int
 * has no compareTo.
 */
package oracle.apps.fnd.oam.lms.bobj;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class UserCountModComparator
implements Comparator
{
	
    public static final String RCS_ID="$Header: UserCountModComparator.java 120.0 2005/05/07 10:26:18 builduser noship $";

    private int m_compAttrib;
    private static final String clNm= "oracle.apps.fnd.oam.lms.bobj.UserCountModComparator";
    private static final boolean DEBUG = false;

    public UserCountModComparator( int compAttrib )
    {
        // Values outside 0 to 2 fall back to the short name. The name columns call compareTo
        // directly, so a null name throws NullPointerException.
        if (compAttrib < 0 || compAttrib > 2)
            m_compAttrib = UserCountModElem.COL_SHORT_NAME;
        else
            m_compAttrib = compAttrib;
    }

    public int compare( Object ob1, Object ob2 )
    {
        String methodNm = "compare";
        int result = 0;
        UserCountModElem e1 = (UserCountModElem) ob1;
        UserCountModElem e2 = (UserCountModElem) ob2;
        switch( m_compAttrib )
        {
        case UserCountModElem.COL_SHORT_NAME : result =  e1.getShortName().compareTo( e2.getShortName() );
            break;
        case UserCountModElem.COL_MOD_NAME : result =  e1.getModName().compareTo( e2.getModName() );
            break;
        case UserCountModElem.COL_COUNT : result =  JavaUtil.compare( e1.getUserCount(), e2.getUserCount() );
            break;
        }
        return result;
    }	
}
