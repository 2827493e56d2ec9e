/*
 * Orders SvcComponentRequestHistoryEO rows for SvcCompRequestHistoryList. That list's private
 * sortList builds one of these from its current sort attribute and passes it with the direction
 * flag to JavaUtil.sortList. The constructor fixes which column is used. compare then reads that
 * column from each row through one getter and leaves the actual comparison to JavaUtil.compare.
 */
package oracle.apps.fnd.oam.bobj.gsc;

import java.util.Comparator;

import oracle.apps.fnd.cp.gsc.server.SvcComponentRequestHistoryEO;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class SvcCompRequestHistoryComparator implements Comparator
{
    //declare version string
    public static final String RCS_ID = "$Header: SvcCompRequestHistoryComparator.java 120.1 2005/06/21 01:30:24 devuser2 noship $";

    /**
     * The SvcCompRequestHistoryList D_ constant chosen at construction; compare switches on it for
     * every pair.
     */
    private int m_compAttrib;

    private static final String clNm = "oracle.apps.fnd.oam.bobj.gsc.SvcCompRequestHistoryComparator";
    private static final boolean DEBUG = false;

    /**
    * Constructor that takes an integer identifying
    * how the EOs being compared should be compared.
    *
    * @param attrib The attribute to compare by
    */
    public SvcCompRequestHistoryComparator(int attrib)
    {
        // Values outside the checked range are replaced by D_MIN, so the event name becomes the
        // key; for example -1 sorts the same as 0.
        if ((attrib >= SvcCompRequestHistoryList.D_MIN) &&
            (attrib <= 9))
        {
            m_compAttrib = attrib;
        }
        else
        {
            m_compAttrib = SvcCompRequestHistoryList.D_MIN;
        }
    }


    @Override
    public int compare(Object o1, Object o2)
    {
        int result = 0;

        // Both arguments must be SvcComponentRequestHistoryEO instances; another type makes these
        // casts throw ClassCastException, and a null argument fails at the first getter call.
        SvcComponentRequestHistoryEO eo1 = (SvcComponentRequestHistoryEO) o1;
        SvcComponentRequestHistoryEO eo2 = (SvcComponentRequestHistoryEO) o2;

        switch (m_compAttrib)
        {
            // Unlike SvcCompRequestComparator, the name case here compares the internal event name
            // rather than the display name.
            case SvcCompRequestHistoryList.D_EVENT_NAME:
                result = JavaUtil.compare(eo1.getEventName(), eo2.getEventName());
                break;

            case SvcCompRequestHistoryList.D_EVENT_STATUS:
                result = JavaUtil.compare(eo1.getRequestStatus(), eo2.getRequestStatus());
                break;

            case SvcCompRequestHistoryList.D_REQUESTED_BY:
                result = JavaUtil.compare(eo1.getRequestedByUser(), eo2.getRequestedByUser());
                break;

            case SvcCompRequestHistoryList.D_COMP_STATUS:
                result = JavaUtil.compare(eo1.getComponentStatus(), eo2.getComponentStatus());
                break;

            case SvcCompRequestHistoryList.D_COMPLETION_DATE:
                result = JavaUtil.compare(eo1.getCompletionDate(), eo2.getCompletionDate());
                break;

            case SvcCompRequestHistoryList.D_CONTAINER:
                result = JavaUtil.compare(eo1.getContainerName(), eo2.getContainerName());
                break;

            case SvcCompRequestHistoryList.D_CONTAINER_TYPE:
                result = JavaUtil.compare(eo1.getContainerType(), eo2.getContainerType());
                break;

            case SvcCompRequestHistoryList.D_EVENT_PARAMETERS:
                result = JavaUtil.compare(eo1.getEventParams(), eo2.getEventParams());
                break;
        }

        return result;
    }//compare

}//SvcCompRequestHistoryComparator
