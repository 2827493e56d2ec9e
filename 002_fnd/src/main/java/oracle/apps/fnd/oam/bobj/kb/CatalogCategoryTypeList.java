package oracle.apps.fnd.oam.bobj.kb;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;
import oracle.jdbc.OracleDriver;

/**
 * Represents the list of category types that exist for
 * the Knowledge Catalog.
 */
public class CatalogCategoryTypeList
{
    public static final String RCS_ID = "$Header: CatalogCategoryTypeList.java 120.2 2008/01/10 15:58:45 devuser ship $";


    ///////////////////////////////////////
    //////////      Data Members     //////
    ///////////////////////////////////////

    /**
     * Collection of CatalogCategoryType objects.
     */
    private ArrayList m_list;


    /////////////////////////////////////////////
    //////////      Attributes (for sorting)  //////
    /////////////////////////////////////////////

    public static final int D_CATEGORY_TYPE         = 0;
    public static final int D_CATEGORY_TYPE_NAME    = 1;
    public static final int D_LAST_REFRESHED_DATE   = 2;
    /**
     * D_MIN and D_MAX bound the values setSort accepts, so a new attribute constant must also move
     * D_MAX or setSort will ignore it.
     */
    public static final int D_MIN = D_CATEGORY_TYPE;
    public static final int D_MAX = D_LAST_REFRESHED_DATE;

    ////////////////////////////////////////////////////////////
    /////// Search Criteria strings for retrieving data ////////
    ////////////////////////////////////////////////////////////
    public final static String SC_CATEGORY_TYPE  = "category_type";



    /**
     * The default sort order.
     */
    private int  m_sortAttrib = 2;
    private boolean  m_sortOrder = false;
    /**
     * Starts false so the first getList call sorts, by attribute 2 (D_LAST_REFRESHED_DATE) unless
     * setSort has changed it.
     */
    private boolean  m_isSorted = false;


    //////////////////////////////////////
    //////////      SQL Templates     //////
    //////////////////////////////////////
    private static final String SQL_ALL_CATEGORY_TYPES =
            " select category_type, category_type_name,"
          + " catalog_doc_id,  catalog_attch_id,"
          + " last_refreshed_date "
          + " from fnd_oam_doc_category_type ";




    /////////////////////////////////////////////
    //////////      Public Methods      //////////
    /////////////////////////////////////////////

    /**
     * Constructs an object of <code>CatalogCategoryTypeList</code>.
     */
    public CatalogCategoryTypeList()
    {
        m_list = new ArrayList();
    }

    /**
     * Clears the internal list.
     */
    public void clear()
    {
        if (!m_list.isEmpty())
            m_list.clear();
    }

    /**
     * Returns the internal sorted list.
     * @return the sorted ArrayList object
     */
    public ArrayList getList()
    {
        // Sorts only when the sort settings or the items changed since the last sort. The returned
        // object is the live list, and a later sort replaces it instead of reordering it.
        if (!m_isSorted)
        {
            sortList();
        }
        return m_list;
    }

    /**
     * Returns the <code>CatalogCategoryType</code> object at the given
     * index.
     */
    public CatalogCategoryType get(int index)
    {
        // No sort is triggered here, so the index refers to the current order, which may differ
        // from what getList returns before it has sorted.
        return (CatalogCategoryType) m_list.get(index);
    }

    /**
     * Returns an ArrayList object that contains <i>count</i> elements
     * from the internal sorted list starting at the <i>start</i> position.
     * @param start the starting index
     * @param count the number of element to return
     * @return the ArrayList for this range of data
     */
    public ArrayList getList(int start, int count)
    {
        ArrayList list = new ArrayList();
        int size = m_list.size();
        // Sorting does not change the element count, so the size taken above still holds.
        if (!m_isSorted)
            sortList();

        // A start outside 0..size-1, or a count of zero or less, yields an empty list. Example:
        // size 5, start 3, count 10 returns the elements at 3 and 4.
        if (start >= 0 && start < size)
        {
            for (int i=0; i<count; i++)
            {
                if ( (i+start) < size)
                {
                    list.add(m_list.get(i+start));
                }
                else
                {
                    // Pushing i past count ends the loop once the list runs out.
                    i = count+1;  //exit loop
                }
            }
        }
        return list;
    }


    /**
     * Adds the given item to the list at the end of the list.
     * The list is sorted before subsequent retrieval.
     */
    public void addToList(CatalogCategoryType oItem)
    {
        m_list.add(oItem);
        m_isSorted = false;
    }


