/*
 * Loads context-file rows from the database and keeps them as a sortable, pageable list for one
 * context file, with a parallel array of expand/collapse flags. retrieveList reads the non-hidden
 * rows, fills in user names for the audit columns, picks out the metadata and template rows, and
 * keeps only rows of the same type as the given file that are not that file itself. getList and
 * the paging overload re-sort on each call with the attribute and direction last set through
 * setSort. The private write path pushes a new XML file back either by copying it on the local
 * node or by fetching a URL built by a database call.
 */
package oracle.apps.fnd.oam.bobj.adconfig;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.jdbc.OracleCallableStatement;

public class AppsCtxtCompFileList
{
  public static final String RCS_ID=
    "$Header: AppsCtxtCompFileList.java 120.4 2008/01/10 15:06:23 devuser2 ship $";

  private static final boolean DEBUG =true;
  private static final String clNm = "oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtCompFileList";


  //define column and attribute constants
  private static final int COL_NAME               = 0;
  private static final int COL_PATH               = 1;
  private static final int COL_NODE_NAME          = 2;
  private static final int COL_LAST_SYNCHRONIZED  = 3;
  private static final int COL_LAST_UPDATE_DATE   = 4;
  private static final int COL_SYNCHRONIZED       = 5;
  private static final int COL_LAST_UPDATED_BY    = 6;
  private static final int COL_CREATION_DATE      = 7;
  private static final int COL_CREATED_BY         = 8;
  private static final int COL_UPDATE_LOGIN       = 9;

  private static final int COL_START              = COL_NAME;
  private static final int COL_END                = COL_SYNCHRONIZED;

  private static final int ROW_LOCKED_ERROR_CODE   = 54;

  /**
   * Current rows in sorted order; null until retrieveList runs, so getSize, getRow and the paging
   * getList need retrieveList first.
   */
  private ArrayList  m_list = null;
  /**
   * Show/hide flag per row, matched to m_list by position, so a flag follows the index and not the
   * row when the order changes.
   */
  private Boolean[]  m_show_list = null;
  private int        m_sortAttrib = COL_NAME;
  /**
   * True means ascending; passed to JavaUtil.sortList as the direction.
   */
  private boolean    m_sortOrder  = true;
  private int        m_selected_index = 0;
  private String     m_selected_key = null;

  private String mUpdateTime;

  /**
   * Set by retrieveList when such rows are read; a later call that finds no such row leaves the
   * earlier value in place.
   */
  private AppsCtxtFileInfo metadataRow = null;
  private AppsCtxtFileInfo templateRow = null;

  public AppsCtxtCompFileList()
  {
  }


  public void setUpdateTime(String pUpdateTime)
  {
    mUpdateTime = pUpdateTime;
  }

  public String getUpdateTime()
  {
    return mUpdateTime;
  }

  /**
   * Accepts only attributes 0 to 5; any other value is ignored silently and the previous sort
   * stays in effect.
   */
  public void setSort(int pAttrib, boolean pIsAscending)
  {
    if ((pAttrib >= COL_START) && (pAttrib <= COL_END))
    {
      m_sortAttrib = pAttrib;
      m_sortOrder   = pIsAscending;

      //reset the m_show_list here
      if (m_list != null)
      {
        m_show_list = new Boolean[m_list.size()];
        for (int i = 0; i < m_list.size(); i++)
        {
          m_show_list[i] = Boolean.FALSE;
        }
      }

      Logger.println("set sort ="+m_sortAttrib+":pIsAscending"+pIsAscending, 0);
    }
  }

  public void setSelectedIndex(int pSelectedIndex)
  {
    m_selected_index = pSelectedIndex;
  }

  public int getSelectedIndex()
  {
    return m_selected_index;
  }

  public void setSelectedKey(String pSelectedKey)
  {
    m_selected_key = pSelectedKey;
  }


  public String getSelectedKey()
  {
    return m_selected_key;
  }

  public boolean isEmpty()
  {
    if (m_list == null || m_list.size() <= 0) return true;
    return false;
  }

  public int getSortAttrib()
  {
    return m_sortAttrib;
  }

  public boolean getSortOrder()
  {
    return m_sortOrder;
  }

