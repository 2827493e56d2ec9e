/*
 * Value holder for one row about a request that another request waits on. It carries both request
 * ids, the program, the requester, the phase, the status, the argument text, a priority and a
 * reason. ReqWaitedOnList fills it through the full constructor. It can also be built empty, with
 * -1 ids and priority and empty strings, and then filled through the setters. debugPrint writes
 * every field to Logger at level 1.
 */
package oracle.apps.fnd.oam.bobj.requests.diagnostics;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class ReqWaitedOn 
{
    public static final String RCS_ID = "$Header: ReqWaitedOn.java 120.1 2005/10/10 04:44:40 jsmith noship $";
    /**
     * ReqWaitedOnList fills this from the wreqid column, while mRequestID comes from reqid.
     */
    int mWaitingReqID;
    int mRequestID;	
    String mProgramName;
    String mRequestedBy;
    String mPhase;
    String mStatus;	
    String mArguments;
    int mPriority;
    String mReason;
    
    public ReqWaitedOn()
    {
	// Starting values give the getters non-null strings and a -1 marker for ids and priority
	// before any setter is called.
	this.mWaitingReqID = -1;	
	this.mRequestID = -1;	
	this.mProgramName = "";
	this.mRequestedBy = "";
	this.mPhase = "";
	this.mStatus = "";
	this.mArguments = "";
	this.mPriority = -1;	
	this.mReason = "";
    }

    /**
     * The waiting id comes before the request id. Both are int, so swapping them still compiles.
     * Values are stored as given, so nulls read from the database pass through unchanged.
     */
    public ReqWaitedOn(int waitingReqID,
		       int requestID,
		       String programName,
		       String requestedBy,
		       String phase,
		       String status,
		       String arguments,
		       int priority,
		       String reason)
    {
		this.mWaitingReqID = waitingReqID;	
		this.mRequestID = requestID;	
		this.mProgramName = programName;
		this.mRequestedBy = requestedBy;
		this.mPhase = phase;
		this.mStatus = status;
		this.mArguments = arguments;
		this.mPriority = priority;
		this.mReason = reason;
    }
    
    public void setProgramName (String programName) 
    {
	this.mProgramName = programName;
    }

    public void setRequestedBy (String requestedBy) 
    {
	this.mRequestedBy = requestedBy;
    }

    public void setPhase (String phase)
    {
	this.mPhase = phase;
    }

    public void setStatus (String status) 
    {
	this.mStatus = status;
    }

    public void setArguments (String arguments) 
    {
	this.mArguments = arguments;
    }
    
    public void setPriority (int priority) 
    {
	this.mPriority = priority;
    }
		
    public void setReason (String reason)
    {
	this.mReason = reason;
    }

    public void setWaitingReqID (int waitingReqID) 
    {
	this.mWaitingReqID = waitingReqID;
    }

    public void setRequestID (int requestID) 
    {
	this.mRequestID = requestID;
    }

    public String getProgramName ()
    {
	return mProgramName;
    }

    public String getRequestedBy ()
    {
	return mRequestedBy;
    }

    public String getPhase ()
    {
	return mPhase;
    }

    public String getStatus ()
    {
	return mStatus;	
    }

    public String getArguments ()
    {
	return mArguments;
    }

    public int getPriority ()
    {
	return mPriority;
    }

    public String getReason ()
    {
	return mReason;
    }

    public int getWaitingReqID ()
    {
	return mWaitingReqID;
    }

    public int getRequestID ()
    {
	return mRequestID;
    }
    
    public void debugPrint()
    {
	Logger.println( "Waiting Request ID: "  + this.mWaitingReqID,
			1 );

	Logger.println( "RequestID : " + this.mRequestID, 
			1 );
	
	Logger.println( "Program Name: " +  this.mProgramName,
			1 );

	Logger.println( "Requested By: " +  this.mRequestedBy,
			1 );
	
	Logger.println( "Phase: " +  this.mPhase,
			1 );

	Logger.println( "Status: " +  this.mStatus,
			1 );

	Logger.println( "Arguments: " +  this.mArguments,
			1 );

	Logger.println( "Priority: " +  this.mPriority,
			1 );

	Logger.println( "Reason: " +  this.mReason,
			1 );
    }
}
