/*
 * Holds one recorded execution of a debug rule: occurrence number, creation date, responsibility
 * and user names, request id, log file, transaction id, node name and a log request id. Values
 * arrive through one of the two setRuleExecution overloads and are read back only through getters.
 */
package oracle.apps.fnd.oam.bobj.debugwb;

import java.util.Date;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class DebugRuleExec
{

    public static final String RCS_ID = "$Header: DebugRuleExec.java 120.0 2005/05/07 10:25:37 appldev noship $";

    public DebugRuleExec()
    {
        mOccurrence = 0;
        mCreationDate = null;
        mResp = null;
        mUser = null;
        mRequestId = 0L;
        mLogFile = null;
    }

    /**
     * The log request id keeps its current value, 0 on a new object. A null log file keeps the
     * previous log file; otherwise the path goes through JavaUtil.replace with a single backslash
     * as the search string and a doubled one as the replacement.
     */
    public void setRuleExecution(int occurrence, Date creationDate, String resp, String user, long reqId, String logFile, long transactionId, String nodeName)
    {
        mOccurrence = occurrence;
        mCreationDate = creationDate;
        mResp = resp;
        mUser = user;
        mRequestId = reqId;
        if(logFile != null)
            mLogFile = JavaUtil.replace(logFile, "\\", "\\\\");
        mTransactionId = transactionId;
        mNode = nodeName;
    }

    /**
     * Same steps as the eight-argument form, plus storing the log request id.
     */
    public void setRuleExecution(int occurrence, Date creationDate, String resp, String user, long reqId, String logFile, long transactionId, String nodeName, long logReqId)
    {
        mOccurrence = occurrence;
        mCreationDate = creationDate;
        mResp = resp;
        mUser = user;
        mRequestId = reqId;
        if(logFile != null)
            mLogFile = JavaUtil.replace(logFile, "\\", "\\\\");
        mTransactionId = transactionId;
        mNode = nodeName;
        mLogRequestId = logReqId;
    }

    public int getOccurence()
    {
        return mOccurrence;
    }

    public String getResponsibility()
    {
        return mResp;
    }

    public String getUser()
    {
        return mUser;
    }

    public Date getCreationUtlDate()
    {
        return mCreationDate;
    }

    public long getRequestId()
    {
        return mRequestId;
    }

    public long getLogRequestId()
    {
        return mLogRequestId;
    }

    public String getLogFile()
    {
        return mLogFile;
    }

    public long getTransactionId()
    {
        return mTransactionId;
    }

    public String getNodeName()
    {
        return mNode;
    }

    private int mOccurrence;
    private Date mCreationDate;
    private String mResp;
    private String mUser;
    private long mRequestId;
    private String mLogFile;
    private long mTransactionId;
    private String mNode;
    private long mLogRequestId;
}
