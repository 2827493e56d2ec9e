/*
 * Holds one row of a service component's request history as plain fields.
 * SvcComponentRequestsHistoryVO creates an empty instance for each result row and fills it with
 * load. Callers then read it only through the getters, since the class has no setters.
 */
package oracle.apps.fnd.cp.gsc.server;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * One processed request of a service component, from its request history.
 */
public class SvcComponentRequestHistoryEO
{
    private String mEventName;
    private String mEventParams;
    private String mRequestStatus;
    private String mRequestedByUser;
    private String mComponentStatus;
    private String mContainerType;
    private String mContainerName;
    private Date mCompletionDate;

    public SvcComponentRequestHistoryEO()
    {
    }

    /**
     * Reads the current row by column name, so the query behind the result set must return columns
     * with exactly these names. It does not move the cursor; advancing with rs.next() is left to
     * the caller.
     */
    void load(ResultSet rs) throws SQLException
    {
        mEventName = rs.getString("EVENT_NAME");
        mEventParams = rs.getString("EVENT_PARAMS");
        mRequestStatus = rs.getString("REQUEST_STATUS");
        mRequestedByUser = rs.getString("REQUESTED_BY_USER");
        mComponentStatus = rs.getString("COMPONENT_STATUS");
        mContainerType = rs.getString("CONTAINER_TYPE");
        mContainerName = rs.getString("CONTAINER_NAME");
        mCompletionDate = EOUtils.getDate(rs, "COMPLETION_DATE");
    }

    public Date getCompletionDate() { return mCompletionDate; }
    public String getComponentStatus() { return mComponentStatus; }
    public String getContainerName() { return mContainerName; }
    public String getContainerType() { return mContainerType; }
    public String getEventName() { return mEventName; }
    public String getEventParams() { return mEventParams; }
    public String getRequestStatus() { return mRequestStatus; }
    public String getRequestedByUser() { return mRequestedByUser; }
}
