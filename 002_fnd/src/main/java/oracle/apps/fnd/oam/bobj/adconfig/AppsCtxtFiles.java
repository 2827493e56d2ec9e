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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.URL;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.oam.bobj.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.AppsCtxtNodesInfo;
import oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.OAMTreeData;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;

/******************************************************************************
 * Class AppsCtxtFiles
 *
 * This class serves as data storage and data retrieval mechanism for
 * FND_OAM_CONTEXT_FILES table entries.
 *
 *
 *****************************************************************************/

public class AppsCtxtFiles
{


  public static final String RCS_ID="$Header: AppsCtxtFiles.java 120.7.12020000.7 2015/01/13 22:48:16 devuser ship $";

  ////////////////////////////////////////////////////////////////////////////
  // Variables to hold Columns
  ////////////////////////////////////////////////////////////////////////////
  private static final int COL_NAME               = 0;
  private static final int COL_NODE_NAME          = 1;
  private static final int COL_TYPE               = 2;
  private static final int COL_SYNCHRONIZED       = 3;
  private static final int COL_LAST_SYNCHRONIZED  = 4;
  private static final int COL_LAST_UPDATE_DATE   = 5;
  private static final int COL_PATH               = 6;

  /**
   * Range of sort attributes that setSort and the comparator accept. COL_PATH (6) lies outside
   * 0..5, so setSort ignores it and the comparator constructor falls back to COL_START.
   */
  private static final int COL_START = 0;
  private static final int COL_END   = 5;

  /**
   * Database error code raised when a FOR UPDATE NOWAIT select finds rows already locked by
   * another session; lockTableForUpdate and readAppsCtxtFile turn it into RowLockedException.
   */
  final static int ROW_LOCKED_ERROR_CODE = 54;

  ////////////////////////////////////////////////////////////////////////////
  // Class variables
  ////////////////////////////////////////////////////////////////////////////
  private ArrayList   m_list;
  /**
   * Show/hide flag for each position in m_list, matched by index rather than by row, so a re-sort
   * or a reload with different rows moves the flags onto other rows.
   */
  private Boolean[]   m_show_list;
  /**
   * Sort column (one of COL_START..COL_END) and direction, read by sortList each time getList is
   * called.
   */
  private int         m_sortAttrib = 0;
  private boolean     m_sortOrder  = true;
  /**
   * Selection state kept for callers only; nothing in this class reads it back to choose rows.
   */
  private int         m_selected_index = 0;
  private String      m_selected_key   = null;
  private String      mUpdateTime;

  /**
   * Filled by retrieveList: the DB tier and apps tier METADATA rows and the TEMPLATE row, kept
   * apart from m_list; each is overwritten if a later row of the same kind is read.
   */
  private AppsCtxtFileInfo db_metadataRow  = null;
  private AppsCtxtFileInfo apps_metadataRow    = null;
  private AppsCtxtFileInfo templateRow    = null;



  public static final boolean NEW_VERSION = true;


  /**************************************************************************
   * Set Update Time
   *
   * @param  pUpdateTime  update time to set.
   **************************************************************************/
  public void setUpdateTime(String pUpdateTime)
  {
    mUpdateTime = pUpdateTime;
  }


  /**************************************************************************
   * Retrieve Update Time
   *
   * @return  update time to set.
   **************************************************************************/
  public String getUpdateTime()
  {
    return mUpdateTime;
  }


  /**************************************************************************
   * Set sort attribute
   *
   * @param   pAttrib     The attribute to sort by.
   * @param   pIsAscending  specifies if the sort is ascending (true) or descending (false).
   **************************************************************************/
  public void setSort(int pAttrib, boolean pIsAscending)
  {
     // Out-of-range attributes are ignored silently, leaving the previous sort column and
     // direction in place.
     if(pAttrib >= COL_START && pAttrib <= COL_END)
     {
       m_sortAttrib = pAttrib;
       m_sortOrder  = pIsAscending;

       // All show flags are reset because they are matched to rows by index and the new sort order
       // would attach them to different rows.
       if(m_list != null)
       {
         m_show_list = new Boolean[m_list.size()];
         for(int i = 0; i < m_list.size(); i++)
         {
           m_show_list[i] = Boolean.FALSE;
         }
       }

       Logger.println("set sort ="+m_sortAttrib+":pIsAscending"+pIsAscending,0);
     }
  }

  /**************************************************************************
   * Set Selected Index
   **************************************************************************/
  public void setSelectedIndex (int pIndex)
  {
    m_selected_index = pIndex;
  }

  /**************************************************************************
   * Set Selected Key
   **************************************************************************/
  public void setSelectedKey (String pKey)
  {
    m_selected_key = pKey;
  }


  /**************************************************************************
   * getSelectedIndex
   **************************************************************************/
  public int getSelectedIndex ()
  {
    return m_selected_index;
  }


  /**************************************************************************
   * getSelectedKey
   **************************************************************************/
  public String getSelectedKey ()
  {
    return m_selected_key;
  }

  /**************************************************************************
  * isEmpty
  **************************************************************************/
  public boolean isEmpty()
  {
    // Unlike getSize, this can be called before retrieveList has assigned m_list, and reports true
    // in that case.
    if(m_list != null && m_list.size() > 0)
    {
      return false;
    }
    return true;
  }

  /**************************************************************************
   * Get sort attribute
   *
   * @return  the sort attribute.
   **************************************************************************/
  public int getSortAttrib()
  {
    return m_sortAttrib;
  }

  /**************************************************************************
   * Get sort order
   *
   * @return  true if the sort is ascending.
   **************************************************************************/
  public boolean getSortOrder()
  {
    return m_sortOrder;
  }

  /**************************************************************************
   * Sorts List
   **************************************************************************/
  public void sortList(int pAttrib, boolean pIsAscending)
  {
   // If pAttrib is out of range setSort changes nothing, yet the list is still re-sorted with the
   // previous settings.
   setSort(pAttrib,pIsAscending);
   sortList();
  }

  private void sortList()
  {
    // The comparator reads m_sortAttrib once at construction; the result of JavaUtil.sortList in
    // the chosen direction is wrapped in a new ArrayList that replaces m_list.
    Comparator cOne = new AppsCtxtFileComparator(m_sortAttrib);
    m_list = new ArrayList(JavaUtil.sortList(m_list, cOne, m_sortOrder));
  }

  /**************************************************************************
   * Get list size
   *
   * @return  the number of rows in the list.
   **************************************************************************/
  public int getSize()
  {
    // Throws NullPointerException when called before retrieveList has assigned m_list.
    return m_list.size();
  }

  /**************************************************************************
   * Get App List
   **************************************************************************/
  public List getList()
  {
    // Re-sorts on every call so the returned order always follows the current sort settings; the
    // returned object is m_list itself.
    sortList();
    return m_list;
  }

  /**************************************************************************
   * Get show/hide list
   *
   * @return  the show/hide list
   **************************************************************************/
  public Boolean[] getShowList()
  {
    // Returns the internal array, so changes made by the caller directly alter the flags used by
    // this object.
    return m_show_list;
  }



  /**************************************************************************
   * Toggle show/hide state
   *
   * @param   i The index in the list of the state to toggle
   **************************************************************************/
  public void setHideShow(int i)
  {
    // The Boolean is unboxed here, so the index must be inside the array and the array must
    // already exist; otherwise an exception is thrown.
    if(m_show_list[i])
      m_show_list[i] = Boolean.FALSE;
    else
      m_show_list[i] = Boolean.TRUE;
  }

  /**************************************************************************
   * Get single row from the list
   **************************************************************************/
  public AppsCtxtFileInfo getRow(int pIdx)
  {
    // Indexes into the current order of m_list, which changes after each sortList or getList call.
    return (AppsCtxtFileInfo) m_list.get(pIdx);
  }

  /**************************************************************************
   * Get  row
   **************************************************************************/
  public AppsCtxtFileInfo getRow(String pKey)
  {
    // Linear, case-insensitive scan on getKey; returns the first match in current sort order, or
    // null when no row has that key.
    AppsCtxtFileInfo mRow = null;
    for(int i = 0; i<getSize();i++)
    {
      AppsCtxtFileInfo mData = getRow(i);
      if(mData.getKey().equalsIgnoreCase(pKey))
      {
        mRow = mData;
        break;
      }
    }
    return mRow;
  }
  /**************************************************************************
   * Retrieve rows of data specified in the index values.
   **************************************************************************/
  public ArrayList getList(int pStart, int pNum)
  {
     // Returns a page of up to pNum rows starting at pStart. Example with 10 rows: pStart 8, pNum
     // 5 adds rows 8 and 9, then at i=2 index 10 is past the end and i is set to 6 to leave the
     // loop. A pStart below 0 or past the end, or a pNum of 0 or less, yields an empty list.
     ArrayList mList = new ArrayList();
     int mSize  = m_list.size();

     if(pStart < 0 || pStart >= mSize )
     {
       return mList;
     }

     for(int i = 0; i < pNum; i++)
     {
       if((i+pStart) < mSize )
       {
         mList.add(m_list.get(i+pStart));
       }
       else
       {
         i = pNum + 1;
       }
     }
     return mList;
  }

