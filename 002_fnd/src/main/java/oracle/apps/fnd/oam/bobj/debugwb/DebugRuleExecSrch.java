/*
 * Extends DebugRule with the details of one execution: log file name, node name, execution date,
 * request id and log request id.
 */
package oracle.apps.fnd.oam.bobj.debugwb;

import java.util.Date;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class DebugRuleExecSrch extends DebugRule
{

    public static final String RCS_ID = "$Header: DebugRuleExecSrch.java 120.0 2005/05/07 10:25:38 appldev noship $";

    public DebugRuleExecSrch()
    {
        mLogFileName = null;
        mRequestId = 0;
        mNodeName = null;
        mExecDate = null;
        mLogRequestId = 0;
    }

    /**
     * A null name is ignored and the previous value stays; otherwise the name goes through
     * JavaUtil.replace with a single backslash as the search string and a doubled one as the
     * replacement.
     */
    public void setLogFileName(String lFname)
    {
        if(lFname != null)
            mLogFileName = JavaUtil.replace(lFname, "\\", "\\\\");
    }

    public String getLogFileName()
    {
        return mLogFileName;
    }

    public void setRequestId(int requestId)
    {
        mRequestId = requestId;
    }

    public void setLogRequestId(int requestId)
    {
        mLogRequestId = requestId;
    }

    public int getRequestId()
    {
        return mRequestId;
    }

    public int getLogRequestId()
    {
        return mLogRequestId;
    }

    public void setNodeName(String nodeName)
    {
        mNodeName = nodeName;
    }

    public String getNodeName()
    {
        return mNodeName;
    }

    public void setExecutionDate(Date execDate)
    {
        mExecDate = execDate;
    }

    public Date getExecutionDate()
    {
        return mExecDate;
    }

    public void deepDump()
    {
        super.deepDump();
    }

    private String mLogFileName;
    /**
     * Shadows the parent's request id, and the overridden getter and setter use this field even
     * through a DebugRule reference, so a new object reports 0 while the inherited field keeps
     * UNINIT_INT.
     */
    private int mRequestId;
    private String mNodeName;
    private Date mExecDate;
    private int mLogRequestId;
}
