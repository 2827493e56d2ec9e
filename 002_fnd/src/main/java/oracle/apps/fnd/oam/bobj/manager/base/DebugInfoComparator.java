/*
 * Orders DebugInfo debug records by one attribute chosen at construction, keyed by the attribute
 * id constants that DebugInfo declares. DebugInfoList builds one from its current sort attribute
 * in sortList and passes it, with the sort order, to JavaUtil.sortList, so the direction of the
 * sort is decided there rather than here.
 */
package oracle.apps.fnd.oam.bobj.manager.base;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This class is used to compare two DebugInfo objects
 * and decide which one is larger
 * 
 */

public class DebugInfoComparator implements Comparator
{
    public static final String RCS_ID =
        "$Header: DebugInfoComparator.java 120.0 2005/05/07 10:17:51 appldev noship $";
    private static final String clNm =
        "oracle.apps.fnd.oam.bobj.manager.base.DebugInfoComparator";
    private static final boolean DEBUG = false;

    /**
     * Set from the constructor as given, with no range check; an id outside the switch cases
     * leaves compare returning 0 for every pair.
     */
    private int m_compAttrib = -1;

    public DebugInfoComparator(int compAttrib)
    {

        m_compAttrib = compAttrib;
    }
    //end DebugInfoComparator(..)

    public int compare(Object obj1, Object obj2)
    {
        String methodName = "compare";
        // Both log lines run once for each comparison the sort makes, not once per sort.
        Logger.println(clNm, methodName, "In", 0);
        Logger.println("OAM", "Sorting on Attrib:" + m_compAttrib, 0);
        int retVal = 0;
        // Arguments that are not DebugInfo objects throw ClassCastException here.
        DebugInfo info1 = (DebugInfo)obj1;
        DebugInfo info2 = (DebugInfo)obj2;
        switch (m_compAttrib)
        {
        case DebugInfo.PROGRAM_NAME:
            {
                retVal =
                JavaUtil.compare(info1.getProgramName(), info2.getProgramName(),
                                 true);
                break;
            }
        case DebugInfo.USER_NAME:
            {
                retVal =
                JavaUtil.compare(info1.getUserName(), info2.getUserName(),
                                 true);
                break;
            }
        case DebugInfo.SESSION_ID:
            {
                // Integer attributes such as session id, transaction id and elapsed time use the
                // two-argument compare, while the string attributes pass true as a third argument.
                retVal =
                JavaUtil.compare(info1.getSesssionId(), info2.getSesssionId());
                break;
            }
        case DebugInfo.TRANSACTION_ID:
            {
                retVal =
                JavaUtil.compare(info1.getTransactionId(), info2.getTransactionId());
                break;
            }
        case DebugInfo.TIME_STAMP:
            {
                retVal =
                JavaUtil.compare(info1.getTimeStamp(), info2.getTimeStamp(), true);
                break;
            }
        case DebugInfo.SOURCE_TYPE:
            {
                retVal =
                JavaUtil.compare(info1.getSourceType(), info2.getSourceType(),
                                 true);
                break;
            }
        case DebugInfo.ACTION:
            {
                retVal =
                JavaUtil.compare(info1.getAction(), info2.getAction(), true);
                break;
            }
        case DebugInfo.MESSAGE:
            {
                retVal =
                JavaUtil.compare(info1.getMessage(), info2.getMessage(),
                                 true);
                break;
            }
        case DebugInfo.FUNCTION:
            {
                retVal =
                JavaUtil.compare(info1.getFunction(), info2.getFunction(),
                                 true);
                break;
            }
        // DebugInfo.MANAGER_NAME, the highest id DebugInfoList accepts as a sort attribute, has no
        // case here, so sorting on it compares every pair as equal.
        case DebugInfo.ELAPSED_TIME:
            {
                retVal =
                JavaUtil.compare(info1.getElapsedTime(), info2.getElapsedTime());
                break;
            }
        }
        Logger.println(clNm, methodName, "Out", 0);
        return retVal;
    }
}
