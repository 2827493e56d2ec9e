package oracle.apps.fnd.wf.oam.bobj.mailer;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * <p>WfMailerTagList represents a list of WfMailerTag objects.  It is responsible
 * for retrieving WfMailerTag objects from the database and for persisting them back.
 *
 */
public class WfMailerTagList
{
  public  static final String RCS_ID = "$Header: WfMailerTagList.java 120.3 2007/12/21 11:32:29 devuser2 ship $";

/*******************************************************************************
 * Instance Variables
 ******************************************************************************/

  ArrayList m_list;

  // the name of the apps associated with these tags (may be null)
  private String m_appsName;

  private Locale mLocale = Locale.US;

  // see WfMailerTag for sort attribute constants
  private       int     m_sortAttrib = WfMailerTag.D_MIN;
  /**
   * Passed straight to JavaUtil.sortList, which decides whether true means ascending.
   */
  private       boolean m_sortOrder  = true;

/*******************************************************************************
 * Constructors
 ******************************************************************************/

  public WfMailerTagList(Locale inLocale)
  {
    m_list = new ArrayList();
    setLocale(inLocale);
  }

  /**
   * inApps only fills getAppsName. retrieveTags filters by its own appsStr argument, not by this
   * name.
   */
  public WfMailerTagList(String inApps, Locale inLocale)
  {
    m_appsName = inApps;
    m_list     = new ArrayList();
    setLocale(inLocale);
  }

/*******************************************************************************
 * Accessor methods
 ******************************************************************************/

  public String getAppsName()
  {
    return m_appsName;
  }

  public Locale getLocale()
  {
    return mLocale;
  }

/*******************************************************************************
 * Mutator methods
 ******************************************************************************/

  public void setLocale(Locale inLocale)
  {
    mLocale = inLocale;
  }

/*******************************************************************************
 * Workflow specific business methods
 ******************************************************************************/

