/*
 * Loads a service component's request history from FND_SVC_COMP_REQUESTS_H as one
 * SvcComponentRequestHistoryEO per row. retrieveList fills the list, and getEOs hands out that
 * same list object.
 */
package oracle.apps.fnd.cp.gsc.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The request history (SvcComponentRequestHistoryEO) of one service
 * component, newest first.
 */
public class SvcComponentRequestsHistoryVO
{
    private ArrayList mEOs = new ArrayList();

    public SvcComponentRequestsHistoryVO()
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

    /**
     * Collects the rows in a local list and copies them into mEOs only after the query succeeds,
     * so an error leaves the earlier contents in place. Clearing and refilling keeps the same list
     * object, so a list passed to setEOs or obtained from getEOs sees the new rows. Under Oracle's
     * default ordering, rows with a null completion date come first with desc.
     */
    public void retrieveList(Connection conn, int componentId)
    {
        ArrayList list = new ArrayList();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            ps = conn.prepareStatement(
                "select event_name, event_params, request_status, requested_by_user, "
                + "component_status, container_type, container_name, completion_date "
                + "from fnd_svc_comp_requests_h where component_id = ? "
                + "order by completion_date desc");
            ps.setInt(1, componentId);
            rs = ps.executeQuery();
            while (rs.next())
            {
                SvcComponentRequestHistoryEO eo = new SvcComponentRequestHistoryEO();
                eo.load(rs);
                list.add(eo);
            }
        }
        catch (SQLException e)
        {
            throw EOUtils.wrap("Unable to retrieve request history of service component "
                               + componentId, e);
        }
        finally
        {
            EOUtils.close(rs);
            EOUtils.close(ps);
        }
        mEOs.clear();
        mEOs.addAll(list);
    }
}
