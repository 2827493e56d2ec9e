/*
 * Holds the locally installed module rows read from the database and hands them out sorted and
 * paged. Each row carries an application, an Oracle user, a module, a version, a status and a last
 * update time. retrieveList fills the list from one query. getList and the paged getList then sort
 * it with LocalModComparator by the stored attribute and order before returning. The sort settings
 * persist between calls, so setSort, or retrieveList with sort arguments, changes the order of
 * every later read.
 */
package oracle.apps.fnd.oam.bobj.config;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class LocalModList
{

    public static final String RCS_ID =
      "$Header: LocalModList.java 120.0 2005/05/07 10:16:42 builder noship $";

    /************************************************************************
    ** INSTANCE VARIABLES
    ************************************************************************/

    private ArrayList m_list;

    /**
     * Set only by the one-argument constructor; it stays null when the no-argument constructor is
     * used.
     */
    private String m_appsName;

    /**
     * Caller-supplied display text; nothing in this class sets it beyond the empty default.
     */
    private String mUpdateTime = "";


  /**
   * Column index passed to LocalModComparator; setSort only accepts values from COL_APP_SNAME to
   * COL_UPDATE. m_sortOrder is passed unchanged to JavaUtil.sortList.
   */
  private int m_sortAttrib = LocalMod.COL_APP_SNAME;
  private boolean m_sortOrder = false;

    public LocalModList ()
    {
        m_list = new ArrayList();
        mUpdateTime = "" ;
    }

    public LocalModList (String appsName)
    {
        mUpdateTime = "" ;
        this.m_appsName = appsName;
        m_list = new ArrayList();
    }

    /**
     * Reads by position in the list's current order, which is the query order until getList or
     * sortList has replaced the list with a sorted copy.
     */
    public LocalMod get (int index)
    {
        return (LocalMod) m_list.get(index);
    }

    /**
     * Returns the internal list itself after sorting, so changes the caller makes to it show up in
     * later reads.
     */
    public ArrayList getList ()
    {
        sortList ();
        return m_list;
    }

    public void setUpdateTime(String updateTime)
    {
      this.mUpdateTime = updateTime;
    }

    public String getUpdateTime()
    {
      return this.mUpdateTime;
    }

    public String getAppsName ()
    {
        return m_appsName;
    }

    public int size ()
    {
        return m_list.size ();
    }

    public boolean isEmpty ()
    {
        return m_list.isEmpty ();
    }

    /**
     * The sort settings are stored before the query runs; an attribute out of range leaves the
     * earlier settings as they were.
     */
    public void retrieveList ( Connection conn, int sortAttrib, boolean order )
        throws AppsInfoException
    {

        setSort (sortAttrib, order);
        retrieveList ( conn) ;

    }

    /**
     * Rows from an earlier call are dropped first, so the list only ever holds the latest result.
     */
    public void retrieveList ( Connection conn)
        throws AppsInfoException
    {

        // Clear the list before we try to fill it up
        if (!m_list.isEmpty ())
        {
            m_list.clear ();
        }

        PreparedStatement stmt = null;
        ResultSet rset = null;

        // The outer joins keep installations that have no matching application or Oracle user, and
        // those rows get null columns. The decodes map three application short names to shorter
        // ones and the status codes I, S and N to words, passing any other value through.
        String selectStmt = "select decode(a.APPLICATION_short_name, 'SQLAP','AP','SQLGL','GL','OFA','FA', a.APPLICATION_short_name) apps, o.ORACLE_username, fmi.module_short_name, fmi.module_version, decode(fmi.status,'I','Installed','S','Shared', 'N','Inactive',fmi.status) status, fmi.last_update_date from fnd_oracle_userid o, fnd_application a, fnd_module_installations fmi where fmi.application_id = a.application_id(+) and fmi.oracle_id = o.oracle_id(+) order by 1,2,3";


        try
        {
            stmt = conn.prepareStatement (selectStmt);

            rset = stmt.executeQuery ();

            LocalMod localMod ;
            while (rset != null && rset.next ())
            {
                localMod = new LocalMod();
                localMod.setApp_shortName(rset.getString(1));
                localMod.setOracleUsername(rset.getString(2));
                localMod.setMod_shortName(rset.getString(3));
                localMod.setModVersion(rset.getString(4));
                localMod.setStatus(rset.getString(5));
                // Column 6 is read as a timestamp, so the comparator orders it by time rather than
                // by text.
                localMod.setLastUpdated(rset.getTimestamp(6));

                m_list.add(localMod);
            }
            rset.close ();
            stmt.close ();
        }
        catch (SQLException e)
        {
            // The SQL error is logged and rethrown as AppsInfoException with the formatted
            // message; rows added before the failure stay in the list.
            String errmsg = SQLExceptionFormat.formatMessage (e);
            Logger.println (e, 1);
            throw new AppsInfoException (errmsg);
        }
    }

    /**
     * An attribute outside the range is ignored together with its order flag, so the previous
     * settings stay in force.
     */
    public void setSort (int sortAttrib, boolean order)
    {
        if (sortAttrib >= LocalMod.COL_APP_SNAME && sortAttrib <= LocalMod.COL_UPDATE)
        {
            m_sortAttrib = sortAttrib;
            m_sortOrder = order;
        }
    }

    public int getSortAttrib()
    {
        return  m_sortAttrib ;
    }

    public boolean getSortOrder()
    {
        return  m_sortOrder ;
    }

    public void sortList (int sortAttrib, boolean order)
    {
        setSort (sortAttrib, order);
        sortList ();
    }

    private void sortList ()
    {
        LocalModComparator comp = new LocalModComparator(m_sortAttrib);
        // Sorting builds a new list from the result of JavaUtil.sortList, so a reference obtained
        // earlier from getList keeps the old order.
        m_list = new ArrayList(JavaUtil.sortList(m_list,
                                                  comp,
                                                  m_sortOrder));
    }

    /**
     * Returns up to pageSize items, starting at pageStart, in sorted order. With 7 items,
     * pageStart 5 and pageSize 4, indices 5 and 6 are returned. A pageStart of 7 or -1 gives an
     * empty list, and so does a pageSize of 0 or less.
     */
    public ArrayList getList (int pageStart, int pageSize)
    {

        ArrayList pageList = new ArrayList();

        int  totalElements = m_list.size();

        sortList ();

        if (pageStart < 0 || pageStart >= totalElements)
        {
            return pageList;
        }

        for (int i = 0; i < pageSize; i++)
        {
            if ( i + pageStart < totalElements )
            {
                pageList.add(m_list.get(i + pageStart));
            }
            else
            {
                // Pushing i past pageSize ends the loop as soon as the list runs out.
                i = pageSize + 1;
            }
        }
        return pageList;
    }

}
