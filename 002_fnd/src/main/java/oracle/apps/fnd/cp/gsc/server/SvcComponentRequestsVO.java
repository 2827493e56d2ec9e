/*
 * Reads and writes the scheduled requests of one service component. retrieveList loads them as
 * SvcComponentRequestEO objects, and callers change the list from getEOs or replace it through
 * setEOs. updateList and deleteList then pass each element to save or remove on the caller's
 * connection. Every element must be a SvcComponentRequestEO, because both loops cast without
 * checking.
 */
package oracle.apps.fnd.cp.gsc.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The scheduled requests (SvcComponentRequestEO) of one service component.
 */
public class SvcComponentRequestsVO
{
    private ArrayList mEOs = new ArrayList();

    public SvcComponentRequestsVO()
    {
    }

    public ArrayList getEOs()
    {
        return mEOs;
    }

    public void setEOs(ArrayList eos)
    {
        mEOs = eos;
    }

    public void retrieveList(Connection conn, int componentId)
    {
        ArrayList list = new ArrayList();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            // The outer join on user_jobs keeps requests that have no database job, with their job
            // columns null. The scalar subquery gives a null display name when no workflow event
            // matches the event name.
            ps = conn.prepareStatement(
                "select r.component_request_id, r.component_id, r.event_name, "
                + "(select e.display_name from wf_events_vl e where e.name = r.event_name) "
                + "event_display_name, r.event_params, r.event_date, r.event_frequency, "
                + "r.requested_by_user, r.job_id, j.interval, j.what, j.last_date, j.this_date, "
                + "j.next_date, j.failures "
                + "from fnd_svc_comp_requests r, user_jobs j "
                + "where r.component_id = ? and j.job (+) = r.job_id "
                + "order by r.component_request_id");
            ps.setInt(1, componentId);
            rs = ps.executeQuery();
            while (rs.next())
            {
                SvcComponentRequestEO eo = new SvcComponentRequestEO();
                eo.load(rs);
                list.add(eo);
            }
        }
        catch (SQLException e)
        {
            throw EOUtils.wrap("Unable to retrieve requests of service component "
                               + componentId, e);
        }
        finally
        {
            EOUtils.close(rs);
            EOUtils.close(ps);
        }
        // Copied in only after the query succeeded, and into the same list object, so an error
        // leaves the earlier contents untouched.
        mEOs.clear();
        mEOs.addAll(list);
    }

    /** Inserts new requests and updates the others. */
    public void updateList(Connection con)
    {
        for (int i = 0; i < mEOs.size(); i++)
            ((SvcComponentRequestEO) mEOs.get(i)).save(con);
    }

    /** Deletes every request of the list from the table. */
    public void deleteList(Connection con)
    {
        for (int i = 0; i < mEOs.size(); i++)
            ((SvcComponentRequestEO) mEOs.get(i)).remove(con);
    }
}