  /**************************************************************************
   * Retrieves the information related to all the autoconfig files
   * of a given type.
   *
   * @param    pConnection            Connection to the DB
   *
   * @return   pHash                  a reference to the information
   *
   **************************************************************************/
  public static Hashtable getAppsCtxtFilesByType(Connection pConnection, String pType)
                                throws Exception
  {
    // Returns current, non-historic files of one ctx_type keyed by getKey; rows sharing a key
    // replace earlier ones. Each row costs a state lookup and three user-name queries. pType must
    // not be null.
    Hashtable pHash = new Hashtable();
    PreparedStatement pStmt = null;
    ResultSet pResultSet = null;

    String sqlAppsCtxtFileString = getSelectSQLString();
    // Excludes the TEMPLATE and METADATA rows and archived rows; a NULL status counts as current
    // because status!='H' alone is not true for NULL.
    String sqlExtraComponent = " where name!='TEMPLATE' and name!='METADATA' and (status!='H' or status is NULL) and ctx_type =:1";

    // For type "A" rows with no ctx_type are treated as apps tier rows as well.
    if(pType.equals("A"))
    {
      sqlExtraComponent = " where name!='TEMPLATE' and name!='METADATA' and (status!='H' or status is NULL) and "
                              +"(ctx_type is NULL or ctx_type = :1) ";
    }

    sqlAppsCtxtFileString = sqlAppsCtxtFileString + sqlExtraComponent;

    try
    {
      pStmt    =  pConnection.prepareStatement(sqlAppsCtxtFileString);
      pStmt.setString(1,pType);
      pResultSet = pStmt.executeQuery();

      while(pResultSet != null && pResultSet.next())
      {
        AppsCtxtFileInfo mInfo  =   getAppsCtxtFileInfoFromResultSet(pResultSet);
        mInfo.setStateStatus(pConnection);
        setUserInfo(mInfo,pConnection);
        // Hashtable.put replaces any earlier entry with the same key, so the last row read wins.
        pHash.put(mInfo.getKey(),mInfo);
      }
    }
    catch(Exception e)
    {
      throw e;
    }
    finally
    {
      if(pStmt != null)
      {
        pStmt.close();
      }
      if(pResultSet != null)
      {
        pResultSet.close();
      }
    }
    return pHash;
  }


  /**************************************************************************
   * Retrieves the appsCtx METADATA.
   *
   * @param    pConnection            Connection to the DB
   *
   * @return   mInfo                  a reference to the information
   *
   **************************************************************************/
  public static AppsCtxtFileInfo getAppsCtxtMetaDataFileByType(Connection pConnection, String pType)
                                throws Exception
  {
    // When several METADATA rows match, the loop keeps the last one read; returns null when none
    // match.
    AppsCtxtFileInfo mInfo = null;
    PreparedStatement pStmt = null;
    ResultSet pResultSet = null;

    String sqlAppsCtxtFileString = getSelectSQLString();
    String sqlExtraComponent = " where name='METADATA' and ctx_type =:1";

    if(pType.equals("A"))
    {
      sqlExtraComponent = " where name='METADATA' and (ctx_type is NULL or ctx_type = :1) ";
    }

    sqlAppsCtxtFileString = sqlAppsCtxtFileString + sqlExtraComponent;

    try
    {
      pStmt    =  pConnection.prepareStatement(sqlAppsCtxtFileString);
      pStmt.setString(1,pType);
      pResultSet = pStmt.executeQuery();

      while(pResultSet != null && pResultSet.next())
      {
        mInfo  =   getAppsCtxtFileInfoFromResultSet(pResultSet);
        mInfo.setStateStatus(pConnection);
        setUserInfo(mInfo,pConnection);
      }
    }
    catch(Exception e)
    {
      throw e;
    }
    finally
    {
      if(pStmt != null)
      {
        pStmt.close();
      }
      if(pResultSet != null)
      {
        pResultSet.close();
      }
    }
    return mInfo;
  }

  /**************************************************************************
   * Retrieves the information related to all the autoconfig files for a given
   * installation.
   *
   * @param    pConnection            Connection to the DB
   * @param    pCol                   Filter Column, allowed values:
   *                                  COL_NODE_NAME,COL_PATH,COL_NAME,
   *                                  COL_SYNCHRONIZED
   *                                  Any other value will result in no
   *                                  Filtering
   * @param    pVal                   The filter value to use.
   *
   **************************************************************************/
  public void retrieveList(Connection pConnection,String pCol, String pVal)
                                throws Exception
  {
    ArrayList mList = new ArrayList();
    Vector    pVector = new Vector();
    // Loads every row chosen by getReadAppsCtxtFileString(true,false), each already carrying its
    // node state and user names.
    Vector xmlFileList = readAppsCtxtFiles(pConnection);

    /****************/
    /** Build List **/
    /****************/
    for(int i = 0; i < xmlFileList.size(); i++)
    {
      AppsCtxtFileInfo mInfo = (AppsCtxtFileInfo)xmlFileList.elementAt(i);
      // METADATA rows are split by tier into the two metadata fields; they never enter m_list.
      if(mInfo.isMetaDataRow())
      {
        if(mInfo.isDBTier())
          db_metadataRow = mInfo;
       else
          apps_metadataRow = mInfo;
      }else if(mInfo.isTemplateRow())
      {
        templateRow = mInfo;
      }
      else
      {
        // History is loaded for every ordinary row before filtering, so rows the filter drops
        // still cost a history query.
        readAppsCtxtHistory(pConnection,mInfo,mInfo.getNodeName(),mInfo.getPath());

        /***********************/
        /** Check for matches **/
        /***********************/
        if(pCol != null && pCol.trim().length() != 0 &&
           pVal != null && pVal.trim().length() != 0)
        {
          /**********************************/
          /** Retrieve the apropriate field **/
          /**********************************/
          String mValue = null;
          // pCol is matched against the index as text. COL_SYNCHRONIZED ("3") filters on the type
          // value. Any other pCol leaves mValue null, so no row passes the filter.
          if(pCol.equalsIgnoreCase(COL_NAME+""))
          {
            mValue = mInfo.getName();
          }
          else if(pCol.equalsIgnoreCase(COL_PATH+""))
          {
            mValue = mInfo.getPath();
          }
          else if(pCol.equalsIgnoreCase(COL_NODE_NAME+""))
          {
            mValue = mInfo.getNodeName();
          }
          else if(pCol.equalsIgnoreCase(COL_SYNCHRONIZED+""))
          {
            mValue = mInfo.getType();
          }

          /*************************/
          /** Perform the matching **/
          /*************************/
          if(mValue != null)
          {
            // Case-insensitive substring match: pVal "apps" matches a path "/d01/APPS/ctx.xml"
            // because both sides are upper-cased before indexOf.
            if(mValue.toUpperCase().indexOf(pVal.toUpperCase())
               >= 0)
            {
              mList.add(mInfo);
            }
          }
        }
        else
        {
          mList.add(mInfo);
        }
      }
    }

    // First load: every row starts hidden.
    if(m_show_list == null )
    {
      m_show_list = new Boolean[mList.size()];
      for(int i = 0; i< mList.size(); i++)
      {
        m_show_list[i] = Boolean.FALSE;
      }
    }
    else
    {
      /** We need to persist data **/
      Boolean[] mTemp = new Boolean[mList.size()];
      for(int i = 0; i< mList.size(); i++)
      {
        mTemp[i] = Boolean.FALSE;
      }
      for(int j = 0; j < m_show_list.length && j < mList.size(); j++)
      {
        mTemp[j] = m_show_list[j];
      }
      m_show_list = mTemp;
    }
    // m_list is replaced only after the whole build succeeds; it stays unsorted until getList or
    // sortList runs.
    m_list = mList;
  }

  /**************************************************************************
   * Retrieves the appsCtx METADATA.
   *
   * @param    ptype                  The node type: (D)DBTier or (A)Apps
   * @return   mInfo                  a reference to the information
   *
   **************************************************************************/
  public AppsCtxtFileInfo getMetaDataFileInfo(String ptype)
  {
    // "D" in any case selects the DB tier metadata; null or any other value returns the apps tier
    // row. Both are null until retrieveList has run.
    if(ptype != null && ptype.equalsIgnoreCase("D"))
    {
        return db_metadataRow;
    }
    return apps_metadataRow;
  }

  //-----------------------------------------------------------------------------------

  private  CLOB prepareCLOBforFile(Connection connection,String xmlFileName,CLOB clob)  throws Exception {


    // Copies the file's raw bytes into the CLOB's ASCII output stream using a buffer the size of
    // the file; an empty file gives a zero-length buffer, read returns 0 and nothing is written.
    File file = new File(xmlFileName);
    int len =(int)file.length();
    BufferedInputStream is=new BufferedInputStream(new FileInputStream(file));

    java.io.OutputStream os = ((oracle.sql.CLOB)clob).getAsciiOutputStream();
    oracle.sql.CLOB.empty_lob();
    int leng=0;
    int bufLength=len;
    byte buf[]=new byte[bufLength];
    while ((leng=is.read(buf)) > 0)
    {
      os.write(buf, 0, leng);
    }
    is.close();
    os.close();
    return clob;
 }


  private  CLOB prepareCLOB(Connection connection,String text)  throws Exception {

     CLOB clob = null;
     ByteArrayOutputStream baos = new ByteArrayOutputStream();
     PrintStream ps = new PrintStream(baos);
     ps.print(text);
     byte[] bytes = baos.toByteArray();

     return clob;

	}

     //--------------------------------------------------------

	public void insertDemoAppsCtxtFile(Connection pCon,
            String name,String version,String nodeName,String path,String newXMLFILE)  throws Exception{


		// Inserts an apps tier ("A") row with user ids of -1, the current time for all three dates
		// and a new sequence serial number, then fills its CLOB from newXMLFILE and commits.
		java.util.Date now = new java.util.Date();

		AppsCtxtFileInfo mInfo = new AppsCtxtFileInfo();

		mInfo.setCreatedBy(-1L);
		mInfo.setLastUpdateLogin(-1L);
		mInfo.setLastUpdatedBy(-1L);
		mInfo.setCreationDate(now);
		mInfo.setLastSynchronized(now);
		mInfo.setLastUpdateDate(now);
		mInfo.setName(name);
		mInfo.setNodeName(nodeName);
		mInfo.setVersion(version);
		mInfo.setPath(path);
		mInfo.setSerialNumber(getNextSerialNumber(pCon));
		mInfo.setType("A");
		// The paired java.sql.Date and Time values feed insertAppsCtxtFile, which formats them
		// into text for to_date; they must be set before the insert.
		mInfo.setLastSynchronized(new java.sql.Date(now.getTime()), new Time(
				now.getTime()));
		mInfo.setLastUpdateDate(new java.sql.Date(now.getTime()), new Time(
				now.getTime()));
		mInfo.setCreationDate(new java.sql.Date(now.getTime()), new Time(now
				.getTime()));
		mInfo.setNewXMLFile(newXMLFILE);

		// The insert stores empty_clob(), so the content has to be streamed in afterwards through
		// a CLOB locator.
		insertAppsCtxtFile(pCon, mInfo);

		// Passing true makes readAppsCtxtFile select FOR UPDATE NOWAIT, which locks the new row
		// and returns a CLOB locator that can be written.
		AppsCtxtFileInfo mFileInfo = readAppsCtxtFile(pCon, mInfo, true);
		CLOB clob = mFileInfo.getClob();
		String xmlFileName = mInfo.getNewXMLFile();
		File file = new File(xmlFileName);
		// Buffer sized to the whole file, so one read usually moves all bytes; the loop still
		// handles short reads.
		int len = (int) file.length();
		BufferedInputStream is = new BufferedInputStream(new FileInputStream(
				file));
		java.io.OutputStream os = clob.getAsciiOutputStream();
		oracle.sql.CLOB.empty_lob();

		int leng = 0;
		int bufLength = len;
		byte buf[] = new byte[bufLength];
		while ((leng = is.read(buf)) > 0) {
			os.write(buf, 0, leng);
		}
		is.close();
		os.close();

		// The commit stores the CLOB content and releases the row lock taken by the read.
		pCon.commit();

	}

