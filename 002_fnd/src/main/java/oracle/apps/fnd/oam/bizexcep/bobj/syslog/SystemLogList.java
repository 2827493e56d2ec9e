package oracle.apps.fnd.oam.bizexcep.bobj.syslog;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

/**
 * <CODE>SystemLogList</CODE> is the bean class that accesses logs
 * via the <CODE>SystemLogOAMBObjList</CODE>,
 * processes the information, performs any operations like deletion of logs,
 * contains a <CODE>getList()</CODE> method which returns the logs
 * in the form of an <CODE>ArrayList</CODE> of <CODE>SystemLog</CODE> objects.
 * 
 * @see SystemLog
 */
public class SystemLogList implements SystemLogConstants
{

  public static final String RCS_ID = "$Header: SystemLogList.java 120.5 2008/01/10 14:45:33 builder ship $";
  private SystemLogOAMBObjList oamBObjList = null;


  private String m_appsName;


  private int  m_sortAttrib  = 6;
  private boolean m_sortOrder = false;
  private boolean m_isListSorted = false;




  /*
   * This field holds the last update time of the object.
   */
  private Date m_lastUpdateTime = new Date();

  /*
   * This field holds the locale for this SystemLogList.
   * The locale is set by the consumer who creates the SystemLogList
   */
  private Locale mLocale = Locale.US;

  /**
   * <CODE>SystemLogList</CODE> Constructor Overloading
   *
   */
  public SystemLogList( Locale locale )
  {
    // This constructor leaves oamBObjList null, so methods that delegate to it need a list built
    // by one of the appsName constructors.
    Logger.println("LOGLIST: calling SystemLogList(Locale) constructor", 0);
    oamBObjList = null;
    setLocale(locale);
  }

  /**
   * <CODE>SystemLogList</CODE> Constructor Overloading
   *
   * @param  appsName  a String specifying the E-Biz apps name
   * @param  locale    the Locale for the language the list is displayed in.
   *
   */
  public SystemLogList( String appsName, Locale locale )
  {
    Logger.println("LOGLIST: calling SystemLogList(appsName, Locale) constructor", 0);
    this.m_appsName = appsName;
    oamBObjList = new SystemLogOAMBObjList(appsName );
    oamBObjList.disablePartialListCase();

    setLocale(locale);
  }

  /**
   * Same as the two-argument constructor, except that decodeLevelSpl is passed on to
   * SystemLogOAMBObjList.
   */
  public SystemLogList( String appsName, Locale locale, boolean decodeLevelSpl )
  {
    Logger.println("LOGLIST: calling SystemLogList(appsName, Locale) constructor", 0);
    this.m_appsName = appsName;
    oamBObjList = new SystemLogOAMBObjList(appsName ,decodeLevelSpl);
    oamBObjList.disablePartialListCase();
    setLocale(locale);
  }

  public void setFilterCriteria(ArrayList filterParams)
  {
    oamBObjList.setFilterCriteria(filterParams);
  }

  /**
   *
   * Get the Application Name
   *
   * @return   String, representing the Application Name
   */
  public String getAppsName()
  {
    return( m_appsName );
  }


    // public accessor for property lastUpdateTime
    public Date getLastUpdateTime()
    {
        return m_lastUpdateTime;
    }

    // Set the last updated time to Current Date
    private void setLastUpdateTime()
    {
        m_lastUpdateTime = new Date();
    }



  /*
   * accessor for property locale
   */
  public Locale getLocale()
  {
    return mLocale;
  }
  public void setLocale(Locale locale)
  {
    this.mLocale = locale;
  }


    /**
     * Sets sorting attribute and order.
     *
     * @param sortAttrib    an int sort attribute in {@link SystemLogConstants SystemLogConstants}
     * @param sortOrder     a boolean sort order
     *
     * @see #sortList()
     * @see #sortList(int, boolean)
     */
    public void setSort(int sortAttrib, boolean sortOrder)
    {

        // Sort settings are kept by oamBObjList. The m_sortAttrib and m_sortOrder fields of this
        // object are not changed here.
        oamBObjList.setSort(sortAttrib, sortOrder);

    }

    public int getSortAttrib()
    {
        return oamBObjList.getSortAttrib();
    }

    public boolean getSortOrder()
    {
        return oamBObjList.getSortOrder();
    }

