/*
 * Orders AppUserModElem rows by one column, chosen when the comparator is built from the COL_
 * constants of AppUserModElem. Each time AppUserModList sorts, it creates one from its current
 * sort attribute and passes it to JavaUtil.sortList. Every column compares in the natural
 * ascending order of String or Timestamp.
 */
package oracle.apps.fnd.oam.lms.bobj;

import java.util.Comparator;

public class AppUserModComparator
implements Comparator
{
	
    public static final String RCS_ID="$Header: AppUserModComparator.java 120.0 2005/05/07 10:26:14 builduser noship $";

    private int m_compAttrib;
    private static final String clNm= "oracle.apps.fnd.oam.bobj.lms.reports.AppUserModComparator";
    private static final boolean DEBUG = false;

    public AppUserModComparator( int compAttrib )
    {
        // Values outside 0 to 4 fall back to the module name, so new AppUserModComparator(7) sorts
        // by module name.
        if (compAttrib < 0 || compAttrib > 4)
            m_compAttrib = AppUserModElem.COL_MODULE_NAME;
        else
            m_compAttrib = compAttrib;
    }

    public int compare( Object ob1, Object ob2 )
    {
        String methodNm = "compare";
        int result = 0;
        AppUserModElem e1 = (AppUserModElem) ob1;
        AppUserModElem e2 = (AppUserModElem) ob2;
        switch( m_compAttrib )
        {
        // Only the description branch checks for null. The other columns call compareTo directly,
        // so a null name or date there throws NullPointerException.
        case AppUserModElem.COL_MODULE_NAME : result =  e1.getModName().compareTo( e2.getModName() );
            break;
        case AppUserModElem.COL_USER_NAME : result =  e1.getUserName().compareTo( e2.getUserName() );
            break;
        case AppUserModElem.COL_DESC : 
        {
        	// null descriptions sort before non-null ones
        	String des1 = e1.getDescription();
        	String des2 = e2.getDescription();
        	if(des1==null&&des2==null)
        		result = 0;
        	else if(des1==null)
        		result =-1;
        	else if(des2==null)
        		result = 1;
        	else result = des1.compareTo(des2);
            break;
        }
        case AppUserModElem.COL_CREATE_DATE : result =  e1.getCreationDate().compareTo( e2.getCreationDate() );
            break;
        case AppUserModElem.COL_LOGON_DATE : result =  e1.getLastLogonDate().compareTo( e2.getLastLogonDate() );
        	break;
        }
        return result;
    }	
}