	/**
	 * Same steps as insertDemoAppsCtxtFile, except the row is typed "D" for the DB tier.
	 */
	public void insertDemoDBTierCtxtFile(Connection pCon,
            String name,String version,String nodeName,String path,String newXMLFILE)  throws Exception{


		java.util.Date now = new java.util.Date();

		AppsCtxtFileInfo mInfo = new AppsCtxtFileInfo();

		mInfo.setCreatedBy(-1L);
		mInfo.setLastUpdateLogin(-1L);
		mInfo.setLastUpdatedBy(-1L);
		mInfo.setCreationDate(now);
		mInfo.setLastSynchronized(now);
		mInfo.setLastUpdateDate(now);

		mInfo.setLastSynchronized(new java.sql.Date(now.getTime()), new Time(
				now.getTime()));
		mInfo.setLastUpdateDate(new java.sql.Date(now.getTime()), new Time(now
				.getTime()));
		mInfo.setCreationDate(new java.sql.Date(now.getTime()), new Time(now
				.getTime()));

		mInfo.setName(name);
		mInfo.setNodeName(nodeName);
		mInfo.setVersion(version);
		mInfo.setPath(path);
		mInfo.setSerialNumber(getNextSerialNumber(pCon));
		mInfo.setType("D");
		mInfo.setNewXMLFile(newXMLFILE);

		insertAppsCtxtFile(pCon, mInfo);

		AppsCtxtFileInfo mFileInfo = readAppsCtxtFile(pCon, mInfo, true);
		CLOB clob = mFileInfo.getClob();
		String xmlFileName = mInfo.getNewXMLFile();
		File file = new File(xmlFileName);
		int len = (int) file.length();
		BufferedInputStream is = new BufferedInputStream(new FileInputStream(
				file));
		java.io.OutputStream os = clob.getAsciiOutputStream();
		oracle.sql.CLOB.empty_lob();

		int leng = 0;
		int bufLength = len;
		byte buf[] = new byte[bufLength];
		while ((leng = is.read(buf)) > 0) {
			os.write(buf, 0, leng);
		}
		is.close();
		os.close();

		pCon.commit();

	}

	/**
	 * java.sql.Date.toString gives yyyy-mm-dd and Time.toString gives hh:mm:ss, so the joined
	 * string fits the to_date mask in insertAppsCtxtFile. A null date or time throws
	 * NullPointerException.
	 */
	private static String getToDateStr(java.sql.Date pDate, Time pTime) {
		return pDate.toString() + " " + pTime.toString();
	}

	

	static void insertAppsCtxtFile(Connection pCon, AppsCtxtFileInfo pInfo)
			throws Exception {
		// Database format mask for to_date, where hh24 means a 24-hour clock; it is not a Java
		// date pattern.
		String dateFormat = "yyyy-MM-dd hh24:mi:ss";

		String toDateStrLSync = getToDateStr(pInfo.last_synchronized_sql_date,
				pInfo.last_synchronized_sql_time);
		String toDateStrLUD = getToDateStr(pInfo.last_update_date_sql_date,
				pInfo.last_update_date_sql_time);
		String toDateStrCD = getToDateStr(pInfo.creation_date_sql_date,
				pInfo.creation_date_sql_time);

		// Bind order: :1 name, :2 version, :3 path, :4 last_synchronized, :5 last_update_date, :6
		// last_updated_by, :7 creation_date, :8 created_by, :9 last_update_login, :10 node_name,
		// :11 status, :12 serial_number, :13 edit_comments, :14 ctx_type. The text column gets
		// empty_clob() and is filled later through its locator.
		String insertStatement = "insert into "
				+ getTableName()
				+ " (name,version,path,last_synchronized,text,last_update_date,"
				+ "last_updated_by,creation_date,created_by,last_update_login,"
				+ "node_name,status,serial_number,edit_comments,ctx_type)" + " values( "
				+ ":1,:2,:3" + "," + "to_date(" + ":4" + "," + "'"
				+ dateFormat + "')" + "," + "empty_clob(),"
				+ "to_date(:5,'" + dateFormat + "')" + ","
				+ ":6," + "to_date(:7,'" + dateFormat + "')"
				+ "," + ":8" + ", :9" + ", :10" + ", :11" + ", :12" + ", :13, :14)";

		Logger.println("s=====" + insertStatement, 0);

		PreparedStatement pStmt = pCon.prepareStatement(insertStatement);
		int i = 1;
		pStmt.setString(i++, pInfo.getName());
		pStmt.setString(i++, pInfo.getVersion());
		pStmt.setString(i++, pInfo.getPath());
		pStmt.setString(i++, toDateStrLSync);
		pStmt.setString(i++, toDateStrLUD);
		pStmt.setLong(i++, pInfo.getLastUpdatedBy());
		pStmt.setString(i++, toDateStrCD);
		pStmt.setLong(i++, pInfo.getCreatedBy());
		pStmt.setLong(i++, pInfo.getLastUpdateLogin());
		pStmt.setString(i++, pInfo.getNodeName());
		pStmt.setString(i++, pInfo.getStatus());

		pStmt.setLong(i++, pInfo.getSerialNumber());

		// A null comment is bound as an empty string.
		String comments = pInfo.getComments();
		if (comments == null)
			comments = "";
		pStmt.setString(i++, comments);
		pStmt.setString(i++, pInfo.getType());

		// Nothing is committed here; the caller commits or rolls back, as _updateAppsCtxtFile does
		// together with its other statements.
		pStmt.executeUpdate();

		pStmt.close();
	}

	/**
	 * Deletes every row with the given serial_number, whatever its status, then commits; on any
	 * failure it rolls back, logs and rethrows.
	 */
	public void deleteAppsCtxtFile(Connection pCon, String mSerialNumber)
			throws Exception {

		try {
			PreparedStatement pStmt = null;

			pStmt = pCon.prepareStatement("delete from "
					+ getTableName() + "    where serial_number=:1 ");

			pStmt.setString(1, mSerialNumber);
			pStmt.executeUpdate();
			pStmt.close();
			pCon.commit();

		} catch (Exception e) {
			if (pCon != null) {
				pCon.rollback();
			}
			Logger.println(e, 3);
			throw e;
		}
	}

	/**
	 * Maps the connect id to its application user name through OAMHandler, then to
	 * fnd_user.user_id; returns 0 when no user has that name.
	 */
	static long getUserId(BajaContext pContext, String pConnectId,
			Connection pCon) throws Exception {

		long pUserId = 0;

		Connection connection = pCon;

		String username = OAMHandler.getCpConnectInfo(pContext, pConnectId).applUsrName;

		PreparedStatement pStmt = pCon
				.prepareStatement("select user_id from fnd_user where user_name=:1 ");
		pStmt.setString(1, username);

		ResultSet rs = pStmt.executeQuery();

		if (rs.next()) {
			pUserId = rs.getLong(1);
		}
		pStmt.close();

		return pUserId;
	}

	/**
	 * Returns null when no fnd_user row has the id, as with the -1 ids set by the demo inserts.
	 */
	private static String getUserName(Connection pCon, long pUserId)
			throws Exception {
		PreparedStatement pStmt = null;
		String pUserName = null;
		pStmt = pCon
				.prepareStatement("select user_name from fnd_user where user_id=:1");
		pStmt.setLong(1, pUserId);
		ResultSet rs = pStmt.executeQuery();
		if (rs.next()) {
			pUserName = rs.getString(1);
		}
		pStmt.close();
		return pUserName;
	}

	 /**
	  * Each call consumes a sequence value even if the caller later rolls back, so serial numbers
	  * can have gaps; -1 is returned only if the query yields no row.
	  */
	 public static int getNextSerialNumber(Connection pConnection)
                                          throws Exception
	  {
	    int mNextSerialNumber = -1;
	    String pStmt = "select fnd_context_serial_number_s.nextval from sys.dual";
	    try{
	      Statement stmt = pConnection.createStatement();
	      ResultSet rs =stmt.executeQuery(pStmt);
	      if (rs.next())
	      {
		      mNextSerialNumber = rs.getInt(1);
	      }
	      rs.close();
	      stmt.close();
	    }
	    catch(SQLException se)
	    {
	      Logger.println(se.getMessage(), 1);
	      throw se;
	    }
	    return mNextSerialNumber;
	  }


		/**
		 * Name of the machine running this JVM, from InetAddress.getLocalHost, not the host named
		 * in the servlet request.
		 */
		private static String getHostName(BajaContext pContext) throws Exception {
			String hostname = null;
			InetAddress addr = InetAddress.getLocalHost();
			// Get hostname
			hostname = addr.getHostName();

			return hostname;
		}

  /**
   * Port of the current servlet request, or -1 when the context has no request.
   */
  private static int getPortNumber(BajaContext pContext)
  {

  		HttpServletRequest req = pContext.getServletRequest();
  		int pPort = -1;

  		if (req != null)
  		{
  			pPort = req.getServerPort();
  		}
  		return pPort;

  }



