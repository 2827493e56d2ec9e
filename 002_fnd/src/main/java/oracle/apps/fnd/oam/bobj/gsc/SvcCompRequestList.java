package oracle.apps.fnd.oam.bobj.gsc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Date;

import oracle.apps.fnd.cp.gsc.server.SvcComponentRequestEO;
import oracle.apps.fnd.cp.gsc.server.SvcComponentRequestsVO;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

/**
 * Holds component request EOs, sorts them lazily by one attribute, and returns them whole or as a
 * page.
 */
public class SvcCompRequestList extends SvcComponentRequestsVO
{
    //declare version string
    public static final String RCS_ID = "$Header: SvcCompRequestList.java 120.3 2008/01/10 15:14:05 devuser1 ship $";

    //sort attributes
    public static final int D_EVENT_NAME = 0;
    public static final int D_EVENT_DATE = 1;
    public static final int D_THIS_DATE = 2;
    public static final int D_NEXT_DATE = 3;
    public static final int D_LAST_DATE = 4;
    public static final int D_INTERVAL = 5;
    public static final int D_FAILURES = 6;
    public static final int D_JOB_ID = 7;
    public static final int D_WHAT = 8;
    /**
     * D_RUNNING sorts only on whether a this-date is present, not on the date itself.
     */
    public static final int D_RUNNING = 9;
    /**
     * D_MIN and D_MAX bound the values setSort() and the comparator accept, so a new constant must
     * lie between them or become the new D_MAX.
     */
    public static final int D_MIN = D_EVENT_NAME;
    public static final int D_MAX = D_RUNNING;

    /**
     * The first getList() call sorts ascending by event display name, because m_isSorted starts
     * false.
     */
    private int m_sortAttrib = D_EVENT_NAME;
    private boolean m_sortOrder = true;
    private boolean m_isSorted = false;
    private static boolean DEBUG = true;

    /**
     * Constructor
     */
    public SvcCompRequestList()
    {
        // Starting with an empty ArrayList lets size(), get() and getList() work before any rows
        // are retrieved. It also keeps the ArrayList cast in getList() valid.
        super.setEOs(new ArrayList());
    }

    /**
     * Sets how the contained EOs should be sorted.
     * @param attrib The attribute by which to sort (D_EVENT_NAME...D_RUNNING).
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
     * @param attrib The attribute by which to sort (D_EVENT_NAME...D_RUNNING).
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
        return ((ArrayList)(((SvcComponentRequestsVO)this).getEOs()));
    }


    /**
     * Gets a specific EO from the list.
     * @param index The index of the EO to get.
     * @return The EO from the list.
     */
    public SvcComponentRequestEO get(int index)
    {
        // This does not sort first, so the index refers to the current order, which may be
        // unsorted. An index outside 0..size()-1 throws IndexOutOfBoundsException.
        return (SvcComponentRequestEO)((SvcComponentRequestsVO)this).getEOs().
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
        int max = ((SvcComponentRequestsVO)this).getEOs().size();

        if (!m_isSorted)
        {
            sortList();
        }

        // A start outside 0..size()-1, or a count of zero or less, gives an empty list. For
        // example, with 6 EOs, start 4 and count 3 return the EOs at indexes 4 and 5.
        if ((start >= 0) && (start < max))
        {
            outer:
            for (int i=0; i<count; i++)
            {
                // When i + start reaches the end of the list, setting i to count + 1 ends the loop
                // early.
                if ((i + start) < max)
                {
                    result.add(((SvcComponentRequestsVO)this).getEOs().get(i+start));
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
    public void addToList(SvcComponentRequestEO eo)
    {
        ((SvcComponentRequestsVO)this).getEOs().add(eo);
    }


    /**
     * Removes an EO from the list of EOs.
     * @param eo The EO to remove from the list
     */
    public void removeFromList(SvcComponentRequestEO eo)
    {
        ((SvcComponentRequestsVO)this).getEOs().remove(eo);
    }


    /**
     * @return The size of the EO ArrayList
     */
    public int size()
    {
        return ((SvcComponentRequestsVO)this).getEOs().size();
    }


    /**
     * @return True if the EO ArrayList is empty
     */
    public boolean isEmpty()
    {
        return ((SvcComponentRequestsVO)this).getEOs().isEmpty();
    }


    /**
     * This always re-sorts with the current attribute and order, even if m_isSorted is already
     * true.
     */
    private void sortList()
    {
        SvcCompRequestComparator comp =
                new SvcCompRequestComparator(m_sortAttrib);

        ((SvcComponentRequestsVO)this).setEOs(new ArrayList(
                JavaUtil.sortList(((SvcComponentRequestsVO)this).getEOs(), comp, m_sortOrder)));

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
     * @param eo The Svc Comp Request EO to be debug printed.
     */
    public static void debugPrint(SvcComponentRequestEO eo)
    {
        // When DEBUG is set, every field goes to both standard output and the Logger. The dates
        // pass through dateToStr so that null values print a marker.
        if(DEBUG)
        {
            Logger.systemOutPrintln("Event Name: " + eo.getEventName());
            Logger.systemOutPrintln("Event Date: " + dateToStr(eo.getEventDate()));
            Logger.systemOutPrintln("This Date: " + dateToStr(eo.getThisDate()));
            Logger.systemOutPrintln("Next Date: " + dateToStr(eo.getNextDate()));
            Logger.systemOutPrintln("Last Date: " + dateToStr(eo.getLastDate()));
            Logger.systemOutPrintln("Interval: " + eo.getInterval());
            Logger.systemOutPrintln("Failures: " + eo.getFailures());
            Logger.systemOutPrintln("Job ID: " + eo.getJobId());
            Logger.systemOutPrintln("What: " + eo.getWhat());
        }
        Logger.println("Event Name: " + eo.getEventName(),0);
        Logger.println("Event Date: " + dateToStr(eo.getEventDate()),0);
        Logger.println("This Date: " + dateToStr(eo.getThisDate()),0);
        Logger.println("Next Date: " + dateToStr(eo.getNextDate()),0);
        Logger.println("Last Date: " + dateToStr(eo.getLastDate()),0);
        Logger.println("Interval: " + eo.getInterval(),0);
        Logger.println("Failures: " + eo.getFailures(),0);
        Logger.println("Job ID: " + eo.getJobId(),0);
        Logger.println("What: " + eo.getWhat(),0);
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
     * For testing. Retrieves a request list from a database and then prints it.
     */
    public static void main(String args[])
    {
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

        SvcCompRequestList list = new SvcCompRequestList();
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

}//SvcCompRequestList
