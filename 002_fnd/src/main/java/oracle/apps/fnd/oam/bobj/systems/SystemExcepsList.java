/*
 * Reads rows of fnd_events, with user names from fnd_user, into SystemExceps objects and serves
 * them sorted, in full or by page. One of three query builders picks the rows: unprocessed FATAL
 * events of any age, the same limited to the last one or two hours by a precanned id, or the query
 * from the six-argument overload. All three feed the shared retrieveList, which replaces the list
 * and records the total match count. Both getList methods first re-sort by the current sort
 * settings, so callers choose the order with setSort or sortList beforehand. processExceps is
 * static and separate, and marks events processed through a database function.
 */
package oracle.apps.fnd.oam.bobj.systems;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class SystemExcepsList
{
    public static final String RCS_ID="$Header: SystemExcepsList.java 120.2 2005/10/12 14:23:04 devuser2 noship $";

    /**
     * Replaced by a new ArrayList on every sort, while retrieveList clears and refills whichever
     * list is current.
     */
    private ArrayList m_list;

    private String m_appsName;
    private String mUpdateTime;
    /**
     * m_totalRows counts every row the query matched; m_size is that count capped at the row
     * limit, which equals the number of rows loaded.
     */
    private int m_totalRows;
    private int m_size;

    /**
     * Default sort is by severity with the order flag true; JavaUtil.sortList gives the flag its
     * meaning.
     */
    private int m_sortAttrib = SystemExceps.COL_SEVERITY;
    private boolean m_sortOrder = true;

    private static final String clNm = "oracle.apps.fnd.oam.bobj.systems.SystemExcepsList";

    /**
     * Precanned ids that getSql(String) recognises: "1" limits rows to the last hour and "2" to
     * the last two hours.
     */
    private static final String FATAL_1H = "1";
    private static final String FATAL_2H = "2";

    public SystemExcepsList()
    {
	m_list=new ArrayList();
    }

    public SystemExcepsList(String appsName)
    {
	m_appsName = appsName;
	m_list=new ArrayList();
    }

    public SystemExceps get(int index)
      {
	return (SystemExceps)m_list.get(index);
    }

    public void setUpdateTime(String updateTime)
    {
	mUpdateTime = updateTime;
    }

    public String getUpdateTime()
    {
	return mUpdateTime;
    }
    
    public ArrayList getList()
    {
        sortList();
        return m_list;
    }
    
    public String getAppsName()
    {
        return m_appsName;
    }

    public int size()
    {
        return m_list.size();
    }

    public int getTotalRows()
    {
        return m_totalRows;
    }

    public boolean isEmpty()
    {
      return m_list.isEmpty();
    }

    /**
     * Calls FND_EVENT.OEM_SET_PROCESSED with db_id and reads the integer it returns. Any
     * SQLException is logged and rethrown as SystemExcepsException with the formatted message, and
     * nothing is committed here.
     */
    public static void processExceps(Connection conn, int db_id)
        throws SystemExcepsException
    {
        String SQL = "BEGIN :1:= FND_EVENT.OEM_SET_PROCESSED(:2);" +
                     "END;";
        try
        {
            CallableStatement cs = conn.prepareCall(SQL);
            cs.registerOutParameter(1, java.sql.Types.INTEGER);
            cs.setInt(2, db_id);
            cs.execute();
            db_id = cs.getInt(1);
            cs.close();
        }
        catch (SQLException sqle)
        {
            String errMsg = SQLExceptionFormat.formatMessage(sqle);
            Logger.print_stack_trace(sqle);
            Logger.println(sqle, 1);
            throw new SystemExcepsException(errMsg);
        }
    }

    /**
     * Loads unprocessed FATAL events, at most rowLimit of them.
     */
    public void retrieveList(Connection conn, int rowLimit) throws SystemExcepsException
    {
        String sql = getSql();
        retrieveList(conn, sql, rowLimit);
    }

    public void retrieveList(Connection conn, 
			     String severity,
			     String processed, 
			     String module,
			     String application, 
			     String user, 
			     String message, 
			     int rowLimit) throws SystemExcepsException
    {
        String sql = getSql(severity,
                            processed, module,
                            application, user,
                            message);
        retrieveList(conn, sql, rowLimit);
    }

    /**
     * precannedId must not be null, because getSql(String) calls equals on it; an unknown id loads
     * all unprocessed FATAL events with no time limit.
     */
    public void retrievePrecannedList(Connection conn, 
				      String precannedId,
				      int rowLimit) throws SystemExcepsException
    {
        String sql = getSql(precannedId);
        retrieveList(conn, sql, rowLimit);
    }

    /**
     * Runs any built query and keeps at most rowLimit rows while still counting all matches. The
     * scroll-insensitive result set allows a jump to the last row to read the total and then a
     * rewind with beforeFirst. For example, 250 matching rows with rowLimit 100 give
     * getTotalRows() 250 and a list of 100, while 40 rows give 40 and 40. On an empty result
     * getRow() returns 0, so the count is 0 and the list stays empty.
     */
    public void retrieveList(Connection conn, String sql, int rowLimit) throws SystemExcepsException
    {
        if(!m_list.isEmpty())
            m_list.clear();
        try
        {
            PreparedStatement stmt = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            stmt.setFetchSize(rowLimit);
            ResultSet rset = stmt.executeQuery();
            rset.last();
            m_totalRows = rset.getRow();
            m_size=m_totalRows;
            if (m_totalRows > rowLimit) m_size = rowLimit;

            rset.beforeFirst();
            int i = 0;
            int parms = rowLimit;
            while (rset.next() && i < parms)
            {
		    i++;
                    SystemExceps syex = new SystemExceps();
		    // Columns are read by position, so every query builder must keep this select order:
		    // event id, severity, processed, module, application short name, user name, audsid,
		    // time, message text.
		    syex.setEventID(rset.getInt(1));
		    syex.setSeverity(rset.getString(2));
		    syex.setProcessed(rset.getString(3));
		    syex.setModule(rset.getString(4));
		    syex.setApplication(rset.getString(5));
		    syex.setUser(rset.getString(6));
		    syex.setSid(rset.getInt(7));
		    syex.setTime(rset.getTimestamp(8));
		    syex.setMessage(rset.getString(9));
		    m_list.add(syex);
            }
            rset.close();
            stmt.close();
        }
        catch(SQLException sqle)
        {
            String errString = SQLExceptionFormat.formatMessage(sqle);
            Logger.println(sqle, 1);
            throw new SystemExcepsException(errString);
        }
    }

    /**
     * Unprocessed FATAL events of any age; the outer join keeps events whose user_id has no
     * fnd_user row and gives them a null user name.
     */
    private static String getSql()
    {
	return  (
/*nk-sql-file-ignore*/
		  "select event_id, severity, processed, module, message_APPL_SHORT_NAME, user_name, audsid, time, " +
		  "fnd_event.oem_get_text(event_id) " +
		  "from fnd_events fe, fnd_user fu " +
		  "where fe.user_id = fu.user_id(+) and processed='N' and severity='FATAL'" );

    }
    
    private static String getSql(String precanned)
    {
	String sql = "SELECT event_id, severity, processed, module, message_APPL_SHORT_NAME, user_name, " +
         				"audsid, time, fnd_event.oem_get_text(event_id) " +
         				"FROM fnd_events fe, fnd_user fu " +
         				"WHERE processed='N' and severity='FATAL' " +
/*nk-sql-file-ignore*/
         				" and fe.user_id = fu.user_id(+) ";

        // Subtracting Oracle dates yields days, so 1/24 is one hour; any id other than "1" or "2"
        // adds no time condition.
        if (precanned.equals(FATAL_1H))
        {
        	sql = sql + " and (SYSDATE-time) < 1/24";
        }
        else
        if (precanned.equals(FATAL_2H))
        {
           	sql = sql + " and (SYSDATE-time) < 2/24";
        }
        return sql; 
    }
    
    /**
     * Returns the base select joined to fnd_user with the same outer join that the other builders
     * use.
     */
    private static String getSql(String severity, 
						String processed, 
						String module,
						String application,
						String user, 
						String messg)
    {
        String sql = "SELECT event_id, severity, processed, module, message_APPL_SHORT_NAME, user_name, " +
        				"audsid, time, fnd_event.oem_get_text(event_id) FROM fnd_events fe, fnd_user fu " +
/*nk-sql-file-ignore*/
        				" WHERE ";
 
        String connStr = " fe.user_id = fu.user_id(+)";

        return sql + connStr; 
    }


    /**
     * An attribute outside 0 to 7 is ignored, and both the attribute and the order stay as they
     * were.
     */
    public void setSort(int attrib, boolean order)
    {
        if(attrib >=  SystemExceps.COL_SEVERITY && attrib <=  SystemExceps.COL_PROCESSED)
        {
            m_sortAttrib = attrib;
            m_sortOrder = order;
        }
    }
    
    public int getSortAttrib()
    {
        return m_sortAttrib;
    }

    public boolean getSortOrder()
    {
        return m_sortOrder;
    }

    public void sortList(int attrib, boolean order)
    {
        setSort(attrib, order);
        sortList();
    }
    
    /**
     * Builds a comparator for the current attribute and swaps in a new list that holds
     * JavaUtil.sortList's result.
     */
    private void sortList()
    {
        SystemExcepsComparator comp = new SystemExcepsComparator(m_sortAttrib);
	m_list = new ArrayList(JavaUtil.sortList(m_list, comp, m_sortOrder));
    }
    
    /**
     * Returns one page of the sorted list: up to count items starting at offset. An offset below
     * 0, or at or past the end, gives an empty list, and so does a count of 0 or less. For
     * example, with 25 items, offset 20 and count 10 give items 20 to 24.
     */
    public ArrayList getList(int offset, int count)
    {
        ArrayList a = new ArrayList();
        int size = m_list.size();
        sortList();
        if(offset < 0 || offset >= size)
            return a;
        for(int i = 0; i < count; i++)
        {
            if((i + offset) < size)
                a.add(m_list.get(i+offset));
            else
                i = count + 1;
        }
        return a;
    }
}
