/*
 * Holds one cycle-history record: standby request counts at the start and end of a work cycle, the
 * counts that moved between normal and standby, and the cycle's start and end times. Its getters
 * feed CRMCycleHistoryComparator, which picks one of them through the D_ constants. The string
 * getters format the times for a locale.
 */
package oracle.apps.fnd.oam.bobj.manager.crm;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 *<P>
 * This file represents a CRM_CycleHistory record. 
 *</P>
 */

public class CRMCycleHistory
{
    public static final String RCS_ID =
        "$Header: CRMCycleHistory.java 120.0 2005/05/07 10:18:29 appldev noship $";

    ////Variables
    private int mBeginStandBy;
    /**
     * Set by CRMCycleHistoryList as standby + returned - released for the row; for example, 10 at
     * the start, with 4 returned and 3 released, gives 11.
     */
    private int mEndStandBy;
    private int mNormalToStandBy;
    private int mStandByToNormal;
    /**
     * Stays null when the list's row lacks either the date or the time part of work_start;
     * mEndTime works the same way for work_end.
     */
    private Date mStartTime;
    private Date mEndTime;

    //// Constants for sorting data.
    public static final int D_BEGINSB = 0;
    /**
     * Together with D_BEGINSB these are the keys 0 to 5 that CRMCycleHistoryComparator switches
     * on; it turns any value outside that range into D_ETIME.
     */
    public static final int D_ENDSB = 1;
    public static final int D_NTOSB = 2;
    public static final int D_SBTON = 3;
    public static final int D_STIME = 4;
    public static final int D_ETIME = 5;

    //// Constructors
    public CRMCycleHistory()
    {
    }

    /**
     * The argument order matters: begin standby, end standby, normal to standby, standby to
     * normal, then start and end time. Either date may be null.
     */
    public CRMCycleHistory(int aBStBy, int aEStBy,
                           int aNtoS, int aStoN,
                           Date aSTime, Date aETime
                          )
    {
        this.mBeginStandBy = aBStBy;
        this.mEndStandBy = aEStBy;
        this.mNormalToStandBy = aNtoS;
        this.mStandByToNormal = aStoN;
        this.mStartTime = aSTime;
        this.mEndTime = aETime;
    }

    //// Methods
    public int getBeginStandBy()
    {
        return mBeginStandBy;
    }

    public int getEndStandBy()
    {
        return mEndStandBy;
    }

    public int getNormalToStandBy()
    {
        return mNormalToStandBy;
    }

    public int getStandByToNormal()
    {
        return mStandByToNormal;
    }

    public Date getStartTime()
    {
        return mStartTime;
    }

    public Date getEndTime()
    {
        return mEndTime;
    }

    /**
     * Uses a SHORT date style and a LONG time style in the given locale. A null start time gives
     * an empty string and a level-1 log line rather than an exception.
     */
    public String getStrStartTime(Locale aLocale)
    {
        String lRetStr = "";

        if (mStartTime != null)
        {
            java.text.DateFormat timeFormatter = DateFormat.getDateTimeInstance(DateFormat.
                                                                                SHORT,
                                                                                DateFormat.
                                                                                LONG,
                                                                                aLocale);

            lRetStr = timeFormatter.format(mStartTime);
        }
        else
            Logger.println("mStartTime is null", 1);

        return lRetStr;
    }

    /**
     * Works the same way as getStrStartTime, but for the end time.
     */
    public String getStrEndTime(Locale aLocale)
    {
        String lRetStr = "";

        //// if the value is not null return it formatted.
        if (mEndTime != null)
        {
            java.text.DateFormat timeFormatter = DateFormat.getDateTimeInstance(DateFormat.
                                                                                SHORT,
                                                                                DateFormat.
                                                                                LONG,
                                                                                aLocale);
            lRetStr = timeFormatter.format(mEndTime);
        }
        else
            Logger.println("mEndTime is null", 1);

        return lRetStr;
    }

}
