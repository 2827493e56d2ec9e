/*
 * Holds one workflow item's key, user key, begin date and end date as a plain mutable value object
 * with no validation. Setters can overwrite any field at any time, and debugPrint writes all four
 * fields to the log at level 0.
 */
package oracle.apps.fnd.wf.oam.bobj.workitem;

import java.sql.Date;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class WfItem
{
    //-----------------------------------------------------------------------
    //                              Member Variables
    //-----------------------------------------------------------------------
    // RCS ID - Do not remove!!
    public static final String RCS_ID = "$Header: WfItem.java 120.1 2005/10/24 22:36:11 rroe noship $";


    private String            mKey;
    private String            mUserKey;
    private Date              mBeginDate;
    private Date              mEndDate;


    //-----------------------------------------------------------------------
    //                       Constructors and Destructors
    //-----------------------------------------------------------------------

    public WfItem(String key)
    {
        // Only the key is supplied here. The user key and both dates stay null until set through
        // the setters.
        mKey          = key;
        mUserKey      = null;
        mBeginDate    = null;
        mEndDate      = null;
    }
    
    public WfItem(String key, String userKey, Date bDate, Date eDate)
    {
        // Stores all four values exactly as passed, nulls included.
        mKey          = key;
        mUserKey      = userKey;
        mBeginDate    = bDate;
        mEndDate      = eDate;
    }

    //-----------------------------------------------------------------------
    //                           Properties
    //-----------------------------------------------------------------------

    public void setItemKey(String key)
    {
            this.mKey= key;
    }
    
    
    public void setUserKey(String userKey)
    {
            this.mUserKey= userKey;
    }
    
    public void setBeginDate(Date bDate)
    {
            // Stores the caller's java.sql.Date reference rather than a copy, so later changes to
            // that object show through getBeginDate. setEndDate behaves the same way.
            this.mBeginDate= bDate;
    }
    
    public void setEndDate(Date eDate)
    {
            this.mEndDate= eDate;
    }
    
    //-----------------------------------------------------------------------
    //                             Methods
    //-----------------------------------------------------------------------
    public String getItemKey()
    {
            return(mKey);
    }
    
    public String getUserKey()
    {
            return(mUserKey);
    }
    
    public Date getBeginDate()
    {
            return(mBeginDate);
    }
    
    public Date getEndDate()
    {
            return(mEndDate);
    }
    
    public void debugPrint()
    {
        // String concatenation prints any null field as the text null, so debugPrint works on a
        // partly filled item.
        Logger.println(" Key :"+this.mKey, 0);
        Logger.println("User Key :"+this.mUserKey, 0);
        Logger.println("Begin Date: "+this.mBeginDate, 0);
        Logger.println("End Date: "+this.mEndDate, 0);
    }
}
