/*
 * Lists service components, optionally narrowed by one filter. retrieveList appends a where clause
 * chosen by the FILTER_ constant to SvcComponentEO.SELECT, binds the upper-cased filter text and
 * always orders by component name. Each row is loaded into a SvcComponentEO, which is also given
 * the same connection. The results replace the contents of the list that getEOs returns.
 */
package oracle.apps.fnd.cp.gsc.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of service components (SvcComponentEO), read with an optional
 * filter.
 */
public class SvcComponentsVO
{
    public static final int FILTER_NONE = 100;
    public static final int FILTER_BY_NAME = 101;
    public static final int FILTER_BY_STATUS = 102;
    public static final int FILTER_BY_TYPE = 103;
    public static final int FILTER_BY_TYPE_INTERNAL = 104;

    private ArrayList mEOs = new ArrayList();

    public SvcComponentsVO()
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
     * Reads the components. The filter text matches (case-insensitively, with
     * % and _ as wildcards) the name, status, type display name or type code.
     */
    public void retrieveList(Connection db, int filterCond, String filterText)
    {
        String sql = SvcComponentEO.SELECT;
        String bind = null;
        // An empty or null filter text reads every component, whatever the condition. For example,
        // FILTER_BY_NAME with "ab%" binds "AB%" and adds where upper(c.component_name) like ?.
        boolean filtered = filterText != null && filterText.length() > 0;
        if (filtered)
        {
            bind = filterText.toUpperCase();
            switch (filterCond)
            {
            case FILTER_BY_NAME:
                sql += " where upper(c.component_name) like ?";
                break;
            case FILTER_BY_STATUS:
                sql += " where upper(c.component_status) like ?";
                break;
            // Matches the type's meaning in the FND_SVC_COMP_TYPE lookup, while
            // FILTER_BY_TYPE_INTERNAL matches the stored type code itself.
            case FILTER_BY_TYPE:
                sql += " where exists (select 1 from fnd_lookups l "
                       + "where l.lookup_type = 'FND_SVC_COMP_TYPE' "
                       + "and l.lookup_code = c.component_type and upper(l.meaning) like ?)";
                break;
            case FILTER_BY_TYPE_INTERNAL:
                sql += " where upper(c.component_type) like ?";
                break;
            // FILTER_NONE and any unknown condition land here. Clearing bind means nothing is
            // bound, and since no where clause was added, all components are read.
            default:
                bind = null;
            }
        }
        sql += " order by c.component_name";

        ArrayList list = new ArrayList();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            ps = db.prepareStatement(sql);
            if (bind != null)
                ps.setString(1, bind);
            rs = ps.executeQuery();
            while (rs.next())
            {
                SvcComponentEO eo = new SvcComponentEO();
                eo.load(db, rs);
                list.add(eo);
            }
        }
        catch (SQLException e)
        {
            throw EOUtils.wrap("Unable to retrieve service components", e);
        }
        finally
        {
            EOUtils.close(rs);
            EOUtils.close(ps);
        }
        // Filled only after the query succeeded, so an error leaves the previous list as it was.
        mEOs.clear();
        for (Iterator it = list.iterator(); it.hasNext();)
            mEOs.add(it.next());
    }
}
