package oracle.apps.fnd.oam.bobj.manager.crm;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 *<P>
 * This file represents a CRM_CycleHistory Comparator. It is used for
 * comparing two histories.  The comparison attribute is set once, and
 * cannot be changed by this object.
 *</P>
 */


public class CRMCycleHistoryComparator implements Comparator
{
    public static final String RCS_ID = "$Header: CRMCycleHistoryComparator.java 120.0 2005/05/07 10:18:30 appldev noship $";
    private int m_compAttrib;
    private final static String clNm =
        "oracle.apps.fnd.oam.bobj.manager.crm.CRMCycleHistoryComparator";
    private static final boolean DEBUG = false;

    /**
     * Any attribute outside 0..5 falls back to 5, end time, which is also the list's default sort
     * key.
     */
    public CRMCycleHistoryComparator(int compAttrib)
    {
        ////Check to make sure a valid comparison attribute has been selected
        if ((compAttrib >= 0) && (compAttrib <= 5))
            m_compAttrib = compAttrib;
        else
            m_compAttrib = 5;
    }

    /**
     * Both arguments must be CRMCycleHistory, or the casts throw ClassCastException. The
     * constructor keeps the attribute within 0..5, so one case always matches. Direction is
     * applied by the caller's sort, not here.
     */
    public int compare(Object arg1, Object arg2)
    {
        int comp = 0;
        CRMCycleHistory h1 = (CRMCycleHistory)arg1;
        CRMCycleHistory h2 = (CRMCycleHistory)arg2;

        switch (m_compAttrib)
        {
        case CRMCycleHistory.D_BEGINSB:
            comp = JavaUtil.compare(h1.getBeginStandBy(),h2.getBeginStandBy());
            break;
        case CRMCycleHistory.D_ENDSB:
            comp = JavaUtil.compare(h1.getEndStandBy(),h2.getEndStandBy());
            break;

        case CRMCycleHistory.D_NTOSB:
            comp = JavaUtil.compare(h1.getNormalToStandBy(),h2.getNormalToStandBy());
            break;

        case CRMCycleHistory.D_SBTON:
           comp = JavaUtil.compare(h1.getStandByToNormal(),h2.getStandByToNormal());
           break;

        case CRMCycleHistory.D_STIME:
            comp = JavaUtil.compare(h1.getStartTime(),h2.getStartTime());
            break;

        case CRMCycleHistory.D_ETIME:
            comp = JavaUtil.compare(h1.getEndTime(),h2.getEndTime());
            break;

        }

        return comp;
    }
}
