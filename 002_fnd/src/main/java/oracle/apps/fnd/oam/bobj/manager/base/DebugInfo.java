package oracle.apps.fnd.oam.bobj.manager.base;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * A class that represents the list of attributes and values that are
 * stored against the Concurrent programs, for debugging help.

 * ADDITIONAL NOTES.
 * The different TM_IN_NUM codes for the source type:

 * 1 ==> sql_in
 * 2 ==> sql_out
 * 3 ==> sql_error
 * 4 ==> xml_out
 * 5 ==> xml_in
 * 6 ==> pipt_out
 * 7 ==> pipe_in
 * 8 ==> calc_s_out
 * 9 ==> calc_s_in
 * 10 ==> http_get
 */
public class DebugInfo
{
	public static final String RCS_ID =
		"$Header: DebugInfo.java 120.0 2005/05/07 10:17:50 appldev noship $";

	//Attributes
	private String mProgramName;  //Name of the concurrent program
	private String mUserName;     //User that created the request

	//Session the debug entry belongs to
	private int mSesssionId;

	//This is the transaction id within the session
	private int mTransactionId;

	//Time elapsed since the previous entry of the same transaction
	private int mElapsedTime;

	/**
	 * Held as text; rows loaded by DebugInfoList carry HH24:MI:SS, so text order matches time of
	 * day but ignores the date.
	 */
	private String mTimeStamp; //time at which the event occured
	/**
	 * When loaded by DebugInfoList this is the lookup meaning for the source code, not the numeric
	 * code itself.
	 */
	private String mSourceType;//source type: sql, xml, .etc
	private String mAction;    //The action executed
	private String mMessage;   //any message (user, internal or exception)
	private String mFunction;  //The function at the source end
	private String mManagerName; //Manager to narrow down output

	//Attribute Ids; Change this if atributes change
	public static final int PROGRAM_NAME =0;
	public static final int USER_NAME =1;
	public static final int SESSION_ID =2;
	public static final int TRANSACTION_ID =3;
	public static final int TIME_STAMP =4;
	public static final int SOURCE_TYPE =5;
	public static final int ACTION =6;
	public static final int MESSAGE =7;
	public static final int FUNCTION =8;
	public static final int ELAPSED_TIME =9;
	public static final int MANAGER_NAME =10;
	/**
	 * DebugInfoList accepts sort ids only from MIN_ATTRIB to MAX_ATTRIB, so a new id past
	 * MANAGER_NAME needs MAX_ATTRIB moved with it.
	 */
	public static final int MIN_ATTRIB = PROGRAM_NAME;
	public static final int MAX_ATTRIB = MANAGER_NAME;

	/**
	 * The applnId argument is stored as the session id, and this form leaves the manager name
	 * null.
	 */
	public DebugInfo(String programName,
					 String userName,
					 int applnId,
					 int transactionId,
					 String timeStamp,
					 String sourceType,
					 String action,
					 String message,
					 String function,
					 int    elapsedTime)
	{
		mProgramName     = programName;
		mUserName        = userName;
		mSesssionId    = applnId;
		mTransactionId   = transactionId;
		mTimeStamp       = timeStamp;
		mSourceType      = sourceType;
		mAction          = action;
		mMessage         = message;
		mFunction        = function;
		mElapsedTime     = elapsedTime;
		mManagerName     = null;
	}
	//end DebugInfo

	public DebugInfo(String programName,
					 String userName,
					 int applnId,
					 int transactionId,
					 String timeStamp,
					 String sourceType,
					 String action,
					 String message,
					 String function,
					 int    elapsedTime,
					 String managerName)
	{
		mProgramName     = programName;
		mUserName        = userName;
		mSesssionId    = applnId;
		mTransactionId   = transactionId;
		mTimeStamp       = timeStamp;
		mSourceType      = sourceType;
		mAction          = action;
		mMessage         = message;
		mFunction        = function;
		mElapsedTime     = elapsedTime;
		mManagerName     = managerName;
	}
	//end DebugInfo

	public String getProgramName() {
		return mProgramName;
	}

	public String getUserName() {
		return mUserName;
	}

	public int getSesssionId() {
		return mSesssionId;
	}

	public int getTransactionId() {
		return mTransactionId;
	}

	public String getTimeStamp() {
		return mTimeStamp;
	}

	public String getSourceType() {
		return mSourceType;
	}

	public String getAction() {
		return mAction;
	}

	public String getMessage() {
		return mMessage;
	}

	public String getFunction() {
		return mFunction;
	}

	public int getElapsedTime() {
		return mElapsedTime;
	}

	public String getManagerName() {
		return mManagerName;
	}

	/**
	 * Prints every field except the manager name.
	 */
	public void debugPrint()
	{
		Logger.systemOutPrintln("mProgramName:"+ mProgramName);
		Logger.systemOutPrintln("mUserName:"+ mUserName);
		Logger.systemOutPrintln("mSesssionId:"+ mSesssionId);
		Logger.systemOutPrintln("mTransactionId:"+ mTransactionId);
		Logger.systemOutPrintln("mTimeStamp:"+ mTimeStamp);
		Logger.systemOutPrintln("mSourceType:"+ mSourceType);
		Logger.systemOutPrintln("mAction:"+ mAction);
		Logger.systemOutPrintln("mMessage:"+ mMessage);
		Logger.systemOutPrintln("mFunction:"+ mFunction);
		Logger.systemOutPrintln("mElapsedTime:"+ mElapsedTime);
	}
}
