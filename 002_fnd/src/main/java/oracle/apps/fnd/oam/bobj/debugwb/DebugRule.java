/*
 * Models one debug rule: the component it targets, the user and responsibility it is limited to,
 * its time window and repeat count, its debug options and an execution count. Callers fill it
 * either in one step through setRule or field by field through the setters. User, responsibility
 * and component ids start at -1 and the request id at UNINIT_INT to mark them unset. Debug options
 * are kept as a list of DebugOptVal objects that hasDebugOption searches.
 * retrieveComponentInstanceNames is the only database access, and it needs the component type id,
 * component id and application id set first.
 */
package oracle.apps.fnd.oam.bobj.debugwb;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

public class DebugRule
{

    public static final String RCS_ID = "$Header: DebugRule.java 120.3.12020000.2 2015/02/05 20:30:35 devuser ship $";

    public DebugRule()
    {
        // 0x80000000 is Integer.MIN_VALUE, the same value as UNINIT_INT, so an unset request id
        // differs from 0 and from REQ_ID_TEMP.
        mRequestId = 0x80000000;
        mRuleId = 0;
        mCompId = -1;
        mCompApplId = -1;
        mResp = null;
        mUser = null;
        mUserId = -1;
        mRespId = -1;
        mRespApplId = -1;
        mCompType = null;
        mCompTypeId = null;
        mOrigCompTypeId = null;
        mCompName = null;
        mCompShortName = null;
        mCreationDate = null;
        mStartUtlDate = null;
        mEndUtlDate = null;
        mRepeatCount = 0;
        mDbgOptionValues = null;
        mComments = null;
        mExecutions = 0;
    }

    /**
     * Leaves the component type id, original type id, component id, component application id,
     * short name and request id untouched. The option is appended through addDebugOptionWithValue
     * instead of replacing the list, so calling setRule twice on one object leaves two option
     * entries.
     */
    public void setRule(int ruleId, String compType, String compName, int respId, int userId, int respApplId, String resp, String user, Date cDate, Date startUtlDate,
            Date endUtlDate, int repeatCount, String dbgOszN, String dbgODispN, String dbgOVal, String dbgOszDispValue, String comments, int executions)
    {
        mRuleId = ruleId;
        mCompType = compType;
        mCompName = compName;
        mRespId = respId;
        mRespApplId = respApplId;
        mUserId = userId;
        mResp = resp;
        mUser = user;
        mCreationDate = cDate;
        mStartUtlDate = startUtlDate;
        mEndUtlDate = endUtlDate;
        mRepeatCount = repeatCount;
        addDebugOptionWithValue(dbgOszN, dbgODispN, dbgOVal, dbgOszDispValue);
        mComments = comments;
        mExecutions = executions;
    }

    public int getRuleId()
    {
        return mRuleId;
    }

    public String getCompType()
    {
        return mCompType;
    }

    public String getCompTypeId()
    {
        return mCompTypeId;
    }

    public String getOrigCompTypeId()
    {
        return mOrigCompTypeId;
    }

    public int getComponentId()
    {
        return mCompId;
    }

    public int getComponentApplicationId()
    {
        return mCompApplId;
    }

    public int getUserId()
    {
        return mUserId;
    }

    public int getResponsibilityId()
    {
        return mRespId;
    }

    public int getResponsibilityApplId()
    {
        return mRespApplId;
    }

    public String getResponsibility()
    {
        return mResp;
    }

    public String getUser()
    {
        return mUser;
    }

    public String getCompName()
    {
        return mCompName;
    }

    public String getCompShortName()
    {
        return mCompShortName;
    }

    public Date getCreationDate()
    {
        return mCreationDate;
    }

    public Date getStartUtlDate()
    {
        return mStartUtlDate;
    }

    public Date getEndUtlDate()
    {
        return mEndUtlDate;
    }

    public int getRepeatCount()
    {
        return mRepeatCount;
    }

    public ArrayList getDebugOptionValues()
    {
        return mDbgOptionValues;
    }

