/*
 * Orders SvcComponentRequestEO rows for SvcCompRequestList. That list's private sortList builds
 * one of these from its current sort attribute and hands it, with the ascending/descending flag,
 * to JavaUtil.sortList. The attribute is fixed at construction. On each call, compare switches on
 * it, reads one getter from each row and passes both values to JavaUtil.compare. The comparator
 * has no direction of its own, so any reversal comes from the flag passed alongside it.
 */
package oracle.apps.fnd.oam.bobj.gsc;

import java.util.Comparator;
import java.util.Date;

import oracle.apps.fnd.cp.gsc.server.SvcComponentRequestEO;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class SvcCompRequestComparator implements Comparator
{
    //declare version string
    public static final String RCS_ID = "$Header: SvcCompRequestComparator.java 120.1 2005/06/21 01:29:35 devuser2 noship $";

    /**
     * The SvcCompRequestList D_ constant that picks the compared column; after construction it
     * always lies within D_MIN..D_MAX, so one of the switch cases always matches.
     */
    private int m_compAttrib;

    private static final String clNm = "oracle.apps.fnd.oam.bobj.gsc.SvcCompRequestComparator";
    private static final boolean DEBUG = false;

    /**
    * Constructor that takes an integer identifying
    * how the EOs being compared should be compared.
    *
    * @param attrib The attribute to compare by (D_EVENT_NAME...D_RUNNING)
    */
    public SvcCompRequestComparator(int attrib)
    {
        // An out-of-range value falls back to D_MIN, the event name, instead of failing; for
        // example 42 sorts the same as 0.
        if ((attrib >= SvcCompRequestList.D_MIN) &&
            (attrib <= SvcCompRequestList.D_MAX))
        {
            m_compAttrib = attrib;
        }
        else
        {
            m_compAttrib = SvcCompRequestList.D_MIN;
        }
    }


    @Override
    public int compare(Object o1, Object o2)
    {
        int result = 0;

        // Both arguments must be SvcComponentRequestEO instances: any other type makes these casts
        // throw ClassCastException, and a null argument fails at the first getter call.
        SvcComponentRequestEO eo1 = (SvcComponentRequestEO) o1;
        SvcComponentRequestEO eo2 = (SvcComponentRequestEO) o2;

        switch (m_compAttrib)
        {
            // use the display name for sorting
            case SvcCompRequestList.D_EVENT_NAME:
                result = JavaUtil.compare(eo1.getEventDisplayName(), eo2.getEventDisplayName());
                break;

            case SvcCompRequestList.D_EVENT_DATE:
                result = JavaUtil.compare(eo1.getEventDate(), eo2.getEventDate());
                break;

            case SvcCompRequestList.D_THIS_DATE:
                result = JavaUtil.compare(eo1.getThisDate(), eo2.getThisDate());
                break;

            case SvcCompRequestList.D_NEXT_DATE:
                result = JavaUtil.compare(eo1.getNextDate(), eo2.getNextDate());
                break;

            case SvcCompRequestList.D_LAST_DATE:
                result = JavaUtil.compare(eo1.getLastDate(), eo2.getLastDate());
                break;

            case SvcCompRequestList.D_INTERVAL:
                result = JavaUtil.compare(eo1.getInterval(), eo2.getInterval());
                break;

            case SvcCompRequestList.D_FAILURES:
                result = JavaUtil.compare(eo1.getFailures(), eo2.getFailures());
                break;

            case SvcCompRequestList.D_JOB_ID:
                result = JavaUtil.compare(eo1.getJobId(), eo2.getJobId());
                break;

            case SvcCompRequestList.D_WHAT:
                result = JavaUtil.compare(eo1.getWhat(), eo2.getWhat());
                break;

            // Running sorts on whether a this-date is present at all, never on the date value
            // itself.
            case SvcCompRequestList.D_RUNNING:
                Date thisDate1 = eo1.getThisDate();
                Date thisDate2 = eo2.getThisDate();

                //need to special case null string null is a maximum
                String testStr1 = "Z";
                if(thisDate1!=null)
                {
                    testStr1 = "A";
                }

                String testStr2 = "Z";
                if(thisDate2!=null)
                {
                    testStr2 = "A";
                }

                // A set this-date becomes "A" and a null one stays "Z". Two rows that both have a
                // this-date, or both lack one, pass identical strings, so only a set/unset pair
                // can compare differently.
                result = JavaUtil.compare(testStr1, testStr2);
                break;

        }

        return result;
    }//compare

}//SvcCompRequestComparator