		/**************************************************************************
		 * Retrieves the localhost for the given context file.
		 * 
		 * @param pContext
		 *            BajaContext for the handler
		 * @param pCon
		 *            Connection to the _system_
		 *
		 * @return pLocalHost the hostname for current node
		 **************************************************************************/
		static String getLocalHost(BajaContext pContext, Connection pCon)
				throws Exception {
			// Keeps only the first label so short and fully qualified names compare equal, e.g.
			// "appnode.dom.local" becomes "appnode"; a name starting with a dot is left unchanged
			// because dotIndex must exceed 0.
			String pLocalHost = AppsCtxtFiles.getHostName(pContext);
			// just to be consistent we will now check for only the first part of
			// the host name.
			if (pLocalHost != null) {
				int dotIndex = pLocalHost.indexOf(".");
				if (dotIndex > 0) {
					pLocalHost = pLocalHost.substring(0, dotIndex);
				}
			}
			return pLocalHost;
		}

		/**
		 * Compares a source host with a destination node by short name, ignoring case. A given
		 * pSource is used as is, without shortening; otherwise the local short name is used.
		 * Example: pSource null, local "appnode", pDest "APPNODE.dom" gives true. A null pDest
		 * always gives false.
		 */
		static boolean isLocalHost(BajaContext pContext, Connection pCon,
				String pSource, String pDest) throws Exception {
			boolean isLocalHost = false;
			String pLocal = null;
			int dotIndex;

			if (pSource != null)
				pLocal = pSource;
			else
				pLocal = AppsCtxtFiles.getLocalHost(pContext, pCon);

			if (pDest != null) {
				// just to be consistant we will now check for only the first
				// part of
				// the host name.
				dotIndex = pDest.indexOf(".");
				if (dotIndex > 0)
					pDest = pDest.substring(0, dotIndex);
			}

			if (pLocal != null && pLocal.equalsIgnoreCase(pDest))
				isLocalHost = true;

			return isLocalHost;
		}

	/**
	 * Returns null on success. For a destination on this host the file is copied directly and
	 * errors surface as exceptions; for a remote node the response text of a failed request is
	 * returned as the message.
	 */
	static String writeFileBack(BajaContext appsCtx, Page page, String pConnectId, String connectString, 
                                String twoTask, String pSource,
                                Connection pCon, AppsCtxtFileInfo pMetaInfo) throws Exception
  {
    String pMessage = null;

    if(isLocalHost(appsCtx,pCon,pSource,pMetaInfo.getNodeName()))
    {
      //not a remote host
      writeToLocalHost(pMetaInfo);
    }else
    {
      pMessage = writeToRemoteHost(appsCtx,pConnectId,connectString,twoTask,pSource,pCon,pMetaInfo);

    }

    return pMessage;
  }



  /**
   * Returns null when the remote response, trimmed and upper-cased, starts with "SUCCESS";
   * otherwise the response itself becomes the failure message.
   */
  static String writeToRemoteHost(BajaContext pContext, String pConnectId, 
                                  String connectString,String twoTask,
                                  String pSource, Connection pCon, AppsCtxtFileInfo pMetaInfo) 
          throws Exception
  {
    String mMessage = null;

    Logger.println("get url ", 0);
    String urlString = getURL(pContext,pConnectId, connectString, twoTask, pSource,pCon,pMetaInfo);

    Logger.println("url =  "+urlString,0);

    String urlContent = getContentsForURL(urlString);

    Logger.println("url contents:"+urlContent,0);

    //The write succeeded only if the response starts with SUCCESS

    boolean writeStatus = false;

    // When getURL yields a null URL, getContentsForURL returns "No File Found.", which fails this
    // test and is passed back as the message.
    if(urlContent != null && urlContent.trim().toUpperCase().startsWith("SUCCESS") )
    {
      //we have success;
      writeStatus = true;
    }
   
    if(!writeStatus)
    { //On failure the response content is returned as the message
      mMessage = urlContent;
    }

     return mMessage;
  }



   /**
    * Reads the pending FND message through an anonymous PL/SQL block into a VARCHAR out parameter
    * of up to 31999 characters; returns null when no message is set.
    */
   private static String getErrorMsg(Connection pCon)
		throws Exception
	{
    //Here we will get the error message from FND.

    Logger.println("Null URL retrieved.", 1);

    OracleCallableStatement stmt = (OracleCallableStatement) pCon.prepareCall("begin :1 := FND_MESSAGE.get; end;");
    int urlLength = 31999;
    stmt.registerOutParameter(1, Types.VARCHAR,0,urlLength);
    stmt.execute();

    String mErrMessage = stmt.getString(1);

    if(mErrMessage != null)
	    Logger.println("Error Message: "+mErrMessage, 1);

    if(stmt != null)
    {
      stmt.close();
    }
    return mErrMessage;
	}


  /**
   * Asks fnd_webfile.get_url for a URL that transfers the temp XML file to its destination path
   * and node. Gateway info, two-task and source node fall back to values derived from the connect
   * id or the local host when not supplied.
   */
  static String getURL(BajaContext pContext,  String pConnectId, String pConnectString,String pTwoTask, 
                        String pSource, Connection pCon, AppsCtxtFileInfo pMetaInfo)
                  throws Exception
  {
    String pCM = null;

    String mPackage = "fnd_webfile.context_file";

    OracleCallableStatement stmt = null;

			String mGateWayInfo = null;
			// A supplied connect string is used as is; otherwise the gateway info is built as the
			// first two elements of OAMHandler.getGateWayInfo joined by "/".
			if (pConnectString != null)
				mGateWayInfo = pConnectString;
			else {
			String[] mArray = OAMHandler.getGateWayInfo(pContext, pConnectId);
			mGateWayInfo = mArray[0] + "/" + mArray[1];
		}

      /****************************/
      /** Call the FND procedure **/
      /****************************/
      String mSourceFile = pMetaInfo.getNewXMLFile();
      Logger.println("src_file ="+mSourceFile,0);


      String mSourceNode = pSource;
      Logger.println("src_node 1="+mSourceNode,0);

      // With no source node given, the short name of this host is used, matching the comparison in
      // isLocalHost.
      if(mSourceNode ==  null )
      {
        mSourceNode = getLocalHost(pContext,pCon);
      }
      Logger.println("src_node 2="+mSourceNode,0);

      String mDestFile   = pMetaInfo.getPath();
      String mDestNode   = pMetaInfo.getNodeName();

      Logger.println("dest_node ="+mDestNode,0);
      Logger.println("dest_file ="+mDestFile,0);


      // mPackage is placed into the PL/SQL text as a literal package reference, while the other
      // eight arguments are bound; parameter 1 is the returned URL.
      stmt = (OracleCallableStatement) pCon.prepareCall("begin :1 := " +
                                                        "(fnd_webfile.get_url("+mPackage+",:2, :3," +
                                                        " :4, :5, :6, :7, :8, :9)); end;");
      int urlLength = 31999;

      stmt.registerOutParameter(1, Types.VARCHAR,0,urlLength);

      // Parameters 2 and 5 are fixed values (0 and 10); the rest carry the gateway, two-task,
      // source file, source node, destination file and destination node in that order.
      stmt.setLong(2,0);

      stmt.setString(3,mGateWayInfo);

      String mDBTwoTask = pTwoTask;
      if(mDBTwoTask == null )
      {
        mDBTwoTask = OAMHandler.getCpConnectInfo(pContext,pConnectId).getTwoTask();
      }
      stmt.setString(4,mDBTwoTask);

      stmt.setInt(5,10);

      stmt.setString(6,mSourceFile);

      stmt.setString(7,mSourceNode);

      stmt.setString(8,mDestFile);

      stmt.setString(9,mDestNode);

      stmt.executeQuery();
      String purl = stmt.getString(1);


      if(stmt != null)
      {
        stmt.close();
      }

      // A null URL with a pending FND message raises an exception carrying that message; with no
      // message, null is returned and the caller turns it into a "No File Found." failure.
      if(purl ==  null )
      {
        //get error message
        String mErrMessage = getErrorMsg(pCon);

        if(mErrMessage != null)
        {
          throw new Exception(mErrMessage);
        }
      }


      Logger.println("url="+purl,0);

      pCM = purl;
    return pCM;
  }

  /**
   * Fetches the whole response byte by byte into memory and decodes it as UTF-8; a null URL gives
   * the fixed text "No File Found." instead of a request.
   */
  static String getContentsForURL(String mURLString)
                          throws Exception
  {
    //No URL means there is no file to process
    ByteArrayOutputStream pBOS=null;
    if (mURLString == null)
    {
        return "No File Found.";
    }
    else
    {
      try
      {
         InputStream is1 = new URL(mURLString).openStream();
         pBOS = new ByteArrayOutputStream();
         int byteRead=10;
         while((byteRead=is1.read()) >= 0)
         {
           pBOS.write(byteRead);
         }
         is1.close();

          String sent="UTF-8";

          String baseXmlObjectName=pBOS.toString(sent);

          pBOS.close();

          return baseXmlObjectName;
      }
      catch(Exception pExc)
      {
       throw pExc;
      }
    }
  }

  /**
   * Overwrites the destination path with the temp file's text line by line. PrintWriter.println
   * writes the platform line separator, so line endings follow this host and the copy always ends
   * with a newline. Only IOException is logged before being rethrown.
   */
  static void writeToLocalHost(AppsCtxtFileInfo pMetaInfo) throws Exception
  {
    String pFile = pMetaInfo.getPath();

    Logger.println("write file back to local node:"+pFile,0);
    try
    {
      FileOutputStream pFOS = new FileOutputStream(pFile);
      PrintWriter pPW = new PrintWriter(pFOS);

      String pFile2 = pMetaInfo.getNewXMLFile();

      File file = new File(pFile2);
      BufferedInputStream is=new BufferedInputStream(new FileInputStream(file));
      FileReader in = new FileReader(file);
      BufferedReader reader = new BufferedReader(in);
      String str=null;
      while((str=reader.readLine()) != null)
      {
         pPW.println(str);
      }
      pPW.close();reader.close();

      Logger.println("write file back to local node:done!",0);
    }catch(IOException pException)
    {
      Logger.println("Something is wrong."+ pException.getMessage(),0);
      throw pException;
    }
  }