    /**
     * Adds the given list to the current list at the end of the list.
     * The list is sorted before subsequent retrieval.
     */
    public void addToList(CatalogCategoryTypeList oList)
    {
        // A null list adds nothing; items are appended one by one in that list's current order.
        if (oList != null)
        {
            for (int i=0; i<oList.size(); i++)
            {
                addToList(oList.get(i));
            }
        }
    }


    /**
     * Removes the given item from the list.
     */
    public void removeFromList(CatalogCategoryType oItem)
    {
        // Removes the first element equal to oItem; nothing happens if none matches.
        m_list.remove(oItem);
    }


    /**
     * Gets the size of the internal list.
     * @return size of the list, 0 if empty
     */
    public int size()
    {
        return m_list.size();
    }


    /**
     * Checks for a empty list.
     * @return true, if the list is empty
     */
    public boolean isEmpty()
    {
        return m_list.isEmpty();
    }


    /**
     * Indicates whether the specified CatalogCategoryType
     * object exists in this list.
     *
     * @param oType the object to check for
     * @return true, if the object is found
     */
    public boolean exists(CatalogCategoryType oType)
    {
        boolean bExists = false;
        // A null argument always gives false; otherwise matching uses equals through indexOf.
        if ((oType != null) &&
            (m_list.indexOf(oType) >= 0))
            bExists = true;

        return bExists;
    }


    /**
     * Sets the sort information for this collection.
     * Attributes outside the defined range are ignored.
     * @param sortAttrib The attribute on which to perform the sort.
     *                  See the defined constants for sort attributes.
     * @param sortOrder The sort order flag.
     * @see #getList()
     */
    public void setSort(int sortAttrib, boolean sortOrder)
    {
        // An out-of-range attribute leaves both attribute and order unchanged. A valid call marks
        // the list unsorted so the next getList re-sorts.
        if ((sortAttrib >= D_MIN) && (sortAttrib <= D_MAX))
        {
            m_sortAttrib = sortAttrib;
            m_sortOrder = sortOrder;
            m_isSorted = false;
        }
    }

    /**
     * Returns the current sort attribute.
     */
    public int getSortAttrib()
    {
        return m_sortAttrib;
    }


    /**
     * Returns the current sort order.
     */
    public boolean getSortOrder()
    {
        return m_sortOrder;
    }


    /**
     * Sorts the list based on the given sort information.
     * @param sortAttrib The attribute on which to perform the sort.
     *                  See the defined constants for sort attributes.
     * @param sortOrder The sort order flag.
     */
    public void sortList(int sortAttrib, boolean sortOrder)
    {
        // If sortAttrib is out of range, setSort ignores it and the list is re-sorted with the
        // previous settings.
        setSort(sortAttrib, sortOrder);
        sortList();
    }



    ////////////////////////////////////////////
    //////////      Private Methods   //////////
    ////////////////////////////////////////////


    //Sort the underlying list according to the sort information.
    private void sortList()
    {
        CatalogCategoryTypeComparator comparator;
        comparator = new CatalogCategoryTypeComparator(m_sortAttrib);

        // m_list is replaced by a new ArrayList, so a list obtained earlier from getList keeps its
        // old order.
        m_list = new ArrayList(
                JavaUtil.sortList(m_list, comparator, m_sortOrder));
        m_isSorted = true;
    }




    ////////////////////////////////////////////////////
    //////////      Retrieve data methods      /////////
    ////////////////////////////////////////////////////

    /**
     * Retrieves the category types for the Knowledge Catalog
     * from the specified DB Connection. If no category type is
     * given, all category types are retrieved.
     * @param conn The DB connection to search against.
     * @param sCategoryType The category type to search for.
     */
    public void retrieve(Connection conn, String sCategoryType)
       throws KnowledgeException
    {

        ArrayList oSearchList = new ArrayList();
        // A null or empty category type adds no criteria, so _createSQL leaves out the where
        // clause and every row is fetched.
        if (!JavaUtil.isNullOrEmpty(sCategoryType))
            oSearchList.add(new Criteria(1, SC_CATEGORY_TYPE,
                                            java.sql.Types.VARCHAR, sCategoryType, "="));

        //set the search criteria and retrieve the category type list
        retrieveForCriteria(conn, oSearchList);
    }

