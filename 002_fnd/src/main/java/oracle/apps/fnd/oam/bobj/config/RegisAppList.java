/*
 * Loads registered applications (id, short name, base path from fnd_application) into a list of
 * RegisApp objects and returns them sorted and paged. retrieveList fills the list in id order, and
 * the current sort attribute and direction are applied only when getList or sortList runs, through
 * a RegisAppComparator and JavaUtil.sortList. The list and the sort settings are state shared by
 * all methods, so retrieveList has to be called before reading. The apps name and update time are
 * held for callers and play no part in loading or sorting.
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
    The class is for constructing a array list of Registered Application
    objects
 */
public class RegisAppList
{
    public static final String RCS_ID =
        "$Header: RegisAppList.java 120.0 2005/05/07 10:16:55 buildsys noship $";

    /**
     * Holds RegisApp objects. Each sort assigns a new ArrayList here, so a list returned by
     * getList() before a later sort is no longer this object's list.
     */
    private ArrayList  m_list;
    private String     m_appsName;
    private String     mUpdateTime;
    /**
     * Defaults to application id in ascending order (false), used until setSort accepts other
     * values.
     */
    private int        m_sortAttrib = RegisApp.COL_ID;
    private boolean    m_sortOrder  = false;

    /**
        constructor to create an empty list
     */
    public RegisAppList()
    {
        m_list = new ArrayList();
        // With this constructor m_appsName stays null.
        mUpdateTime = "";
    }

    /**
        constructor
        @param appsName is the name of the connection object of the apps
     */
    public RegisAppList(String appsName)
    {
         mUpdateTime = "";
         m_appsName = appsName;
         m_list = new ArrayList();
    }

    /**
        Method to return RegisApp object at position
        @param index in the list to return
    */
    public RegisApp get(int index)
    {
        // Does not sort; it returns the element at that position in the current order, which after
        // retrieveList is application_id order. Out-of-range indexes throw
        // IndexOutOfBoundsException.
        return (RegisApp)m_list.get(index);
    }

    /**
        Method to return the sorted list, using the current sort settings
        @return ArrayList of RegisApp objects
     */
    public ArrayList getList()
    {
        // The internal list itself is returned, not a separate one, so caller edits show up here
        // until the next sort.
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
       Method to retrieve a new list of registered applications

       @param conn is the connection object to the apps database
       @param sortAttrib is a code to indicate the sort order of the list
                0 is sort by application id
                1 is sort by short name
                2 is sort by base path
       @param sortOrder is a boolean for specify the sorting order,
                false ascending, true descending

       @throws AppsInfoException if there is a SQLException
     */
     public void retrieveList(Connection conn, int sortAttrib, boolean sortOrder)
                             throws AppsInfoException
     {
          // Invalid sortAttrib values are ignored by setSort, and the reload proceeds with the
          // earlier settings.
          setSort( sortAttrib, sortOrder );
          retrieveList(conn);
    }


    public void retrieveList(Connection conn)
           throws AppsInfoException
    {
        // Emptying the list first keeps repeated loads from duplicating rows.
        if ( !m_list.isEmpty() )
        {
           m_list.clear();
        }

        PreparedStatement pStmt = null;
        ResultSet         rs = null;

        final String selectStmt =
        "select application_id, application_short_name, basepath"+
        " from fnd_application"+
        " order by application_id";

        try
        {
            pStmt = conn.prepareStatement(selectStmt);
            rs = pStmt.executeQuery();

            // Rows come back in application_id order; the sort settings are not applied until
            // getList or sortList.
            while ( rs!= null && rs.next() )
            {   // calling the RegisApp constructor
                //
                RegisApp regisApp = new RegisApp();

                // setting the properties of the regisApp object
                //
                regisApp.setAppID( rs.getInt(1) );
                regisApp.setShortName( rs.getString(2) );
                // A SQL NULL base path or short name is stored as null, which the comparator
                // cannot compare when sorting on that column.
                regisApp.setBasePath( rs.getString(3) );

                m_list.add( regisApp );
            }
            rs.close();
            pStmt.close();
        }
        catch (SQLException e)
        {
            // The list has already been cleared and may hold a partial set of rows; the error is
            // formatted, logged and rethrown as AppsInfoException.
            String msg = SQLExceptionFormat.formatMessage( e );
            Logger.println( e, 1 );
            throw new AppsInfoException( msg );
        }
   } // end retrieveList()

   /**
      Method to set the sorting order

      @param sortAttrib indicates which attribute to sort; 0 is append ID,
                                                           1 is short Name,
                                                           2 is base Path
      @param sortOrder indicates the sort order, false ascending, true descending
   */
   public void setSort(int sortAttrib, boolean sortOrder)
   {
      // Values outside COL_ID..COL_BASE_PATH (0 to 2) make the whole call a no-op, so setSort(3,
      // true) keeps the previous attribute and direction.
      if ( sortAttrib>=RegisApp.COL_ID && sortAttrib<=RegisApp.COL_BASE_PATH )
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

       @param sortAttrib indicates which attribute to sort; 0 is id, 1 is short name, 2 is base path.
       @param sortOrder indicates the sort order, false ascending, true descending
    */
    public void sortList(int sortAttrib, boolean sortOrder)
    {
        setSort(sortAttrib, sortOrder);
        sortList();
    }

    private void sortList()
    {
        RegisAppComparator comp = new RegisAppComparator(m_sortAttrib);

        // JavaUtil.sortList gets the direction flag; its result is wrapped in a new ArrayList that
        // replaces the list.
        m_list = new ArrayList( JavaUtil.sortList(m_list, comp, m_sortOrder) );
    }

    /**
       Gets a range in the list

       @param index is the starting index to get, index start at 0.
       @param count is the number of items to get.
       @return an ArrayList of RegisApp objects.
    */
    public ArrayList getList(int index, int count)
    {
        ArrayList list = new ArrayList();
        int       maxSize = m_list.size();

        sortList();

        // Any index outside 0..size()-1, and so any index on an empty list, returns an empty list.
        if ( index<0 || index>=maxSize )
        {
            return(list);
        }

        // Example: 4 applications, index 1, count 10: positions 1, 2 and 3 are added, then i=3
        // reaches the end and the loop stops with 3 items. Count 0 or negative gives an empty
        // list.
        for (int i=0; i<count; i++)
        {
            if ( i+index<maxSize )
            {
                list.add( m_list.get(i+index) );
            }
            else
            {
                // Pushing i past count ends the loop early once the list runs out.
                i = count+1;
            }
        }

        return(list);
    }


}  // end of Class RegisAppList
