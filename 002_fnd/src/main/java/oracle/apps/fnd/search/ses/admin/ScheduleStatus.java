/*
 * Holds the runtime state of a schedule: error log, last and next crawl times, and raw and
 * translated status text. Setters are protected, so only the package and subclasses can fill it,
 * while getters are public. setNextCrawl is the only setter that changes what it is given.
 */
package oracle.apps.fnd.search.ses.admin;

import java.util.Calendar;

/**
 * Status object for schedules.
 */
public class ScheduleStatus
{
    public static final String RCS_ID="$Header: ScheduleStatus.java 120.8 2011/03/02 06:55:29 devuser ship $";

    private String errorLog;
    private Calendar lastCrawled;
    private Calendar nextCrawl;
    private String status;
    private String translatedStatus;

    protected void setErrorLog(String errorLog)
    {
        this.errorLog = errorLog;
    }

    public String getErrorLog()
    {
        return this.errorLog;
    }

    protected void setLastCrawled(Calendar lastCrawled)
    {
        this.lastCrawled = lastCrawled;
    }

    public Calendar getLastCrawled()
    {
        return this.lastCrawled;
    }

    /**
     * The 20-year limit is measured from the clock at call time, so a time 21 years ahead is
     * stored as null and getNextCrawl then reports no next crawl. A null argument skips the check
     * and is stored as null.
     */
    protected void setNextCrawl(Calendar nextCrawl)
    {
        if (nextCrawl != null)
        {
            // Calendar.getInstance uses the default time zone and locale, and adding YEAR keeps
            // the month and day of the current time.
            Calendar maxcal = Calendar.getInstance();
            maxcal.add(java.util.Calendar.YEAR, 20);

            if (nextCrawl.after(maxcal))
            {
                // A next crawl more than 20 years ahead is treated as no
                // scheduled crawl.
                nextCrawl = null;
            }
        }
        this.nextCrawl = nextCrawl;
    }

    public Calendar getNextCrawl()
    {
        return this.nextCrawl;
    }

    protected void setStatus(String status)
    {
        this.status = status;
    }

    public String getStatus()
    {
        return this.status;
    }

    protected void setTranslatedStatus(String trans)
    {
        this.translatedStatus = trans;
    }

    public String getTranslatedStatus()
    {
        return this.translatedStatus;
    }
}