  /**
   * Saves edited tree data. A changed tree gets a new serial number from the sequence and an
   * unchanged one keeps its old number. The tree is written to a temp XML file and
   * _updateAppsCtxtFile is run with commit on, using the user id found for the connect id.
   */
  public void updateAppsCtxtFile(BajaContext pContext,Page page, String pConnectId,AppsCtxtNodesInfo pTreeDataInfo,
                                  Connection pCon, boolean pForceUpdate)
                    throws Exception
  {
    boolean mIsChanged = pTreeDataInfo.getChanged();
    AppsCtxtFileInfo mMetaInfo = pTreeDataInfo.getFileInfo();

    int pKey = 0;
    if (mIsChanged) // if changed generate new key
     {
       pKey = getNextSerialNumber(pCon);
     }
    else
    {//  Reuse the old key
     pKey = mMetaInfo.getSerialNumber();
    }

    //Create a temp xml file,since getTreeXmlData works with a dom.
    File file = File.createTempFile("adconfig",".xml",OAMSupportUtil.getTmpDir(pContext, page));
    Logger.println("Create tmp file "+ file.getAbsolutePath(),0);
    pTreeDataInfo.writeToXMLFile(pContext, page,file.getAbsolutePath(),pKey);
    //NOw here we store the temp file name in the meta info
    mMetaInfo.setNewXMLFile(file.getAbsolutePath());

    // The old serial number must be read before setSerialNumber overwrites it, so it can be kept
    // as the old serial number.
    int key0 = mMetaInfo.getSerialNumber();
    //Now get new serial number and store the old in metainfo
    mMetaInfo.setSerialNumber(pKey);
    mMetaInfo.setOldSerialNumber(key0);

    //Update the context file; the user id is looked up from the connect id.
    _updateAppsCtxtFile(pContext,page, pConnectId, null, null, null, pCon,mMetaInfo,
	  getUserId(pContext,pConnectId,pCon),pForceUpdate,mIsChanged,true);
  }



  /**
   * Same steps as the committing variant, but _updateAppsCtxtFile leaves the transaction open, so
   * several files can be saved together and the caller must commit or roll back.
   */
  public void updateAppsCtxtFileWithoutCommit(BajaContext pContext,Page page, 
                                  String pConnectId,AppsCtxtNodesInfo pTreeDataInfo,
                                  Connection pCon, boolean pForceUpdate)
                    throws Exception
  {
    boolean mIsChanged = pTreeDataInfo.getChanged();
    AppsCtxtFileInfo mMetaInfo = pTreeDataInfo.getFileInfo();

    int pKey = 0;
    if (mIsChanged) // if changed generate new key
     {
       pKey = getNextSerialNumber(pCon);
     }
    else
    {//  Reuse the old key
     pKey = mMetaInfo.getSerialNumber();
    }

    //Create a temp xml file,since getTreeXmlData works with a dom.
    File file = File.createTempFile("adconfig",".xml",OAMSupportUtil.getTmpDir(pContext, page));
    Logger.println("Create tmp file "+ file.getAbsolutePath(),0);
    pTreeDataInfo.writeToXMLFile(pContext, page,file.getAbsolutePath(),pKey);
    //NOw here we store the temp file name in the meta info
    mMetaInfo.setNewXMLFile(file.getAbsolutePath());

    int key0 = mMetaInfo.getSerialNumber();
    //Now get new serial number and store the old in metainfo
    mMetaInfo.setSerialNumber(pKey);
    mMetaInfo.setOldSerialNumber(key0);

    //Update the context file without committing; the user id is looked up from the connect id.
    _updateAppsCtxtFile(pContext,page, pConnectId, null, null, null, pCon,mMetaInfo,
	  getUserId(pContext,pConnectId,pCon),pForceUpdate,mIsChanged,false);
  }



  /**
   * Variant with no servlet context: tempFile is the directory for the temp XML, the user id is
   * supplied by the caller and the tree is written without a context or page. It commits at the
   * end.
   */
  public void updateAppsCtxtFile(File tempFile,String pConnectId,String connectString,String twoTask, 
                                  long pUserId, AppsCtxtNodesInfo pTreeDataInfo,Connection pCon, boolean pForceUpdate)
                    throws Exception
  {
    boolean mIsChanged = pTreeDataInfo.getChanged();
    AppsCtxtFileInfo mMetaInfo = pTreeDataInfo.getFileInfo();

    int pKey = 0;
    if (mIsChanged) // if changed generate new key
     {
       pKey = getNextSerialNumber(pCon);
     }
    else
    {//  Reuse the old key
     pKey = mMetaInfo.getSerialNumber();
    }
    //Create a temp xml file in the given directory.
    File   file = File.createTempFile("adconfig",".xml",tempFile);
    Logger.println("Create tmp file "+ file.getAbsolutePath(),0);

    pTreeDataInfo.writeToXMLFile(file.getAbsolutePath(),pKey);

    //NOw here we store the temp file name in the meta info
    mMetaInfo.setNewXMLFile(file.getAbsolutePath());

    int key0 = mMetaInfo.getSerialNumber();
    //Now get new serial number and store the old in metainfo
    mMetaInfo.setSerialNumber(pKey);
    mMetaInfo.setOldSerialNumber(key0);


    //Update the context file with the given user id.
    _updateAppsCtxtFile(null,null,null, pConnectId, connectString, twoTask, pCon,mMetaInfo,
    pUserId,pForceUpdate,mIsChanged,true);

  }



  /**
   * Takes the tree data held by the page's tree model and saves it through the committing variant.
   */
  public void updateAppsCtxtFile(BajaContext pContext,Page page, String pConnectId, Connection pCon, boolean pForceUpdate)
                    throws Exception
  {

    AppsCtxtNodesInfo mTreeData = null;
    mTreeData = OAMTreeData.getNodeInfos(pContext,page);//Now get the data from the treeModel
    updateAppsCtxtFile(pContext,page, pConnectId,mTreeData ,pCon,pForceUpdate);
  }

  /**
   * Marks every current row for this node and path as historic 'H'; it does not commit, so the
   * caller's later insert and updates belong to the same transaction.
   */
  private void _backupAppsCtxtFile(Connection pCon, AppsCtxtFileInfo pMetaInfo)
                          throws Exception
  {
    PreparedStatement pStmt = null;
    String pFile = pMetaInfo.getPath();
    String pNodeName = pMetaInfo.getNodeName();

    pStmt    =  pCon.prepareStatement("update "
                                   + getTableName()
                                   + " set status='H' where node_name=:1 and path=:2 and (status!='H' or status is null)");
    pStmt.setString(1,pNodeName);
    pStmt.setString(2,pFile);
    pStmt.execute();
    pStmt.close();
  }

