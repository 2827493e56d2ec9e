/*
 * Holds the data for one workflow activity. Each of the three constructors sets a different subset
 * of fields and leaves the rest null or zero. Code in the same package can change most fields
 * later through package-private setters, while outside code can only read through the public
 * getters. The getStr*Date methods turn the begin, due and end dates into locale-specific text,
 * and debugPrint writes every field to the logger.
 */
package oracle.apps.fnd.wf.oam.bobj.workitem;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class WfActivity 
{
	public static final String RCS_ID = 
			"$Header: WfActivity.java 120.1 2005/10/24 22:34:09 jdoe noship $";
	
	private int mActivityID;
	private String mLabelName;
	private String mDisplayName;
	private String mTypeCode;
	
	
	private String mTypeDisplayName;
	private Date mBeginDate;
	private Date mEndDate;
	private String mStatusCode;
	private String mStatusDisplayName;
	private String mResultCode;
	private String mResultDisplayName;
    private int mExecutionTime;
    private String mAsnUser;
	private String mAsnUserDispName;
	private Date mDueDate;
	
	/**
	 * Sets only the label. Every other reference field stays null and the ID and execution time
	 * stay 0, so the date-string methods return null until dates are set.
	 */
	public WfActivity(String label)
	{
		mLabelName = label;
	}
	
	/**
	 * The assigned user is stored as both the user and its display name, so getAsnUserDispName
	 * returns the same value passed here. The ID, label, type, result and status display fields
	 * are left unset.
	 */
	public WfActivity(String hdDisName, Date hdBeginDate,Date 
						hdEndDate, Date dueDate, String status, String assignedUser)
	{
		mDisplayName = hdDisName;
		mBeginDate = hdBeginDate;
		mEndDate = hdEndDate;
		mDueDate = dueDate;
		mStatusCode = status;
		mAsnUser = assignedUser;
		mAsnUserDispName = assignedUser;
	}
	
	/**
	 * Fills every field. This is the only constructor that sets the execution time, and the only
	 * one that gives the assigned user a display name separate from the user value.
	 */
	public WfActivity(int id, String label,String displayName, String type, String 
						displayType, Date beginDate,Date endDate, Date dueDate, String status, String 
						statusdisplay, String result, String resultdisplay, int exectime , String 
						asndUser, String asndDispName)
		{
			mActivityID = id;
			mLabelName = label;
			mDisplayName = displayName;
			mTypeCode =type;
			mTypeDisplayName = displayType;
			mBeginDate = beginDate;
			mEndDate = endDate;
			mDueDate = dueDate;
			mStatusCode =status;
			mStatusDisplayName = statusdisplay;
			mResultCode = result;
			mResultDisplayName = resultdisplay;
			mExecutionTime = exectime;
			mAsnUser = asndUser;
			mAsnUserDispName = asndDispName;
		}
    
    public String getAsnUserDispName()
    {
        return this.mAsnUserDispName;
    }
    
    public int getExecutionTime()
    {
        return this.mExecutionTime;
    }
	
	// ACCESSOR METHODS
	int getActivityID()
	{
		return mActivityID;
	}
	void setActivityID(int id)
	{
		mActivityID = id;
	}
	
	String getLabel()
	{
		return mLabelName;
	}	
	void setLabel(String label)
	{
		mLabelName = label;
	}	
	
	public String getDisplayName()                              
	{
		return mDisplayName;
	}
	void setDisplayName(String displayName)
	{
		mDisplayName = displayName;
	}

	String getTypeCode()
	{
		return mTypeCode;
	}
	void setTypeCode(String typeCode)
	{
		mTypeCode = typeCode;
	}
	String getTypeDisplayName()
	{
		return mTypeDisplayName;
	}
	
	public Date getBeginDate ()
	{
		return mBeginDate;
	}
	void setBeginDate(Date bd)
	{
		mBeginDate = bd;
	}
	
	public Date getEndDate()
	{
		return mEndDate;
	}
	
	
	public Date getDueDate()
	{
		return mDueDate;
	}
	/**
	 * Formats the begin date with a short date style and a long time style for the given locale.
	 * When no begin date is set, it logs at level 1 and returns null, so callers must handle a
	 * null string.
	 */
	public String getStrStartDate(Locale locale) 
	{
		String formatted = null;		
		if (mBeginDate != null) {
			// A new formatter is built on every call, so no DateFormat instance, which is not
			// thread-safe, is shared between calls.
			DateFormat fmt = 
				DateFormat.getDateTimeInstance(DateFormat.SHORT,DateFormat.LONG,
					locale);
			formatted = fmt.format(mBeginDate);
		} else {
			Logger.println("mStartDate is null",1);
		}
		return formatted;
	}
	
	/**
	 * Uses the same styles and null handling as getStrStartDate, applied to the due date.
	 */
	public String getStrDueDate(Locale locale) 
	{
		String formatted = null;
				
		if (mDueDate != null) {
			DateFormat fmt = 
				DateFormat.getDateTimeInstance(DateFormat.SHORT,
					DateFormat.LONG,locale);
			formatted = fmt.format(mDueDate);
		} else {
			Logger.println("mDueDate is null",1);
		}
		return formatted;
		
	}
	
	
	
	/**
	 * Uses the same styles and null handling as getStrStartDate, applied to the end date.
	 */
	public String getStrEndDate(Locale locale)
	{
		String formatted = null;
		if (mEndDate != null) {
			DateFormat fmt =
				DateFormat.getDateTimeInstance(DateFormat.SHORT,
					DateFormat.LONG,locale);
			formatted = fmt.format(mEndDate);
		} else {
			Logger.println("mEndDate is null",1);
		}
		return formatted;
		
	}
	
	void setEndDate(Date ed)
	{
		mEndDate = ed;
	}
	
	String getStatusCode()
	{
		return mStatusCode;
	}
	void setStatusCode(String statusCode)
	{
		mStatusCode = statusCode;
	}
	String getStatusDisplayName()
	{
		return mStatusDisplayName;
	}
	void setStatusDisplayName(String statusDisplayName)
	{
		mStatusDisplayName =statusDisplayName;
	}
	String getResultCode()
	{
		return mResultCode;
	}
	void setResultCode(String resultCode)
	{
		mResultCode  = resultCode;
	}
	String getResultDisplayName()
	{
		return mResultDisplayName;
	}
	void setResultDisplayName(String resultDisplayName)
	{
		mResultDisplayName = resultDisplayName;
	}
	
	/**
	 * Logs each field at level 0, one per line. Dates print through Date.toString and unset
	 * references print as "null", so this output is not locale-formatted.
	 */
	void debugPrint()
	{
		Logger.println("Activity ID:" + mActivityID , 0);
		Logger.println("Label Name: " + mLabelName , 0);                                                    
		Logger.println("Display Name :" + mDisplayName , 0);
		Logger.println("Type Code: " + mTypeCode , 0);
		Logger.println("Type Display Name: " + mTypeDisplayName , 0);
		Logger.println("Begin Date:" + mBeginDate , 0);
		Logger.println("End Date:" + mEndDate , 0);
		Logger.println("Due Date:" + mDueDate , 0);
		Logger.println("Status Code:" + mStatusCode , 0);
		Logger.println("Status Display Name:" + mStatusDisplayName , 0);
		Logger.println("Result Code:" + mResultCode , 0);
		Logger.println("Result Display name:" + mResultDisplayName , 0);
		Logger.println("Execution Time:" + mExecutionTime , 0);
		Logger.println("Assigned User: " + mAsnUser , 0);
		Logger.println("Assigned User Display Name:" + mAsnUserDispName , 0);
	}
}
