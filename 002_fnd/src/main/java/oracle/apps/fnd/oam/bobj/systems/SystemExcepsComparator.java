/*
 * Orders SystemExceps objects by one attribute chosen at construction from the SystemExceps.COL_
 * constants, and SystemExcepsList uses it for its sort. Message, module and user compare with
 * nulls first. Severity, application, time and processed call compareTo on the first object's
 * value, and the session id goes through JavaUtil.compare. Text attributes use String.compareTo,
 * so they compare case-sensitively by UTF-16 code unit.
 */
package oracle.apps.fnd.oam.bobj.systems;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class SystemExcepsComparator implements Comparator
{
    public static final String RCS_ID="$Header: SystemExcepsComparator.java 120.0 2005/05/07 10:22:50 appldev noship $";

    private int m_compAttrib;
    private static final String clNm = "oracle.apps.fnd.oam.bobj.systems.SystemExcepsComparator";
    private static final boolean DEBUG = false;

    /**
     * An attribute outside 0 to 7 falls back to severity instead of failing, so a switch case
     * always matches. For example, new SystemExcepsComparator(9) sorts by severity.
     */
    public SystemExcepsComparator(int compAttrib)
    {
        if(compAttrib < SystemExceps.COL_SEVERITY || compAttrib > SystemExceps.COL_PROCESSED)
        {
            m_compAttrib = SystemExceps.COL_SEVERITY;
        }
        else
        {
            m_compAttrib = compAttrib;
        }
    }
    
    public int compare(Object obj1, Object obj2)
    {
        // Stays 0, meaning equal, only if no case matches, which the constructor's range check
        // prevents.
        int retVal = 0;
        SystemExceps e1 = (SystemExceps)obj1;
        SystemExceps e2 = (SystemExceps)obj2;
	String str1 = "";
	String str2 = "";
        switch (m_compAttrib)
        {
            case SystemExceps.COL_SEVERITY:
                retVal = e1.getSeverity().compareTo(e2.getSeverity());
                break;
            case SystemExceps.COL_MESSAGE:
            	str1 = e1.getMessage();
            	str2 = e2.getMessage();
            	// Null ranks below any string: (null, "a") gives -1, ("a", null) gives 1, and two
            	// nulls are equal. The module and user cases below follow the same rule.
            	if(str1 == null && str2 == null)
                    retVal = 0;
            	else if(str1 == null)
                    retVal = -1;
            	else if(str2 == null)
                    retVal = 1;
            	else
                    retVal = str1.compareTo(str2);
            	break;
            case SystemExceps.COL_MODULE:
            	str1 = e1.getModule();
            	str2 = e2.getModule();
            	if(str1 == null && str2 == null)
                    retVal = 0;
            	else if(str1 == null)
                    retVal = -1;
            	else if(str2 == null)
                    retVal = 1;
            	else
                    retVal = str1.compareTo(str2);
            	break;
            case SystemExceps.COL_APP:
                retVal = e1.getApplication().compareTo(e2.getApplication());
                break;
            case SystemExceps.COL_USER:
            	str1 = e1.getUser();
            	str2 = e2.getUser();
            	if(str1 == null && str2 == null)
                    retVal = 0;
            	else if(str1 == null)
                    retVal = -1;
            	else if(str2 == null)
                    retVal = 1;
            	else
                    retVal = str1.compareTo(str2);
            	break;
            case SystemExceps.COL_SID:
               retVal = JavaUtil.compare( e1.getSid(), e2.getSid());
               break;
            case SystemExceps.COL_TIME:
                retVal = e1.getTime().compareTo(e2.getTime());
                break;
            case SystemExceps.COL_PROCESSED:
		retVal = e1.getProcessed().compareTo(e2.getProcessed());
                break;
        }
        return retVal;
    }
}