    /**
     * Sorts list with specified sorted attribute and sort order.
     *
     * @param sortAttrib    an int sort attribute in {@link SystemLogConstants SystemLogConstants}
     * @param sortOrder     a boolean sort order
     *
     * @see #sortList()
     * @see #setSort(int, boolean)
     */
    public void sortList(int sortAttrib, boolean sortOrder)
    {
        // The settings are stored first, because sortList() reads them from oamBObjList.
        setSort(sortAttrib, sortOrder);
        sortList();
    }

    /**
     * Sorts list with internally specified sorted attribute and sort order.
     *
     * @see #setSort(int, boolean)
     * @see #sortList(int, boolean)
     */
    private void sortList()
    {

        oamBObjList.sortList();

    }




    /**
     * Gets the <CODE>SystemLog</CODE> bean record at specified index in list.
     *
     * @param index an <CODE>int</CODE> specifying the index in the list
     * @return      <CODE>SystemLog</CODE> representing log record at
     *      specified index in list
     */
    public SystemLog get (int index)
    {


        return (SystemLog)getList().get(index);

    }

    /**
     * Gets list of all logs which are available in the list.
     *
     * @return  <CODE>ArrayList</CODE> containing a list of
     *          <CODE>SystemLog</CODE> beans
     */
  public ArrayList getList()
  {
    Logger.println("LOGLIST: calling SystemLogList.getList()", 0);
    try
    {
      // A size of -1 means the backing list does not know its size. The fetch is then capped at
      // 10000 records.
      int listSize = size();
      // unknown size: fetch at most 10000 records
      if ( listSize == -1 )
      {
        listSize = 10000;
      }
      return( getList (0, listSize) );
    }
    catch(Exception e)
    {
      // Any failure here returns null rather than throwing, so callers must check for null.
      Logger.println("Exception caught in SystemLogList.getList()", 3);
      Logger.println(e, 3);
      return( null );
    }
  }

  /**
   * Gets list of logs which match the filter criteria and
   * returns the specified number of records.
   *
   * @param start start index
   * @param count number of records
   *
   * @return <CODE>ArrayList</CODE> containing a list of <CODE>
   *          SystemLog</CODE> beans
   */
  public ArrayList getList( int start, int count )
  {
    try
    {
      // A null from the backing list is turned into an empty list. Only an exception makes this
      // method return null.
      ArrayList dataList = ( ArrayList )oamBObjList.getList( start,count );
      // if the list is null, return an empty
      // list rather than a null
      if( dataList == null )
      {
          dataList = new ArrayList();
      }
      Logger.println("LOGLIST: SystemLogList.getList("+ start+ ","+ count+")", 0);
      Logger.println("LOGLIST: " + dataList.size(), 0);
      return( dataList );
    }
    catch(Exception e)
    {
      Logger.println("Exception caught in SystemLogList.getList()", 0);
      Logger.println(e, 0);
      return( null );
    }
  }

  /**
   * Gets list size, i.e. number of logs
   *
   * @return <CODE>int</CODE> representing list size
   */
  public int size ()
  {

    return oamBObjList.size();

  }


  /**
   * Returns <CODE>boolean</CODE> indicating empty list or not
   *
   * @return <CODE>boolean</CODE> representing empty list or not
   */
  public boolean isEmpty()
  {
    // An unknown size of -1 does not count as empty.
    return (size() == 0);
  }