  public void sortList(int pCompareAttrib, boolean pIsAscending)
  {

    setSort(pCompareAttrib, pIsAscending);

    sortList();
  }

  /**
   * Builds a new ArrayList from the sorted result instead of sorting in place, so lists returned
   * earlier by getList keep their old order.
   */
  private void sortList()
  {

    //Now sort the list!
    AppsCtxtFileComparator lAppsCtxtFileComparator = new AppsCtxtFileComparator(m_sortAttrib);
    m_list = new ArrayList(JavaUtil.sortList(m_list, lAppsCtxtFileComparator, m_sortOrder));
  }


  public int getSize()
  {
    return m_list.size();
  }

  /**
   * Re-sorts on every call, so the caller gets the list in the current sort order even if no sort
   * was requested yet.
   */
  public List getList()
  {
   //just in case sortList hasn't been called yet
    sortList();

    return m_list;
  }

  public Boolean[] getShowList()
  {
    return m_show_list;
  }

  /**
   * Flips the flag at idx; idx must be within the array built by retrieveList or setSort, and the
   * element must not be null because it is unboxed.
   */
  public void setHideShow(int idx)
  {
    if (m_show_list[idx])
    {
      m_show_list[idx] = Boolean.FALSE;
    }
    else
    {
      m_show_list[idx] = Boolean.TRUE;
    }
  }

  public AppsCtxtFileInfo getRow(int pRow)
  {
    return (AppsCtxtFileInfo) m_list.get(pRow);
  }


  //get the row with the specified id.
  public AppsCtxtFileInfo getRow(String pKey)
  {
    AppsCtxtFileInfo ret = null;
    for (int i = 0; i < this.getSize(); i++)
    {
      AppsCtxtFileInfo temp = getRow(i);
      if (temp.getKey().equalsIgnoreCase(pKey))
      {
        ret = temp;
        break;
      }
    }
    return ret;

  }


  /**
   * Returns up to pNumRows rows starting at pStartRow, or an empty list when the start is outside
   * 0..size-1; for example with 5 rows, start 3 and count 4, only rows 3 and 4 are returned.
   */
  public ArrayList getList(int pStartRow, int pNumRows)
  {
    ArrayList retList = new ArrayList();
    // Taken before sorting; this is sound because sortList yields a list of the same size.
    int listSize = m_list.size();

    sortList();

    if ((pStartRow >= 0) && (pStartRow < listSize))
    {
      for (int i = 0; i < pNumRows; i++)
      {
        if (i + pStartRow < listSize)
        {
          retList.add(m_list.get(i + pStartRow));
        }
        else
        {
          // Jumps the counter past the bound to leave the loop once the end of the list is
          // reached.
          i = pNumRows + 1;
        }
      }
    }

    return retList;
  }



  /**
   * Replaces the whole list with a fresh read; appsCtxtFileInfo identifies the file being viewed
   * and supplies the type filter.
   */
  public void retrieveList(BajaContext bjctx, Page page, Connection conn,
                                    String cp,
                                    AppsCtxtFileInfo appsCtxtFileInfo)
      throws Exception
  {
    ArrayList lList = new ArrayList();

    Vector lAppsCtxtFilesFromDB = readAppsCtxtFiles(bjctx,cp,conn);

    for (int p=0; p< lAppsCtxtFilesFromDB.size(); p++)
    {
      AppsCtxtFileInfo lAppsCtxtFileInfo = (AppsCtxtFileInfo) lAppsCtxtFilesFromDB.elementAt(p);
      // Metadata and template rows are kept aside rather than listed; a file on the same node and
      // path as the given one is skipped so it never appears in its own list.
      if (lAppsCtxtFileInfo.isMetaDataRow())
      {
           metadataRow = lAppsCtxtFileInfo;
      }
      else if (lAppsCtxtFileInfo.isTemplateRow())
      {
           templateRow = lAppsCtxtFileInfo;
      }
      else if ((appsCtxtFileInfo.getNodeName().equalsIgnoreCase(lAppsCtxtFileInfo.getNodeName()))&&
               (appsCtxtFileInfo.getPath().equalsIgnoreCase(lAppsCtxtFileInfo.getPath())))
      {
          continue;
      }
      else if (appsCtxtFileInfo.getType().equalsIgnoreCase(lAppsCtxtFileInfo.getType()))
      {
          lList.add(lAppsCtxtFileInfo);
      }
    }

    // Keeps earlier flags by position when the list is reloaded; new positions start as FALSE and
    // flags beyond the new size are dropped, e.g. 3 old flags and 5 new rows keep flags 0 to 2 and
    // add two FALSE.
    if (m_show_list == null)
    {
        m_show_list = new Boolean [lList.size()];
        for (int i = 0; i < lList.size(); i++)
        {
            m_show_list[i] = Boolean.FALSE;
        }
    }
    else
    {
        Boolean[] temp = new Boolean[lList.size()];
        for (int i = 0; i < lList.size(); i ++)
        {
            temp[i] = Boolean.FALSE;
        }
        for (int i = 0; i < m_show_list.length && i < lList.size(); i++)
        {
            temp[i] = m_show_list[i];
        }

        m_show_list = temp;
    }

    m_list = lList;

  }


