package oracle.apps.fnd.oam.bobj.gsc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Date;

import oracle.apps.fnd.cp.gsc.server.SvcComponentRequestHistoryEO;
import oracle.apps.fnd.cp.gsc.server.SvcComponentRequestsHistoryVO;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

/**
 * Holds request-history EOs, sorts them lazily by one attribute, and returns them whole or as a
 * page.
 */
public class SvcCompRequestHistoryList extends
        SvcComponentRequestsHistoryVO
{
    //declare version string
    public static final String RCS_ID = "$Header: SvcCompRequestHistoryList.java 120.3 2008/01/10 15:11:31 devuser1 ship $";

    //sort attributes
    public static final int D_EVENT_NAME = 0;
    public static final int D_EVENT_STATUS = 1;
    public static final int D_REQUESTED_BY = 2;
    public static final int D_COMP_STATUS = 3;
    public static final int D_COMPLETION_DATE = 4;
    public static final int D_CONTAINER = 5;
    public static final int D_CONTAINER_TYPE = 6;
    public static final int D_EVENT_PARAMETERS = 7;
    /**
     * D_MIN and D_MAX bound the values setSort() accepts, so a new sort constant must lie between
     * them or become the new D_MAX.
     */
    public static final int D_MIN = D_EVENT_NAME;
    public static final int D_MAX = D_EVENT_PARAMETERS;

    /**
     * The first getList() call sorts ascending by event name, because m_isSorted starts false.
     */
    private int m_sortAttrib = D_EVENT_NAME;
    private boolean m_sortOrder = true;
    private boolean m_isSorted = false;
    private static boolean DEBUG = true;

    /**
     * Constructor
     */
    public SvcCompRequestHistoryList()
    {
        // Starting with an empty ArrayList lets size(), get() and getList() work before any rows
        // are retrieved. It also keeps the ArrayList cast in getList() valid.
        super.setEOs(new ArrayList());
    }

    /**
     * Sets how the contained EOs should be sorted.
     * @param attrib The attribute by which to sort (D_EVENT_NAME...D_EVENT_PARAMETERS).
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
        return m_sortOrder;
    }

    /**
     * Sorts the contained EOs by the given attribute and order.
     * @param attrib The attribute by which to sort (D_EVENT_NAME...D_EVENT_PARAMETERS).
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
        return ((ArrayList)(((SvcComponentRequestsHistoryVO)this).getEOs()));
    }
    
    
    /**
     * Gets a specific EO from the list.
     * @param index The index of the EO to get.
     * @return The EO from the list.
     */
    public SvcComponentRequestHistoryEO get(int index)
    {
        // This does not sort first, so the index refers to the current order, which may be
        // unsorted. An index outside 0..size()-1 throws IndexOutOfBoundsException.
        return (SvcComponentRequestHistoryEO)((SvcComponentRequestsHistoryVO)this).getEOs().
                get(index);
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
        int max = ((SvcComponentRequestsHistoryVO)this).getEOs().size();

        if (!m_isSorted)
        {
            sortList();
        }

        // A start outside 0..size()-1, or a count of zero or less, gives an empty list. For
        // example, with 4 EOs, start 2 and count 5 return the EOs at indexes 2 and 3.
        if ((start >= 0) && (start < max))
        {
            outer:
            for (int i=0; i<count; i++)
            {
                // When i + start reaches the end of the list, setting i to count + 1 ends the loop
                // early.
                if ((i + start) < max)
                {
                    result.add(((SvcComponentRequestsHistoryVO)this).getEOs().get(i+start));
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
    public void addToList(SvcComponentRequestHistoryEO eo)
    {
        ((SvcComponentRequestsHistoryVO)this).getEOs().add(eo);
    }


    /**
     * Removes an EO from the list of EOs.
     * @param eo The EO to remove from the list
     */
    public void removeFromList(SvcComponentRequestHistoryEO eo)
    {
        ((SvcComponentRequestsHistoryVO)this).getEOs().remove(eo);
    }


    /**
     * @return The size of the EO ArrayList
     */
    public int size()
    {
        return ((SvcComponentRequestsHistoryVO)this).getEOs().size();
    }


    /**
     * @return True if the EO ArrayList is empty
     */
    public boolean isEmpty()
    {
        return ((SvcComponentRequestsHistoryVO)this).getEOs().isEmpty();
    }


    /**
     * This always re-sorts with the current attribute and order, even if m_isSorted is already
     * true.
     */
    private void sortList()
    {
        SvcCompRequestHistoryComparator comp =
                new SvcCompRequestHistoryComparator(m_sortAttrib);

        ((SvcComponentRequestsHistoryVO)this).setEOs(new ArrayList(
                JavaUtil.sortList(((SvcComponentRequestsHistoryVO)this).getEOs(), comp, m_sortOrder)));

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
     * @param eo The Svc Comp Request History EO to be debug printed.
     */
    public static void debugPrint(SvcComponentRequestHistoryEO eo)
    {
        // When DEBUG is set, every field goes to both standard output and the Logger.
        if(DEBUG)
        {
            Logger.systemOutPrintln("Event Name: " + eo.getEventName());
            Logger.systemOutPrintln("Event Status: " + eo.getRequestStatus());
            Logger.systemOutPrintln("Requested By: " + eo.getRequestedByUser());
            Logger.systemOutPrintln("Component Status: " + eo.getComponentStatus());
            Logger.systemOutPrintln("Completion Date: " + dateToStr(eo.getCompletionDate()));
            Logger.systemOutPrintln("Container: " + eo.getContainerName());
            Logger.systemOutPrintln("Container Type: " + eo.getContainerType());
            Logger.systemOutPrintln("Event Params: " + eo.getEventParams());
        }
        Logger.println("Event Name: " + eo.getEventName(),0);
        Logger.println("Event Status: " + eo.getRequestStatus(),0);
        Logger.println("Requested By: " + eo.getRequestedByUser(),0);
        Logger.println("Component Status: " + eo.getComponentStatus(),0);
        Logger.println("Completion Date: " + dateToStr(eo.getCompletionDate()),0);
        Logger.println("Container: " + eo.getContainerName(),0);
        Logger.println("Container Type: " + eo.getContainerType(),0);
        Logger.println("Event Params: " + eo.getEventParams(),0);
    }

    /**
     * A null date is shown as "Null Date" instead of calling toString() on null.
     */
    private static String dateToStr(Date dte)
    {
        String outStr = "";
        if(dte!=null)
        {
            outStr = dte.toString();
        }
        else
        {
            outStr = "Null Date";
        }

        return outStr;
    }
    /**
     * For testing. Retrieves a request history list from a database and then prints it.
     */
    public static void main(String args[])
    {
        // This test entry point retrieves the request history, sorts it descending by event name
        // and prints it.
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

        SvcCompRequestHistoryList list = new SvcCompRequestHistoryList();
        list.retrieveList(conn, 10000);
        list.sortList(D_EVENT_NAME,false);
        list.debugPrint();
        conn.close();
        }
        catch (Exception ee)
        {
         Logger.print_stack_trace(ee);
        }

    }//end main

}//SvcCompRequestHistoryList
