package oracle.apps.fnd.oam.bobj.util;

import java.util.Date;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This class holds the "LAST_UPDATED_BY", "LAST_UPDATE_DATE" and
 * "LAST_UPDATE_LOGIN" values. This class is supposed to be used
 * for composition in classes which need a) last_updated_by and/or b)
 * last_update_date fields.
 * <p>
 * This class also provides an equals method to check for equality.
 */


public class UpdateLog
{
  public static final String RCS_ID =
    "$Header: UpdateLog.java 120.1 2005/10/12 10:49:41 asmith noship $";

    /**
     * Holds the caller's Date reference, so changes to that Date show through here and through
     * getUpdatedOn.
     */
    Date mUpdatedOn;
    int mUpdatedBy;
    int mUpdateLogin;

    private static final boolean DEBUG = false;

    /**
     * Uses the current date as update date and 0 as "last_updated_by"
     * and "last_update_login".
     */
    public UpdateLog()
    {
        // Two default instances are equal only when they are created in the same millisecond.
        mUpdatedOn = new Date();
        mUpdatedBy = 0;
        mUpdateLogin = 0;
    }

    /**
     * Constructor with poUpdatedOn,poUpdatedBy as parameters
     */
    public UpdateLog(Date poUpdatedOn, int poUpdatedBy)
    {
        // mUpdateLogin keeps its int default of 0, the same value the no-argument constructor
        // sets.
        mUpdatedOn = poUpdatedOn;
        mUpdatedBy = poUpdatedBy;

    }

    /**
     * Constructor with poUpdatedOn,poUpdatedBy and
     * poUpdateLogin
     * as parameters
     */
    public UpdateLog(Date poUpdatedOn, int poUpdatedBy, int poUpdateLogin)
    {
        mUpdatedOn = poUpdatedOn;
        mUpdatedBy = poUpdatedBy;
        mUpdateLogin = poUpdateLogin;

    }

    /**
     * Returns the update date
     */
    public Date getUpdatedOn()
    {
        return mUpdatedOn;
    }

    /**
     * Returns the "last_updated_by" value
     */
    public int getUpdatedBy()
    {
        return mUpdatedBy;
    }
    /**
    * Returns the "update_login" value
    */
    public int getUpdateLogin()
    {
        return mUpdateLogin;
    }


    /**
     * Helper method to print the update date, "last_updated_by" and "update_login"
     * values
     */
    public void debugPrint()
    {
        Logger.systemOutPrintln("Date:" + mUpdatedOn);
        Logger.systemOutPrintln("Updated By:" + mUpdatedBy);
        Logger.systemOutPrintln("Session specific Login ID:"+mUpdateLogin);
    }

    /**
     * equals method
     */
    public boolean equals(Object poUpdateLog)
    {
        // All three fields must match and the classes must be identical, so a subclass never
        // equals an UpdateLog.
        if (poUpdateLog == null)
        {
            return false;
        }
        if (this == poUpdateLog)
        {  // check for memory address equality
            return true;
        }
        if (getClass() != poUpdateLog.getClass())
        { // check object types
            return false;
        }

        // check member values
        UpdateLog lTemp = (UpdateLog)poUpdateLog;
        if ((JavaUtil.compare(this.getUpdatedOn(),lTemp.getUpdatedOn()) == 0) && (this.getUpdatedBy() == lTemp.getUpdatedBy())
            && (this.getUpdateLogin() == lTemp.getUpdateLogin()))
        {
            return true;
        }
        return false;
    }


    /**
     * Manual check of equals that prints the results instead of asserting them.
     */
    public static void main(String args[])
    {
        // test equals method
        UpdateLog lTemp1 = new UpdateLog();
        UpdateLog lTemp2 = new UpdateLog();
        Logger.systemOutPrintln("lTemp1.equals(lTemp2)(Should return true):" +
                     (lTemp1.equals(lTemp2)));
        // create an object with different values for update date
        UpdateLog lTemp3 = new UpdateLog(new Date(1), 1, 10);
        Logger.systemOutPrintln("lTemp1.equals(lTemp2)(Should return false):" +
                     (lTemp1.equals(lTemp3)));
    }
}