  /**
   * Print multiple SystemLog records on Stdout
   */
  public void debugPrint()
  {
    if (isEmpty())
    {
      Logger.println("Empty List.", 0);
    }
    else
    {
      for (int i = 0; i < size(); i++)
      {
        get(i).debugPrint();
      }
    }
  }

/**
     * Retrieves results from database.
     *
     * @param  conn        an instance of <CODE>Connection</CODE> object
     * @param  whereCl     a where clause
     * @param  orderByCl   an order by clause
     *
     * @throws SystemLogException if the retrieval fails.
     */

public void retrieveSystemLogs (Connection conn, ArrayList whereCl,
                     String  orderByCl) throws SystemLogException
{
  // A count of -1 is passed through unchanged to the row-limited overload.
  retrieveSystemLogs( conn, whereCl, orderByCl, -1 );
}


/**
 * Retrieves results from database.
 *
 * @param  conn   an instance of <CODE>Connection</CODE> object
 * @param  whereClause         the where clause
 * @param  orderByClause       the order by clause
 * @param  count               the number of rows
 * @throws SystemLogException if the retrieval fails.
 */
public void retrieveSystemLogs (Connection conn, ArrayList whereClause,
                                String orderByClause, int count )
                                                     throws SystemLogException
{
  // A null select clause is passed on to oamBObjList.
  retrieveSystemLogs( conn, null, whereClause, orderByClause, count );
}

/**
 * Retrieves results from database.
 *
 * @param  conn   an instance of <CODE>Connection</CODE> object
 * @param  selectClause        the select clause
 * @param  whereClause         the where clause
 * @param  orderByClause       the order by clause
 * @param  count               the number of rows
 */
public void retrieveSystemLogs ( Connection conn,
                              String selectClause,
                              ArrayList whereClause,
                              String orderByClause,
                              int count)
                     throws SystemLogException
{

  try
  {
    Logger.println("LOGLIST: retrieveSystemLogs called", 0);
    // All of select clause, filter, order-by and connection are set on oamBObjList before
    // retrieveList, which builds its query from whatever is set at that moment.
    oamBObjList.setSelectClause(selectClause);
    oamBObjList.setFilterCriteria(whereClause);
    oamBObjList.setOrderByClause(orderByClause);
    oamBObjList.setConnection(conn);
    oamBObjList.retrieveList();
    Logger.println("Called retrieveList()", 0);

  }
  catch (Exception e)
  {
    Logger.println("LOGLIST: exception caught retrieveSystemLogs", 3);
    Logger.println(e, 3);
    throw new SystemLogException(e.getMessage());
  }

  // Reached only when retrieval succeeded, because a failure leaves through the SystemLogException
  // above.
  setLastUpdateTime();
}

/**
 * Retrieves results from database.
 *
 * @param  conn  an instance of <CODE>Connection</CODE> object
 * @param  selectClause        the select clause
 * @param  whereClause         the where clause
 * @param  inClause            the inclause
 * @param  orderByClause       the order by clause
 * @param  limit               the number of rows
 * @throws SystemLogException if the retrieval fails.
 */
public void retrieveSystemLogs (Connection conn,
                     String selectClause,
                     ArrayList whereClause,
                     String inClause, String orderByClause,
                     int limit) throws SystemLogException
{

  try
  {
    // The IN clause is added to oamBObjList before delegating, so it is in place when the query is
    // built.
    oamBObjList.addInClause(inClause);
    retrieveSystemLogs(conn, selectClause , whereClause,
                                   orderByClause, limit );
  }
  catch (Exception e)
  {
    Logger.println("LOGLIST: exception caught retrieveSystemLogs", 3);
    Logger.println(e, 3);
    throw new SystemLogException(e.getMessage());
  }

}



//Get the Minimum Sequence Number
public String getMinSeq(ArrayList dataList)
{
  String minSeq ="";
  SystemLogComparator myComparator = new SystemLogComparator( 7 );
  // The list is copied before it is read, and the minimum is taken from the last element after
  // sorting. The list must not be empty, or get throws IndexOutOfBoundsException.
  ArrayList myDataList = new ArrayList ( JavaUtil.sortList( dataList,myComparator,m_sortOrder ));
  SystemLog dataBean = null;
   dataBean =(SystemLog) myDataList.get(myDataList.size() -1 );
  minSeq = String.valueOf( dataBean.getSequence() );
  return minSeq;
}
// get the max Sequence Number
public String getMaxSeq(ArrayList dataList)
{
  String maxSeq ="";
  SystemLogComparator myComparator = new SystemLogComparator( 7 );
  // This uses the same comparator and order as getMinSeq but takes the first element. The list
  // must not be empty.
  ArrayList myDataList = new ArrayList ( JavaUtil.sortList( dataList,myComparator,m_sortOrder ));
  SystemLog dataBean = null;
   dataBean =(SystemLog) myDataList.get(0);
  maxSeq = String.valueOf( dataBean.getSequence());
  return maxSeq;
}


public boolean deleteSelectedRow( Connection cn, String seqNumber) throws SystemLogException
{
  Logger.println("inside deleteSelectedRow" + seqNumber,0 );
  boolean result = true;
  String lStr =  " BEGIN :1 := fnd_log_admin.delete_by_sequence(:2); END;";
  CallableStatement cstmt = null;
  String seqNum = seqNumber;
  try{
    Logger.println("lStr" + lStr,0);
    cstmt = cn.prepareCall( lStr  );
    cstmt.registerOutParameter(1, Types.INTEGER);
    cstmt.setString(2, seqNum);
    Logger.println("before execute",0);
     cstmt.execute();
    Logger.println("after execute",0);
    // The function result is only logged. The method returns true unless the call throws, and then
    // SystemLogException carries the SQL message.
    int deleteResult = cstmt.getInt(1);
    Logger.println("deleteSelectedRow end" + deleteResult,0);
  } catch (java.sql.SQLException e)
    {
      Logger.println("deleteSelectedRow excep" + e,0);
      Logger.println(e, 0);
      throw new SystemLogException(e.getMessage());
    }finally
    {
      // A failure while closing is ignored, so it cannot hide the SQLException already being
      // rethrown or turn a completed delete into an error.
      try{
        if (cstmt != null)
        { cstmt.close(); }
  } catch (Exception e){}
    }
  return result;
}

public boolean deleteSelectedRows(Connection cn, String seqNumber) throws SystemLogException
{
  Logger.println("inside deleteSelectedRows" + seqNumber,0 );
  boolean result = true;
  String lStr =  " BEGIN :1 := fnd_log_admin.delete_by_seqarray(:2); END;";
  CallableStatement cstmt = null;


  try{
    // Holds up to 25 sequence numbers. Slots that no token fills stay 0 and are still sent in the
    // array, so "101$102" binds {101, 102, 0, ... 0}.
    int [] elements = new int[25];
    // Sequence numbers arrive joined by "$", for example "101$102$105". StringTokenizer skips
    // empty tokens, so "101$$102" yields two numbers. A token that is not an integer throws
    // NumberFormatException, which is rethrown as SystemLogException.
    StringTokenizer st = new StringTokenizer(seqNumber,"$");
    int i=0;
    while (st.hasMoreTokens()) {
         String currentToken = st.nextToken().toString();
         Logger.println("Token"+currentToken,0);
          elements[i] =  Integer.parseInt(currentToken);
          Logger.println("elements[i] "+elements[i],0);
         i++;
        }
    Logger.println("before Arraydescriptor ***************"+cn,0);
    // The descriptor is built from this connection and names a database collection type. The type
    // must exist for that connection's schema, or createDescriptor throws SQLException.
    ArrayDescriptor descriptor = ArrayDescriptor.createDescriptor( "FND_ARRAY_OF_NUMBER_25", cn );
    Logger.println("after Arraydescriptor"+i,0);
    ARRAY Array1 = new ARRAY( descriptor, cn, elements );
    Logger.println("lStr" + lStr,0);
    cstmt = cn.prepareCall( lStr  );
    cstmt.registerOutParameter(1, Types.INTEGER);
    ((OracleCallableStatement)cstmt).setARRAY(2, Array1);
    Logger.println("before execute",0);
     cstmt.execute();
    Logger.println("after execute",0);
    // The count returned by the database function is only logged. The method returns true whenever
    // no exception was thrown, so callers learn of a failure only through SystemLogException.
    int deleteResult = cstmt.getInt(1);
    Logger.println("deleteSelectedRows end" + deleteResult,0);
  } catch (Exception e)
    {
      Logger.println("deleteSelectedRows excep" + e,0);
      Logger.println(e, 0);
      throw new SystemLogException(e.getMessage());
    }finally
    {
      try{
        if (cstmt != null)
        { cstmt.close(); }
  } catch (Exception e){}
    }
  return result;
}

public String[][]
getExportData( BajaContext ctx )
{
  ArrayList dataList = getList();
  if ( dataList == null )
    Logger.println("dataList null",0);
  else
    Logger.println("dataList size" + dataList.size(),0);

  // one extra row for the header
  String[][] listArray = new String[dataList.size() + 1][25];
  SystemLog rowData = null;

  listArray[0][0] = "Time";
  listArray[0][1] = "Sequence";
  listArray[0][2] = "User";
  listArray[0][3] = "RespName";
  listArray[0][4] = "RespAppShortName";
  listArray[0][5] = "SessionId";
  listArray[0][6] = "Node";
  listArray[0][7] = "NodeIP";
  listArray[0][8] = "JVMID";
  listArray[0][9] = "ThreadID";
  listArray[0][10] = "DB Session Id";
  listArray[0][11] = "DBInstance";
  listArray[0][12] = "ProcessID";
  listArray[0][13] = "TransType";
  listArray[0][14] = "TransactionID";
  listArray[0][15] = "ComponentType";
  listArray[0][16] = "CompAppShortName";
  listArray[0][17] = "CompName";
  listArray[0][18] = "Level";
  listArray[0][19] = "Module";
  listArray[0][20] = "Message";
  listArray[0][21] = "EcidID";
  listArray[0][22] = "EcidSeq";
  listArray[0][23] = "CallStack";
  listArray[0][24] = "ErrorStack";

  // Row 0 holds the header, so data rows start at 1. A list of n records fills rows 1 to n of an
  // array with n + 1 rows.
  int tempIndex = 1;	// start from the 1st element
  String strErrStack = null;
  String strCallStack = null;
  String strEcid = null;
  // getBundle throws MissingResourceException if the bundle cannot be found for the request
  // locale.
  java.util.ResourceBundle bReq =
      java.util.ResourceBundle.getBundle
      ("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
       ctx.getLocaleContext().getLocale());

  for (int i=0; i< dataList.size();i++)
  {
    Logger.println("index" + i + "tempIndex"+tempIndex, 0);
    rowData = (SystemLog)dataList.get(i);

    listArray[tempIndex][0] = rowData.getTime().toString();
    listArray[tempIndex][1] = String.valueOf( rowData.getSequence() );
    listArray[tempIndex][2] = rowData.getUserName();
    listArray[tempIndex][3] = rowData.getRespName();
    listArray[tempIndex][4] = rowData.getRespAppShortName();
    listArray[tempIndex][5] = String.valueOf(rowData.getSessionID());
    listArray[tempIndex][6] = rowData.getNode();
    listArray[tempIndex][7] = rowData.getNodeAddress();
    listArray[tempIndex][8] = String.valueOf( rowData.getJVMID());
    listArray[tempIndex][9] = String.valueOf(rowData.getThreadID());
    listArray[tempIndex][10] = String.valueOf(rowData.getAudsid());
    listArray[tempIndex][11] = String.valueOf(rowData.getDBInstance());
    listArray[tempIndex][12] =  rowData.getProcessID();
    listArray[tempIndex][13] = rowData.getTransType();
    listArray[tempIndex][14] = String.valueOf( rowData.getTransID() );
    listArray[tempIndex][15] = rowData.getCompType();
    listArray[tempIndex][16] = rowData.getCompAppShortName();
    listArray[tempIndex][17] = rowData.getCompDispName();
    String logLevel = rowData.getLogLevelCode();
    // The level code is shown as translated text under the key "BF_SL_" plus the code, so code X
    // looks up "BF_SL_X". A code with no key throws MissingResourceException.
    listArray[tempIndex][18] = bReq.getString ("BF_SL_" + logLevel);
    listArray[tempIndex][19] = rowData.getModule();
    listArray[tempIndex][20] = rowData.getMessage();

    // show NA for empty values
    strEcid = rowData.getEcidID();
    listArray[tempIndex][21] = JavaUtil.isNullOrEmpty(strEcid)?
                                bReq.getString("BF_NA"): strEcid;
    listArray[tempIndex][22] = String.valueOf( rowData.getEcidSeq() );

    strCallStack = rowData.getCallStack();
    listArray[tempIndex][23] = JavaUtil.isNullOrEmpty(strCallStack) ?
                                  bReq.getString("BF_NA"):strCallStack;
    strErrStack = rowData.getErrorStack();
    listArray[tempIndex][24] =
        JavaUtil.isNullOrEmpty(strErrStack)? bReq.getString("BF_NA"): strErrStack;

    tempIndex = tempIndex + 1;
    Logger.println ("exportString" + listArray[i][0],0);

  } //end for
    return listArray;
}

/**
 * The header cells must stay in the same 25-column order as the data rows written by the
 * getExportData and exportSelectedRow methods.
 */
public String[][]
getExportDataHeader( BajaContext ctx )
{
  String[][] listArray = new String[1][25];
  listArray[0][0] = "Time";
  listArray[0][1] = "Sequence";
  listArray[0][2] = "User";
  listArray[0][3] = "RespName";
  listArray[0][4] = "RespAppShortName";
  listArray[0][5] = "SessionId";
  listArray[0][6] = "Node";
  listArray[0][7] = "NodeIP";
  listArray[0][8] = "JVMID";
  listArray[0][9] = "ThreadID";
  listArray[0][10] = "DB Session Id";
  listArray[0][11] = "DBInstance";
  listArray[0][12] = "ProcessID";
  listArray[0][13] = "TransType";
  listArray[0][14] = "TransactionID";
  listArray[0][15] = "ComponentType";
  listArray[0][16] = "CompAppShortName";
  listArray[0][17] = "CompName";
  listArray[0][18] = "Level";
  listArray[0][19] = "Module";
  listArray[0][20] = "Message";
  listArray[0][21] = "EcidID";
  listArray[0][22] = "EcidSeq";
  listArray[0][23] = "CallStack";
  listArray[0][24] = "ErrorStack";
  return listArray;
}


// Export the rows of the given range, without a header row
public String[][] getExportData( BajaContext ctx,long start, long  end )
{

  // The second argument reaches getList as the count of rows to fetch.
  ArrayList dataList = getList((int)start,(int)end);
  // An empty range returns null rather than an empty array.
  if( dataList.size() == 0 ) return (String[][])null;
  if ( dataList == null )
    Logger.println("dataList null",0);
  else
    Logger.println("dataList size" + dataList.size(),0);

  int tempIndex = 0;
  String[][] listArray = new String[dataList.size()][25];
  SystemLog rowData =  null;

  ResourceBundle bReq =
      ResourceBundle.getBundle
      ("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
       ctx.getLocaleContext().getLocale());

  for (int i=0; i< dataList.size();i++)
  {
    Logger.println("index" + i + "tempIndex"+tempIndex, 0);
    rowData = (SystemLog)dataList.get(i);
    listArray[tempIndex][0] = rowData.getTime().toString();
    listArray[tempIndex][1] = String.valueOf( rowData.getSequence() );

    listArray[tempIndex][2] = rowData.getUserName();
    listArray[tempIndex][3] = rowData.getRespName();
    listArray[tempIndex][4] = rowData.getRespAppShortName();
    listArray[tempIndex][5] = String.valueOf(rowData.getSessionID());
    listArray[tempIndex][6] = rowData.getNode();
    listArray[tempIndex][7] = rowData.getNodeAddress();
    listArray[tempIndex][8] = String.valueOf( rowData.getJVMID() );
    listArray[tempIndex][9] = String.valueOf( rowData.getThreadID() );
    listArray[tempIndex][10] = String.valueOf(rowData.getAudsid());
    listArray[tempIndex][11] = String.valueOf(rowData.getDBInstance());
    listArray[tempIndex][12] =  rowData.getProcessID();
    listArray[tempIndex][13] = rowData.getTransType();
    listArray[tempIndex][14] = String.valueOf( rowData.getTransID() );
    listArray[tempIndex][15] = rowData.getCompType();
    listArray[tempIndex][16] = rowData.getCompAppShortName();
    listArray[tempIndex][17] = rowData.getCompDispName();

    // level is translated
    String logLevel = rowData.getLogLevelCode();
    listArray[tempIndex][18] = bReq.getString ("BF_SL_" + logLevel);

    listArray[tempIndex][19] = rowData.getModule();
    listArray[tempIndex][20] = rowData.getMessage();
    // Unlike the full export, empty ECID and stack values are copied as they are, without the NA
    // text.
    listArray[tempIndex][21] = rowData.getEcidID();
    listArray[tempIndex][22] = String.valueOf( rowData.getEcidSeq() );
    listArray[tempIndex][23] = rowData.getCallStack();
    listArray[tempIndex][24] = rowData.getErrorStack();
    tempIndex = tempIndex + 1;
    Logger.println ("exportString" + listArray[i][0],0);

  } //end for
    return listArray;
}


public String[][] exportSelectedRow(String seqNumber, int selArraySize,BajaContext ctx)
{
  SystemLog rowData = null;
  String[][] listArray = null;
  // Row 0 is the header and selected rows fill rows 1 to selArraySize. Rows left unfilled stay
  // null.
  listArray = new String[selArraySize + 1][25];

  try{
     ArrayList dataList = getList();
     Logger.println("seqList" + seqNumber,0);
     // Selected sequence numbers are joined by "$", and each one is looked up in the full list
     // from getList().
     StringTokenizer st = new StringTokenizer(seqNumber,"$");
     int i=0;
     int tempIndex = 0;
     listArray[0][0] = "Time";
     listArray[0][1] = "Sequence";
     listArray[0][2] = "User";
     listArray[0][3] = "RespName";
     listArray[0][4] = "RespAppShortName";
     listArray[0][5] = "SessionId";
     listArray[0][6] = "Node";
     listArray[0][7] = "NodeIP";
     listArray[0][8] = "JVMID";
     listArray[0][9] = "ThreadID";
     listArray[0][10] = "DB Session Id";
     listArray[0][11] = "DBInstance";
     listArray[0][12] = "ProcessID";
     listArray[0][13] = "TransType";
     listArray[0][14] = "TransactionID";
     listArray[0][15] = "ComponentType";
     listArray[0][16] = "CompAppShortName";
     listArray[0][17] = "CompName";
     listArray[0][18] = "Level";
     listArray[0][19] = "Module";
     listArray[0][20] = "Message";
     listArray[0][21] = "EcidID";
     listArray[0][22] = "EcidSeq";
     listArray[0][23] = "CallStack";
     listArray[0][24] = "ErrorStack";

    ResourceBundle bReq =
       ResourceBundle.getBundle
       ("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
           ctx.getLocaleContext().getLocale());

    while (st.hasMoreTokens()) {
         String currentToken = st.nextToken().toString();
         rowData = (SystemLog)dataList.get(getIndex(currentToken,dataList));
         listArray[tempIndex+1][0] = rowData.getTime().toString();
         listArray[tempIndex+1][1] = Integer.toString( rowData.getSequence() );
         listArray[tempIndex+1][2] = rowData.getUserName();
         listArray[tempIndex+1][3] = rowData.getRespName();
         listArray[tempIndex+1][4] = rowData.getRespAppShortName();
         listArray[tempIndex+1][5] = String.valueOf(rowData.getSessionID());
         listArray[tempIndex+1][6] = rowData.getNode();
         listArray[tempIndex+1][7] = rowData.getNodeAddress();

        listArray[tempIndex+1][8] = rowData.getJVMID();
        listArray[tempIndex+1][9] = rowData.getThreadID();
        listArray[tempIndex+1][10] = String.valueOf(rowData.getAudsid());
        listArray[tempIndex+1][11] = String.valueOf(rowData.getDBInstance());
        listArray[tempIndex+1][12] =  rowData.getProcessID();
        listArray[tempIndex+1][13] = rowData.getTransType();
        listArray[tempIndex+1][14] = String.valueOf( rowData.getTransID() );
        listArray[tempIndex+1][15] = rowData.getCompType();
      listArray[tempIndex+1][16] = rowData.getCompAppShortName();
         listArray[tempIndex+1][17] = rowData.getCompDispName();
         String logLevel = rowData.getLogLevelCode();
         listArray[tempIndex+1][18] = bReq.getString ("BF_SL_" + logLevel);

         listArray[tempIndex+1][19] = rowData.getModule();
         listArray[tempIndex+1][20] = rowData.getMessage();
         listArray[tempIndex+1][21] = rowData.getEcidID();
         listArray[tempIndex+1][22] = String.valueOf( rowData.getEcidSeq() );
         listArray[tempIndex+1][23] = rowData.getCallStack();
         listArray[tempIndex+1][24] = rowData.getErrorStack();
        Logger.println ("exportString" + listArray[tempIndex+1][0],0);
        tempIndex = tempIndex + 1;
         i=i+1;
        }
  }catch(Exception e)
  {
  Logger.println ("Exception in exportselectedrows" + e,0);
  }

return listArray;
}

/**
 * Returns the index of the first record with this sequence number, or 0 when none matches. A
 * non-numeric seqNum throws NumberFormatException.
 */
private int getIndex(String seqNum, ArrayList dataList )
{
  Logger.println("seqNum in getindex" + seqNum,0);
  Logger.println("dataListSize=" + dataList.size(),0);
  int sequenceNumber = Integer.parseInt(seqNum);
  Logger.println("seqInt" + sequenceNumber,0);

  for (int i=0; i< dataList.size();i++)
  {
   if ( ((SystemLog)dataList.get(i)).getSequence()==sequenceNumber)
    {
        Logger.println("inside if getIndex",0);
        return (i);
      }
  }// end for loop
  return (0);
}


public ArrayList getSequenceList()
{
ArrayList dataList = getList();
ArrayList SequenceList = new ArrayList();
try{
   Logger.println("dataList"+dataList,0);
   if ( dataList == null )
        Logger.println("dataList null",0);
    else
        Logger.println("dataList size" + dataList.size(),0);

    int size = dataList.size();
    for (int i=0;i<size;i++)
    {
    Logger.println("index"+i,0);
    Logger.println("LOG: SystemLogList: getSequenceList: "+dataList.get(i),0);
     SystemLog sysLog = (SystemLog)dataList.get(i);
      Logger.println("Sequence" + i + "val" + sysLog.getSequence(),0);
      SequenceList.add(Integer.toString(sysLog.getSequence()));
      Logger.println("Sequence" + i + "val" + Integer.toString(sysLog.getSequence()),0);
      }
  }catch(Exception e )
    {
    Logger.println("Eception in seq" + e,0);
    }
return (SequenceList);
}


//this method gets the logfilenames
public String getLogDetails( Connection cn ) throws SystemLogException {

  PreparedStatement stmt = null;
  ResultSet rs = null;

  try {
         String logFileNames= "";
        // This returns the AFLOG_FILENAME profile value for every row stored in
        // fnd_profile_option_values.
        stmt = cn.prepareStatement( "select profile_option_value from fnd_profile_option_values where profile_option_id = (select profile_option_id  from fnd_profile_options_vl where profile_option_name = 'AFLOG_FILENAME')" );
        rs = stmt.executeQuery();
         String fileName = null;

        while (rs.next() ) {

            fileName  = rs.getString(1);
          // Each name is followed by "$". Values "a.log" and "b.log" give "a.log$b.log$", and no
          // rows gives "".
          logFileNames = logFileNames + fileName +"$";
          Logger.println("filename" + logFileNames,0);
          }


        // Updated only after the query succeeded.
        setLastUpdateTime();
        return logFileNames;
  }
  catch (SQLException e)
  {
        Logger.println(e,1);
        throw new SystemLogException(e.getMessage());
  }
  finally
  {
    // Each close has its own try, so a failure closing the result set still lets the statement be
    // closed.
    try {
      if (rs != null) { rs.close(); }
    }  catch (Exception ex) {}
    try {
      if (stmt != null) { stmt.close(); }
    }  catch (Exception ex) {}
  }

}

/**
 *
 * Get the SystemLogOAMBObjList
 *
 * @return   SystemLogOAMBObjList
 */
public SystemLogOAMBObjList getSystemLogOAMBObjList()
{
  return( oamBObjList );
}



/**
 * Returns the generated SQL String
 *
 * @return String sql
 */
 public String createSQL()
 {
     return oamBObjList.createSQL();
 }


public long getRealCount(Connection conn, ArrayList whereClause,
                    String orderByClause, int limit)
                    throws SystemLogException
{
    try
    {
      Logger.println("LOGLIST: getRealCount called", 0);
      // A cached row count is reused, and the given clauses and connection are ignored. The
      // criteria are applied and the database is queried only when the count is -1.
      long rowCount = oamBObjList.getRowCountOfRS();
      Logger.println("LOGLIST: getRowCountOfRS()=" + rowCount, 0);
      if( -1 == rowCount )
      {
        oamBObjList.setFilterCriteria(whereClause);
        oamBObjList.setOrderByClause(orderByClause);
        oamBObjList.setConnection(conn);
        rowCount = oamBObjList.retrieveRowCountOfRS();
        Logger.println("LOGLIST: retrieveRowCountOfRS()=" + rowCount, 0);
      }
     return rowCount;
    }
    catch(Exception e)
    {
      Logger.println("LOGLIST: exception caught getRealCount()", 3);
      Logger.println(e, 3);
      throw new SystemLogException(e.getMessage());
    }
}


  
}
