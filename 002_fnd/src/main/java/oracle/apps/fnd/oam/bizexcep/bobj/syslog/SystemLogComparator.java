/*
 * Orders SystemLog entries by one display attribute chosen at construction, for sorting lists of
 * log entries. In compare, the attribute code picks which getter to call on both entries, and the
 * two values go to JavaUtil.compare.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.syslog;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class SystemLogComparator
    implements Comparator  
{
    public static final String RCS_ID = "$Header: SystemLogComparator.java 120.0 2005/05/07 10:10:45 builduser noship $";

   	private int m_compAttrib;
	private static final String clNm = 
        "oracle.apps.fnd.oam.bizexcep.bobj.excep.SystemLogComparator";
    private static final boolean DEBUG = false;

    /**
     * Codes outside D_MIN..D_MAX fall back to D_MAX. An unknown value such as 9, or D_SEQ (7),
     * therefore sorts by time.
     */
    public SystemLogComparator(int compAttrib)
    {  
        if  (   (compAttrib < SystemLogConstants.D_MIN) || 
                (compAttrib > SystemLogConstants.D_MAX) )
        {
            m_compAttrib = SystemLogConstants.D_MAX;
        }
        else
        {
            m_compAttrib =  compAttrib;
        }
    }
    
    /**
     * Both arguments are cast to SystemLog, so any other type throws ClassCastException. Log
     * levels are compared by their code strings, not by their numeric levels.
     */
    public int compare(java.lang.Object object1, java.lang.Object object2)
    {
        String mthNm = "compare";
        int rc = 0;

		SystemLog  t1 = (SystemLog)object1;
		SystemLog  t2 = (SystemLog)object2;

        switch(m_compAttrib)
        {
			case SystemLogConstants.D_COMP: 
					rc = JavaUtil.compare(t1.getCompDispName(),t2.getCompDispName()); 
				break;

			case SystemLogConstants.D_COMP_APP: 
					rc = JavaUtil.compare(t1.getCompAppDisplayName(),t2.getCompAppDisplayName()); 
				break;

			case SystemLogConstants.D_MODULE: 	
				rc = JavaUtil.compare(t1.getModule(), t2.getModule()); 
				break;
			
			case SystemLogConstants.D_LOG_LEVEL: 
					rc = JavaUtil.compare(t1.getLogLevelCode(), t2.getLogLevelCode()); 
				break;

			case SystemLogConstants.D_MESSAGE: 
					rc = JavaUtil.compare(t1.getMessage(), t2.getMessage()); break;
			
			case SystemLogConstants.D_USER: 
					rc = JavaUtil.compare(t1.getUserName(),t2.getUserName()); break;
			
			case SystemLogConstants.D_TIME: 
				rc = JavaUtil.compare(t1.getTime(),t2.getTime()); break;
		}
        return rc;
    }    
}
