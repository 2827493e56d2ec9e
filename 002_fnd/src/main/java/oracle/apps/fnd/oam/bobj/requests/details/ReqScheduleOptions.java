package oracle.apps.fnd.oam.bobj.requests.details;

import java.util.Date;

import oracle.apps.fnd.oam.bobj.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This class holds the ReqScheduleOptions for a concurrent request.
 * This class does not maintain a database connection.  All database
 * interaction  happens through the RequestDetail class.
 */
public class ReqScheduleOptions
{
    //    Standard CVS header
    public static final String  RCS_ID = "$Header: ReqScheduleOptions.java 120.1 2005/10/10 04:39:55 jsmith noship $";
    /**
     * Fields are package-private, so classes in this package can read and set them directly.
     */
    int 		mRequestID;
    int 		mPriority;
    Date                mRequestedStartDate;
    String              mDescription;
    int			mScheduleAppID;
    int			mScheduleID;
    String              mSchedName;
    String              mSchedType;
    /**
     * Set only through the full constructor and read only by debugPrint.
     */
    String              mCurrentValue;
    
    public ReqScheduleOptions()
    {
        // -1 marks an unset ID or priority, and null marks an unset object.
        mRequestID = -1;
        mPriority = -1;
        mRequestedStartDate = null;
        mDescription = null;
        mScheduleAppID = -1;
		mScheduleID = -1;
		mSchedName = null;
		mSchedType = null;
		mCurrentValue = null;
    }
    
    /**
     * Only the request ID is known; everything else is unset, as in the no-argument constructor.
     */
    public ReqScheduleOptions(int requestID)
    {
        mRequestID = requestID;
        mPriority = -1;
        mRequestedStartDate = null;
        mDescription = null;
        mScheduleAppID = -1;
		mScheduleID = -1;
		mSchedName = null;
		mSchedType = null;
		mCurrentValue = null;

    }
    
    /**
     * Values are stored as given. RequestDetail.getDetails reads the schedule IDs through outer
     * joins with getInt, so a request without a schedule arrives here with 0 rather than -1.
     */
    public ReqScheduleOptions(int requestID, 
    							int			priority,
                                Date                requestedStartDate,
                                String              description,
                                int			schedAppID,
                                int			schedID,
                                String              schedName,
                                String              schedType,
                                String              currentValue)
    {
        mRequestID = requestID;
        mPriority = priority;
        mRequestedStartDate = requestedStartDate;
        mDescription = description;
        mScheduleAppID = schedAppID;
        mScheduleID = schedID;
		mSchedName = schedName;
		mSchedType = schedType;
		mCurrentValue = currentValue;
    }
    
     /****************************************************************************
     * One-line description for the request.
     ***************************************************************************/
    public void setDescription(String desc)
    {
        this.mDescription=desc;
    }
    
    public String getDescription()
    {
        return this.mDescription;
    }

    
     /****************************************************************************
     * Application for the schedule
     ***************************************************************************/
    public void setSchedAppID(int appid)
    {
        this.mScheduleAppID=appid;
    }
    
    public int getSchedAppID()
    {
        return this.mScheduleAppID;
    }
    
    
     /****************************************************************************
     * ID for the schedule
     ***************************************************************************/
    public void setScheduleID(int id)
    {
        this.mScheduleID=id;
    }
    
    public int getScheduleID()
    {
        return this.mScheduleID;
    }
    
    
     /****************************************************************************
     * type for the schedule
     ***************************************************************************/
    public void setSchedType(String type)
    {
        this.mSchedType=type;
    }
    
    public String getSchedType()
    {
        return this.mSchedType;
    }
    
    
     /****************************************************************************
     * Name for the schedule
     ***************************************************************************/
    public void setSchedName(String name)
    {
        this.mSchedName=name;
    }
    
    public String getSchedName()
    {
        return this.mSchedName;
    }
       
    /**
     * Returns the request priority.  Note that this will return -1, if the
     * priority has not been set.
     *
     * @return Request priority.
     */
    public int getPriority()
    {
        return this.mPriority;
    }
    
    /**
     * Sets the request priority.
     * @param priority Request priority.
     */
    public void setPriority(int priority) throws ReqDetailException
    {
        // No range check. Any value, including -1, is stored and later written by
        // RequestDetail.modifyOptions.
        this.mPriority = priority;
    }
    
    /**
     * Sets the requested start date.
     * @param requestedStartDate Requested start date.
     */
    public void setRequestedStart(Date requestedStartDate)
    {
        // The Date is stored by reference, not copied, so later changes by the caller show
        // through.
        this.mRequestedStartDate = requestedStartDate;
    }
    
    /**
     * Returns the requested start date for the request as a <code>String</code>.
     *
     * @return Requested start date.
     */
    public String getStrRequestedStart()
    {
    	// The stored date may be null and is passed to the formatter unchanged.
    	return DateFormatUtil.getStrDate(mRequestedStartDate);
    }
    
    
    /**
     * Returns the requested start date for the request as a <code>Date</code>. May return null.
     *
     * @return Requested start date as a <code>Date</code>. May be null.
     */
    public Date getRequestedStartDate()
    {
        // Returns the stored object itself, not a copy.
        return this.mRequestedStartDate;
    }
    
    /****************************************************************************
        * Method to print everything in the class. (Debug use only.)
         ***************************************************************************/
    public void debugPrint() {
        Logger.println("Schedule Options", 1);
        Logger.println(" Request ID :" + this.mRequestID, 1);
        Logger.println("Request Priority :" + this.mPriority, 1);
        Logger.println("Requested Start date :" + this.mRequestedStartDate,  1);
        Logger.println("One-line Schedule description :" + this.mDescription,  1);
        Logger.println("Schedule Application ID :" + this. mScheduleAppID,  1);
        Logger.println("Schedule ID :" + this. mScheduleID,  1);
        Logger.println("Schedule name :" + this. mSchedName,  1);
        Logger.println("Schedule type :" + this. mSchedType,  1);
        Logger.println("Current Value :" + this. mCurrentValue,  1);
        
    }
}