  public AppsCtxtFileInfo getMetaDataFileInfo()
  {
    return metadataRow;
  }


  /**
   * Joins the date and time text with one space, giving the yyyy-mm-dd form of java.sql.Date
   * followed by the hh:mm:ss form of java.sql.Time.
   */
  private String getToDateStr(Date pDate, Time pTime)
  {
      return pDate.toString()+" "+pTime.toString();
  }

  /**
   * Finds the application user name for the connection named by cp and looks up its id in
   * fnd_user; returns 0 when no row matches.
   */
  private long getUserId(BajaContext bjctx, String cp, Connection conn)
  throws Exception
  {
    long ret=0;
    String lApplUserName=OAMHandler.getCpConnectInfo(bjctx, cp).applUsrName;

    PreparedStatement lPreparedStatement;
      lPreparedStatement=conn.prepareStatement("select user_id from fnd_user where user_name=:1 ");
      lPreparedStatement.setString(1,lApplUserName );

      ResultSet RSet = lPreparedStatement.executeQuery();
      if (RSet.next())
        ret=RSet.getLong(1);

      lPreparedStatement.close();
      RSet.close();
    return ret;
  }

  /**
   * Looks up the user name for an id in fnd_user; returns null when the id has no row.
   */
  private static String getUserName(BajaContext bjctx, String cp, Connection conn, long lid)
  throws Exception
  {
    String ret=null;
    String lApplUserName=OAMHandler.getCpConnectInfo(bjctx, cp).applUsrName;

    PreparedStatement lPreparedStatement;
      lPreparedStatement=conn.prepareStatement("select user_name from fnd_user where user_id=:1");
      lPreparedStatement.setLong(1,lid );

      ResultSet RSet = lPreparedStatement.executeQuery();
      if (RSet.next())
        ret=RSet.getString(1);

      lPreparedStatement.close();
      RSet.close();
    return ret;
  }

  /**
   * Takes the next value of the context serial number sequence; returns -1 if the query yields no
   * row, and logs and rethrows SQL errors.
   */
  private int getNextSerialNumber(Connection pConnection)
    throws Exception
  {
    String lSequenceString=new String("select fnd_context_serial_number_s.nextval from sys.dual");

    int ret=-1;
    try
    {
      Statement lCallableStatement=pConnection.createStatement();
      ResultSet lResultSet=lCallableStatement.executeQuery(lSequenceString);
      if (lResultSet.next())
      {
        ret=lResultSet.getInt(1);
      }
      lResultSet.close();
      lCallableStatement.close();
    }
    catch (SQLException ex)
    {
      Logger.println(ex.getMessage(), 1);
      throw ex;
    }
    return ret;
  }

  /**
   * Returns the port of the current servlet request, or -1 when the context has no request.
   */
  private static int getPortNumber(BajaContext bjctx)
  {
    HttpServletRequest rBjctx = bjctx.getServletRequest();
    int ret=-1;
    if (rBjctx != null)
    {
      ret=rBjctx.getServerPort();
    }
    return ret;
  }

