/*
 * Reads and writes rows of fnd_svc_comp_requests for one scheduled control event of a component.
 * load copies a result row that also carries the database job's columns, which the object keeps
 * read-only; save inserts when no request id is held and updates otherwise, and remove deletes by
 * that id. Every method works on a caller's connection and neither commits nor rolls back.
 */
package oracle.apps.fnd.cp.gsc.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;

/**
 * A scheduled request (control event) of a service component: a row of
 * FND_SVC_COMP_REQUESTS with the database job that runs it.
 */
public class SvcComponentRequestEO
{
    /**
     * Short alias of the no-value marker used by every int field here.
     */
    private static final int U = SvcComponentEO.UNINITIALIZED_INT;

    private int mComponentRequestId = U;
    private int mComponentId = U;
    private String mEventName;
    private String mEventDisplayName;
    private String mEventParams;
    private Date mEventDate;
    private int mEventFrequency = U;
    private String mRequestedByUser;
    /**
     * This field and the interval, what, date and failures fields describing the job are set only
     * by load; save never writes them.
     */
    private int mJobId = U;
    private String mInterval;
    private String mWhat;
    private Date mLastDate;
    private Date mThisDate;
    private Date mNextDate;
    private int mFailures = U;
    private int mCreatedBy = U;
    private int mLastUpdatedBy = U;
    private int mLastUpdateLogin = U;

    public SvcComponentRequestEO()
    {
    }

    /**
     * rs must supply every column named here, including the job columns and EVENT_DISPLAY_NAME;
     * the audit fields are not read and keep their current values.
     */
    void load(ResultSet rs) throws SQLException
    {
        mComponentRequestId = EOUtils.getInt(rs, "COMPONENT_REQUEST_ID", U);
        mComponentId = EOUtils.getInt(rs, "COMPONENT_ID", U);
        mEventName = rs.getString("EVENT_NAME");
        mEventDisplayName = rs.getString("EVENT_DISPLAY_NAME");
        mEventParams = rs.getString("EVENT_PARAMS");
        mEventDate = EOUtils.getDate(rs, "EVENT_DATE");
        mEventFrequency = EOUtils.getInt(rs, "EVENT_FREQUENCY", U);
        mRequestedByUser = rs.getString("REQUESTED_BY_USER");
        mJobId = EOUtils.getInt(rs, "JOB_ID", U);
        mInterval = rs.getString("INTERVAL");
        mWhat = rs.getString("WHAT");
        mLastDate = EOUtils.getDate(rs, "LAST_DATE");
        mThisDate = EOUtils.getDate(rs, "THIS_DATE");
        mNextDate = EOUtils.getDate(rs, "NEXT_DATE");
        mFailures = EOUtils.getInt(rs, "FAILURES", U);
    }

    /** Inserts the request, or updates it when it was read from the table. */
    void save(Connection con)
    {
        PreparedStatement ps = null;
        try
        {
            if (mComponentRequestId == U)
            {
                ps = con.prepareStatement("select fnd_svc_comp_requests_s.nextval from dual");
                ResultSet rs = ps.executeQuery();
                rs.next();
                mComponentRequestId = rs.getInt(1);
                rs.close();
                ps.close();
                // component_id and requested_by_user are written only here; the update below
                // leaves them as they are.
                ps = con.prepareStatement(
                    "insert into fnd_svc_comp_requests (component_request_id, component_id, "
                    + "event_name, event_params, event_date, event_frequency, "
                    + "requested_by_user, created_by, creation_date, last_updated_by, "
                    + "last_update_date, last_update_login) "
                    + "values (?, ?, ?, ?, ?, ?, ?, ?, sysdate, ?, sysdate, ?)");
                ps.setInt(1, mComponentRequestId);
                ps.setInt(2, mComponentId);
                ps.setString(3, mEventName);
                ps.setString(4, mEventParams);
                EOUtils.setDate(ps, 5, mEventDate);
                EOUtils.setInt(ps, 6, mEventFrequency, U);
                ps.setString(7, mRequestedByUser);
                EOUtils.setInt(ps, 8, mCreatedBy, U);
                EOUtils.setInt(ps, 9, mLastUpdatedBy, U);
                EOUtils.setInt(ps, 10, mLastUpdateLogin, U);
            }
            else
            {
                ps = con.prepareStatement(
                    "update fnd_svc_comp_requests set event_name = ?, event_params = ?, "
                    + "event_date = ?, event_frequency = ?, last_updated_by = ?, "
                    + "last_update_date = sysdate, last_update_login = ? "
                    + "where component_request_id = ?");
                ps.setString(1, mEventName);
                ps.setString(2, mEventParams);
                // A next date, when set, replaces the stored event date. Example: after
                // setNextDate(d) on a loaded request, save writes d to event_date while mEventDate
                // still holds the old date.
                EOUtils.setDate(ps, 3, mNextDate != null ? mNextDate : mEventDate);
                EOUtils.setInt(ps, 4, mEventFrequency, U);
                EOUtils.setInt(ps, 5, mLastUpdatedBy, U);
                EOUtils.setInt(ps, 6, mLastUpdateLogin, U);
                ps.setInt(7, mComponentRequestId);
            }
            // Update counts are not checked, so updating a request that no longer exists changes
            // nothing and raises no error.
            ps.executeUpdate();
        }
        catch (SQLException e)
        {
            throw EOUtils.wrap("Unable to save request " + mEventName, e);
        }
        finally
        {
            EOUtils.close(ps);
        }
    }

    void remove(Connection con)
    {
        // A request never saved has no row to delete, so nothing is done.
        if (mComponentRequestId == U)
            return;
        PreparedStatement ps = null;
        try
        {
            ps = con.prepareStatement(
                "delete from fnd_svc_comp_requests where component_request_id = ?");
            ps.setInt(1, mComponentRequestId);
            ps.executeUpdate();
        }
        catch (SQLException e)
        {
            throw EOUtils.wrap("Unable to delete request " + mComponentRequestId, e);
        }
        finally
        {
            EOUtils.close(ps);
        }
    }

    public int getComponentRequestId() { return mComponentRequestId; }
    public int getComponentId() { return mComponentId; }
    public Date getEventDate() { return mEventDate; }
    public String getEventDisplayName() { return mEventDisplayName; }
    public int getEventFrequency() { return mEventFrequency; }
    public String getEventName() { return mEventName; }
    public String getEventParams() { return mEventParams; }
    public int getFailures() { return mFailures; }
    public String getInterval() { return mInterval; }
    public int getJobId() { return mJobId; }
    public Date getLastDate() { return mLastDate; }
    public Date getNextDate() { return mNextDate; }
    public Date getThisDate() { return mThisDate; }
    public String getWhat() { return mWhat; }
    public String getRequestedByUser() { return mRequestedByUser; }

    public void setComponentId(int v) { mComponentId = v; }
    public void setCreatedBy(int v) { mCreatedBy = v; }

    /**
     * Callers must handle the declared ParseException; the body only stores the date.
     */
    public void setEventDate(Date v) throws ParseException
    {
        mEventDate = v;
    }

    public void setEventDisplayName(String v) { mEventDisplayName = v; }
    public void setEventFrequency(int v) { mEventFrequency = v; }
    public void setEventName(String v) { mEventName = v; }
    public void setEventParams(String v) { mEventParams = v; }
    public void setLastUpdateLogin(int v) { mLastUpdateLogin = v; }
    public void setLastUpdatedBy(int v) { mLastUpdatedBy = v; }
    public void setNextDate(Date v) { mNextDate = v; }
    public void setRequestedByUser(String v) { mRequestedByUser = v; }
}
