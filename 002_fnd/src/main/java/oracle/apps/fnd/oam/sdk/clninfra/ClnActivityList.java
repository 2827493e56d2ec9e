package oracle.apps.fnd.oam.sdk.clninfra;

import java.io.Reader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.xml.sax.InputSource;

/**
 * A class used to maintain a list of ClnActivity's, from
 * a given target. The objects are retrieved
 * and returned as a ArrayList with customized sort functionality.
 */
public class ClnActivityList
  implements ClnConstants
{
  public static final String RCS_ID
    = "$Header: ClnActivityList.java 120.2 2008/01/10 16:42:11 jdoe ship $";

  /**
   * Integer to define a cloneName sort
   */
  public static final int D_CLONE_NAME  = 0;

  /**
   * Integer to define a cloneDesc sort
   */
  public static final int D_CLONE_DESC  = 1;

  /**
   * Integer to define a jobKey sort
   */
  public static final int D_JOB_KEY  = 2;

  /**
   * Integer to define a source sort
   */
  public static final int D_SOURCE  = 3;

  /**
   * Integer to define a target sort
   */
  public static final int D_TARGET    = 4;

  /**
   * Integer to define a creationDate sort
   */
  public static final int D_START_DATE  = 5;

  /**
   * Integer to define a priority sort
   */
  public static final int D_PRIORITY  = 6;

  /**
   * Integer to define an status sort
   */
  public static final int D_STATUS  = 7;

  /**
   * Integer to define the minimum sort value
   */
  public static final int D_MIN       = 0;

  /**
   * Integer to define the maximum sort value
   */
  public static final int D_MAX       = 7;

  /**
   * Until setSort is given an in-range column, the list sorts by creation date with the order flag
   * false.
   */
  private int              m_sortAttrib    = D_START_DATE;
  private boolean             m_sortOrder     = false;
  /**
   * Set by sortList and cleared only by setSort. Adding, removing or clearing items leaves it as
   * is, so getList does not re-sort after such changes until setSort is called again.
   */
  private boolean             m_isSorted      = false;

  protected ArrayList   m_list  = new ArrayList();

  /**
   * Constructor for this class
   */
  public ClnActivityList()
  {
  }

  /**
   * A method to clear the existing object list
   */
  public void clear()
  {
    if ( !m_list.isEmpty() ) m_list.clear();
  }

  /**
   * Accessor method to return the object list
   * @return Returns the current ArrayList
   */
  public ArrayList getList()
  {
    // Sorting replaces m_list with a new ArrayList, so a list returned earlier does not see a
    // later re-sort.
    if (!m_isSorted)
      sortList();
    return m_list;
  }

  /**
   * Accessor method to return a ClnActivity list item from
   * the given index
   * @param i The List index
   * @return Returns the ClnActivity item from the list
   */
  public ClnActivity get(int i)
  {
    return (ClnActivity)m_list.get(i);
  }

  /**
   * Accessor method to return a predefined subset from the object list
   * @param start Starting List index
   * @param count Number of subsequent items to return from list
   * @return Returns an ArrayList
   */
  public ArrayList getList( int start, int count )
  {
    // The result is a new list holding the same item references. An out-of-range start, or a count
    // of zero or less, gives an empty list. With 10 items, start 8 and count 5 return items 8 and
    // 9 only.
    ArrayList list = new ArrayList();
    // Read before sorting, which does not change the count.
    int size = m_list.size();

    if (!m_isSorted)
      sortList();

    if ( start >= 0 && start < size )
    {
      for ( int i = 0; i < count; i++ )
      {
        // Past the last item, the counter is pushed beyond count to end the loop.
        if ( (i+start) < size )
          list.add( m_list.get(i+start) );

        else  // end of list
          i = (count+1);
      }
    }

    return list;
  }

  /**
   * Adds an object item to the object list
   * @param item The ClnActivity item to add
   */
  public void addToList( ClnActivity item )
  {
    m_list.add( item );
  }

  /**
   * Adds an object item to the object list
   * @param list The Activity list to add
   */
  public void addToList( ClnActivityList list )
  {
    // A null list is ignored. Items are appended in the other list's current order and are not
    // re-sorted here.
    if (list != null)
      for (int i = 0; i < list.size(); i++)
        addToList(list.get(i));
  }

  /**
   * Removes an object item from the object list
   * @param item The ClnActivity item to remove
   */
  public void removeFromList( ClnActivity item )
  {
    // Only the first element equal to item is removed; if none is equal, nothing changes.
    m_list.remove( item );
  }

  /**
   * Returns the size of the object list
   * @return Returns integer, total number of objects in list
   */
  public int size()
  {
    return m_list.size();
  }

  /**
   * Checks whether the object list is empty
   * @return Returns a boolean if the object list is empty
   */
   public boolean isEmpty()
  {
    return m_list.isEmpty();
  }

  /**
   * A method to set the sort attribute and sort order,
   * this does not automatically enforce the sort, use getList()
   * if you wish to return a sorted list.
   * @param sortAttrib integer predefined as one of the public
   * final int values of this class.
   * @param sortOrder boolean value
   */
  public void setSort( int sortAttrib, boolean sortOrder )
  {
    // An out-of-range column is ignored silently. The column and the order both stay as they were,
    // and the sorted flag is not cleared.
    if ( sortAttrib >= D_MIN && sortAttrib <= D_MAX )
    {
      m_sortAttrib = sortAttrib;
      m_sortOrder  = sortOrder;
      m_isSorted = false;
    }
  }

  /**
   * Returns the current sort attribute of the objects.
   * @return Returns an int, predefined by one of the
   * integers of this class
   */
  public int getSortAttrib()
  {
    return m_sortAttrib;
  }

  /**
   * Returns the current sort order of the objects.
   * @return Returns a boolean value
   */
  public boolean getSortOrder()
  {
    return m_sortOrder;
  }

  /**
   * Sets up and implements the sort method against
   * the internal objects ArrayList
   * @param sortAttrib
   * @param sortOrder
   */
  public void sortList( int sortAttrib, boolean sortOrder )
  {
    setSort( sortAttrib, sortOrder );
    sortList();
  }

  /**
  <p>Sorts the list of ClnActivity objects.
       *
       * @see oracle.apps.fnd.oam.sdk.clninfra.ClnActivity
       * @see oracle.apps.fnd.oam.sdk.clninfra.ClnActivityComparator
   */
  private void sortList()
  {
    ClnActivityComparator comp =
      new ClnActivityComparator( m_sortAttrib );
    // JavaUtil.sortList takes the order flag, and its result is copied into a fresh ArrayList that
    // becomes the list.
    m_list = new ArrayList(
      JavaUtil.sortList( m_list, comp, m_sortOrder ) );

    m_isSorted = true;
  }

  /**
   * A method to print debug messages
   */
  public void debugPrint()
  {
    for(int i=0; i < size(); i++)
      Logger.systemOutPrintln(get(i).toString());
  }
  /**
   * Implements and populates the object list from the target database
   * @param cdsConn The java.sql.Connection object
   * @see oracle.apps.fnd.oam.sdk.clninfra.ClnException
   */
  public void retrieve( Connection cdsConn )
    throws ClnException
  {
    // get the job key and job xml of all clone jobs
    String pStr = "SELECT JOB_KEY, job_xml " +
                  " FROM fnd_oam_clone_jobs fcj ";

    // Existing items are dropped before the query, so a failure part way through leaves only the
    // rows read so far.
    if ( !isEmpty() ) clear();

    try
     {
      PreparedStatement pstmt = cdsConn.prepareStatement(pStr);

      ResultSet rset = pstmt.executeQuery();

      // Do for all rows returned
      while(rset.next())
      {
        String jobKey ; // read from JOB_KEY
        jobKey = rset.getString(1) ;
        ClnActivity activity = new ClnActivity();
        activity.setJobKey(jobKey);

        Clob clobVal = rset.getClob(2) ;

        char[] buffer = new char[1024*10];
        Reader clobRdr = clobVal.getCharacterStream() ;

        // parse the xml doc in the clob.
        DOMParser parser = new DOMParser();

        // Documents are parsed without DTD or schema validation; only well-formedness is required.
        parser.setValidationMode(false);

        parser.parse(new InputSource(clobRdr));
        // Retrieve the Document object
        XMLDocument doc = parser.getDocument();

        // now update CLnActivity from XMl Doc
        activity.setXMLDocument(doc);
        // Tasks are read from the document first, and the defaults are set up only when none are
        // found. Every task, whether read or default, then loads its own state from mCloningXml.
        activity.updateFromXMLDoc();
        if(activity.mTasks.isEmpty())
        {
            activity.setupDefaultTasks();
        }
        for(int j=0; j < activity.mTasks.size(); j++)
        {
            ClnTask task = activity.mTasks.get(j);
            task.updateFromXMLDoc(activity.mCloningXml);
        }
        // The reader is closed only after every task has been updated from the parsed document.
        clobRdr.close() ; // close the buffer when done
        // now add to list.
        addToList(activity);
      }
      rset.close();
      pstmt.close();
    }
    catch ( Exception qex )
    {
      Logger.println(qex,1);
      // Any failure, whether SQL or XML, reaches the caller as a ClnException wrapping the cause.
      throw new ClnException(
        "Error during populating Clone Jobs ", qex );
    }
  }


  /**
   * A main method for testing this class
   * @param args String array
   * @throws Exception
   */
  public static void main(String[] args)
    throws Exception
  {
    String url= "jdbc:oracle:thin:@dbhost.example:1521:oamdev";
    try {
    Class.forName("oracle.jdbc.OracleDriver");
    // create test connection
    Connection cds_conn =
    DriverManager.getConnection( url, "apps", "<password>" );

    ClnActivityList amgrClnList = new ClnActivityList()  ;
    amgrClnList.retrieve(cds_conn);
    amgrClnList.debugPrint();
    cds_conn.close();
    }
    catch (Exception e)
    {
    throw e;
    }
  }
}