  /**
   * Compares the local host name from AppsCtxtFiles with pDBNode reduced to its short name,
   * ignoring case; a null node name never matches.
   */
  private boolean isLocalHost(BajaContext bjctx, Connection connection, String pDBNode)
  throws Exception
  {
    boolean ret = false;
    CallableStatement lCallableStatement=null;
    String lNode=AppsCtxtFiles.getLocalHost(bjctx, connection);
    if (pDBNode != null)
    {
      // Cuts a qualified name at its first dot, so "host1.dom" becomes "host1"; a name that starts
      // with a dot is left whole because the index must be above 0.
      int index = pDBNode.indexOf(".");

      if (index>0)
        pDBNode=pDBNode.substring(0,index);
    }

    if (lNode != null && lNode.equalsIgnoreCase(pDBNode))
      ret = true;

    return ret;
  }

  /**
   * Returns null when the write succeeded; on the remote path a non-null result is the error text
   * returned by the remote page.
   */
  private String writeFileBack(BajaContext bjctx,
                               Page page,
                               String pDiagramName,
                               Connection pConnection,
                               AppsCtxtFileInfo appsCtxtFileInfo)
                               throws Exception
  {
   String ret=null;

   //Check whether dBLocalHost is the same with node_name
   if (isLocalHost(bjctx, pConnection, appsCtxtFileInfo.getNodeName()))
   {
      writeToLocalHost(appsCtxtFileInfo);
   }
   else
   {
      ret = writeToRemoteHost(bjctx, pDiagramName, pConnection, appsCtxtFileInfo);
   }
   return ret;
  }


  /**
   * Fetches the URL built by getURL and treats the reply as success only if, trimmed and
   * upper-cased, it starts with "SUCCESS"; any other reply, including "No File Found." for a null
   * URL, is returned as the error.
   */
  private String writeToRemoteHost(BajaContext bjctx,
                               String pDiagramName,
                               Connection pConnection,
                               AppsCtxtFileInfo appsCtxtFileInfo)
                               throws Exception
  {
    String ret=null;
    String lContentsReturned =null;
    String lCommitSucceed="Success";
    boolean commitSuccessful = false;

    Logger.println("get url ", 0);
    String lUrl=getURL(bjctx, pDiagramName, pConnection, appsCtxtFileInfo);
    Logger.println("url =  "+lUrl, 0);

    lContentsReturned=getContentsForURL(bjctx, lUrl);
    Logger.println("url contents:"+lContentsReturned, 0);

    if (lContentsReturned != null &&
        lContentsReturned.trim().toUpperCase().startsWith(lCommitSucceed.toUpperCase()))
    {
        commitSuccessful = true;
    }

    if(!commitSuccessful)
    {
      //return the page contents as the error text
      ret=lContentsReturned;
    }
    return ret;
  }

  /**
   * Reads the pending FND message through an anonymous PL/SQL block into a VARCHAR out parameter
   * of up to 31999 characters; returns null when no message is pending.
   */
  private static String getErrorMsg(Connection pConnection)
  throws Exception
  {
    CallableStatement lCallableStatement=null;
    String ret=null;
    Logger.println("Null URL retrieved.", 1);
    try
    {
      lCallableStatement=(OracleCallableStatement)pConnection.prepareCall("begin :1 := FND_MESSAGE.get; end;");
      ((OracleCallableStatement)lCallableStatement).registerOutParameter(1,Types.VARCHAR,0,31999);
      lCallableStatement.execute();
      ret = lCallableStatement.getString(1);
      lCallableStatement.close();
      if(ret!=null)
            Logger.println("Error Message: "+ret, 1);

    }
    catch (SQLException ex)
    {
      throw ex;
    }
    finally
    {
      SQLUtil.closeStatement(lCallableStatement);
    }
    return ret;
  }