    /**
     * Retrieves the category types for the
     * given Criteria, replacing the current contents of the list.
     * @param conn The DB connection to search against.
     * @param oSearchList The list of search criteria
     */
    public void retrieveForCriteria(Connection conn, ArrayList oSearchList)
       throws KnowledgeException
    {
        // Results replace the current contents instead of being appended to them.
        if (!isEmpty())
        {
            clear();
        }

        PreparedStatement stmt = null;
        try
        {
            // Creates a PreparedStatement object for sending
            // parameterized SQL statements to the database.
            stmt = conn.prepareStatement(_createSQL(oSearchList));

            // Set the Search Criteria data parameters
            SQLUtil.setBindVariables(stmt, oSearchList);

            // Execute the query and receives the result set
            ResultSet rs = stmt.executeQuery();

            while ( rs.next() )
            {
                //retrieve and construct data needed to create the
                // Category Type object.
                String sCategoryType = rs.getString(1);
                String sTypeName     = rs.getString(2);
                String sCatalogDocId = rs.getString(3);
                String sCatalogAttchId = rs.getString(4);

                //construct date object from the sql date and sql time objects
                //to be used to create the doc date object
                Date oLastRefreshedDate = null;
                // Date and time are both read from column 5; the refresh date stays null unless
                // both are present.
                java.sql.Date olddate = rs.getDate(5);
                java.sql.Time oltime  = rs.getTime(5);
                if ((olddate != null) && (oltime != null))
                    oLastRefreshedDate = DateFormatUtil.formatDate(olddate, oltime);

                // Construct a Category type object and
                // add to the list
                CatalogCategoryType oCategoryType =
                   new CatalogCategoryType(sCategoryType, sTypeName,
                                    sCatalogDocId, sCatalogAttchId,
                                    oLastRefreshedDate);
                addToList(oCategoryType);
            }

            //close statement here to avoid resource leakage
            rs.close();
            stmt.close();
            // Nulled so the finally block does not close it a second time.
            stmt = null;         //already closed, skip in finally
        }

        catch (SQLException e)
        {
            throw new KnowledgeException("Error while retrieving category type data", e);
        }
        finally
        {
            //close statement if we get an error
            //while processing the result set
            if (stmt != null)
            {
                // A failure while closing is dropped so it cannot hide the SQLException already
                // being thrown.
                try
                {
                    stmt.close();
                    stmt = null;
                }
                catch (SQLException e2)
                {
                    // skip
                }
            }
        }
    }


    private static String _createSQL(ArrayList oSearchList)
    {
        //construct the sql
        String sSQL = SQL_ALL_CATEGORY_TYPES;

        //add in the where clause, if necessary
        if (!JavaUtil.isNullOrEmpty(oSearchList))
        {
            // The same criteria list is later bound by SQLUtil.setBindVariables, so the where part
            // and the bound values come from one list in one order.
            sSQL = sSQL + " where ";
            //add in the where clause with bind variables
            String whereWithBindVars = SQLUtil.createWherePartWithBindVar(oSearchList);
            Logger.println("WHERE WITH BIND: " + whereWithBindVars, 0);

            sSQL = sSQL + whereWithBindVars;
        }

        return (sSQL);

    }



    ///////////////////////////////////////////////////
    //////////      Debugging and Utility      ////////
    ///////////////////////////////////////////////////

    /**
     * Outputs the list of members.
     */
    public void debugPrint()
    {
        // Each entry goes both to the logger and to standard output.
        for (int i=0; i<size(); i++)
        {
           Logger.println("Catalog Category Type " + i + ": " + get(i).toString(), 0);
           Logger.systemOutPrintln("Type: " + get(i).toString());
        }
    }

    public static void main(String[ ] args)
    {

       String dbUrl =  "jdbc:oracle:thin:@dbhost.example:1521:oamdev";

        try
        {
            Class.forName("oracle.jdbc.OracleDriver");
        }
        catch (ClassNotFoundException e)
        {
            Logger.print_stack_trace(e);
        }

        try
        {
            // Register the Oracle drivers
            DriverManager.registerDriver(new OracleDriver());

            // Creates the connection to the
            // database using the supplied username and password.
            // The database identifier is provided in the URL.
            Connection conn = DriverManager.getConnection(
                    dbUrl, "apps", "<password>");

            // Search for the Category Types
            CatalogCategoryTypeList oList = new CatalogCategoryTypeList();
            // A null category type retrieves every category type.
            oList.retrieve(conn, null);
            oList.debugPrint();

            // Done
            conn.close();
        }
        catch (Exception e)
        {
            Logger.print_stack_trace(e);
        }
    }

}