    public String getComments()
    {
        return mComments;
    }

    public int getRuleExecutions()
    {
        return mExecutions;
    }

    public int getRequestId()
    {
        return mRequestId;
    }

    public void setRuleId(int ruleId)
    {
        mRuleId = ruleId;
    }

    public void setCompType(String compType)
    {
        mCompType = compType;
    }

    public void setCompTypeId(String compTypeId)
    {
        mCompTypeId = compTypeId;
    }

    public void setOrigCompTypeId(String compTypeId)
    {
        mOrigCompTypeId = compTypeId;
    }

    public void setComponentId(int compId)
    {
        mCompId = compId;
    }

    public void setComponentApplicationId(int compApplId)
    {
        mCompApplId = compApplId;
    }

    public void setCompName(String compName)
    {
        mCompName = compName;
    }

    public void setCompShortName(String compShortName)
    {
        mCompShortName = compShortName;
    }

    public void setUserId(int userId)
    {
        mUserId = userId;
    }

    public void setUser(String user)
    {
        mUser = user;
    }

    public void setResponsibilityId(int respId)
    {
        mRespId = respId;
    }

    public void setResponsibilityApplId(int respApplId)
    {
        mRespApplId = respApplId;
    }

    public void setResponsibility(String resp)
    {
        mResp = resp;
    }

    public void setComments(String comments)
    {
        mComments = comments;
    }

    public void setRepeatCount(int repeatCount)
    {
        mRepeatCount = repeatCount;
    }

    public void setStartUtlDate(Date startUtlDate)
    {
        mStartUtlDate = startUtlDate;
    }

    public void setEndUtlDate(Date endUtlDate)
    {
        mEndUtlDate = endUtlDate;
    }

    public void setRequestId(int reqId)
    {
        mRequestId = reqId;
    }

    /**
     * Wraps the name, display name and a single value in a new DebugOptVal and appends it; entries
     * with the same name are never merged, so repeated calls create separate entries.
     */
    public void addDebugOptionWithValue(String debugOption, String debugOptDisplayName, String debugValue, String debugDisplayValue)
    {
        DebugOptVal debugOptVal = new DebugOptVal();
        debugOptVal.setDebugOptionName(debugOption, debugOptDisplayName);
        debugOptVal.addToDebugOptionValue(debugValue, debugDisplayValue);
        if(mDbgOptionValues == null)
            mDbgOptionValues = new ArrayList();
        mDbgOptionValues.add(debugOptVal);
    }

    /**
     * Scans in list order and stops at the first entry whose name equals debugOptionName and that
     * holds exactly one value, appends that value to the caller's buffer without clearing it, and
     * returns true. Entries made by addDebugOptionWithValue start with one value, so for them the
     * name alone decides. With no list or no match the buffer is left unchanged and false is
     * returned.
     */
    public boolean hasDebugOption(String debugOptionName, StringBuffer debugOptionValue)
    {
        if(mDbgOptionValues == null)
            return false;
        int sz = mDbgOptionValues.size();
        for(int i = 0; i < sz; i++)
        {
            DebugOptVal dbgOptVal = (DebugOptVal)mDbgOptionValues.get(i);
            if(dbgOptVal.getDebugOptionName().equals(debugOptionName) && dbgOptVal.getDebugOptionValues().size() == 1)
            {
                debugOptionValue.append((String)dbgOptVal.getDebugOptionValues().get(0));
                return true;
            }
        }

        return false;
    }

    public void deepDump()
    {
    }

    /**
     * Restores the constructor's unset values, null and -1, so the rule no longer names a user.
     */
    public void resetUser()
    {
        mUser = null;
        mUserId = -1;
    }

    /**
     * Resets name, id and application id together, so no responsibility id is left without its
     * application id.
     */
    public void resetResponsibility()
    {
        mResp = null;
        mRespId = -1;
        mRespApplId = -1;
    }