  /**
   * Asks fnd_webfile.get_url for the URL that writes the new XML file to the target node; the
   * first argument is written into the call text itself, so bind positions start at 2.
   */
  private String getURL(BajaContext bjctx,
                               String pDiagramName,
                               Connection pConnection,
                               AppsCtxtFileInfo appsCtxtFileInfo)
  throws Exception
  {
    CallableStatement lCallableStatement=null;

    String lReturn=null;
    String lWebFile="fnd_webfile.context_file";

    String[] lGatewayInfo=OAMHandler.getGateWayInfo(bjctx, pDiagramName);
    // Gateway info entries 0 and 1 are joined with a slash into the single location string passed
    // as the third argument.
    String lApploc=lGatewayInfo[0]+"/"+lGatewayInfo[1];

    String lConnStr=OAMHandler.getCpConnectInfo(bjctx, pDiagramName).getTwoTask();

    String lFileName=appsCtxtFileInfo.getNewXMLFile();
    String lDBNodeName=AppsCtxtFiles.getLocalHost(bjctx, pConnection);
    String lFilePath=appsCtxtFileInfo.getPath();
    String lNodeName=appsCtxtFileInfo.getNodeName();

    try
    {
      lCallableStatement=pConnection.prepareCall("{:1 = call fnd_webfile.get_url("+
                                                                  lWebFile        +","+
                                                                  ":2"            +","+
                                                                  ":3"            +","+
                                                                  ":4"            +","+
                                                                  ":5"            +","+
                                                                  ":6"            +","+
                                                                  ":7"            +","+
                                                                  ":8"            +","+
                                                                  ":9)}");
      ((OracleCallableStatement)lCallableStatement).registerOutParameter(1,Types.VARCHAR,0,2000);
      lCallableStatement.setLong(2,0);
      lCallableStatement.setString(3,lApploc);
      lCallableStatement.setString(4,lConnStr);
      lCallableStatement.setInt(5,10);
      lCallableStatement.setString(6,lFileName);
      lCallableStatement.setString(7,lDBNodeName);
      lCallableStatement.setString(8,lFilePath);
      lCallableStatement.setString(9,lNodeName);
      lCallableStatement.executeQuery();
      lReturn = lCallableStatement.getString(1);
      lCallableStatement.close();
    }
    catch (SQLException ex)
    {
      throw ex;
    }
    finally
    {
      SQLUtil.closeStatement(lCallableStatement);
    }
    // A null URL with a pending FND message becomes an exception carrying that message; with no
    // message the method returns null, which the caller treats as no file found.
    if (lReturn == null)
    {
      //no url returned: throw the pending FND message if there is one,
      //otherwise return null from this method.
      lReturn=getErrorMsg(pConnection);
      if (lReturn != null) throw new Exception(lReturn);
    }

    Logger.println("url="+lReturn, 0);
    return lReturn;
  }

  /**
   * reads the contents returned by the given url
   **/
  private String getContentsForURL(BajaContext bjctx, String pURL)
    throws Exception
  {
    String lPrintText = "";

    if (pURL==null)
    {
      lPrintText="No File Found.";
      return lPrintText;
    }

    try
    {
      URL lFileURL=new URL(pURL);
      InputStream lInputStream=lFileURL.openStream();

      //read the original file and get the string.
      ByteArrayOutputStream lByteArrayOutputStream = new ByteArrayOutputStream();
      int whichChar = 10;
      while ((whichChar = lInputStream.read()) >= 0)
      {
        lByteArrayOutputStream.write(whichChar);    // Write to output stream
      }

      lInputStream.close();
      lInputStream=null;
      lPrintText= lByteArrayOutputStream.toString("UTF-8");
      lByteArrayOutputStream.close();
      lByteArrayOutputStream=null;
    }
    catch (Exception ex)
    {
      throw ex;
    }

    return lPrintText;
  }

  /**
   * Overwrites the file at the row's path with the contents of the new XML file, copied line by
   * line; println writes the platform line separator, so line endings may differ from the source.
   */
  private void writeToLocalHost(AppsCtxtFileInfo appsCtxtFileInfo)
  throws Exception
  {
    String lUrlString = appsCtxtFileInfo.getPath();
    Logger.println("write file back to local node:"+lUrlString, 0);
    try
    {
      FileOutputStream aOutputStrem=new FileOutputStream(lUrlString);
      PrintWriter aPrintWriter=new PrintWriter(aOutputStrem);
      String lNewXMLFile=appsCtxtFileInfo.getNewXMLFile();
      File aFile= new File(lNewXMLFile);
      BufferedInputStream aInputStream = new BufferedInputStream(new FileInputStream(aFile));
      FileReader aFileReader = new FileReader(aFile);
      BufferedReader aBufferedReader = new BufferedReader(aFileReader);

      String whichLine = null ;
      while((whichLine = aBufferedReader.readLine()) != null)
      {
         aPrintWriter.println(whichLine);
      }

      aPrintWriter.close();

      aBufferedReader.close();
      Logger.println("write file back to local node:done!", 0);
    }
    catch (IOException ioe)
    {
      Logger.println("Something is wrong."+ioe.getMessage(), 0);
      throw ioe;
    }
  }


