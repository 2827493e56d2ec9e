package oracle.apps.fnd.wf.oam.bobj.agent;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 *  A comparator class for WfAgentSummary objects.
 *
 *  <p>
 *  Currently supported attributes are:
 *      <ol>
 *          <li> Agent
 *          <li> Errored
 *          <li> Expired
 *          <li> Processed
 *          <li> Undeliverable
 *          <li> Waiting
 *          <li> Ready
 *      </ol>
 *
 *  <p>
 *  Depending upon the attribute value, the comparison between two objects can
 *  differ.
 *
 */
public class WfAgentSummaryComparator implements Comparator
{
    public static final String RCS_ID =
    "$Header: WfAgentSummaryComparator.java 120.0 2005/05/07 11:24:25 builder noship $";

    private int m_compAttrib;

    private final static String clNm =
        "oracle.apps.fnd.wf.oam.bobj.agent.WfAgentSummary";

    private static final boolean DEBUG = false;

/**
 *  Constructor
 *
 *  <p>
 *  <b> WARNING:</b> Sorting is based the setting at construction time.
 *
 *  @param comp  the comparator number to use
 */
public WfAgentSummaryComparator(int comp)
{
    // Out-of-range values fall back to D_MAX, so a comparator built with 9 sorts by agent name.
    if (comp < WfAgentSummary.D_MIN || comp > WfAgentSummary.D_MAX)
        m_compAttrib = WfAgentSummary.D_MAX;
    else
        m_compAttrib = comp;
}

/**
 *  Compares two WfAgentSummary objects.
 *
 *  <p> The comparison is based upon the attribute set at construction time.
 *
 *  @param a first object
 *  @param b second object
 *
 *
 *  @return See comparable use this in the form of a.compare(b)
 *
 */
public int compare(Object a, Object b)
{
    String methodName="compare";

    int diffFlag=0; // assume that they are the same

    // Both arguments must be WfAgentSummary; any other type throws ClassCastException.
    WfAgentSummary bltA = (WfAgentSummary)a;
    WfAgentSummary bltB = (WfAgentSummary)b;

        // The attribute is fixed at construction; a different sort needs a new comparator.
        switch(m_compAttrib)
        {
        case WfAgentSummary.D_READY:
              diffFlag = JavaUtil.compare(bltA.getReadyCount(),
                                          bltB.getReadyCount());
              break;
        case WfAgentSummary.D_PROCESSED:
              diffFlag = JavaUtil.compare(bltA.getProcessedCount(),
                                          bltB.getProcessedCount());
              break;
        case WfAgentSummary.D_ERRORED:
              diffFlag = JavaUtil.compare(bltA.getErroredCount(),
                                          bltB.getErroredCount());
              break;
        case WfAgentSummary.D_EXPIRED:
              diffFlag = JavaUtil.compare(bltA.getExpiredCount(),
                                          bltB.getExpiredCount());
              break;
        // Agent names are compared after the owner is stripped, so "APPLSYS.WF_ERROR" and
        // "OTHER.WF_ERROR" compare equal.
        case WfAgentSummary.D_AGENT:
              diffFlag = JavaUtil.compare(bltA.getAgent(),
                                          bltB.getAgent());
              break;
        case WfAgentSummary.D_WAITING:
              diffFlag = JavaUtil.compare(bltA.getWaitingCount(),
                                          bltB.getWaitingCount());
              break;
        case WfAgentSummary.D_UNDELIVERABLE:
              diffFlag = JavaUtil.compare(bltA.getUndeliverableCount(),
                                          bltB.getUndeliverableCount());
              break;
        }

    return(diffFlag);
}
}
