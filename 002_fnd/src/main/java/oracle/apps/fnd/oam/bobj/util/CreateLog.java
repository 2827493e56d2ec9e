package oracle.apps.fnd.oam.bobj.util;

import java.util.Date;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This class holds the "created_by" and "creation_date" values.
 * This class is supposed to be used for composition
 * in classes which need a) created_by and/or b) creation_date fields.
 * <p>
 * This class also provides an equals method to check  for equality.
 */

public class CreateLog
{
    public static final String RCS_ID =
      "$Header: CreateLog.java 120.1 2005/10/10 05:02:13 jdoe noship $";

    /**
     * Holds the caller's Date reference, so later changes to that Date are seen here and through
     * getCreatedOn.
     */
    Date mCreatedOn;
    int mCreatedBy;

    private static final boolean DEBUG = false;

    /**
     * Uses the current date as creation date and 0 as "created_by".
     */
    public CreateLog()
    {
        // This is a millisecond timestamp, so two default instances are equal only if they were
        // created within the same millisecond.
        mCreatedOn = new Date();
        mCreatedBy = 0;
    }

    /**
     * Constructor with createdOn,createdBy as parameters
     */
    public CreateLog(Date poCreatedOn, int poCreatedBy)
    {
        mCreatedOn = poCreatedOn;
        mCreatedBy = poCreatedBy;

    }

    /**
     * Returns the creation date
     */
    public Date getCreatedOn()
    {
        return mCreatedOn;
    }

    /**
     * Returns the "created_by" value
     */
    public int getCreatedBy()
    {
        return mCreatedBy;
    }

    /**
     * Helper method to print the creation date and "created_by" values
     */
    public void debugPrint()
    {
        Logger.println("Date:" + mCreatedOn, 0);
        Logger.println("Created By:" + mCreatedBy, 0);
    }

    /**
     * equals method
     */
    public boolean equals(Object poCreateLog)
    {
        // Equal only for exactly the same class with matching date and created_by, so a subclass
        // instance never equals a CreateLog.
        if (poCreateLog == null)
        {
            return false;
        }
        if (this == poCreateLog)
        {  // check for memory address equality
            return true;
        }
        if (getClass() != poCreateLog.getClass())
        { // check object types
            return false;
        }

        // check member values
        CreateLog lTemp = (CreateLog)poCreateLog;
        // Dates are compared through JavaUtil.compare, where 0 means the same date.
        if ((JavaUtil.compare(this.getCreatedOn(),lTemp.getCreatedOn()) == 0) &&
            (this.getCreatedBy() == lTemp.getCreatedBy()))
        {
            return true;
        }
        return false;
    }

    /**
     * Manual check of equals that prints the results rather than asserting them.
     */
    public static void main(String args[])
    {
        // test equals method
        CreateLog lTemp1 = new CreateLog();
        CreateLog lTemp2 = new CreateLog();
        Logger.println("lTemp1.equals(lTemp2)(Should return true):" +
                     (lTemp1.equals(lTemp2)), 0);
        // create an object with different values for creation date
        CreateLog lTemp3 = new CreateLog(new Date(1), 1);
        Logger.println("lTemp1.equals(lTemp2)(Should return false):" +
                     (lTemp1.equals(lTemp3)), 0);
    }
}