  /**
   * Core save path. Rules: a disabled node state is skipped quietly; a row changed in the database
   * after pMetaInfo was loaded raises TouchedException unless pForceUpdate; every failure rolls
   * back the whole transaction. A failed write-back is still recorded as status 'F' and committed
   * when pCommit is true, and only then raised as WriteBackFailureException.
   */
  private void _updateAppsCtxtFile(BajaContext pContext,Page page, String pConnectId, String connectString,String twoTask, 
                                  String pSource, Connection pCon, AppsCtxtFileInfo pMetaInfo ,
                                  long pUserId, boolean pForceUpdate, boolean pChanged, boolean pCommit)
                    throws Exception
  {


    // Returns without writing, locking or raising anything when the node's state code is disabled.
    if(pMetaInfo.isStateCodeDisabled())
    {
      return;
    }

    int updateRecord = 1;

    int pKey = pMetaInfo.getSerialNumber();

    /**************************/
    /** Update the context file **/
    /**************************/

    // Check if the record in the DB is newer than this version.
    PreparedStatement pStmt = null;;
    try
    {
      // Reading with true selects FOR UPDATE NOWAIT, so the current row stays locked until commit
      // or rollback, and a row held elsewhere raises RowLockedException.
      AppsCtxtFileInfo mFileInfo = readAppsCtxtFile(pCon,pMetaInfo,true);

      // If the row no longer exists, the transaction is rolled back and the method returns quietly
      // with nothing saved.
      if(mFileInfo == null)
      {

        pCon.rollback();
        return;
      }

      // Optimistic concurrency check: if the caller loaded the row when its last_update_date was
      // 10:00 and the database now shows 10:05, someone else saved in between and the save is
      // refused.
      if(!pForceUpdate && mFileInfo.getLastUpdateDate().after(pMetaInfo.getLastUpdateDate()))
      {
        throw new TouchedException();// an update occured after reading
      }
    }
    catch(Exception pSqlExc2)
    {
	  Logger.println(pSqlExc2, 0);
      pCon.rollback();
      pMetaInfo.setDBStatus(false);
      throw pSqlExc2;
    }
    // Status stays 'F' until a write-back to the node succeeds.
    String r_status="F";

    Logger.println("changed = "+pChanged, 0);
    updateRecord = 1;
    try
    {
      // Update if file changed neither update date nor serial number
      if (pChanged)
      {
        // backup the old record
        _backupAppsCtxtFile(pCon,pMetaInfo);
        // Insert new record
        insertAppsCtxtFile(pCon,pMetaInfo);
        // Now update the row and point it to the temp xml file.
        pStmt  =  pCon.prepareStatement(
                                        "update " + getTableName() + " " +
                                        "    set " +
                                        "    last_update_date=sysdate,"+
                                        "    last_updated_by=:1,"      +
                                        "    text = empty_clob(),"      +
                                        "    last_update_login=:2, "   +
                                        "    serial_number =:3, "      +
                                        "    status =:4 "              +
                                        "    where path=:5 "           +
                                        "    and   node_name=:6 "      +
                                        "    and   (status!='H' or status is null) "
                                       );
        // Resets the new row's text to empty_clob() and stamps the user id and the current serial
        // number; the content is streamed in after the row is re-read.
        pStmt.setLong(1,pUserId);
        pStmt.setLong(2,pUserId);
        pStmt.setInt(3,pKey);
        pStmt.setString(4,r_status);
        pStmt.setString(5,pMetaInfo.getPath());
        pStmt.setString(6,pMetaInfo.getNodeName());
        pStmt.executeUpdate();
	      pStmt.close();
      }
      else
      {// Just set status
        // Unchanged content: no new row is created, only the status is set to 'F'.
        pStmt  =  pCon.prepareStatement("update " + getTableName()  + "    set status =:1 " +
                                        "    where path=:2 "        +
                                        "    and   node_name=:3 "   +
                                        "    and   (status!='H' or status is null) "
                                       );
        pStmt.setString(1,r_status);
        pStmt.setString(2,pMetaInfo.getPath());
        pStmt.setString(3,pMetaInfo.getNodeName());
        pStmt.executeUpdate();
		    pStmt.close();
      }
    }
    catch(Exception pSqlExc)
    {

	  Logger.println(pSqlExc, 0);
      pCon.rollback();
      pMetaInfo.setDBStatus(false);
      throw pSqlExc;

    }

    boolean upStatus = true;
    String pMessage = null;
    try
    {
      //now we read the data back from the DB
      //into the modified CLOB
      AppsCtxtFileInfo pFileInfo0 = readAppsCtxtFile(pCon,pMetaInfo,true);
      if (pChanged)
      {
        CLOB clob = pFileInfo0.getClob();

        String pFile2 = pMetaInfo.getNewXMLFile();

        File file = new File(pFile2);
        // Buffer sized to the temp file; its raw bytes are written through the CLOB's ASCII
        // stream.
        int len =(int)file.length();
        BufferedInputStream is=new BufferedInputStream(new FileInputStream(file));

        java.io.OutputStream os = ((oracle.sql.CLOB)clob).getAsciiOutputStream();
        int leng=0;
        int bufLength=len;
        byte buf[]=new byte[bufLength];
        while ((leng=is.read(buf)) > 0)
         {
        	   os.write(buf, 0, leng);
         }
        is.close();
        os.close();
      }

      String mUpdateStatement;
      mUpdateStatement = "update " + getTableName() + " set ";

      // Only apps tier files on an online node are written back to their node
      if( !pMetaInfo.isDBTier() &&
          pMetaInfo.isStateCodeOnline() )
      {
        //first we write the file back to its node.
        try{
          // A write-back exception is turned into a message instead of ending the method, so the
          // failed state can still be stored before it is reported.
          pMessage = writeFileBack(pContext, page, pConnectId, connectString, twoTask, pSource, pCon,pMetaInfo);
        }catch(Exception pExc)
        {
	        Logger.println(pExc, 0);
          pMessage = pExc.getMessage();
        }

        // Failure keeps status 'F' and leaves last_synchronized as it was; success sets 'S' and
        // stamps last_synchronized with sysdate.
        if(pMessage != null)
        {
          //dont update the time
          r_status="F";
        }
        else
        {
          r_status="S";
          mUpdateStatement = mUpdateStatement + "    last_synchronized=sysdate,";//now set the LSync Time
        }

        // mUpdateStatement already ends with "set " or with the last_synchronized assignment and a
        // comma, so the status assignment completes the SET clause either way.
        pStmt  =  pCon.prepareStatement(mUpdateStatement +
                                        "    status =:1 "           +
                                        "    where path=:2 "        +
                                        "    and   node_name=:3 "   +
                                        "    and   (status!='H' or status is null)");

        pStmt.setString(1,r_status);
        pStmt.setString(2,pMetaInfo.getPath());
        pStmt.setString(3,pMetaInfo.getNodeName());
        pStmt.executeUpdate();
        pStmt.close();
      } else
      {
        //we just mark the file as F
        pStmt  =  pCon.prepareStatement(
                                        "update " + getTableName() + " set " +
                                        "    status ='F' "         +
                                        "    where path=:1 "           +
                                        "    and   node_name=:2 "      +
                                        "    and   (status!='H' or status is null)"
                                       );
        pStmt.setString(1,pMetaInfo.getPath());
        pStmt.setString(2,pMetaInfo.getNodeName());
        pStmt.executeUpdate();
	      pStmt.close();
      }
      // Reads the saved row back so the caller's object gets the dates the database actually
      // stored.
      pStmt  =  pCon.prepareStatement(getSelectSQLString()+
                                      "    where path=:1 "           +
                                      "    and   node_name=:2 "      +
                                      "    and   (status!='H' or status is null)");
      pStmt.setString(1,pMetaInfo.getPath());
      pStmt.setString(2,pMetaInfo.getNodeName());
      ResultSet rs = pStmt.executeQuery();
      AppsCtxtFileInfo mTemp = null;
      //Here we update the input object with the LSyncTime.
      if( rs!=null & rs.next())
      {
        mTemp = getAppsCtxtFileInfoFromResultSet(rs);
        mTemp.setStateStatus(pCon);//we now set the node mode
        pMetaInfo.setLastSynchronized(mTemp.getLastSynchronized());
        pMetaInfo.setLastUpdateDate  (mTemp.getLastUpdateDate());
        pMetaInfo.setStatus          (mTemp.getStatus());
      }
      pStmt.close();
      rs.close();
      // The status is then set to r_status anyway, replacing the value just copied from the
      // database.
      pMetaInfo.setStatus(r_status);
      // Without commit the locks and all changes stay pending in the caller's transaction.
      if(pCommit)//update of multiple rows
      {
        pCon.commit();
      }
    }
    catch(Exception pSqlExc)
    {
  	  Logger.println(pSqlExc, 0);
      pCon.rollback();
      upStatus = false;
      pMetaInfo.setDBStatus(upStatus);
      throw pSqlExc;//rethrow
    }finally
    {
      pMetaInfo.setDBStatus(upStatus);
      if(pMessage != null)
      {
        //the writing back failed so we throw a custom exception
        throw new WriteBackFailureException(pMessage);
      }
    }
  }



  /**
   * Rebuilds the tree with OAMTreeData._createTreeData from the current file info with the flag
   * true, writes it under a new serial number with the given comment, and saves it as changed, so
   * the current row is archived and a new row inserted and committed.
   */
  public void restoreFromReferenceCopy(BajaContext pContext, Page page, String pConnectId,
                          Connection pCon, String pComment,
                          boolean pForceUpdate)
                    throws Exception
  {

    int pKey = getNextSerialNumber(pCon);

    AppsCtxtNodesInfo mTreeData = null;
    AppsCtxtNodesInfo mTreeDataInfo = OAMTreeData.getNodeInfos(pContext,page);//Now get the data from the treeModel
    mTreeData =   OAMTreeData._createTreeData(pContext,page,mTreeDataInfo.getFileInfo(),true,null);
    AppsCtxtFileInfo mMetaInfo = mTreeData.getFileInfo();

    //Create a temp xml file,since getTreeXmlData works with a dom.
    File file = File.createTempFile("adconfig",".xml",OAMSupportUtil.getTmpDir(pContext, page));
    Logger.println("Create tmp file "+ file.getAbsolutePath(),0);

    mTreeData.writeToXMLFile(pContext, page,file.getAbsolutePath(),pKey);
    //NOw here we store the temp file name in the meta info
    mMetaInfo.setNewXMLFile(file.getAbsolutePath());
    // Unlike the update variants, the previous serial number is not kept as the old serial number
    // here.
    mMetaInfo.setSerialNumber(pKey);
    mMetaInfo.setComments(pComment);

    //Update the context file; the user id is looked up from the connect id.
    _updateAppsCtxtFile(pContext, page, pConnectId, null, null, null, pCon,mMetaInfo,
		  getUserId(pContext, pConnectId, pCon),pForceUpdate,true,true);
  }


  /**
   * Copies the current text into the basecopy column. The first locked read only secures the row;
   * the update empties basecopy and stamps basecopy_date for every row with this node and path,
   * whatever its status; a second locked read supplies the CLOB used by _copyClob. Commits, or
   * rolls back and rethrows.
   */
  public void saveReferenceCopy(BajaContext pContext, Page page,
                                AppsCtxtFileInfo pInfo,
                                Connection pCon)
                                throws Exception
  {
    PreparedStatement pStmt = null;
    try
    {
      readAppsCtxtFile(pCon,pInfo,true);
      pStmt  =  pCon.prepareStatement
        ("update " + getTableName() +       " " +
          " set basecopy = empty_clob(), "+
          "    basecopy_date = sysdate " +
          "    where path=:1 "  +
          "    and   node_name=:2 "
        );
      pStmt.setString(1,pInfo.getPath());
      pStmt.setString(2,pInfo.getNodeName());
      pStmt.executeUpdate();

      _copyClob(pContext, page,readAppsCtxtFile(pCon,pInfo,true));

      pStmt.close();
      pCon.commit();
    }catch(Exception pSqlExc)
    {
	  Logger.println(pSqlExc, 0);
      pCon.rollback();
      throw pSqlExc;
    }
  }


  /**
   * Writes the row's text to a temp file with the default charset, then streams that file's bytes
   * into the reference CLOB through its ASCII stream, using a buffer the size of the file.
   */
  private void _copyClob(BajaContext pContext, Page page,
                              AppsCtxtFileInfo pInfo)
                              throws Exception
  {

    //Write the text to a temp XML file
    File file =
    File.createTempFile("adconfig",".xml",OAMSupportUtil.getTmpDir(pContext, page));
    FileOutputStream pFOS = new FileOutputStream(file);
    PrintWriter pOut = new PrintWriter(pFOS);
    pOut.print(pInfo.getText());//fill the temp file
    pOut.close();

    //now fill the reference clob from the temp file
    CLOB clob = pInfo.getRefClob();
    FileInputStream fis = new FileInputStream(file);
    BufferedInputStream is= new BufferedInputStream(fis);

    java.io.OutputStream os = ((oracle.sql.CLOB)clob).getAsciiOutputStream();
    int leng=0;
    int bufLength=(int)file.length();
    byte buf[]=new byte[bufLength];
    while ((leng=is.read(buf)) > 0)
     {
	   os.write(buf, 0, leng);
     }
    is.close();
    os.close();

  }


  /**
   * Selects archived ('H') rows for one node and path in the same fifteen-column order
   * getAppsCtxtFileInfoFromResultSet reads; a null serial_number is returned as 0. No ORDER BY, so
   * the order of the history is unspecified.
   */
  private String getReadAppsCtxtHistoryString()
  {
    String sqlAppsCtxtStatement =
                  "  select t1.name,"+
                  "    t1.version,"+
                  "    t1.path,"+
                  "    t1.last_synchronized,"+
                  "    t1.text," +
                  "    t1.last_update_date,"+
                  "    t1.last_updated_by,"+
                  "    t1.creation_date,"+
                  "    t1.created_by,"+
                  "    t1.last_update_login,"+
                  "    t1.node_name,"+
                  "     decode(t1.serial_number,null,0,t1.serial_number) ,"+
                  "     t1.status,"+
                  "     t1.edit_comments,"+
                  "     t1.ctx_type  from "+ getTableName() + " t1 ";

    sqlAppsCtxtStatement = sqlAppsCtxtStatement +
                              " where t1.node_name=:1 "   +
                              "  and t1.path=:2 "     +
                              "    and   (status='H') ";
    return sqlAppsCtxtStatement;
  }

