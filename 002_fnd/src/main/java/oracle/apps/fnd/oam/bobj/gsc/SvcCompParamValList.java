package oracle.apps.fnd.oam.bobj.gsc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.cp.gsc.server.SvcComponentParamValEO;
import oracle.apps.fnd.cp.gsc.server.SvcComponentParamValsVO;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

/**
 * This is a list of EOs. Data from all of them is fetched from the instance mapped by the provided
 * connection. It is a list, and also acts as an interface for accessing all data in the EOs.
 */
public class SvcCompParamValList extends SvcComponentParamValsVO
{
    //declare version string
    public static final String RCS_ID = "$Header: SvcCompParamValList.java 120.3 2008/01/10 15:13:36 devuser1 ship $";

    //sort attributes
    public static final int D_INTERNAL_NAME = 0;
    public static final int D_DISPLAY_NAME = 1;
    public static final int D_VALUE = 2;
    public static final int D_ALLOW_RELOAD = 3;
    public static final int D_ENCRYPTED = 4;
    public static final int D_DESCRIPTION = 5;
    /**
     * D_MIN and D_MAX bound the values setSort() accepts, so a new sort constant must lie between
     * them or become the new D_MAX.
     */
    public static final int D_MIN = D_INTERNAL_NAME;
    public static final int D_MAX = D_DESCRIPTION;

    /**
     * The first getList() call sorts ascending by internal name, because m_isSorted starts false.
     */
    private int m_sortAttrib = D_INTERNAL_NAME;
    private boolean m_sortOrder = true;
    private boolean m_isSorted = false;
    private static boolean DEBUG = true;

    /**
     * Only initializeMap() builds this map, so getMap() returns null until that has been called
     * once.
     */
    private Hashtable m_Map;

    /**
     * Constructor
     */
    public SvcCompParamValList()
    {
        // Starting with an empty ArrayList lets size(), get() and getList() work before any rows
        // are retrieved. It also keeps the ArrayList cast in getList() valid.
        super.setEOs(new ArrayList());
    }


    /**
     * Returns the hashtable Map of parameter values.
     * @return Hashtable
     */
    public Hashtable getMap()
    {
        return m_Map;
    }

    /**
     * Should be called after the list has been retrieved from the database.
     * Initializes the Parameter Map for quick access.
     */
    public void initializeMap()
    {
        if(m_Map != null)
        {
            m_Map.clear();
        } else
        {
            m_Map = new Hashtable(this.size());
        }

        // The map is a snapshot of the current EOs. EOs added or removed afterwards are not
        // reflected until this method runs again.
        for(int i=0; i<this.size(); i++)
        {
            SvcComponentParamValEO eo = (SvcComponentParamValEO)this.get(i);
            String name = eo.getParameterName();
            // Hashtable rejects null keys, so EOs whose name fails this check are left out and can
            // be reached only through the list. If two EOs share a name, the later one in list
            // order replaces the earlier.
            if(!JavaUtil.isNullOrEmpty(name))
            {
                m_Map.put(name, eo);
            }
        }
    }


    /**
     * Sets how the contained EOs should be sorted.
     * @param attrib The attribute by which to sort (D_INTERNAL_NAME...D_DESCRIPTION).
     * @param order  Whether the order is ascending(true) or descending(false).
     */
    public void setSort(int attrib, boolean order)
    {
        // An attribute outside D_MIN..D_MAX is silently ignored, and the previous sort stays in
        // effect.
        if ((attrib >= D_MIN) && (attrib <= D_MAX))
        {
            // Asking again for the current attribute and order keeps m_isSorted, so the list is
            // not sorted a second time.
            if ((attrib != m_sortAttrib) || (order != m_sortOrder))
            {
                m_sortAttrib = attrib;
                m_sortOrder = order;
                m_isSorted = false;
            }
        }
    }


    /**
     * @return The attribute by which the list would be sorted.
     */
    public int getSortAttrib()
    {
        return m_sortAttrib;
    }

    /**
     * @return Whether the order of sorting is ascending(true) or descending(false).
     */
    public boolean getSortOrder()
    {
        return (m_sortOrder);
    }


    /**
     * Sorts the contained EOs by the given attribute and order.
     * @param attrib The attribute by which to sort (D_INTERNAL_NAME...D_DESCRIPTION).
     * @param order  Whether the order is ascending(true) or descending(false).
     */
    public void sortList(int attrib, boolean order)
    {
        setSort(attrib, order);
        sortList();
    }


    /**
     * Returns the contained EOs in a sorted order.
     * @return The list of contained EOs, sorted.
     */
    public ArrayList getList()
    {
        // Sorting is deferred until the list is first read after setSort() changes the attribute
        // or order.
        if (!m_isSorted)
        {
            sortList();
        }
        return ((ArrayList)(((SvcComponentParamValsVO)this).getEOs()));
    }


    /**
     * Gets a specific EO from the list.
     * @param index The index of the EO to get.
     * @return The EO from the list.
     */
    public SvcComponentParamValEO get(int index)
    {
        // This does not sort first, so the index refers to the current order, which may be
        // unsorted. An index outside 0..size()-1 throws IndexOutOfBoundsException.
        return (SvcComponentParamValEO)((SvcComponentParamValsVO)this).getEOs().get(index);
    }