  /**
   * With isRootMetaData the query covers rows that are not hidden (status 'H'); otherwise it is
   * limited to one node_name, path and ctxt_type, bound as :1, :2 and :3 by the caller.
   */
  private String getReadAppsCtxtFileString(boolean isRootMetaData, boolean bForUpdate)
  {
    String ret=AppsCtxtFiles.getSelectSQLString();
    String pFilter5=" where  status is null or status!='H' ";
    String pFilter4=" where t1.node_name=:1 "+
                    "  and t1.path=:2 "+
                    "  and (status!='H' or status is null) "+
                    "  and ctxt_type=:3 ";
    if (isRootMetaData)
    {
      //all rows except the template
      String pFilter6=" and name!='TEMPLATE' ";
      if (bForUpdate)
      {
        ret=ret+pFilter5+
                pFilter6+" FOR UPDATE NOWAIT";
      }
      else
      {
        ret=ret+pFilter5+
                pFilter6;
      }
    }
    else
    {
      if (bForUpdate)
      {
        ret=ret+pFilter4+
                " FOR UPDATE NOWAIT";

      }
      else
      {
        ret=ret+pFilter4;

      }
    }
    return ret;
  }


  /**
   * Selects every row whose status is not 'H', with no binds; used by the static lookup that
   * filters by key in Java.
   */
  private static String getReadAppsCtxtFileString()
  {
    String ret=AppsCtxtFiles.getSelectSQLString();
    String pFilter5=" where t1.status!='H' or t1.status is null ";
      ret=ret+pFilter5;
    return ret;
  }

  /**
   * Fills the three audit name fields from their user ids, one fnd_user query each; ids with no
   * user leave the names null.
   */
  private static void setUserInfo(BajaContext bjctx, String diagramName, AppsCtxtFileInfo toInfo, Connection conn)
  throws Exception
  {
    toInfo.setCreatedByName(getUserName(bjctx, diagramName, conn, toInfo.getCreatedBy()));
    toInfo.setLastUpdatedByName(getUserName(bjctx, diagramName, conn, toInfo.getLastUpdatedBy()));
    toInfo.setLastUpdateLoginName(getUserName(bjctx, diagramName, conn, toInfo.getLastUpdateLogin()));
  }


  /**
   * Each row costs three more queries in setUserInfo, so the work grows with the number of context
   * files.
   */
  private Vector readAppsCtxtFiles(BajaContext bjctx, String diagramName,
      Connection pConnection)
    throws Exception
  {
    Vector ret=new Vector();
    String lAppsCtxtFileString=getReadAppsCtxtFileString(true, false);

    PreparedStatement lPreparedStatement=null;
    ResultSet lResultSet=null;
    try
    {
      lPreparedStatement=pConnection.prepareStatement(lAppsCtxtFileString);
      lResultSet=lPreparedStatement.executeQuery();
      while (lResultSet.next())
      {
        //get it from result set
        AppsCtxtFileInfo lAppsCtxtFileInfo=AppsCtxtFiles.getAppsCtxtFileInfoFromResultSet(lResultSet);

        setUserInfo(bjctx, diagramName, lAppsCtxtFileInfo, pConnection);

        ret.addElement(lAppsCtxtFileInfo);
      }
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
      // Runs on both success and failure so the statement and result set are released even when a
      // row fails to load.
      if (lPreparedStatement != null) lPreparedStatement.close();
      if (lResultSet != null) lResultSet.close();
    }

    return ret;
  }