  /**
   * pWithTemplate chooses the all-rows filter, otherwise one node and path; pForUpdate appends FOR
   * UPDATE NOWAIT so the read locks the rows or fails at once.
   */
  private static String getReadAppsCtxtFileString(boolean pWithTemplate, boolean pForUpdate)
  {
    String sqlAppsCtxtFileStatement = getSelectSQLString();
    // With " and name!='TEMPLATE'" appended, AND binds tighter than OR, so the query returns every
    // row with a NULL status (a TEMPLATE row included) plus non-'H' rows not named TEMPLATE;
    // retrieveList's template branch handles the former.
    String mWhere1 = " where  status is null or status!='H'";
    String mWhere2 = " where t1.node_name=:1   "  +
                              "and t1.path=:2   "    +
                              "and (status!='H' or status is null)";
    if(pWithTemplate)
    {
      mWhere1 = mWhere1 + " and name!='TEMPLATE' ";

      if(pForUpdate)
      {
        sqlAppsCtxtFileStatement = sqlAppsCtxtFileStatement + mWhere1 + " FOR UPDATE NOWAIT";
      }else
      {
        sqlAppsCtxtFileStatement = sqlAppsCtxtFileStatement + mWhere1;
      }
    }
    else
    {
      if(pForUpdate)
      {
        sqlAppsCtxtFileStatement = sqlAppsCtxtFileStatement + mWhere2 + " FOR UPDATE NOWAIT";
      }else
      {
        sqlAppsCtxtFileStatement = sqlAppsCtxtFileStatement + mWhere2;
      }
    }

    return sqlAppsCtxtFileStatement;
  }

  /**
   * Locks every row of one ctx_type until the connection commits or rolls back; a failure rolls
   * back first, then error 54 becomes RowLockedException and any other SQLException is rethrown.
   */
  public static void lockTableForUpdate(Connection pConnection,String type)
                    throws Exception
  {
    String pStmt;
    pStmt = "select * from "+getTableName()+ " where ctx_type = :1  for update nowait ";

    CallableStatement  pCstmt;
    try{
      /* NOWAIT makes the select fail immediately if another session
       * already holds the rows */
      pCstmt  = pConnection.prepareCall(pStmt);
      pCstmt.setString(1,type);
      pCstmt.executeQuery();
      pCstmt.close();
    }
    catch(SQLException pSe)
    {
      pConnection.rollback();
      if(pSe.getErrorCode() == ROW_LOCKED_ERROR_CODE){
        throw new RowLockedException();
      }
      else
      {
        throw pSe;
      }
    }
  }


  /**
   * Compares each info in pVector with its current database row, read without locking, and throws
   * TouchedException at the first one updated later than the info records. A null vector checks
   * nothing. A SQLException is logged and rolled back, and then ends the method quietly unless a
   * touched row was already found.
   */
  public static void testTouched(Connection pCon, String pTable,
                                  Vector pVector)
      throws Exception
  {
    boolean touched = false;

    try
    {
      AppsCtxtFileInfo mInfo = null;

      for(int i = 0; pVector != null && i < pVector.size(); i++)
      {
        mInfo = null;
        mInfo = (AppsCtxtFileInfo)pVector.elementAt(i);

        AppsCtxtFileInfo mFileInfo0 = readAppsCtxtFile(pCon,mInfo,false);

        if(mFileInfo0 != null &&
          mFileInfo0.getLastUpdateDate().after(mInfo.getLastUpdateDate()))
        {
          touched = true;
          break;
        }
      }
    }
    catch(SQLException e)
    {
	  Logger.println(e, 3);
      pCon.rollback();
    } finally
    {
      Logger.println("TouchedException="+touched,0);

      if(touched)
      {
        throw new TouchedException();
      }
    }

  }

 /**
  * Maps one row by column position, so the query must list its fifteen columns in the
  * getSelectSQLString order. Each date column is read twice, as date and as time, and combined by
  * DateFormatUtil; the pair is also kept on the info.
  */
 static AppsCtxtFileInfo getAppsCtxtFileInfoFromResultSet(ResultSet pResultSet)
                                                         throws Exception
  {
    AppsCtxtFileInfo pInfo = new AppsCtxtFileInfo();

    OracleResultSet pRS = (OracleResultSet)pResultSet;
    CLOB clob = null;
    Date mLSync   = null;
    Date mLUpdate = null;
    java.sql.Date pLSync;
    Time pTime;

    String mName         = pRS.getString(1);
    String pVersion      = pRS.getString(2);
    String mPath         = pRS.getString(3);

    pLSync         = pRS.getDate(4);
    pTime          = pRS.getTime(4);

    mLSync = DateFormatUtil.formatDate(pLSync,pTime);

    pInfo.setLastSynchronized(pLSync,pTime);

    StringBuffer buf = null;
    java.io.InputStream ins = null;
    java.io.InputStreamReader inr =null;
    java.io.BufferedReader inb = null;
    //get text clob
       buf=new StringBuffer();
       ins = null;
       inr = null;
       inb = null;

       // The text is read line by line and each line gets "\n", so CRLF endings become LF and the
       // text always ends with a newline: "a\r\nb" becomes "a\nb\n". The CLOB locator is kept on
       // the info as well.
       clob = pRS.getCLOB(5);
       ins = clob.getAsciiStream();
       inr = new InputStreamReader(ins);
       inb = new BufferedReader(inr);
       String aLine = null;
       while((aLine = inb.readLine()) != null)
       {
         buf.append(aLine + "\n");
       }

	pLSync         = pRS.getDate(6);
    pTime          = pRS.getTime(6);
    mLUpdate = DateFormatUtil.formatDate(pLSync,pTime);
    pInfo.setLastUpdateDate(pLSync,pTime);

    long mLUpdatedBy          = pRS.getLong(7);
    pLSync                   = pRS.getDate(8);
    pTime                     = pRS.getTime(8);
    Date mCreateDate         = DateFormatUtil.formatDate(pLSync,pTime);
    pInfo.setCreationDate(pLSync,pTime);
    long mCreatedBy           = pRS.getLong(9);

    long mLUpdateLogin        = pRS.getLong(10);

    String mNodeName          = pRS.getString(11);
    // getInt returns 0 for a NULL serial_number, so rows without one read as serial 0.
    int mSerialNumber         = pRS.getInt(12);
    String mStatus            = pRS.getString(13);

    String mComments = pRS.getString(14);

    String pType   = null;
    pType  = pRS.getString(15);

    pInfo.setName               (mName);
    pInfo.setVersion            (pVersion);
    pInfo.setPath               (mPath);
    pInfo.setLastSynchronized   (mLSync);
    pInfo.setText               (buf.toString());
    pInfo.setLastUpdateDate     (mLUpdate);
    pInfo.setLastUpdatedBy      (mLUpdatedBy);
    pInfo.setCreationDate       (mCreateDate);
    pInfo.setCreatedBy          (mCreatedBy);
    pInfo.setLastUpdateLogin    (mLUpdateLogin);
    pInfo.setNodeName           (mNodeName);
    pInfo.setSerialNumber       (mSerialNumber);
    pInfo.setStatus             (mStatus);
    pInfo.setClob               (clob);
    pInfo.setComments           (mComments);
    pInfo.setType               (pType);


    return pInfo;
  }

  /**************************************************************************
   * Reads the AppsCtx File Entry from the FND_OAM_CONTEXT_FILE for a given
   * __system__
   **************************************************************************/
  public static AppsCtxtFileInfo readAppsCtxtFile(Connection pCon,
                                               AppsCtxtFileInfo pInfo,
                                               boolean preventLocking)
                throws Exception
  {
    AppsCtxtFileInfo pFilInfo = null;
    PreparedStatement pStmt = null;
    ResultSet rs = null;
    try{
      String sqlStr = getReadAppsCtxtFileString(false,preventLocking);

      Logger.println("QUERY STRING="+sqlStr,0);

      pStmt   =  pCon.prepareStatement(sqlStr);

      pStmt.setString(1,pInfo.getNodeName());
      pStmt.setString(2,pInfo.getPath());

      rs = pStmt.executeQuery();

      if(rs.next())
      {
        pFilInfo = getAppsCtxtFileInfoFromResultSet(rs);
      }
      if(pFilInfo != null)
      {
        pFilInfo.setStateStatus(pCon);
      }
    }catch(SQLException pSqlExc)
    {
	  Logger.println(pSqlExc, 0);
      // When locking, error 54 (row held by another session) becomes RowLockedException. Any other
      // SQL error is logged and rethrown.
      if(preventLocking && pSqlExc.getErrorCode() == 54)//row is locked by another session
      {
        throw new RowLockedException();
      }
      throw pSqlExc;//rethrow.
    }
    finally
    {
      if(pStmt != null)
      {
        pStmt.close();
      }
      if(rs != null)
      {
        rs.close();
      }
    }
    return pFilInfo;
  }

  /**
   * Three fnd_user lookups per row; an id with no user, such as -1, leaves that name null.
   */
  static void setUserInfo(AppsCtxtFileInfo pInfo,Connection pCon)
                          throws Exception
  {
    pInfo.setCreatedByName(getUserName(pCon,pInfo.getCreatedBy()));
    pInfo.setLastUpdatedByName(getUserName(pCon,pInfo.getLastUpdatedBy()));
    pInfo.setLastUpdateLoginName(getUserName(pCon,pInfo.getLastUpdateLogin()));
  }

  /**************************************************************************
   * Reads all configuration data.
   *
   **************************************************************************/
  public  Vector readAppsCtxtFiles(Connection pConnection)
                                          throws Exception
  {
    // Costs a node state lookup plus three user queries per row, on top of the main select.
    Vector res = new Vector();

    String pStmt = getReadAppsCtxtFileString(true, false);

    PreparedStatement pPreStmt = null;
    ResultSet resultSet = null;

    try {
      pPreStmt =  pConnection.prepareStatement(pStmt);

      resultSet = pPreStmt.executeQuery();
      while(resultSet.next()){
        AppsCtxtFileInfo mAFI = getAppsCtxtFileInfoFromResultSet(resultSet);
        mAFI.setStateStatus(pConnection);//we now set the node mode
        setUserInfo(mAFI,pConnection);
        res.addElement(mAFI);
      }
    }
    finally {
      if(resultSet != null)
        resultSet.close();
      if(pPreStmt != null)
        pPreStmt.close();
    }
    return res;
  }