    /**
     * Returns a copy of a segment of the contained EOs in a sorted order.
     * @param start The 0-based index to return
     * @param count The number of EOs to return
     * @return The list of contained EOs, sorted.
     */
    public ArrayList getList(int start, int count)
    {
        ArrayList result = new ArrayList();
        int max = ((SvcComponentParamValsVO)this).getEOs().size();

        if (!m_isSorted)
        {
            sortList();
        }

        // A start outside 0..size()-1, or a count of zero or less, gives an empty list. For
        // example, with 5 EOs, start 3 and count 10 return the EOs at indexes 3 and 4.
        if ((start >= 0) && (start < max))
        {
            outer:
            for (int i=0; i<count; i++)
            {
                // When i + start reaches the end of the list, setting i to count + 1 ends the loop
                // early.
                if ((i + start) < max)
                {
                    result.add(((SvcComponentParamValsVO)this).getEOs().get(i+start));
                }
                else
                {
                    //force break outer
                    i = count + 1;
                }
            }
        }

        return result;
    }


    /**
     * Adds an EO to the list of EOs.
     * @param eo The EO to add to the list
     */
    public void addToList(SvcComponentParamValEO eo)
    {
        ((SvcComponentParamValsVO)this).getEOs().add(eo);
    }


    /**
     * Removes an EO from the list of EOs.
     * @param eo The EO to remove from the list
     */
    public void removeFromList(SvcComponentParamValEO eo)
    {
        ((SvcComponentParamValsVO)this).getEOs().remove(eo);
    }


    /**
     * @return The size of the EO ArrayList
     */
    public int size()
    {
        return ((SvcComponentParamValsVO)this).getEOs().size();
    }


    /**
     * @return True if the EO ArrayList is empty
     */
    public boolean isEmpty()
    {
        return ((SvcComponentParamValsVO)this).getEOs().isEmpty();
    }

    /**
     * This always re-sorts with the current attribute and order, even if m_isSorted is already
     * true.
     */
    private void sortList()
    {
        SvcCompParamValComparator comp =
                new SvcCompParamValComparator(m_sortAttrib);

        ((SvcComponentParamValsVO)this).setEOs(new ArrayList(
                JavaUtil.sortList(((SvcComponentParamValsVO)this).getEOs(), comp, m_sortOrder)));

        // Only setSort() clears this flag. EOs added after a sort keep their appended position
        // until sortList(attrib, order) is called.
        m_isSorted = true;
    }


    /**
     * Method for debugging the object. Calls debugPrint on each of the EOs
     * that are in the list.
     */
    public void debugPrint()
    {
        // When DEBUG is set, the markers are also echoed to standard output. The Logger lines are
        // written in either case.
        if (DEBUG)
        {
            Logger.systemOutPrintln("**** START DEBUG PRINT ****");
        }
        Logger.println("**** START DEBUG PRINT ****",0);
        for (int i=0; i<this.size(); i++)
        {
            this.debugPrint(this.get(i));
        }
        if (DEBUG)
        {
            Logger.systemOutPrintln("**** END DEBUG PRINT ****");
        }
        Logger.println("**** END DEBUG PRINT ****",0);
    }


    /**
     * Method for debugging the object. Prints the contents of an EO
     * @param eo The Svc Comp Param Val EO to be debug printed.
     */
    public static void debugPrint(SvcComponentParamValEO eo)
    {
        // Standard output gets only the display name, while the Logger receives every field.
        if(DEBUG)
        {
            Logger.systemOutPrintln("Display Name: " + eo.getParameterDisplayName());
        }
        Logger.println("Internal Name: " + eo.getParameterName(),0);
        Logger.println("Display Name: " + eo.getParameterDisplayName(),0);
        Logger.println("Value: " + eo.getParameterValue(),0);
        Logger.println("Allow Reload: " + eo.getAllowReloadFlag(),0);
        Logger.println("Encrypted: " + eo.getEncryptedFlag(),0);
        Logger.println("Description: " + eo.getParameterDescription(),0);
    }

    /**
     * For testing. Retrieves a parameter list from a database and then prints it.
     */
    public static void main(String args[])
    {
        // This test entry point retrieves the parameter values, sorts them descending by display
        // name and prints them.
        Connection conn = null;
        String driver = "oracle.jdbc.OracleDriver";
        String url = "jdbc:oracle:thin:@dbhost.example:1523:oam1157";

        // A missing driver class is only logged. Execution continues to the explicit
        // registerDriver call.
        try
        {
         Class.forName(driver);
        }
        catch(ClassNotFoundException e)
        {
         Logger.print_stack_trace(e);
        }

        try
        {

        // Register JDBC Driver
        DriverManager.registerDriver (new OracleDriver());

        conn = DriverManager.getConnection(url, "apps","<password>");

        SvcCompParamValList list = new SvcCompParamValList();
        list.retrieveList(conn, 10000);
        list.sortList(D_DISPLAY_NAME,false);
        list.debugPrint();
        conn.close();
        }
        catch (Exception ee)
        {
         Logger.print_stack_trace(ee);
        }

    }//end main

}//end class SvcCompParamValList
