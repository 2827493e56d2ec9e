/*
 * Loads registered Oracle schemas into a list of RegisOracleSchema objects and serves them sorted
 * and paged. The query outer-joins fnd_oracle_userid to dba_users, so every registered schema
 * appears even when no matching database user exists, and it turns the join result into a Yes/No
 * column plus tablespace names that fall back to "Unknown". Rows are stored in oracle_id order,
 * and sorting by the current attribute and direction happens only when getList or sortList runs,
 * through a RegisOracleSchemaComparator. retrieveList has to be called before reading; the apps
 * name and update time are just carried for callers.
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

/**
    The class is for constructing a array list of RegisOracleSchema
    objects
 */
public class RegisOracleSchemaList
{
    public static final String RCS_ID =
        "$Header: RegisOracleSchemaList.java 120.0 2005/05/07 10:16:59 buildsys noship $";

    /**
     * Holds RegisOracleSchema objects. Every sort assigns a new ArrayList here, so references
     * returned by getList() before a later sort no longer reflect this object.
     */
    private ArrayList  m_list;
    private String     m_appsName;
    private String     mUpdateTime;
    /**
     * Defaults to oracle id in ascending order (false) until setSort accepts something else.
     */
    private int        m_sortAttrib = RegisOracleSchema.COL_ID;
    private boolean    m_sortOrder  = false;

    /**
        constructor to create an empty list
     */
    public RegisOracleSchemaList()
    {
        m_list = new ArrayList();
        // m_appsName is left null by this constructor.
        mUpdateTime = "";
    }

    /**
        constructor
        @param appsName is the name of the connection object of the apps
     */
    public RegisOracleSchemaList(String appsName)
    {
         mUpdateTime = "";
         m_appsName = appsName;
         m_list = new ArrayList();
    }

    /**
        Method to return RegisOracleSchema object at position
        @param index in the list to return
    */
    public RegisOracleSchema get(int index)
    {
        // Returns the element at that position in the current order without sorting; after
        // retrieveList that is oracle_id order. Out-of-range indexes throw
        // IndexOutOfBoundsException.
        return (RegisOracleSchema)m_list.get(index);
    }

    /**
        Method to return the sorted list, using the current sort settings
        @return ArrayList of RegisOracleSchema objects
     */
    public ArrayList getList()
    {
        // Sorts, then returns the internal list itself, so caller changes affect it until the next
        // sort replaces it.
        sortList();
        return m_list;
    }

    public void setUpdateTime(String updateTime)
    {
         mUpdateTime = updateTime;
    }

    public String getUpdateTime()
    {
         return mUpdateTime;
    }

    public String getAppsName()
    {
         return m_appsName;
    }


    /**
        Method to return number of object in total
     */
    public int size()
    {
        return m_list.size();
    }

    /**
       Method to indicate if the list is empty
    */
    public boolean isEmpty()
    {
        return m_list.isEmpty();
    }

    /**
       Method to retrieve a new list of registered Oracle schemas

       @param conn is the connection object to the apps database
       @param sortAttrib is a code to indicate the sort order of the list,
                see setSort()
       @param sortOrder is a boolean for specify the sorting order,
                false ascending, true descending

       @throws AppsInfoException if there is a SQLException
     */
    public void retrieveList(Connection conn, int sortAttrib, boolean sortOrder)
                             throws AppsInfoException
    {
        // If setSort rejects sortAttrib, the earlier settings remain and the list is still
        // reloaded.
        setSort( sortAttrib, sortOrder );
        retrieveList(conn);
    }


