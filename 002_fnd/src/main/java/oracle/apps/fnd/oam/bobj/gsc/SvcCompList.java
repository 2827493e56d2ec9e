package oracle.apps.fnd.oam.bobj.gsc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;

import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.cp.gsc.server.SvcComponentsVO;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

/**
 * Class <i>SvcCompList</i>  has the properies and methods to store
 * a group of SvcComponent Entity object
 *
 * <br>
 *
 * <ol>
 * <li> Returns the list of all the SvcComponentEOs using <code>getList()</code> 
 * </li>
 * <li> Returns the SvcComponentEOs starting from a position & count
 *      using <code>getList(int,int)</code> 
 * </li>
 * </ol>
 * <i> Key Variables </i> <br>
 * private boolean m_isSorted;< br>
 * private int m_sortAttrib; <br>
 * private boolean m_sortOrder; <br>
 */

public class SvcCompList extends SvcComponentsVO
{
    public static final String
    RCS_ID = "$Header: SvcCompList.java 120.3 2008/01/10 15:13:03 devuser1 ship $";

    
    /**
     * Values defined for each field
     */

    //Name
    public static final int D_COMP_NAME             = 0;
    //Status
    public static final int D_COMP_STATUS           = 1;
    //Type
    public static final int D_COMP_TYPE             = 2;
    //StartupMode
    public static final int D_COMP_STARTUP_MODE     = 3;
    //Container Type
    public static final int D_COMP_CONTAINER_TYPE   = 4;
    //Container
    public static final int D_COMP_CONTAINER        = 5;

    //Defaults 
    //First Field
    public static final int D_MIN = D_COMP_NAME;
    //Last Field
    public static final int D_MAX = D_COMP_CONTAINER;

    //The current sort attribute -- defaults to name
    private int m_sortAttrib=0;

    //The current sort order-- defaults to ascending(True)
    private boolean m_sortOrder=true;

    //Determine if list is sorted or not
    private boolean m_isSorted=false;

    private static boolean DEBUG = true;


//*****************************************************************************
//METHODS
//*****************************************************************************

   public SvcCompList()
   {
     // Installs an empty list so every method below can use getEOs() without a null check.
     super();
     super.setEOs(new ArrayList());
    }

    /**
     * Out-of-range attributes are ignored. A valid call always marks the list unsorted, even when
     * nothing changed, so the next read sorts again.
     */
    public void setSort(int attrib, boolean order)
    {
        if (attrib >= D_MIN && attrib<=D_MAX)
        {
            m_sortAttrib = attrib;
            m_sortOrder = order;

            m_isSorted = false;
        }
        return;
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
     * Sorts only when needed, then returns the stored list itself rather than a copy.
     */
    public ArrayList getList()
    {
        if (!m_isSorted)
            sortList();
        return super.getEOs();
    }

    public SvcComponentEO get(int index)
    {
        return (SvcComponentEO)super.getEOs().get(index);
    }

    /**
     * Follows the same paging rules as TableForPurgeList: a start outside 0 to size-1, or a count
     * of 0 or less, gives an empty list. With size 10, start 8 and count 5, the result holds
     * elements 8 and 9.
     */
    public ArrayList getList(int startingElement, int numElements)
    {
        ArrayList l = new ArrayList();

        int size = super.getEOs().size();

        // Sort the list before returning it.
        if (!m_isSorted)
            sortList();

        //If the starting element is out of range,return empty list.
        if (startingElement < 0 || startingElement >= size)
            return l;

        //Copy the elements to be returned into the new list.
        for (int i=0; i<numElements; i++)
        {
            if (i+startingElement < size)
                l.add(super.getEOs().get(i+startingElement));
            else
                i = numElements+1; //Break out of the loop
        }

        return l;
    }

    public void addToList(SvcComponentEO e)
    {
        super.getEOs().add(e);
    }

    /**
     * Removes only the first element equal to e, and has no effect when e is absent.
     */
    public void removeFromList(SvcComponentEO e)
    {
        super.getEOs().remove(e);
    }

    public int size()
    {
        return super.getEOs().size();
    }

    public boolean isEmpty()
    {
        return super.getEOs().isEmpty();
    }

    /**
     * Replaces the stored list with a new sorted one, so a list obtained earlier from getList
     * keeps its old order.
     */
    private void sortList()
    {
        //Create a comparator object.
        SvcCompComparator c =
            new SvcCompComparator(m_sortAttrib);

        //Sort the list
        super.setEOs(new ArrayList(JavaUtil.sortList(super.getEOs(), c, m_sortOrder)));

        m_isSorted = true;
    } 

    //***************************************************************************
    //DEBUG METHODS
    //****************************************************************************

        public void debugPrint()
        {
            int i;

               // With DEBUG on, the markers also go to standard output in addition to the log at
               // level 0.
               if (DEBUG)
               {
                  Logger.systemOutPrintln("**** START DEBUG PRINT ****");
               }
               Logger.println("**** START DEBUG PRINT ****", 0);
               for (i=0; i<size(); i++)
                   debugPrint((SvcComponentEO)get(i));
               if (DEBUG)
               {
                  Logger.systemOutPrintln("**** END DEBUG PRINT ****");
               }
               Logger.println("**** END DEBUG PRINT ****", 0);
       }

        public static void debugPrint(SvcComponentEO eo)
        {
            if (DEBUG)
            {
               Logger.systemOutPrintln("Name: "+(eo.getComponentName()));
            }
            Logger.println("Name: "+(eo.getComponentName()), 0);
            Logger.println("Status: "+(eo.getComponentStatusDisplayName()), 0);
            Logger.println("Type: "+(eo.getComponentTypeDisplayName()), 0);
            Logger.println("Startup Mode: "+(eo.getStartupModeDisplayName()), 0);
            Logger.println("Container Type: "+(eo.getContainerTypeDisplayName()), 0);
            Logger.println("GSM Container: "+(eo.getConcurrentQueueDisplayName()), 0);
            Logger.println("Standalone Container: "+(eo.getStandaloneContainerName()), 0);
        }


    /**
     * Standalone check: connects directly, loads component 10000 and prints its name. A driver
     * that fails to load is only logged, and the connection step still runs.
     */
    public static void main(String []args)
    {
        Connection con = null;
        String st = "jdbc:oracle:thin:@db.example:1523:oam1157";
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

            DriverManager.registerDriver(new OracleDriver());
            con = DriverManager.getConnection(st,"apps", "<password>");
            SvcComponentEO e = new SvcComponentEO();
            e.setComponentId(10000);
            e.retrieveAll(con);
            Logger.systemOutPrintln("Name: "+e.getComponentName());
            con.close();
        }
        catch (Exception e)
        {
            Logger.print_stack_trace(e);
        }
    }


}