  /**
   * Set the sorting attribute and order for this list.
   *
   * @param inAttrib Sorting attribute
   * @param inOrder Descending or ascending
   */
  public void setSort(int inAttrib, boolean inOrder)
  {
    // An out-of-range attribute is ignored as a whole: neither attribute nor order changes, and no
    // error is raised.
    if(inAttrib >= WfMailerTag.D_MIN && inAttrib <= WfMailerTag.D_MAX)
    {
      m_sortAttrib = inAttrib;
      m_sortOrder = inOrder;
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

  public void sortList(int inAttrib, boolean inOrder)
  {
    // The list is re-sorted even when the attribute was rejected, using the previous settings.
    setSort(inAttrib, inOrder);
    sortList();
  }

  /**
   * Returns the whole list of objects.
   *
   * @return The entire list of WfMailerTag objects.
   */
  public ArrayList getList()
  {
    // Returns the live list. sortList replaces m_list with a new ArrayList, so a reference taken
    // before a sort no longer reflects this object.
    return ( m_list );
  }

  /**
   * Returns the WfMailerTag at index.
   *
   * @param index The zero based index of the next WfMailerTag in the list.
   * @return The WfMailerTag at the specified index.
   */
  public WfMailerTag get(int index)
  { return ( (WfMailerTag)m_list.get(index) ); }

  /**
   * Returns sublist of objects.
   *
   * @param startindex The zero based index of the starting WfMailerTag.
   * @param increment The maximum number of WfMailerTag objects to return.
   * @return The portion of the list of WfMailerTag objects.
   */
  public ArrayList getList(int startindex, int increment)
  {
    ArrayList tempList = new ArrayList();
    int maxindex = m_list.size();

    // A start outside 0..size-1 gives an empty list, and the end is clipped at the list size.
    // Example: with size 5, start 3 and increment 4, elements 3 and 4 are returned.
    if((startindex >=0) && (startindex < maxindex))
    {
      for(int i=0;i<increment;i++)
      {
        // Once past the end, i is pushed beyond increment to stop the loop.
        if((i+startindex) < maxindex)
          tempList.add(m_list.get(i+startindex));
        else
          i = increment+1;
      }
    }

    return ( tempList );
  }

  /**
   * Adds an object to the list.
   *
   * @param x The WfMailerTag to be added
   */
  public void addToList(WfMailerTag x)
  {
    m_list.add(x);
  }

  /**
   * Removes an object from the list
   *
   * @param x The WfMailerTag to remove
   */
  public void removeFromList(WfMailerTag x)
  {
    // Removes only the first element equal to x. WfMailerTag does not override equals, so this
    // means that same instance.
    m_list.remove(x);
  }

  public int size()
  {
    return ( m_list.size() );
  }

  public boolean isEmpty()
  {
    return ( m_list.isEmpty() );
  }

/******************************************************************************
 * Actual Business methods
 ******************************************************************************/

  /**
   * Sort the ArrayList defined by the private m_sortAttrib and m_sortOrder
   * class members.
   */
  private void sortList()
  {
    // A new ArrayList is built from the sorted result, so the list object changes on every sort.
    WfMailerTagComparator comparator = new WfMailerTagComparator(m_sortAttrib);

    // return new ArrayList from sorting m_list list with this comparator
    m_list = new ArrayList(JavaUtil.sortList(m_list, comparator, m_sortOrder));
  }

/******************************************************************************
 * Actual Comparator
 ******************************************************************************/

  private class WfMailerTagComparator implements Comparator
  {
    private final String clNm = this.getClass().getName();

    private final boolean DEBUG = false;
    private int m_compAttrib;

    public WfMailerTagComparator(int inAttrib)
    {
      // Falls back to service name. setSort already filters the range, so this matters only when
      // the comparator is built directly.
      if(inAttrib >= WfMailerTag.D_MIN && inAttrib <= WfMailerTag.D_MAX)
        m_compAttrib = inAttrib;
      else
        m_compAttrib = WfMailerTag.D_MIN;
    }

    public int compare(Object ox, Object oy)
    {
      final String METHOD = "compare";
      int value = 0;

      WfMailerTag o1 = (WfMailerTag)ox;
      WfMailerTag o2 = (WfMailerTag)oy;

      // Every valid code has a case. value would stay 0 only for a code outside D_MIN..D_MAX,
      // which the constructor prevents.
      switch(m_compAttrib)
      {
        case WfMailerTag.D_SVC_NAME:

        value = JavaUtil.compare(o1.getServiceName(),
                                 o2.getServiceName());

        break;

        case WfMailerTag.D_TAG_ID:

        value = JavaUtil.compare(o1.getTagID(),
                                 o2.getTagID());

        break;

        case WfMailerTag.D_PATTERN:

        value = JavaUtil.compare(o1.getPattern(),
                                 o2.getPattern());

        break;

        case WfMailerTag.D_ACTION:

        value = JavaUtil.compare(o1.getAction(),
                                 o2.getAction());

        break;
      }

      return ( value );
    }
  } // end of WfMailerTagComparator class

  /**
   * Dump out the status of this list using Logger.println().
   */
  public void debugPrint()
  {
    if ( isEmpty() )
      Logger.println("Empty List.", 0);
    else
      for(int x=0; x < size(); x++)
        ( get(x) ).debugPrint();
  }

  /*
   * ---------------------------------------------------------------------------
   */

  /**
   * Returns the SQL for retrieving our list.
   */
  private String getSql()
  {
    return ( "begin :1 := wf_mailer_parameter.get_mailer_tags_c(:2); end;" );
  }

  /**
   * Populate this List with mailer tags from the given Connection.
   *
   * @param inConnection currently active connection.
   */
  public void retrieveTags(Connection inConnection, String appsStr)
    throws WfMailerTagException
  {
    // clear out any existing entries before populating ..
    if ( !isEmpty() )
      m_list.clear();

    ResultSet             resultset = null;
    CallableStatement prepCall      = null;

    try
    {
      String SQL = getSql();
      Logger.println("Query: " + SQL, 1);

      String sName  = "";
      int    tId    = -1;
      String action = "";
      String pat    = "";

      prepCall = inConnection.prepareCall(SQL);
      // The function returns a REF CURSOR, which is read as a ResultSet through the Oracle
      // driver's CURSOR type.
      prepCall.registerOutParameter(1,oracle.jdbc.OracleTypes.CURSOR);
      prepCall.setString(2,appsStr);
      prepCall.execute();

      resultset = (ResultSet) prepCall.getObject(1);

      Locale loc = getLocale();

      while(resultset.next())
      {
        // order of results:
        // ( mailerservice , mailertagid, action, pattern )
        sName  = resultset.getString(1);
        // getInt returns 0 for a NULL ID, and deleteTag later treats such a tag as not existing.
        tId    = resultset.getInt(2);
        action = resultset.getString(3);
        // Column 4 is the pattern and column 3 the action. The constructor takes pattern before
        // action, so keep the variables paired correctly.
        pat    = resultset.getString(4);

        //create a WfMailerTag with the attributes of this object
        WfMailerTag temp = new WfMailerTag(sName, tId, pat, action, loc);

        // add it to the list of WfMailerTags this Object tracks
        addToList(temp);
      }

      // sort the new list
      sortList();
    }
    catch(SQLException e)
    {
      // On failure the list keeps the rows added before the error, unsorted.
      Logger.println(e, 1);
      throw new WfMailerTagException(e.getMessage());
    }
    finally // make sure we close any DB resource usage
    {
      try
      {
        if(resultset != null)
          resultset.close();

        if(prepCall != null)
          prepCall.close();
      }
      catch (SQLException e)
      {
        Logger.println(e,1);
        throw new WfMailerTagException(e.getMessage());
      }
    }
  }

  /**
   * Updates all the tags in our list in the eBS database.
   *
   * @param inConnection The Connection to use for the update operation.
   */
  public void updateAll(Connection inConnection)
    throws WfMailerTagException
  {
    Exception           error    = null;
    String              SQL      = WfMailerTag.getSql();
    CallableStatement prepCall = null;

    try
    {
      // SQL transaction specific setting
      inConnection.setAutoCommit(false);
      // Auto-commit is switched off so all tags commit together. It is not switched back on
      // afterwards.
      prepCall = inConnection.prepareCall(SQL);

      // The first failing tag ends the loop, and the rollback below also undoes tags already sent.
      // An empty list commits nothing.
      for (int x = 0; x < this.size(); x++)
      {
        WfMailerTag temp = this.get(x);
        temp.updateTag(prepCall);
      }

      inConnection.commit();
    }
    catch(SQLException se)
    {
      error = se;
    }
    catch(WfMailerTagException wtse)
    {
      error = wtse;
    }
    finally // make sure we close any DB resource usage
    {
      try
      {
        if(prepCall != null)
          prepCall.close();
      }
      catch (SQLException e)
      {
        // A close failure overwrites any earlier error, so only the close message is reported.
        error = e;
      }
    }

    if(error != null)
    {
      Logger.println(error, 3);

      try
      {
        Logger.println("Attempting to rollback updateAll Transaction.", 3);
        // A rollback failure is only logged; the original error is still thrown.
        inConnection.rollback();

        Logger.println("Rolled back updateAll Transaction.", 3);
      }
      catch(SQLException e)
      {
        Logger.println("Error while attempting to roll back.", 3);
        Logger.println(e, 3);
      }

      throw new WfMailerTagException(error.getMessage());
    }
  }

  /**
   * Deletes all the tags in our list in the eBS database.
   *
   * @param inConnection The Connection to use for the delete operation.
   */
  public void deleteAll(Connection inConnection)
    throws WfMailerTagException
  {
    Exception           error      = null;
    String              SQL        = WfMailerTag.getSql();
    CallableStatement prepCall   = null;

    try
    {
      // SQL transaction specific setting
      inConnection.setAutoCommit(false);
      // Same single-transaction handling as updateAll, with auto-commit left off afterwards.
      prepCall = inConnection.prepareCall(SQL);

      for (int x = 0; x < this.size(); x++)
      {
        WfMailerTag temp = this.get(x);
        // Default tags and tags with an ID of zero or less are skipped inside deleteTag without
        // failing the batch.
        temp.deleteTag(prepCall);
      }

      inConnection.commit();
    }
    catch(SQLException se)
    {
      error = se;
    }
    catch(WfMailerTagException wtse)
    {
      error = wtse;
    }
    finally // make sure we close any DB resource usage
    {
      try
      {
        if(prepCall != null)
          prepCall.close();
      }
      catch (SQLException e)
      {
        error = e;
      }
    }

    if(error != null)
    {
      Logger.println(error, 3);

      try
      {
        Logger.println("Attempting to rollback deleteAll Transaction.", 3);
        inConnection.rollback();

        Logger.println("Rolled back deleteAll Transaction.", 3);
      }
      catch(SQLException e)
      {
        Logger.println("Error while attempting to roll back.", 3);
        Logger.println(e, 3);
      }

      throw new WfMailerTagException(error.getMessage());
    }
  }

  /*
   * ---------------------------------------------------------------------------
   */

  public static void main(String[] args)
  {
    String host = "dbhost.example";
    String port = "1523";
    String service = "oamvis";

    String connStr = "jdbc:oracle:thin:@" + host + ":" + port + ":" + service;

    Connection conn = null;

    try
    {
      Class.forName("oracle.jdbc.OracleDriver");
    }
    catch (ClassNotFoundException cnfe)
    {
      Logger.println(cnfe, 1);
    }

    try
    {
      conn = DriverManager.getConnection(connStr, "apps", "<password>");

      WfMailerTagList x1 = new WfMailerTagList("oamvis", Locale.US);
      x1.retrieveTags(conn, "WFGSMD");

      x1.sortList(WfMailerTag.D_PATTERN, true);
      x1.debugPrint();

      conn.close();
    }
    catch (Exception e)
    {
      Logger.println(e, 1);
    }
  }
}