  /**
   * Scans all non-hidden rows and returns the first whose key equals rowKey exactly, with user
   * names filled in, or null when none matches.
   */
  public static AppsCtxtFileInfo readAppsCtxtFiles(BajaContext bjctx, String diagramName, String rowKey,
      Connection pConnection)
    throws Exception
  {
    AppsCtxtFileInfo ret=null;
    String lAppsCtxtFileString=getReadAppsCtxtFileString();
    CallableStatement lCallableStatement=pConnection.prepareCall(lAppsCtxtFileString);
    ResultSet lResultSet=lCallableStatement.executeQuery();
    while (lResultSet!=null&&lResultSet.next())
    {
      ret=AppsCtxtFiles.getAppsCtxtFileInfoFromResultSet(lResultSet);
      Logger.println("rowKey="+rowKey,  0);
      Logger.println("ret.getKey()="+ret.getKey(),  0);
      if (ret.getKey().equals(rowKey))
      {
        Logger.println("FOUND!",  0);
        setUserInfo(bjctx, diagramName, ret, pConnection);

        break;
      }
      // Cleared so that a scan that ends without a match returns null rather than the last row
      // read.
      ret=null;
    }
    lCallableStatement.close();
    lResultSet.close();
    return ret;
  }


  //===================================================================================
  //. Comparator for AppsCtxtFileInfo rows
  //===================================================================================
  class AppsCtxtFileComparator implements Comparator
  {
    private int   m_compAttrib;

    public AppsCtxtFileComparator(int pAttrib)
    {
      // Attributes outside 0 to 5, such as the audit columns, fall back to ordering by name.
      if ((pAttrib >= COL_START) && (pAttrib <= COL_END))
      {
        m_compAttrib = pAttrib;
      }
      else
      {// by default set to name
        m_compAttrib = COL_START;
      }
    }

    //----------------------------------------------------------------------------------
    //. Methods start here
    //----------------------------------------------------------------------------------
    /* Compare two strings and return -1, 0 or 1.*/
    private int compareString(String pStr1, String pStr2)
    {
      int ret = 0;

      if (pStr1 == null && pStr2 != null)
      {
        ret = -1;
      }
      else if (pStr2 == null && pStr1 != null)
      {
        ret = 1;
      }
      else if (pStr2 == null && pStr1 == null)
      {
        ret = 0;
      }
      else
      {
        ret = pStr1.compareTo(pStr2);
      }

      return ret;
    }

    /* Compare two dates and return -1, 0 or 1.*/
    private int compareDate(java.util.Date pDate1, java.util.Date pDate2)
    {
      int ret = 0;

      if (pDate1 == null && pDate2 != null)
      {
        ret = -1;
      }
      else if (pDate2 == null && pDate1 != null)
      {
        ret = 1;
      }
      else if (pDate2 == null && pDate1 == null)
      {
        ret = 0;
      }
      else
      {
        long l1 = pDate1.getTime();
        long l2 = pDate2.getTime();

        if (l1 < l2)
        {
          ret = -1;
        }
        else if (l1 == l2)
        {
          ret = 0;
        }
        else
        {
          ret = 1;
        }
      }

      return ret;
    }


    /*Compare o1 and o2
     *
     * return a negative integer, zero, or a positive integer as the first argument
     * is less than, equal to, or greater than the second.
     */
    @Override
    public int compare(Object o1, Object o2)
    {
      int ret = 0;
      AppsCtxtFileInfo lInfo1 = null;
      AppsCtxtFileInfo lInfo2 = null;

      lInfo1       = (AppsCtxtFileInfo) o1;
      lInfo2       = (AppsCtxtFileInfo) o2;

      // An attribute with no branch here would leave ret at 0 and keep all rows equal, but the
      // constructor only admits 0 to 5, and each of these has a branch.
      if (m_compAttrib == COL_NAME)
      {
        ret = compareString(lInfo1.getName(), lInfo2.getName());
      }
      else if (m_compAttrib == COL_PATH)
      {
        ret = compareString(lInfo1.getPath(), lInfo2.getPath());
      }
      else if (m_compAttrib == COL_NODE_NAME)
      {
        ret = compareString(lInfo1.getNodeName(), lInfo2.getNodeName());
      }
      else if (m_compAttrib == COL_LAST_UPDATE_DATE)
      {
        ret = compareDate(lInfo1.getLastUpdateDate(), lInfo2.getLastUpdateDate());
      }
      else if (m_compAttrib == COL_LAST_SYNCHRONIZED)
      {
        ret = compareDate(lInfo1.getLastSynchronized(), lInfo2.getLastSynchronized());
      }
      else if (m_compAttrib == COL_SYNCHRONIZED)
      {
        ret = compareString(lInfo1.getSynchronizedOrNot(), lInfo2.getSynchronizedOrNot());

      }

      return ret;
    }
  }
}