  /**
   * Shared select list with alias t1; callers append a WHERE clause, and their unqualified column
   * names work because only one table is read.
   */
  static String getSelectSQLString()
  {
    String sqlAppsCtxtStatement =
                  "  select t1.name,"+
                  "    t1.version,"+
                  "    t1.path,"+
                  "    t1.last_synchronized,"+
                  "    t1.text," +
                  "    t1.last_update_date,"+
                  "    t1.last_updated_by,"+
                  "    t1.creation_date,"+
                  "    t1.created_by,"+
                  "    t1.last_update_login,"+
                  "    t1.node_name,"+
                  "     t1.serial_number,"+
                  "     t1.status,"+
                  "     t1.edit_comments"+
                  "     ,t1.ctx_type  from "+ getTableName() + " t1 ";
    return sqlAppsCtxtStatement;
  }

  /**
   * A positive serial number matches exactly; 0 or a negative one also matches rows whose
   * serial_number is NULL. Status is not filtered, so archived rows can be returned too.
   */
  private static String getReadAppsCtxtFileString(int serial_number)
  {
    String sqlAppsCtxtFileStatement = getSelectSQLString();

    String constraint = " where node_name= :1 and path = :2 ";
    String serial = "";

    if(serial_number > 0)
      serial = constraint + " and serial_number=:3 ";
    else
      serial = constraint + " and (serial_number=:3 or serial_number is null) ";

    sqlAppsCtxtFileStatement = sqlAppsCtxtFileStatement + serial;

    return sqlAppsCtxtFileStatement;
  }

  /**************************************************************************
   * Checks if all the autoconfig files are of the same version
   *
   **************************************************************************/

  public static boolean isSameVersion(Connection pConnection,String pType) throws Exception {

    boolean sameVersion = false;
    CallableStatement cStmt = null;
    ResultSet resultSet = null;
    String pathSubString = null;

    if (pType.equals("A"))
    {
          //get current base for App Tier

          String sqlString = "select distinct(EXTRACTVALUE(XMLType(TEXT),'//CURRENT_BASE')) from "
                       +  getTableName() + " where (status is null  or status!='H'" +
                       " ) and name!='METADATA' " +
                       " and name != 'TEMPLATE' and ctx_type = 'A' " +
                       " and upper(node_name) in (select upper(node_name) from fnd_nodes " +
                       "    where node_mode = 'O' or node_mode = 'F' ) "+
                       " and EXTRACTVALUE(XMLType(TEXT),'//file_edition_type') = 'run' ";

          cStmt = pConnection.prepareCall(sqlString);

          resultSet = cStmt.executeQuery();
          if(resultSet != null && resultSet.next())
          {
              // Only the first distinct CURRENT_BASE row is used; "%" turns it into a LIKE prefix
              // bound as :2 below.
              pathSubString = resultSet.getString(1)+"%";
          }

          cStmt.close();
          resultSet.close();
    }

    if (pType.equals("A") || pType.equals("D"))
    {
          //Checks the consitancy among all the autoconfig files excluding the ones that are historic
          //or on nodes that are not online

          String sqlString = "select count(unique(version)) from "
                       +  getTableName() + " where (status is null  or status!='H'" +
                       " ) and name!='METADATA' " +
                       " and ctx_type = :1 " +
                       " and upper(node_name) in (select upper(node_name) from fnd_nodes " +
                       "    where node_mode = 'O' or node_mode = 'F' ) ";

          if(pathSubString != null)
            sqlString = sqlString + " and path like :2";


          cStmt = pConnection.prepareCall(sqlString);
          cStmt.setString(1,pType);

          if(pathSubString != null) {
              cStmt.setString(2,pathSubString);
          }

          resultSet = cStmt.executeQuery();

          int numVersion = 0;
          if(resultSet != null && resultSet.next())
          {
              numVersion = resultSet.getInt(1);
          }

          if(numVersion > 1) {
              sameVersion = false;
          }
          else {
              sameVersion = true;
          }

    	  cStmt.close();
    	  resultSet.close();
    }

	return sameVersion;
  }




  /**************************************************************************
   * Reads the configuration data for one node, path and serial number.
   *
   **************************************************************************/
  public static AppsCtxtFileInfo readAppsCtxtFiles(BajaContext pCtx,
                                    String connectId,
                                    String pNodeName,
                                    String pPath,
                                    String pSerial_number,
                                    Connection pConnection)
                                          throws Exception
  {
    AppsCtxtFileInfo pInfo = null;

    String pStmt = getReadAppsCtxtFileString(Integer.parseInt(pSerial_number));
    ResultSet resultSet = null;
    CallableStatement  pPreStmt = null;
    try{
      pPreStmt =  pConnection.prepareCall(pStmt);
      pPreStmt.setString(1,pNodeName);
      pPreStmt.setString(2,pPath);
      pPreStmt.setInt(3,Integer.parseInt(pSerial_number));
      resultSet = pPreStmt.executeQuery();
      if(resultSet.next()){
        pInfo    =  getAppsCtxtFileInfoFromResultSet(resultSet);
        pInfo.setStateStatus(pConnection);//get Node Mode
        setUserInfo(pInfo,pConnection);
      }
    }
    catch(Exception pExc){
      throw pExc;
    }
    finally {
      if(pPreStmt != null)
        pPreStmt.close();
      if(resultSet != null)
        resultSet.close();
    }

    return pInfo;
  }

  /**
   * Adds each archived version of the node and path to pInfo through setHistory, each with its
   * node state and user names.
   */
  private void readAppsCtxtHistory(
                                    Connection pCon,
                                    AppsCtxtFileInfo pInfo,
                                    String pNodeName,
                                    String pPath)
                  throws Exception
  {


    String pStmt = getReadAppsCtxtHistoryString();

    PreparedStatement pPreStmt = null;
    ResultSet resultSet = null;
    try{
      pPreStmt =  pCon.prepareStatement(pStmt);

      pPreStmt.setString(1,pNodeName);
      pPreStmt.setString(2,pPath);

      resultSet = pPreStmt.executeQuery();

      while(resultSet.next()){
        AppsCtxtFileInfo mAFI = getAppsCtxtFileInfoFromResultSet(resultSet);
        mAFI.setStateStatus(pCon);//get Node Mode
        setUserInfo(mAFI,pCon);
        pInfo.setHistory(mAFI);
      }
    } catch(Exception pExc){
      throw pExc;
    } finally {
      if(pPreStmt != null)
        pPreStmt.close();
      if(resultSet != null)
        resultSet.close();
    }

  }



  /**************************************************************************
   * Sort Comparator
   *
   **************************************************************************/
  class AppsCtxtFileComparator implements Comparator
  {
    private int m_compAttrib;

    public AppsCtxtFileComparator(int pCompAttrib)
    {
      // Any attribute outside COL_START..COL_END sorts by name.
      if(pCompAttrib >= COL_START && pCompAttrib <= COL_END)
      {
        m_compAttrib = pCompAttrib;
      }
      else
      {
        m_compAttrib = COL_START;
      }
    }

    private int compareString(String pString1, String pString2)
    {
      int mComp;

           // Null sorts before any non-null value; non-null strings use case-sensitive compareTo,
           // so "Z" comes before "a".
           if(pString1 == null && pString2 != null) mComp = -1;
      else if(pString2 == null && pString1 != null) mComp = 1;
      else if(pString2 == null && pString1 == null) mComp = 0;
      else
      {
        mComp = pString1.compareTo(pString2);
      }
      return mComp;
    }

    private int compareDate(Date p1, Date p2)
    {
      int mComp;

           // Null dates sort first; others compare by millisecond time.
           if(p1 == null && p2 != null) mComp = -1;
      else if(p2 == null && p1 != null) mComp = 1;
      else if(p2 == null && p1 == null) mComp = 0;
      else
      {
        long time1 = p1.getTime();
        long time2 = p2.getTime();

             if(time1  < time2) mComp = -1;
        else if(time1 == time2) mComp = 0;
        else  mComp = 1;
      }

      return mComp;
    }

    public int compare(Object pObj1, Object pObj2)
    {
      int mComp = 0;

      AppsCtxtFileInfo mInfo1 = (AppsCtxtFileInfo)pObj1;
      AppsCtxtFileInfo mInfo2 = (AppsCtxtFileInfo)pObj2;

      // COL_SYNCHRONIZED compares the getSynchronizedOrNot values, while COL_TYPE compares types;
      // any unmatched attribute returns 0 and leaves the order to the sort.
      if(m_compAttrib == COL_NAME)
      {
        mComp =  compareString(mInfo1.getName(),mInfo2.getName());
      }
      else if(m_compAttrib == COL_PATH)
      {
        mComp =  compareString(mInfo1.getPath(),mInfo2.getPath());
      }
      else if(m_compAttrib == COL_NODE_NAME)
      {
        mComp =  compareString(mInfo1.getNodeName(),mInfo2.getNodeName());
      }
      else if(m_compAttrib == COL_LAST_UPDATE_DATE)
      {
        mComp =  compareDate(mInfo1.getLastUpdateDate(),mInfo2.getLastUpdateDate());
      }
      else if(m_compAttrib == COL_LAST_SYNCHRONIZED)
      {
        mComp =  compareDate(mInfo1.getLastSynchronized(),mInfo2.getLastSynchronized());
      }
      else if(m_compAttrib == COL_SYNCHRONIZED)
      {
        mComp =  compareString(mInfo1.getSynchronizedOrNot(),mInfo2.getSynchronizedOrNot());
      }
      else if(m_compAttrib == COL_TYPE)
      {
        mComp =  compareString(mInfo1.getType(),mInfo2.getType());
      }

      return mComp;
    }
  };

  /**
   * Every SQL statement in this class builds its table name from this method.
   */
  public static String getTableName(){
    return  "fnd_oam_context_files";
  }

 }