    /**
     * Fills the short and display names of a concurrent program component; for any other component
     * type id, including null, it returns before using the connection.
     */
    public void retrieveComponentInstanceNames(Connection conn)
        throws SQLException
    {
        String shortName = null;
        String fullName = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // The literal sits on the left so a null type id simply fails the test.
        if(!"CONCURRENT_PROGRAM".equals(getCompTypeId()))
            return;
        // Joins the program table with its translated table on program id and application id,
        // binds :1 to the component id and :2 to the component application id, and keeps only the
        // row for the session language given by userenv('LANG').
        String sql = "SELECT fac.concurrent_program_name component_name, fact.user_concurrent_program_name display_name FROM fnd_concurrent_programs fac, fnd_concurrent_programs_tl fact WHERE fact.application_id = fac.application_id AND fact.concurrent_program_id = fac.concurrent_program_id AND fac.concurrent_program_id = :1 AND fact.application_id = :2 AND fact.language = userenv('LANG') ";
        try
        {
            stmt = conn.prepareStatement(sql);
            stmt.setInt(1, getComponentId());
            stmt.setInt(2, getComponentApplicationId());
            rs = stmt.executeQuery();
            // Only the first row is read; if none matches, the existing names stay. The internal
            // program name becomes the short name and the translated name becomes the component
            // name.
            if(rs.next())
            {
                shortName = rs.getString(1);
                fullName = rs.getString(2);
                setCompShortName(shortName);
                setCompName(fullName);
            }
            rs.close();
        }
        catch(SQLException ex)
        {
            // The exception is logged and rethrown, so callers still receive the original
            // SQLException.
            Logger.println(ex, 0);
            throw ex;
        }
        finally
        {
            // The statement is closed on every path, and an error from closing is dropped so it
            // cannot replace a result or an exception already under way.
            if(stmt != null)
                try
                {
                    stmt.close();
                }
                catch(SQLException ignored) { }
        }
    }

    /**
     * Opens a connection with fixed settings, builds a rule for component 21089 in application 101
     * and requests its names; any exception ends the run without output.
     */
    public static void main(String args[])
    {
        String dbUrl = "jdbc:oracle:thin:@db-host.example:15250:oamdev";
        String dbUser = "apps";
        String dbPwd = "<db-password>";
        try
        {
            Class.forName("oracle.jdbc.OracleDriver");
        }
        catch(ClassNotFoundException ignored)
        {
        }
        try
        {
            DriverManager.registerDriver(new OracleDriver());
            Connection conn = DriverManager.getConnection(dbUrl, dbUser, dbPwd);
            DebugRule drule = new DebugRule();
            drule.setComponentId(21089);
            drule.setComponentApplicationId(101);
            drule.setCompType("CONCURRENT_PROGRAM");
            drule.retrieveComponentInstanceNames(conn);
            conn.close();
        }
        catch(Exception ignored) { }
    }

    public static final int REQ_ID_TEMP = -999999;
    /**
     * Equal to Integer.MIN_VALUE; the constructor uses this value as the unset marker for the
     * request id.
     */
    public static final int UNINIT_INT = 0x80000000;
    private int mRuleId;
    private String mCompType;
    private String mCompTypeId;
    private String mOrigCompTypeId;
    private int mCompId;
    private int mCompApplId;
    private String mCompName;
    private String mCompShortName;
    private int mRespId;
    private int mRespApplId;
    private int mUserId;
    private String mResp;
    private String mUser;
    private Date mCreationDate;
    private Date mStartUtlDate;
    private Date mEndUtlDate;
    private int mRepeatCount;
    /**
     * DebugOptVal entries, created by the first addDebugOptionWithValue call; while null,
     * hasDebugOption returns false.
     */
    private ArrayList mDbgOptionValues;
    private String mComments;
    private int mExecutions;
    /**
     * Reached only through setRequestId and getRequestId here; DebugRuleExecSrch overrides both
     * and keeps its own field instead.
     */
    private int mRequestId;
}