    public void retrieveList(Connection conn)
        throws AppsInfoException
    {
        // Clearing first keeps a second load from appending duplicate rows.
        if ( !m_list.isEmpty() )
        {
            m_list.clear();
        }

        PreparedStatement pStmt = null;
        ResultSet         rs = null;

        // outer join with dba_users tells whether each schema exists in the database
        final String selectStmt =
            "select fou.oracle_id, fou.oracle_username, fou.install_group_num, fou.read_only_flag, "+
            " decode(nvl(du.username,' X '),' X ','No','Yes') in_dba_users, "+
            " nvl(du.default_tablespace,'Unknown') default_tablespace,"+
            " nvl(du.temporary_tablespace,'Unknown') temporary_tablespace"+
            " from dba_users du, fnd_oracle_userid fou"+
            " where du.username(+) = fou.oracle_username"+
            " order by 1";

        try
        {
            pStmt = conn.prepareStatement(selectStmt);
            rs = pStmt.executeQuery();

            // "order by 1" in the query orders rows by oracle_id; nothing is sorted here.
            while ( rs!= null && rs.next() )
            {   // calling the RegisOracleSchema constructor
                //
                RegisOracleSchema regOrcSch = new RegisOracleSchema();
                //
                // setting the properties of the RegisOracleSchema object
                //
                regOrcSch.setOracleID( rs.getInt(1) );
                regOrcSch.setUsername( rs.getString(2) );
                regOrcSch.setGroupNum( rs.getInt(3) );
                regOrcSch.setReadOnly( rs.getString(4) );
                // Column 5 comes from the outer join: if no dba_users row matches, du.username is
                // null, nvl turns it into ' X ', and decode yields "No"; a matching row yields
                // "Yes".
                regOrcSch.setDBAUser( rs.getString(5) );
                // Columns 6 and 7 are "Unknown" when the schema has no dba_users row, because nvl
                // replaces the null tablespace names.
                regOrcSch.setDefault_tablespace( rs.getString(6) );
                regOrcSch.setTemp_tablespace( rs.getString(7) );
                m_list.add(regOrcSch);
            }
            rs.close();
            pStmt.close();
        }
        catch (SQLException se)
        {
            // The list is already cleared and may hold rows read before the failure; the message
            // is formatted, logged and rethrown as AppsInfoException.
            String msg = SQLExceptionFormat.formatMessage( se );
            Logger.println( se, 1 );
            throw new AppsInfoException( msg );
        }
    } // end retrieveList()


    /**
       Method to set the sorting order

       @param sortAttrib indicates which attribute to sort;
                          0 is oracle id, 1 is user name, 2 is group num,
                          3 is read only flag, 4 is in dba users,
                          5 is default tablespace, 6 is temporary tablespace
      @param sortOrder indicates the sort order, false ascending, true descending
   */
    public void setSort(int sortAttrib, boolean sortOrder)
    {
        // Values outside 0..6 are ignored together with the direction, so setSort(9, true) keeps
        // both earlier settings.
        if ( sortAttrib>=RegisOracleSchema.COL_ID && sortAttrib<=RegisOracleSchema.COL_TEMP_TS )
        {
            m_sortAttrib = sortAttrib;
            m_sortOrder  = sortOrder;
        }
    }

    /**
       Returns the attribute to sort
    */
    public int getSortAttrib()
    {
        return m_sortAttrib;
    }

    /**
       Returns the sort order for the attribute
    */
    public boolean getSortOrder()
    {
        return m_sortOrder;
    }

    /**
       Method to sort the list.

       @param sortAttrib indicates which attribute to sort, see setSort()
       @param sortOrder indicates the sort order, false ascending, true descending
    */
    public void sortList(int sortAttrib, boolean sortOrder)
    {
        setSort(sortAttrib, sortOrder);
        sortList();
    }

    private void sortList()
    {
        RegisOracleSchemaComparator comp = new RegisOracleSchemaComparator(m_sortAttrib);

        // The direction flag goes to JavaUtil.sortList, and the result is wrapped in a new
        // ArrayList that replaces the list.
        m_list = new ArrayList( JavaUtil.sortList(m_list, comp, m_sortOrder) );
    }

    /**
       Gets a range in the list

       @param index is the starting index to get, index start at 0.
       @param count is the number of items to get.
       @return an ArrayList of RegisOracleSchema objects.
    */
    public ArrayList getList(int index, int count)
    {
        ArrayList list = new ArrayList();
        int       maxSize = m_list.size();

        sortList();

        // An index below zero or at or past the size, including any index on an empty list,
        // returns an empty list.
        if ( index<0 || index>=maxSize )
        {
            return(list);
        }

        // Example: 6 schemas, index 4, count 5: positions 4 and 5 are added, then i=2 reaches 6,
        // the loop is forced to end and 2 items come back. Count zero or less yields an empty
        // list.
        for (int i=0; i<count; i++)
        {
            if ( i+index<maxSize )
            {
                list.add( m_list.get(i+index) );
            }
            else
            {
                // Moving i beyond count ends the loop as soon as the list runs out.
                i = count+1;
            }
        }

        return(list);
    }


} // end of Class RegisOracleSchemaList
