package oracle.apps.fnd.odf2;

import java.io.File;
import java.math.BigInteger;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
Class for table level information
 */

public class FndGTableInfo extends FndObjectInfo implements FndXdfIntf
{
  public static final String RCS_ID = "$Header: FndGTableInfo.java 120.18.12020000.17 2021/05/25 09:19:42 devuser ship $";
  private String  mTableName;
  private String  mTableOwner = null;
  private String  mTableType;
  private String  mDuration;
  private String  mTemporary;
  /**
   * These defaults are the same values getObjInfoFromXml assigns when the FLAGS element is absent,
   * and the values getObjectFromDb substitutes when CACHE, LOGGING or ROW_MOVEMENT comes back
   * null.
   */
  private String  mCache = "N";
  private String  mLogging = "NO";
  private String  mIotType = null;
  private String  mRowMovement = "DISABLED";
  /**
   * Multiplier applied to the EXTSIZE storage value in getObjInfoFromXml; with no BLOCKSIZE tag it
   * stays 1, so the extent value is used as read.
   */
  private int     mBlocksize = 1;        // default value
  /**
   * Filled only by getObjectFromDb from TABLESPACE_NAME; mergeTableDifferences prefers it to a
   * tablespace lookup.
   */
  private String  mTSName = null;

  /**
   * Replaced by a fresh object on every load from XML or from the database, so values from an
   * earlier load never leak into a later one.
   */
  private FndStorageParameters mTabStorageParam;

  /**
   * Set by addColumnToTab and modifyColumn when a NOT NULL column with a plain (non-query) default
   * must be back-filled; mergeTableDifferences then runs one combined update for every column
   * queued in mDeferUpdateList.
   */
  private boolean mDeferUpdateFlag = false ;

  /**
   * Always sorted by column name: getObjInfoFromXml inserts in name order and getObjectFromDb
   * queries with ORDER BY COLUMN_NAME. The merge walks in isTableDifferent and
   * mergeTableDifferences depend on this order.
   */
  private Vector  mColumnList    = new Vector();
  private Vector  mDeferUpdateList = new Vector();
  /**
   * populateCosntraints appends the items of all three constraint lists here, in CON0, CON1, CON2
   * order, and doConstraints walks this single vector.
   */
  private Vector  mCon1Constraint   = new Vector(); // constraints list
  private Vector  mCon2Constraint   = new Vector(); // constraints list
  /**
   * Creation statements for constraints of type 2, 3 and 4, held back by doConstraints and run
   * later, in queue order, by execConstraint.
   */
  private Vector  mConstraintDDL   = new Vector() ; // ddl statements
  /**
   * Names from the drop-create list that doConstraints met in the XML; any list name not recorded
   * here is dropped at the end of doConstraints.
   */
  private Vector  mDefConstraint   = new Vector() ; // dropcrlist constraints

  /**
   * Columns that mergeTableDifferences will add, kept in ascending numeric column id order so they
   * are appended in their defined order.
   */
  private Vector  mAddColInfoOrder = new Vector() ; // column list to be added in id order

  /**
   * Read from the APPS_CHANGE_PARTITION tag; a value of "Y" on the file-side object makes
   * mergeTableDifferences compare and add partitions.
   */
  private String mChangePartition = "N";
  private String mIgnorePartErr = "N";

  /**
   * Public flags that mergeTableDifferences sets on its argument (the file-side object) so the
   * caller can see that a table change was skipped or that columns were added.
   */
  public boolean mIgnoreTabChg = false;
  public boolean mEvGenerate = false;  // Generate EV for table if table is altered

  /**
   * Reset to false by isTableDifferent and mergeTableDifferences; the final "match" message in
   * mergeTableDifferences is logged only while it is false.
   */
  private boolean tabPartAltered = false;

  /**
   * True when the XML has a PART_OBJ element under TABLE_T, or when the dictionary's PARTITIONED
   * column is "YES".
   */
  private boolean isPartioned ;
  private FndIndexPartition tablePartDetail;
  /**
   * Any PART_OBJ element anywhere under the table element marks the table as partitioned; its
   * content is not otherwise used.
   */
  private static final String p_partition = "PART_OBJ";

  // hashcode related declarations
  private long tableHashValue;
  /**
   * Maps a column name to its Long hash value; filled from the XDF in getObjInfoFromXml or from
   * the database in checkTableExistsAndFetchHashValues.
   */
  private Hashtable columnHashValues ;

  /**
   * Set by modifyColumn when a LONG or LONG RAW column changes type; rebuildIndexes exposes it to
   * the caller.
   */
  boolean mRebuildIndexes = false;

  // XML tags used for constraints
  private static final String con1ListTag = "CON1_LIST";
  private static final String con2ListTag = "CON2_LIST";
  private static final String con0ListTag = "CON0_LIST";
  private static final String con1ListItemTag = "CON1_LIST_ITEM";
  private static final String con2ListItemTag = "CON2_LIST_ITEM";
  private static final String con0ListItemTag = "CON0_LIST_ITEM";

  //XML tags used in both Columns as well as Constraints
  private static final String tabTag = "TABLE_T";


  private static final String colMainListTag = "COL_LIST";
  private static final String colListTag = "COL_LIST_ITEM";

  // XML tags used for columns
  private static final String colNumTag              = "COL_NUM";
  private static final String colNameTag             = "NAME";
  private static final String colDataNumTag          = "TYPE_NUM";
  private static final String colDataLengthTag       = "LENGTH";
  private static final String colNullFlagTag         = "CONTYPE";
  private static final String colPrecisionTag        = "PRECISION_NUM";
  private static final String colScaleTag            = "SCALE";
  private static final String colDataDefaultTag      = "DEFAULT_VAL";
  private static final String colCustomDefTag        = "CUSTOM_DEFVALUE";
  private static final String colCharSetFormTag      = "CHARSETFORM";
  private static final String colPropertyTag         = "PROPERTY";
  private static final String colSpare3Tag           = "SPARE3";


  // XML tags used for storage parameters
  private static final String storageTag = "STORAGE";
  private static final String initialExtentTag = "INIEXTS";
  private static final String flagsTag = "FLAGS";
  private static final String schemaObjTag = "SCHEMA_OBJ";


  // XML tags used for partitioned table
  private static final String changePartitionTag = "APPS_CHANGE_PARTITION";
  private static final String ignorePartErrTag = "APPS_IGNORE_PARTITION_ERR";

  private static String minExtentTag    = "MINEXTS";
  private static String maxExtentTag    = "MAXEXTS";
  private static String nextExtentTag   = "EXTSIZE";
  private static String pctIncreaseTag  = "EXTPCT";
  private static String freeListTag     = "LISTS";
  private static String freeListGroupTag= "GROUPS";
  private static String pctFreeTag      = "PCT_FREE";
  private static String pctUsedTag      = "PCT_USED";
  private static String iniTransTag     = "INITRANS";
  private static String maxTransTag     = "MAXTRANS";
  private static String blocksizeTag    = "BLOCKSIZE";

  private static String typemdTag = "TYPEMD";

  private static final String nestedTableTag = "NT";
  private static final String nestedTableItemTag = "NTS_ITEM";
  private static final String nestedColTag = "COL";
  private static final String nestedColNameTag = "NAME";
  private static final String nestedTabSchemaTag = "SCHEMA_OBJ";
  private static final String nestedTabFlagTag = "FLAGS";

  /**
   * Maps each nested table column name (trimmed) to its NTS_ITEM element; addColumnToTab reads it
   * from the file-side object to build the NESTED TABLE clause.
   */
  private Hashtable mNestedTab = new Hashtable();

  /**
   * A column of this name is never added by addColumnToTab and is exempt from the type-difference
   * warning in the NZDT patching modes.
   */
  private static final String ZD_EDITION_NAME = "ZD_EDITION_NAME";

  // Oracle error codes handled while executing statements
  public static final int OERR_TYPE_CANT_CHANGE = 1439;
  public static final int OERR_PREC_SCALE_CANT_DECREASE = 1440;
  public static final int OERR_LENGTH_CANT_DECREASE = 1441;
  public static final int OERR_COL_CONTAINS_NULL = 1449;
  public static final int OERR_COL_CANNOTBE_NULL = 1451;
  public static final int O733_COL_CONTAINS_NULL = 2296;
  public static final int OERR_SNAPSHOT_TOO_OLD = 1555;
  public static final int OERR_CANT_CHANGE_TAB_PRTKEY = 14060;
  public static final int OERR_CANT_CHANGE_IDX_PRTKEY = 14061;
  public static final int OERR_CANT_CHANGE_FREELISTS = 2169;
  public static final int OERR_NO_OPERATION_ON_SEGMENT = 10620;
  public static final int OERR_NO_MATCHING_UKPK = 2270;
  public static final int OERR_REF_TAB_DOES_NOT_HAVE_PK = 2268;
  public static final int OERR_CONS_ALREADY_EXISTS = 2275;
  public static final int OERR_TABLE_VIEW_DOES_NOT_EXIST = 942;
  public static final int OERR_DUPLICATE_KEYS = 1452;
  public static final int OERR_PK_ALREADY_EXISTS = 2264;
  public static final int OERR_FUNCTIONAL_INDEX_EXISTS = 30556;
  public static final int OERR_COL_NOT_ALLOWED = 984;
  public static final int OERR_LEVEL_NOT_ALLOWED = 976;
  public static final int OERR_SUBQUERY_NOT_ALLOWED = 976;

  /**
  Constructor.
   */
  public FndGTableInfo()
  {
  }

  /**
  Constructor.
  @param  tabname             TableName
  @param  tabType             TableType
   */

  public FndGTableInfo(String tabname, String tabType)
  {
    setTableName(tabname);
    setTableType(tabType);
  }
  /**
   * Sets the table name
   *   @param  name
  */
  public void setTableName(String name)
  {
    mTableName = name;
  }

  /**
  * Sets the table owner name
  *  @param   name
   */
  public void setTableOwner(String name)
  {
    mTableOwner = name;
  }

  /**
  * Sets the type of the table
  *  @param type
  */

  public void setTableType(String type)
  {
    mTableType = type;
  }

  /**
  * Sets the hashvalues of all the columns as they exist in the database
  * @param colHashVals
  */
  public void setColumnHashValues(Hashtable colHashVals) {

        columnHashValues = colHashVals;

  }

  /**
  * Sets the hashvalue of the table
  * @param tabHashValue
  */
  public void setTableHashValue(long tabHashValue) {

        tableHashValue = tabHashValue;
  }
  /**
   * Sets temporary duration
  */
  public void setDuration(String duration)
  {
    mDuration = duration;
  }

  /**
   * Sets the list of columns
   *  @param  colVector  Vector of columns
   * A clone is stored so that later changes to colVector do not
   * affect the column list of this table.
   */
  public void setColumnList(Vector colVector)
  {
    mColumnList = (Vector)colVector.clone();
  }

  /** Returns the table name */
  public String getTableName()
  {
    return mTableName;
  }

  /** Returns the table owner name */
  public String getTableOwner()
  {
    return mTableOwner;
  }

  /** Returns the table type*/
  public String getTableType()
  {
    return mTableType;
  }

  /** Returns the temporary property of the table*/
  public String getTemporary()
  {
    return mTemporary;
  }

  /** Returns the hashvalues of all the columns as they exist in the database
  but as a HashTable **/
  public Hashtable getColumnHashValues() {

        return columnHashValues;

  }

  /** Returns the hashvalue of the table */
  public long getTableHashValue() {

        return tableHashValue;

  }
  /** Returns the temporary duration */
  public String getDuration()
  {
    return mDuration;
  }

  public String getCache()
  {
    return mCache;
  }

  public String getLogging()
  {
    return mLogging;
  }

  public Vector getColumnList()
  {
    return mColumnList;
  }

  public FndStorageParameters getTabStorageParam()
  {
    return mTabStorageParam;
  }

  public String getChangePartition()
  {
    return mChangePartition;
  }

  public String getIotType()
  {
    // An unset IOT type is returned as an empty string, so callers can compare without a null
    // check.
    if (mIotType == null)
      return "";
    else
      return mIotType;
  }
  
  public void setIotType(String iotType)
  {
      mIotType = iotType;
  } 

  public String getRowMovement()
  {
    return mRowMovement;
  }

  public void setRowMovement(String rowMovement)
  {
    mRowMovement = rowMovement;
  }
  /** Returns the partition details for the table. */
  public FndIndexPartition getPartitionDetail()
  {
    return  tablePartDetail;
  }

  /**
   * Method to get  table type information from the table type
   */
  public void getTableTypeInfo(XMLElement el, FndParameters parameters) throws Exception
  {
    // Requires a TABLE_T element under el; without one, tabElement is null and the next call
    // throws a NullPointerException.
    XMLElement tabElement = (XMLElement)el.getElementsByTagName(tabTag).item(0);

    NodeList nodeList = tabElement.getElementsByTagName("PROPERTY");

    // check for empty list
    if (nodeList.getLength()==0)
    {
      // A missing PROPERTY element means neither temporary nor index-organized.
      mTemporary = "N";
      mIotType = "N";
    }
    else
    {
      // assumes only 1 property node
      String property = (String)nodeList.item(0).getFirstChild().getNodeValue();
      boolean isTemporary = false;
      boolean isIot = false;

      // getMod's result for divisor 8388608 is compared with 4194304, half the divisor; at or
      // above that the table is marked temporary. The same half-divisor test is applied below with
      // 128 and 64 for the IOT flag.
      BigInteger temporary = new BigInteger("8388608");
      BigInteger bInt = getMod(property, temporary.toString());

      if (bInt.compareTo(temporary.divide(new BigInteger("2")))>=0)
        isTemporary = true;


      BigInteger iot = new BigInteger("128");
      bInt = getMod(property, iot.toString());

      if (bInt.compareTo(iot.divide(new BigInteger("2")))>=0)
        isIot = true;

      if (isTemporary)
        mTemporary = "Y";
      else
        mTemporary = "N";


      if (isIot)
        setIotType("Y");
      else
        setIotType("N");
    }
  }



  /**
   * Method to get the object information from the XML file
   *  @param el XMLElement or Node to parse the file
   *   @param parameters FndParameters  (parameter object)
   */
  public boolean getObjInfoFromXml(XMLElement el, FndParameters parameters) throws Exception
  {

    // Reads the whole table definition from the XML element. Table flags, storage and columns come
    // from the TABLE_T element; partition and nested table details follow. Any required tag that
    // is missing surfaces as a NullPointerException, except inside the partition block.
    XMLElement tabElement = (XMLElement)el.getElementsByTagName(tabTag).item(0);

    // Both partition tags are optional and default to "N"; when present, the text of the first
    // occurrence is used as is.
    NodeList nodeList = tabElement.getElementsByTagName(changePartitionTag);

    // check for empty list
    if (nodeList.getLength()==0)
      mChangePartition = "N";
    else
      mChangePartition = (String)nodeList.item(0).getFirstChild().getNodeValue();


    nodeList = tabElement.getElementsByTagName(ignorePartErrTag);

    // check for empty list
    if (nodeList.getLength()==0)
      mIgnorePartErr = "N";
    else
      mIgnorePartErr = (String)nodeList.item(0).getFirstChild().getNodeValue();


    nodeList = tabElement.getElementsByTagName("PROPERTY");
    // Must run before the temporary check just below, because getTableTypeInfo is what sets
    // mTemporary; on an object whose type was never read, mTemporary would still be null.
    getTableTypeInfo(el, parameters);

    Vector hashcodeLogMessages = null;
    if (mTemporary.equals("Y"))
    {

            // The first PROPERTY value is tested again: getMod against 16777216 at or above
            // 8388608 selects SYS$SESSION, otherwise SYS$TRANSACTION.
            String property = (String)nodeList.item(0).getFirstChild().getNodeValue();
            BigInteger bInt = getMod(property, "16777216");
            if (bInt.compareTo(new BigInteger("8388608"))>=0)
                mDuration = "SYS$SESSION";
            else
                mDuration = "SYS$TRANSACTION";


    }

    // -- hash values
    hashcodeLogMessages = null;

    // If hash extraction fails, both the table hash and the column hash map are cleared. A table
    // hash of 0 turns off the hash shortcuts in isTableDifferent and compareTable, and no column
    // receives a hash value below.
    FndHashCode hcObj = new FndHashCode(parameters.getAppsConnection());
    Hashtable tempColumnHashValues = null;
    try{
      hashcodeLogMessages = hcObj.extractTableHashcodeFromXDF(el);
      tempColumnHashValues = hcObj.getColumnHashcodesAsHashtable();
      tableHashValue = hcObj.getObjectHashcode();
    }catch(Exception e){
      parameters.addLogMessages("FndGTableInfo.java : getObjInfoFromXml() : " + e.getMessage(), "Error");
      parameters.addLogMessages("Error occured while getting the hash values from the table xdf.", "Error");
      tempColumnHashValues = null;
      tableHashValue = 0;
    }

    // Messages produced by the hash extraction are copied into the run log in their original
    // order.
    if(hashcodeLogMessages != null ){
      Enumeration hashcodeLogEnumeration = hashcodeLogMessages.elements();

      while(hashcodeLogEnumeration.hasMoreElements())
      {
          String msgLine = (String)hashcodeLogEnumeration.nextElement();
          parameters.addLogMessages(msgLine);
      }
    }

    //finding if table is partitioned
    nodeList = null;
    // Reading the first child's value means a PART_OBJ element with no child node throws here,
    // outside the partition try block.
    nodeList = tabElement.getElementsByTagName(p_partition);
    if (nodeList.getLength()==0)
      isPartioned = false;
    else
    {
      String dummy = (String) nodeList.item(0).getFirstChild().getNodeValue();
      isPartioned = true;
    }

    // cache and logging flags
    nodeList = tabElement.getChildrenByTagName("FLAGS");
    // check for empty list
    if (nodeList.getLength()==0)
    {
      mCache = "N";
      mLogging = "NO";
      mRowMovement = "DISABLED";
    }
    else
    {
      // assumes only 1 property node
      String property = (String)nodeList.item(0).getFirstChild().getNodeValue();

      // getMod against 16 at or above 8 gives CACHE "Y".
      BigInteger bicache = new BigInteger("16");
      BigInteger bInt = getMod(property, bicache.toString());

      if (bInt.compareTo(bicache.divide(new BigInteger("2")))>=0)
        mCache = "Y";
      else
        mCache = "N";


      // The test is inverted compared with the cache flag: getMod against 64 at or above 32 gives
      // NO logging, below gives YES.
      BigInteger bilog = new BigInteger("64");
      bInt = getMod(property, bilog.toString());

      if (bInt.compareTo(bilog.divide(new BigInteger("2")))>=0)
        mLogging = "NO";
      else
        mLogging = "YES";

      // getMod against 262144 at or above 131072 gives ENABLED row movement.
      BigInteger bir = new BigInteger("262144");
      bInt = getMod(property, bir.toString());

      if (bInt.compareTo(bir.divide(new BigInteger("2")))>=0)
        mRowMovement = "ENABLED";
      else
        mRowMovement = "DISABLED";
    }


    //get block size
    nodeList = tabElement.getElementsByTagName(blocksizeTag);
    if (nodeList.getLength()==0)
      mBlocksize = 1;
    else
      mBlocksize = Integer.parseInt((String)((Node)nodeList.item(0)).getFirstChild().getNodeValue());

    mTabStorageParam = new FndStorageParameters();


    //////////////////////////////////////////////////////////////////////////////
    //                       Storage parameters                                 //
    //////////////////////////////////////////////////////////////////////////////

    nodeList = tabElement.getElementsByTagName(pctFreeTag);
    if (nodeList.getLength()==0)
      mTabStorageParam.setPctFree(null);
    else
      mTabStorageParam.setPctFree((String)((Node)nodeList.item(0)).getFirstChild().getNodeValue());

    nodeList = tabElement.getElementsByTagName(pctUsedTag);
    if (nodeList.getLength()==0)
      mTabStorageParam.setPctUsed(null);
    else
      mTabStorageParam.setPctUsed((String)((Node)nodeList.item(0)).getFirstChild().getNodeValue());

    nodeList = tabElement.getElementsByTagName(iniTransTag);
    if (nodeList.getLength()==0)
      mTabStorageParam.setIniTrans(null);
    else
      mTabStorageParam.setIniTrans((String)((Node)nodeList.item(0)).getFirstChild().getNodeValue());

    nodeList = tabElement.getElementsByTagName(maxTransTag);
    if (nodeList.getLength()==0)
      mTabStorageParam.setMaxTrans(null);
    else
      mTabStorageParam.setMaxTrans((String)((Node)nodeList.item(0)).getFirstChild().getNodeValue());

    nodeList = tabElement.getElementsByTagName(storageTag);

    // storageEl is first set to the first STORAGE element found, but the extent values below are
    // read from it only if the loop confirms a STORAGE element whose parent is TABLE_T.
    XMLElement storageEl=null;

    boolean CheckStorage = false;
    if (nodeList.getLength()!=0)
    {
      storageEl=(XMLElement)nodeList.item(0);
    }


    // use only the storage clause that belongs directly to the table
    for (int i=0;i<nodeList.getLength();i++ )
    {
      XMLElement el1 = (XMLElement)nodeList.item(i);

      String s1 = el1.getParentNode().getNodeName().toUpperCase();


      if ("TABLE_T".equals(s1))
      {
        CheckStorage=true;
        storageEl = el1;
        break;
      }
    }

    // With no table-level STORAGE element, every extent and free-list value is stored as null
    // rather than taken from a partition's or nested object's STORAGE.
    if (CheckStorage && storageEl !=null)
    {

      nodeList = storageEl.getElementsByTagName(initialExtentTag);
      if (nodeList.getLength()==0)
        mTabStorageParam.setInitialExtent(null);
      else
        mTabStorageParam.setInitialExtent( (String)((Node)nodeList.item(0)).getFirstChild().getNodeValue());

      nodeList = storageEl.getElementsByTagName(nextExtentTag);
      if (nodeList.getLength()==0)
        mTabStorageParam.setNextExtent(null);
      else
      {
        // The extent size is multiplied by the block size and stored as text; for example EXTSIZE
        // 16 with BLOCKSIZE 8192 stores "131072".
        int xtentsize = Integer.parseInt((String)((Node)nodeList.item(0)).getFirstChild().getNodeValue());
        xtentsize = xtentsize * mBlocksize;
        mTabStorageParam.setNextExtent("" + xtentsize);
      }

      nodeList = storageEl.getElementsByTagName(minExtentTag);
      if (nodeList.getLength()==0)
        mTabStorageParam.setMinExtents(null);
      else
        mTabStorageParam.setMinExtents((String)((Node)nodeList.item(0)).getFirstChild().getNodeValue());

      nodeList = storageEl.getElementsByTagName(maxExtentTag);
      if (nodeList.getLength()==0)
        mTabStorageParam.setMaxExtents(null);
      else
        mTabStorageParam.setMaxExtents((String)((Node)nodeList.item(0)).getFirstChild().getNodeValue());

      nodeList = storageEl.getElementsByTagName(pctIncreaseTag);
      if (nodeList.getLength()==0)
        mTabStorageParam.setPctIncrease(null);
      else
        mTabStorageParam.setPctIncrease((String)((Node)nodeList.item(0)).getFirstChild().getNodeValue());

      nodeList = storageEl.getElementsByTagName(freeListTag);
      if (nodeList.getLength()==0)
        mTabStorageParam.setFreeLists(null);
      else
        mTabStorageParam.setFreeLists((String)((Node)nodeList.item(0)).getFirstChild().getNodeValue());

      nodeList = storageEl.getElementsByTagName(freeListGroupTag);
      if (nodeList.getLength()==0)
        mTabStorageParam.setFreeListGroups(null);
      else
        mTabStorageParam.setFreeListGroups((String)((Node)nodeList.item(0)).getFirstChild().getNodeValue());

      nodeList = storageEl.getElementsByTagName(freeListGroupTag);
      if (nodeList.getLength()==0)
        mTabStorageParam.setFreeListGroups(null);
      else
        mTabStorageParam.setFreeListGroups((String)((Node)nodeList.item(0)).getFirstChild().getNodeValue());


    }
    else
    {
      mTabStorageParam.setInitialExtent(null);
      mTabStorageParam.setNextExtent(null);
      mTabStorageParam.setMinExtents(null);
      mTabStorageParam.setMaxExtents(null);
      mTabStorageParam.setPctIncrease(null);
      mTabStorageParam.setFreeLists(null);
      mTabStorageParam.setFreeListGroups(null);

    }


    XMLElement colMainEl;
    // Requires a COL_LIST element; every COL_LIST_ITEM under it becomes one FndColumnInfo.
    colMainEl = (XMLElement) tabElement.getElementsByTagName(colMainListTag).item(0);

    //////////////////////////////////////////////////////////////////////////////
    //                       Table Columns                                      //
    ///////////////////////////////////////////////////////////////////////////////

    NodeList colItems = colMainEl.getElementsByTagName(colListTag);   //"COL_LIST_ITEM"
    NodeList nlist;
    for (int i = 0; i < colItems.getLength(); i++)
    {
      FndColumnInfo iCol = new FndColumnInfo();
      boolean includeColumn = true;

      XMLElement colEl = (XMLElement) colItems.item(i);

      // column id
      String cnum = (String) ((Node) colEl.getElementsByTagName(colNumTag).item(0)).getFirstChild().getNodeValue();
      iCol.setColumnId(cnum);

      // column name
      String cname = (String) ((Node) colEl.getElementsByTagName(colNameTag).item(0)).getFirstChild().getNodeValue();
      iCol.setColumnName(cname);

      //data num
      String tnum = (String) ((Node) colEl.getElementsByTagName(colDataNumTag).item(0)).getFirstChild().getNodeValue();
      iCol.setTypeNum(tnum);

      // A failed lookup or cast is only logged; the column keeps whatever hash value FndColumnInfo
      // starts with.
      if(tempColumnHashValues != null){
        try{
          iCol.setHashValue((Long)tempColumnHashValues.get(cname));
        }catch(Exception e){
          parameters.addLogMessages(e.getMessage(), "Exception");
          parameters.addLogMessages("Problem in getting the hash value for the column " + cname + " from the Xdf.", "Exception");
        }
      }
      //data length
      String dlen = (String)((Node)colEl.getElementsByTagName(colDataLengthTag).
                             item(0)).getFirstChild().getNodeValue();
      iCol.setDataLength(dlen);

      // Null Flag
      nlist =  colEl.getElementsByTagName(colNullFlagTag);
      // A column with no CONTYPE element is treated as nullable.
      if (nlist.getLength()==0)
        iCol.setNullFlag("Y");
      else
      {
        String ifn = (String)((Node)nlist.item(0)).getFirstChild().getNodeValue();
        // constraint types 11 and 7 make the column not null
        if  ( ( ifn.equals("11") ) || ( ifn.equals("7")))
        {
          iCol.setNullFlag("N");
        }
        else
        {
          iCol.setNullFlag("Y");
        }
      }


      // Precision number
      nlist = colEl.getElementsByTagName(colPrecisionTag);
      if (nlist.getLength()==0)
        iCol.setDataPrecision(null);
      else
        iCol.setDataPrecision( (String)((Node)nlist.item(0)).getFirstChild().getNodeValue());

      nlist = colEl.getElementsByTagName(colScaleTag);
      if (nlist.getLength()==0)
        iCol.setDataScale(null);
      else
        iCol.setDataScale( (String)((Node)nlist.item(0)).getFirstChild().getNodeValue());

      //Data default
      nlist = colEl.getElementsByTagName(colDataDefaultTag);
      if (nlist.getLength()==0)
        iCol.setDataDefault(null);
      else
        iCol.setDataDefault( (String)((Node)nlist.item(0)).getFirstChild().getNodeValue());

      nlist = colEl.getElementsByTagName(colCustomDefTag);
      if (nlist.getLength()==0)
        iCol.setCustomDefault(null);
      else
        iCol.setCustomDefault((String)((Node)nlist.item(0)).getFirstChild().getNodeValue());


      nlist = colEl.getElementsByTagName(colCharSetFormTag);
      if (nlist.getLength()==0)
        iCol.setCharSetForm(null);
      else
        iCol.setCharSetForm((String)((Node)nlist.item(0)).getFirstChild().getNodeValue());

      nlist = colEl.getElementsByTagName(colSpare3Tag);
      if (nlist.getLength()==0)
        iCol.setSpare3(null);
      else
        iCol.setSpare3((String)((Node)nlist.item(0)).getFirstChild().getNodeValue());

      // columns with property bit 32 set are not included in the column list
      nlist = colEl.getElementsByTagName(colPropertyTag);
      if (nlist.getLength()==0)
        iCol.setProperty(null);
      else
      {
        iCol.setProperty((String)((Node)nlist.item(0)).getFirstChild().getNodeValue());
        // Example: PROPERTY 1056 gives 1056 mod 64 = 32, so the column is left out of the list;
        // PROPERTY 1024 gives 0, and the column is kept.
        BigInteger property = new BigInteger(iCol.getProperty());
        BigInteger bInt = property.mod(new BigInteger("64"));
        if (bInt.compareTo(new BigInteger("32"))>=0)
          includeColumn = false;
      }
      // Assign the typemd node for getting the user defined types.
      nlist = colEl.getElementsByTagName(typemdTag);
      iCol.setTypemdNode(nlist);

      // An unknown TYPE_NUM is only logged; the column keeps no data type but is still added to
      // the list if includeColumn is true.
      String objtypechk = iCol.getDataTypeFromTNum(parameters);

      if(objtypechk == null){
        parameters.addLogMessages("Unknown datatype , TypeNum is " + tnum);
        parameters.addLogMessages("Column Name is " + cname);
        parameters.addLogMessages("Column Num is " + cnum);
      }
      else
        iCol.setDataType(objtypechk);

      // keep the column list sorted by column name
      if (includeColumn)
      {
        // Insertion walks back from the end while existing names are greater than the new one, so
        // equal names land after earlier ones. Example: [A, C] plus B stops at A and inserts at
        // index 1, giving [A, B, C].
        int pos = mColumnList.size() - 1;
        while (pos >= 0)
        {
          FndColumnInfo curCol =
              (FndColumnInfo)mColumnList.elementAt(pos);
          if (curCol.getColumnName().compareTo(iCol.getColumnName()) <= 0)
          {
            break;
          }
          --pos;
        }
        mColumnList.insertElementAt(iCol, pos + 1);

      }
    }
    parameters.addLogMessages("Number of columns for the table in the xml file is " + mColumnList.size());

    // Only a NullPointerException from a missing partition tag is caught here; it discards the
    // partition details and lets loading continue. A non-numeric PARTCNT, PARTTYPE or STATUS still
    // throws out of the method.
    try
    {
      // get partition details
      if(isPartioned)
      {

        NodeList ndlst=null;

        int partcnt;
        String s="";
        String parttype = "";
        String intervalString = "";

        ndlst = null;
        // PARTCNT and PARTTYPE are required for a partitioned table; PARTCNT is used to spot the
        // last partition.
        ndlst = tabElement.getElementsByTagName("PARTCNT");
        Node nd = null;
        nd = ndlst.item(0);
        String cvl = nd.getFirstChild().getNodeValue();
        partcnt = (new Integer(cvl)).intValue();


        ndlst = null;
        ndlst = tabElement.getElementsByTagName("PARTTYPE");
        nd = null;
        nd = ndlst.item(0);
        parttype = nd.getFirstChild().getNodeValue();


        // The interval string is optional; when absent it stays empty and is not set on the
        // partition detail.
        if( tabElement.getElementsByTagName("INTERVAL_STR") != null &&
            tabElement.getElementsByTagName("INTERVAL_STR").getLength()>0)
        {
          nd = null;
          nd = tabElement.getElementsByTagName("INTERVAL_STR").item(0);
          intervalString =  nd.getFirstChild().getNodeValue();
        }

        tablePartDetail = new FndIndexPartition();


        // Type code 1 maps to RANGE, 2 to HASH and 4 to LIST; any other code leaves the
        // partitioning type unset.
        switch ((new Integer(parttype)).intValue()){
          case 1: tablePartDetail.setPartitioningType("RANGE");break;
          case 2: tablePartDetail.setPartitioningType("HASH");break;
          case 4: tablePartDetail.setPartitioningType("LIST");break;
        }

        if (intervalString.length() > 0 )
          tablePartDetail.setIntervalString(intervalString);


        tablePartDetail.colList = new Vector();

        boolean highestFound=false;

        ndlst = null;
        // Partition key columns and partitions are searched from el, not from TABLE_T, and are
        // kept in document order.
        ndlst = el.getElementsByTagName("PARTCOLS_ITEM");
        for( int i = 0; i < ndlst.getLength(); i++)
        {
          nd = null;
          nd = ((XMLElement)ndlst.item(i)).getElementsByTagName("NAME").item(0);
          s = nd.getFirstChild().getNodeValue();
          tablePartDetail.colList.addElement(s);
        }

        ndlst = null;
        ndlst = el.getElementsByTagName("PART_LIST_ITEM");


        for(int i = 0; i < ndlst.getLength(); i++)
        {
          FndPartitionClause partitionDetail = new FndPartitionClause();
          partitionDetail.partitionStorage = new FndStorageParameters();

          nd = null;
          nd = ndlst.item(i);
          Element el3Item = (Element) nd;
          nd = null;
          // HASH partitions have no bound value; for the others the trimmed HIBOUNDVAL text
          // becomes the partition value, and a MAXVALUE bound marks the highest partition.
          if (!"HASH".equals(tablePartDetail.getPartitioningType()))
          {
            nd = el3Item.getElementsByTagName("HIBOUNDVAL").item(0);
            s = nd.getFirstChild().getNodeValue();
            partitionDetail.setValue(s.trim());

            if (s.equals("MAXVALUE"))
            {
              partitionDetail.setIsHighestPartition(true);
              highestFound = true;
            }
          }

          nd = null;
          nd = el3Item.getElementsByTagName("TS_NAME").item(0);
          s = nd.getFirstChild().getNodeValue();
          partitionDetail.setTableSpaceName(s);

          // Without a MAXVALUE bound, the item at position PARTCNT is marked highest; for example,
          // with PARTCNT 3 and no MAXVALUE, the third PART_LIST_ITEM is marked.
          if (partcnt == i+1 && highestFound==false)
          {
            partitionDetail.setIsHighestPartition(true);
          }

          nd = null;
          nd = el3Item.getElementsByTagName("PCT_FREE").item(0);
          s = nd.getFirstChild().getNodeValue();

          partitionDetail.partitionStorage.setPctFree(s.trim());

          nd = null;
          nd = el3Item.getElementsByTagName("PCT_USED").item(0);
          s = nd.getFirstChild().getNodeValue();

          partitionDetail.partitionStorage.setPctUsed(s.trim());

          nd = null;
          nd = el3Item.getElementsByTagName("INITRANS").item(0);
          s = nd.getFirstChild().getNodeValue();

          partitionDetail.partitionStorage.setIniTrans(s.trim());

          nd = null;
          nd = el3Item.getElementsByTagName("MAXTRANS").item(0);
          s = nd.getFirstChild().getNodeValue();

          partitionDetail.partitionStorage.setMaxTrans(s.trim());

          nd = null;
          nd = el3Item.getElementsByTagName("SCHEMA_OBJ").item(0);
          Element el5 = (Element) nd;

          nd = null;
          nd = el5.getElementsByTagName("SUBNAME").item(0);
          s = nd.getFirstChild().getNodeValue();

          partitionDetail.setPartitionName(s);

          nd = null;
          nd = el5.getElementsByTagName("STATUS").item(0);
          s = nd.getFirstChild().getNodeValue();

          // Only STATUS 1 marks the partition usable; any other number leaves the
          // FndPartitionClause default.
          if ((new Integer(s)).intValue()==1)
          {
            partitionDetail.setIsUsable(true);
          }

          nd = null;
          nd = el3Item.getElementsByTagName("STORAGE").item(0);
          // A partition's STORAGE element is optional, but when present all seven extent and
          // free-list tags must be in it.
          if (nd!=null)
          {
            Element el6 = (Element) nd;

            nd = null;
            nd = el6.getElementsByTagName("INIEXTS").item(0);
            s = nd.getFirstChild().getNodeValue();

            partitionDetail.partitionStorage.setInitialExtent(s.trim());

            nd = null;
            nd = el6.getElementsByTagName(minExtentTag).item(0);
            s = nd.getFirstChild().getNodeValue();

            partitionDetail.partitionStorage.setMinExtents(s.trim());

            nd = null;
            nd = el6.getElementsByTagName(maxExtentTag).item(0);
            s = nd.getFirstChild().getNodeValue();

            partitionDetail.partitionStorage.setMaxExtents(s.trim());

            nd = null;
            nd = el6.getElementsByTagName(nextExtentTag).item(0);
            s = nd.getFirstChild().getNodeValue();

            partitionDetail.partitionStorage.setNextExtent(s.trim());

            nd = null;
            nd = el6.getElementsByTagName(freeListTag).item(0);
            s = nd.getFirstChild().getNodeValue();

            partitionDetail.partitionStorage.setFreeLists(s.trim());

            nd = null;
            nd = el6.getElementsByTagName(freeListGroupTag).item(0);
            s = nd.getFirstChild().getNodeValue();

            partitionDetail.partitionStorage.setFreeListGroups(s.trim());

            nd = null;
            nd = el6.getElementsByTagName(pctIncreaseTag).item(0);
            s = nd.getFirstChild().getNodeValue();

            partitionDetail.partitionStorage.setPctIncrease(s.trim());
          }

          tablePartDetail.partitionClause.addElement(partitionDetail);
        }

      }
    }
    catch(NullPointerException e1)
    {
      parameters.addLogMessages("Exception encountered when trying to get partition details");
      tablePartDetail = null;
    }

    // added to get all the nested tab information
    XMLElement ntXml = (XMLElement)tabElement.getElementsByTagName(nestedTableTag).item(0);
    if( ntXml != null)
    {
      nlist = ntXml.getElementsByTagName(nestedTableItemTag);
      for(int i =0; i < nlist.getLength(); i++)
      {
        XMLElement nTabEl = (XMLElement) nlist.item(i);
        XMLElement nColEl = (XMLElement) nTabEl.getElementsByTagName(nestedColTag).item(0);
        String key = ((XMLElement)nColEl.getElementsByTagName(nestedColNameTag).item(0)).getFirstChild().getNodeValue().trim();
        mNestedTab.put(key,nTabEl);
      }

    }
    // The method has no false outcome; failures either throw or are only logged.
    return true;
  }

    /**
     * Runs on the object read from the database, with tabfromfile as the XML definition. The
     * return value is isTableDifferent's code: 2 does nothing more, 3 copies the table into the
     * specs schema and aligns that copy, and 4 creates the table in the specs schema.
     */
    public int compareObjInPreCreateMode(FndGTableInfo tabfromfile, FndParameters parameters, XMLElement el, XMLElement config)
                                         throws Exception
  {
    int result = -1;

    // Compare table definition in file with the one in apps schema in target db
    result = isTableDifferent(tabfromfile, parameters);
    if(result ==3) {
        OracleCallableStatement cstmt = null;
        // The PL/SQL call copies the table from the product schema (bound to the schema user name)
        // into the upper-cased specs schema, passing the apps user and apps clone schema and two
        // null VARCHAR arguments.
        cstmt = (OracleCallableStatement) parameters.getAppsConnection().prepareCall(
                          "BEGIN "
                          + "SYSTEM.ad_clone_utils.clone_table(:1 ,:2, :3, :4, :5, true, true, :6, :7, false);  "
                          + "END;");
        cstmt.setString(1 , tabfromfile.getTableName());
        cstmt.setString(2 , parameters.getSchemaUserName());
        cstmt.setString(3 ,parameters.getSpecsSchema().toUpperCase());
        cstmt.setString(4 , parameters.getAppsUserName());
        cstmt.setString(5 ,parameters.getAppsCloneSchema().toUpperCase());
        cstmt.setNull(6 , java.sql.Types.VARCHAR);
        cstmt.setNull(7 , java.sql.Types.VARCHAR);

        cstmt.execute();
        cstmt.close();

        parameters.addLogMessages("Executing in object pre-create mode: ");
        parameters.addLogMessages("Table definition copied from product schema to the specs schema using AD_CLONE util");

        // The copy is reloaded from the specs schema with no excluded columns, and compareTable
        // then issues its ALTER statements against that copy, because mTableOwner is the specs
        // schema.
        FndGTableInfo tab = new FndGTableInfo();
        tab.setTableName(mTableName);
        tab.setTableOwner(parameters.getSpecsSchema().toUpperCase());
        Vector emptList = new Vector();
        tab.getObjectFromDb(parameters, emptList);

        parameters.addLogMessages("Comparing the table in specs schema against the xdf file definition");
        tab.compareTable(tabfromfile, parameters, el, config);
                  }
    else if(result ==4)
      {
         // create the table in the specs schema
        tabfromfile = new FndGTableInfo ();
        tabfromfile.setTableName(mTableName);
        tabfromfile.setTableOwner( parameters.getSpecsSchema().toUpperCase());
        tabfromfile.createTable(parameters, new FndSynInfo(), new FndDataExecute(), mTableName, el, config);
      }
    return result;
  }
  /**
   * Returns true only when the schema is not edition-enabled and some column name in the XML holds
   * a '#' that is not its last character. Only the first '#' is checked: "AMOUNT#1" and "A#B#"
   * count, while "AMOUNT#" and "AMOUNT" do not.
   */
  public boolean isRevisedColsInNonEdSchema(XMLElement el, FndParameters parameters) throws Exception
  {
            // If create is performed in an editioned schema then revised columns will be created
                // in the original table. So return true only if create is performed in a non-edition enabled
                // schema.

    if(parameters.isUserEditionEnabled(parameters.getSchemaUserName()))
      return false;

        XMLElement tabElement = (XMLElement)el.getElementsByTagName(tabTag).item(0);
        XMLElement colMainEl = (XMLElement) tabElement.getElementsByTagName(colMainListTag).item(0);
        NodeList nlist = colMainEl.getElementsByTagName(colListTag);
        for (int i = 0; i < nlist.getLength(); i++) {

                XMLElement colEl = (XMLElement) nlist.item(i);
                String cname = (String) ((Node) colEl.getElementsByTagName(colNameTag).item(0)).getFirstChild().getNodeValue();
                if( (cname.indexOf('#') >= 0) && (cname.indexOf('#') != cname.length() -1))
                        return true;
        }

        return false;
    }
  /**
   * Returns 2 when the definitions match, 4 when the temporary property or its duration differs
   * (the table must be created fresh), and 3 for any other difference (cache or logging, or a
   * changed or extra column on the argument's side). It makes no changes to the database.
   */
  public int isTableDifferent(FndGTableInfo tabDb, FndParameters parameters) throws Exception
  {
    int result = 2;

    Vector dbColumnList = null;
    Vector fileColumnList = null;

    // Working copies are walked, so the stored lists keep their order and content; despite the
    // names, dbColumnList holds this object's columns and fileColumnList the argument's.
    dbColumnList = (Vector) this.mColumnList.clone();
    fileColumnList = (Vector) tabDb.getColumnList().clone();

    /* Compare the table hash value with that in the target database. If hash value matches
    then no need to do further comparison. */

    if (tableHashValue !=0 && tableHashValue == tabDb.getTableHashValue())
    {
      /* The definition of the table in the external file matches with that of
      the table in the database */
      return 2;
    }

    // mTemporary and the argument's temporary value must both be set here, or the string
    // comparison fails with a NullPointerException.
    if (!mTemporary.equalsIgnoreCase(tabDb.getTemporary()))
    {
      return 4;
    }

    // if tab is temporary Y

    if (mTemporary.equalsIgnoreCase("Y"))
    {
      if (!mDuration.equals(tabDb.getDuration()))
      {
        return 4;
      }
    }

    tabPartAltered = false;

    // check if cache and log attributes are modified
    String csst = checkCacheandLog(tabDb, parameters);
    if (csst != null)
    {
    return 3;
    }

    // now compare the column lists of both tables

    int iFile = 0; // iFile is the column pointer of dbColumnList
    int iDb = 0; // iDb is the column pointer of fileColumnList

    int count =0;

    FndColumnInfo ffFile,ffDb;

    ffFile = ffDb = null;

    // Both lists are sorted by name, so a difference is located by comparing names. Example: this
    // [A, B, D] and argument [A, C, D]: A matches and both advance; B sorts before C, so B is an
    // extra column here and only this side advances; D sorts after C, so C is missing here and the
    // method returns 3.
    while (iFile < dbColumnList.size() && iDb < fileColumnList.size() )
    {
      ffFile = (FndColumnInfo) dbColumnList.elementAt(iFile);
      ffDb = (FndColumnInfo) fileColumnList.elementAt(iDb);

      if (! ffFile.objEquals(ffDb))
      {
        /* first compare the names of the two objects */ 
        int x = ffFile.getColumnName().compareTo(ffDb.getColumnName());
        if ( x == 0 )
        {
	  parameters.addLogMessages("Working in object pre-create mode : " + ffDb.getColumnName() +
				    " differs from the definition in the xdf file"); 
	  result = 3; 
	  return result; 
        } 
	else if (x >= 0 )
	{
	  parameters.addLogMessages("INFO: An additional column " + ffDb.getColumnName() +
				    " is present in the XDF file");
	  return 3; 
	} 
	else  // if (x < 0)
	{ 
	  parameters.addLogMessages("INFO: An additional column " + ffDb.getColumnName() + 
				    " exists in the target database \n");
	  iFile++;
	}
      } 
      else 
      { 
       //  else dont bother - the objects are equal 
       iFile++; 
       iDb++;
      } 
    count++;
    }
   
   // Argument columns left over after the walk have no counterpart here, which is a difference.
   if(iDb < fileColumnList.size())
       return 3;

   // Leftover columns on this side are only logged; extra columns in the database do not make the
   // tables differ.
   for(int k = iFile; k<dbColumnList.size(); k++)
   { 
     FndColumnInfo fc = (FndColumnInfo) dbColumnList.elementAt(k);
     parameters.addLogMessages("INFO: An additional column " + fc.getColumnName() +
                    " exists in the target database \n");
   }

   parameters.addLogMessages("The table in the Xml file and in the target database match");

    return 2;
  }

  /**
  * checks whether the  table definitions in the file and in the target db match 
  * if not, the differences are dumped to the log file. 
  * @param tabDb The table definition in the xdf file
  * @param parameters FndParameters 
  * @return int 0 on equality, anything else if not equal 
 */ 

  public int compareTable(FndGTableInfo tabDb, FndParameters parameters, XMLElement el, XMLElement config) throws Exception
  {  
        // Runs on the database-side object with the XML definition as tabDb and returns
        // mergeTableDifferences' result, or 0 when the table hashes match.
        Vector colDiffs = null;
        int result = 0;
    // The hash path is taken only outside standalone mode, when this object has column hashes and
    // the argument has a non-zero table hash.
    if(!parameters.getStandalone() && columnHashValues != null && tabDb.getTableHashValue() != 0){

          Vector columnList = tabDb.getColumnList();

          //no difference exists if the hash values match. so return
          if(tableHashValue == tabDb.getTableHashValue()){
                parameters.addLogMessages("The table definition in the XDF is the same as the one in DB.");
                return result;
          }




          Long tempHashVal ;
          String colName;
          colDiffs = null;
          colDiffs = new Vector();

          // collect the columns whose hash values match on both sides

          for(int i=0; i< columnList.size(); i++){
              FndColumnInfo fc = (FndColumnInfo)columnList.elementAt(i);
              colName = fc.getColumnName();
              long currentHashVal = fc.getHashValue();
              tempHashVal = (Long) columnHashValues.get(colName);
              if(tempHashVal != null && currentHashVal == tempHashVal.longValue()){
                    colDiffs.addElement(colName);
              }

          }
        }

    // colDiffs stays null when the hash path is not taken, and the merge then compares every
    // column.
    result = mergeTableDifferences(tabDb, parameters, colDiffs, el, config);
    return result;
  }

  /**
  Compares the column lists of this table and of tabDb, both sorted by
  column name, and applies the differences to the table in the database:
  differing columns are modified and missing columns are added in
  column id order.
  */


  private int mergeTableDifferences(FndGTableInfo tabDb, FndParameters parameters, Vector columnList, XMLElement el, XMLElement config)  throws Exception

  {

    // Returns 0 when the table was aligned or a change was deliberately skipped, and 1 when a
    // statement failed or a non-partitioned table would have to become partitioned. Temporary
    // property changes in classic downtime mode return reCreateGlobalTempTable's result instead.
    int result = 0;

    Vector colAdd = new Vector();

    Vector colDelete = new Vector();

    Vector colModify = new Vector();

    Vector fileColumnList = null;
    Vector dbColumnList = null;

    // fileColumnList is this object's columns (the current table) and dbColumnList is the
    // argument's columns (the target definition); the walk below takes ffFile from the first list
    // and ffDb from the second.
    fileColumnList = (Vector) this.mColumnList.clone();

    dbColumnList = (Vector) tabDb.getColumnList().clone();


    // check for table properties alteration
    boolean tabChange = true;

    // tabChange starts true and is cleared by every change actually made, so it ends true only
    // when nothing was altered. Switching the temporary property, or the duration of a temporary
    // table, can only be done in classic downtime mode, where the table is dropped and recreated;
    // in other modes the method carries on.
    if ( ( mTemporary.equals("Y") && tabDb.getTemporary().equals("N") ) ||
      ( mTemporary.equals("N") && tabDb.getTemporary().equals("Y")  ) )
    {
      tabChange = true;
      if("CLASSIC_DOWNTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode()))
      {
        parameters.addLogMessages("Changing TEMPORARY property of the table");
        parameters.addLogMessages("Dropping the table \n");

        return reCreateGlobalTempTable(parameters, el, config);
      }

    }
    else if (mTemporary.equals("Y") && !mDuration.equals(tabDb.getDuration()) )
    {
      tabChange = true;
      if("CLASSIC_DOWNTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode()))
      {
       parameters.addLogMessages("Changing the on commit property of the global temporary table");
       parameters.addLogMessages("Dropping the table \n");

       return reCreateGlobalTempTable(parameters, el, config);
      }
    }
    // A temporary table outside classic downtime, or a partitioned definition that is flagged to
    // ignore partition errors, ends the method at once with exit code 0 and the ignore flag set.
    if ( (!tabDb.isPartioned && isPartioned) || (tabDb.isPartioned && !isPartioned))
	{
        if(!"CLASSIC_DOWNTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode())
            && tabDb.getTemporary().equals("Y")) 
        {
            parameters.addLogMessages("WARNING: Temporary table " + tabDb.getTableName() + " already exists and cannot be altered");
            parameters.flushMessages();

            tabDb.mIgnoreTabChg = true;
            parameters.setExitCode(0);

            return result;
        } 
        else if (!isPartioned && tabDb.mIgnorePartErr.equalsIgnoreCase("Y")) 
        {
			StringBuffer sb = new StringBuffer();

            sb.append("WARNING: ");
            sb.append(getTableName());
            sb.append(" table is non-partitioned in db. ");
            sb.append("Cannot convert ");
            sb.append("a non-partitioned table to partitioned one.");

            parameters.addLogMessages(sb.toString());
			mIgnoreTabChg = true;
			tabDb.mIgnoreTabChg = true;

            parameters.setExitCode(0);
            return result;
		}
    }

    // check if cache and log attributes are modified
    result = 0;
    String csst = null;
    // A cache or logging change is applied before any column work; outside classic downtime, a
    // temporary table is left untouched with a warning instead.
    csst = checkCacheandLog(tabDb, parameters);
    if (csst != null)
    {
      if(!"CLASSIC_DOWNTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode())
                 && tabDb.getTemporary().equals("Y")) {
        parameters.addLogMessages("WARNING: Temporary table " + tabDb.getTableName() + " already exists and cannot be altered");
        parameters.flushMessages();

        tabDb.mIgnoreTabChg = true;
        parameters.setExitCode(0);
        return result;
      }


      //change the cache property.
      tabChange = false;
      execMessages(csst, parameters);
      if (parameters.getExitCode() == 1)
      {
        return 1;
      }
    }


    result = 0;
    // check if row movement property is modified
    String rowMovementSt = null;
    // Row movement is aligned next, under the same temporary-table rule as cache and logging.
    rowMovementSt = checkRowMovement(tabDb, parameters);
    if (rowMovementSt != null)
    {
      if(!"CLASSIC_DOWNTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode())
                 && tabDb.getTemporary().equals("Y")) {
        parameters.addLogMessages("WARNING: Temporary table " + tabDb.getTableName() + " already exists and cannot be altered");
        parameters.flushMessages();

        tabDb.mIgnoreTabChg = true;
        parameters.setExitCode(0);
        return result;
      }

      //change the row movement property.
      tabChange = false;

      execMessages(rowMovementSt, parameters);
      if (parameters.getExitCode() == 1)
      {
        return 1;
      }
    }


    int iFile = 0; // iFile is the column pointer of dbColumnList
    int iDb = 0; // iDb is the column pointer of fileColumnList

    FndColumnInfo ffFile;
    FndColumnInfo ffDb;

    // Merge walk over the two name-sorted lists. ffFile is the current column and ffDb the target
    // column; a name that sorts lower on the current side is an extra column, and a name that
    // sorts lower on the target side is a missing column.
    while (iDb < fileColumnList.size() && iFile < dbColumnList.size() )
    {

      ffFile = (FndColumnInfo) fileColumnList.elementAt(iDb);
      ffDb = (FndColumnInfo) dbColumnList.elementAt(iFile);

      // check is the column name is part of the list of hash values that match on both sides
          if(columnList != null){
            // Columns whose hashes matched in compareTable are skipped when both sides hold that
            // name at the same step.
            if((ffDb.getColumnName().equalsIgnoreCase(ffFile.getColumnName())) && columnList.contains(ffDb.getColumnName())){
                 iDb++;
                 iFile++;
                 continue;
            }
        }

      if (! ffFile.objEquals(ffDb))
      {
        // Outside classic downtime, any column difference on a temporary table stops the whole
        // merge with exit code 0 and the ignore flag set on the argument.
        if(!"CLASSIC_DOWNTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode())
                 && tabDb.getTemporary().equals("Y")) {
          parameters.addLogMessages("WARNING: Temporary table " + tabDb.getTableName() + " already exists and cannot be altered");
          parameters.flushMessages();

          tabDb.mIgnoreTabChg = true;
          parameters.setExitCode(0);
          return result;
        }


        int x = ffFile.getColumnName().compareTo(ffDb.getColumnName());
        if ( x == 0 )
        {

          // In the NZDT patching modes a differing column is not modified; the walk only warns and
          // moves on.
          if("NZDT_UPTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode())
                || "NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode()))
          {
            if(!ffFile.getColumnName().equalsIgnoreCase(ZD_EDITION_NAME))
            {
              // warn unless the next column is a revision of this one
              FndColumnInfo curColInfo = null;

              String gColName;
                // The base name is the text before the first '#'. For example, current "PRICE"
                // followed by "PRICE#1" shares the base "PRICE", so no warning is logged for
                // PRICE.
                gColName = ffFile.getColumnName().split("#", 2)[0];

              String curColName = "";
              if( (iDb + 1 ) < fileColumnList.size())
              {
                curColInfo = (FndColumnInfo) fileColumnList.elementAt(iDb + 1);
                curColName = curColInfo.getColumnName().split("#", 2)[0];
              }

              if(!(curColInfo != null && curColName.equalsIgnoreCase(gColName)))
              {
                parameters.addLogMessages("WARNING: The column types are different while applying in patch edition for column " + ffFile.getColumnName());
              }
            }
            iFile = iFile + 1;
            iDb = iDb + 1;

            continue;

          }


           // In other modes the current column is altered toward the target definition; a failure
           // that sets exit code 1 ends the merge.
           parameters.addLogMessages(ffDb.getColumnName() +
               " differs from the definition in the xdf file");

          tabChange = false;

          /* do a modify here */
          modifyColumn(ffDb, ffFile, parameters);
          parameters.flushMessages();


          if (parameters.getExitCode() == 1)
          {
            return 1;
          }

          iDb = iDb + 1;
          iFile = iFile + 1;

          continue;

        }
        else if (x < 0)
        {
	  // A current column with no target counterpart is kept and only logged.
	  parameters.addLogMessages("INFO: An additional column " + ffFile.getColumnName() +
				    " exists in the target database \n");
          iDb = iDb + 1;
          continue;

        }
        // The column of dbColumnList is missing - so schedule it for addition to the table
        else
        {
          tabChange = false ;

       // With getObsCol set, every missing column is queued for addition, keeping mAddColInfoOrder
       // in ascending id order with equal ids placed after existing ones.
       if(parameters.getObsCol()){
                    int pos = this.mAddColInfoOrder.size() - 1;
                       while (pos >= 0)
                       {
                         FndColumnInfo curCol =
                             (FndColumnInfo)this.mAddColInfoOrder.elementAt(pos);
                         if (Integer.parseInt(ffDb.getColumnId()) >= Integer.parseInt(curCol.getColumnId()) )
                         {
                             break;
                         }
                         --pos;
                       }
                       this.mAddColInfoOrder.insertElementAt(ffDb, pos + 1);
            iFile = iFile + 1;
            continue;
      }

      // A missing target column is queued only when its base name differs from the current
      // column's. For example, current "B#2" against target "B#1" sorts higher, so B#1 is missing,
      // but the base "B" is shared and it is not added.
      if( !ffDb.getColumnName().split("#", 2)[0].equalsIgnoreCase(ffFile.getColumnName().split("#", 2)[0]))
        {

          int pos = this.mAddColInfoOrder.size() - 1;
          while (pos >= 0)
          {
                   // Insertion from the end keeps ascending ids: queued ids [3, 7] plus id 5 stops
                   // at 3 and inserts at index 1, giving [3, 5, 7].
                   FndColumnInfo curCol = (FndColumnInfo)this.mAddColInfoOrder.elementAt(pos);
                   if (Integer.parseInt(curCol.getColumnId()) <= Integer.parseInt(ffDb.getColumnId()) )
                          break;
            --pos;
          }
          this.mAddColInfoOrder.insertElementAt(ffDb, pos + 1);
          iFile = iFile + 1;
          continue;
        }
        else
        {
          tabChange = true;
          iFile = iFile + 1;
                          continue;
            }

        }
      }

      else    // The next two columns are the same, move both column pointers ahead.

      {

        iDb = iDb + 1;

        iFile = iFile + 1;

        continue;

      }
    }

   // Target columns left after the walk are queued for addition in id order unless they were among
   // the hash-matched names.
   for(int k = iFile; k<dbColumnList.size(); k++)
   {

    FndColumnInfo fc = (FndColumnInfo) dbColumnList.elementAt(k);

    tabChange = false;

    // columns whose hash values match on both sides are not added
    if(columnList == null || !columnList.contains(fc.getColumnName()))
    {
           int pos = this.mAddColInfoOrder.size() - 1;
           while (pos >= 0)
           {
                         FndColumnInfo curCol = (FndColumnInfo)this.mAddColInfoOrder.elementAt(pos);
                         if (Integer.parseInt(curCol.getColumnId()) <= Integer.parseInt(fc.getColumnId()) )
                                break;
                  --pos;
           }
           this.mAddColInfoOrder.insertElementAt(fc, pos + 1);
    }

    parameters.flushMessages();

    if (parameters.getExitCode() == 1)
    {
         return 1;
    }
    }

        // Any queued addition marks the argument so the caller can act on the changed table.
        if(mAddColInfoOrder.size() != 0)
         tabDb.mEvGenerate = true;

   // Leftover current columns are extra database columns and are only logged.
   for(int k = iDb; k< fileColumnList.size(); k++)
   {
      FndColumnInfo fc = (FndColumnInfo) fileColumnList.elementAt(k);
      parameters.addLogMessages("INFO: An additional column " + fc.getColumnName() +
				" exists in the target database \n");
      iDb = iDb + 1;
   }


    FndDataCollect fndDatacol = new FndDataCollect();
    String tsName = "";

    // The tablespace name comes from the loaded TABLESPACE_NAME if present, otherwise from a
    // lookup that is skipped in standalone and prepare modes.
    if(this.mTSName == null)
    {
      if((!parameters.getStandalone()) && (! parameters.inPrepareMode()))
        {
          String tabName = fndDatacol.getTableSpace(parameters,
				 parameters.getAppShortName(), getTableName(),"TABLE", "N");
          tsName = tabName;
        }
    }
    else
      tsName = this.mTSName;

    // Columns are added one ALTER at a time in id order; outside classic downtime a temporary
    // table stops the loop with a warning, and a failing add ends the merge with 1.
    for(int k=0; k<mAddColInfoOrder.size(); k++)
    {
      if(!"CLASSIC_DOWNTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode()))
      {
        if(tabDb.getTemporary().equals("Y")) {
          parameters.addLogMessages("WARNING: Temporary table " + tabDb.getTableName() + " already exists and cannot be altered");
          parameters.flushMessages();

          tabDb.mIgnoreTabChg = true;
          parameters.setExitCode(0);
          return result;
        }
      }

          addColumnToTab(tabDb, ((FndColumnInfo)mAddColInfoOrder.elementAt(k)), parameters);
          parameters.flushMessages();

          if (parameters.getExitCode() == 1)
          {
               return 1;
          }
    }

    String pmode = parameters.getPatchingMode();

    // In classic downtime mode, all columns queued for deferred back-fill are filled by one select
    // and one update, as built by formDeferSt, and then each is made NOT NULL. The update runs
    // only when the database may be changed, but the NOT NULL statements are still passed to
    // execMessages, which only logs them in debug mode.
    if(mDeferUpdateFlag && "CLASSIC_DOWNTIME_PATCHING".equalsIgnoreCase(pmode))
    {
      parameters.addLogMessages("Certain column(s) in the table have been modifed/added as not null column");
     parameters.addLogMessages("Issuing an update statement to update null values for the column(s) in the table");

   Vector va = formDeferSt(parameters);
   parameters.addLogMessages("Select statement is " + va.elementAt(0).toString());
   parameters.addLogMessages("Update statement is " + va.elementAt(1).toString());
   if(parameters.getChangeDb()){
       if(!updateRowsDefVal(va.elementAt(0).toString(), va.elementAt(1).toString() , parameters))
       {
       parameters.setExitCode(1);
             return 1;
           }
      }

     for(int k=0; k<mDeferUpdateList.size(); k++)
     {
        FndColumnInfo cinfo = (FndColumnInfo) mDeferUpdateList.elementAt(k);
        cinfo.setDoUpload(true);
        // The statement is qualified with the schema user name, not mTableOwner.
        String s =   "ALTER TABLE "+ parameters.getSchemaUserName()+
                           "."+     mTableName +
                           " MODIFY "+ cinfo.getColumnName() +" NOT NULL ";

       tabChange = false;
       boolean x = execMessages(s, parameters);
           if (parameters.getExitCode() == 1)
           {
                  return 1;
             }
           }
    }

    tabPartAltered = false;

    // is the table partiontioned and the db is not partitioned -> log message and return
    if ( (!tabDb.isPartioned && isPartioned) || (tabDb.isPartioned && !isPartioned))
    {
      // In this message isPartioned refers to the current table. Converting a non-partitioned
      // table to a partitioned one fails with exit code 1 unless the target's ignore flag is "Y",
      // in which case the message is only a warning.
      StringBuffer sb = new StringBuffer();

      if (isPartioned)
      {
        sb.append("INFO: ");
        sb.append(getTableName());
        sb.append(" table is partitioned in db. ");
      }
      else
      {
        if (tabDb.mIgnorePartErr.equalsIgnoreCase("Y"))
        {
          sb.append("WARNING: ");
        }

        sb.append(getTableName());
        sb.append(" table is non-partitioned in db. ");
      }

      sb.append("Cannot convert ");
      if (isPartioned)
      {
        sb.append("a partitioned table to non-partitioned one.");
        parameters.addLogMessages(sb.toString());
      }
      else
      {
        sb.append("a non-partitioned table to partitioned one.");
        parameters.addLogMessages(sb.toString());

        if (!tabDb.mIgnorePartErr.equalsIgnoreCase("Y"))
        {
          parameters.setExitCode(1);
          return 1;
        }
      }
    }

    // Partitions are compared only when the target asks for it with APPS_CHANGE_PARTITION "Y" and
    // is partitioned.
    if (tabDb.getChangePartition().equals("Y") && tabDb.isPartioned)
    {
      compareTablePartitions(tabDb,parameters);
    }

    // When nothing was altered the tables are reported as matching, even though columns may only
    // have been logged as extra.
    if(tabChange && !tabPartAltered)
      parameters.addLogMessages("The table in the Xml file and in the target database match");

  return 0;
  }
/**
Method to verify if a table exists in the database or not
@param  parameters The parameter object
@return int -1  : Table does not exist in the database or an error occured.
Detailed messages are written to the log file
1  : Table exists in the database
 */

  public int getObjectExist(FndParameters parameters) throws Exception
  {
    // Returns 1 when a dictionary row exists for the name and owner and -1 otherwise. Any
    // exception also returns -1, but sets exit code 1, so callers can tell a failed check from an
    // absent table only through the exit code.
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    Connection conn = parameters.getAppsConnection();

    try
    {
      StringBuffer sql = new StringBuffer("select owner from ");

      if (parameters.getStandalone())
        sql.append(" all_tables ");
      else
        sql.append(" dba_tables ");

      sql.append(" where  table_name = :1 and owner=:2 ");

      pstmt = conn.prepareStatement(sql.toString());
      pstmt.setString(1,mTableName);

      // In prepare mode the object's own owner is checked; otherwise the configured schema user is
      // used.
      if(parameters.inPrepareMode())
        pstmt.setString(2,this.mTableOwner);
      else
      pstmt.setString(2,parameters.getSchemaUserName());

      rs = pstmt.executeQuery();

      if (rs.next())
      {
        return 1;
      }

      return -1;
    }
    catch (Exception sqex )
    {

      parameters.addLogMessages("Exception occured :" +
                                sqex.getMessage(), "Exception");
      parameters.addLogMessages(sqex.toString(), "Exception");
      parameters.setExitCode(1);
      return -1;
    }
    finally
    {
      if (rs != null) rs.close();
      if (pstmt != null) pstmt.close();
    }

  }

/**
Fetches the hash values of the table and of its columns from the database.
@param parameters  FndParameters object
@return            1 if the table exists, -1 if it does not or an error occured
 */


  public int checkTableExistsAndFetchHashValues(FndParameters parameters){

     // The table hash computed from the database doubles as the existence test: a hash of 0 means
     // the table was not found.
     int retVal = -1;

     Vector tableHashcodeLogMessages = null;

    try{

        FndHashCode hcObj = new FndHashCode(parameters.getAppsConnection());
        tableHashcodeLogMessages = hcObj.generateHashcodeForTable(mTableName,
                                  parameters.getSchemaUserName(), null);
        tableHashValue = hcObj.getObjectHashcode();
        if( tableHashValue == 0){
              retVal = -1;
        }else{
                retVal = 1;
                // Column hashes are stored only when the table exists, so columnHashValues stays
                // as it was when -1 is returned.
                columnHashValues = hcObj.getColumnHashcodesAsHashtable();
        }

    } catch(Exception sqex){

      parameters.addLogMessages("Exception occured :" +sqex.getMessage(), "Exception");
      parameters.addLogMessages(sqex.toString(), "Exception");
      parameters.setExitCode(1);
      retVal = -1;

    } finally{

      if(tableHashcodeLogMessages != null){
          Enumeration hashcodeLogEnumeration = tableHashcodeLogMessages.elements();

          while(hashcodeLogEnumeration.hasMoreElements())
          {
              String msgLine = (String)hashcodeLogEnumeration.nextElement();
              parameters.addLogMessages(msgLine);
          }
      }

    }
    return retVal;

  }

/**
Method used to fetch the table info
from the database and fill it into the Objects. The properties of the
object are    initialized either the blank string ("") or invalid values
like 0
@param parameters  FndParameters object which has all the command line parameters and
other necessary arguments
@param differentColumns Vector containing the list of columns that are not read from the database
@return            true or exception

 */

  public boolean getObjectFromDb(FndParameters parameters, Vector differentColumns) throws Exception
  {

    // The storage columns are wrapped in NVL so a null comes back as 0, or "NO" for PARTITIONED;
    // the result columns are read below by position, 1 to 20.
    StringBuffer ddlt1 = new StringBuffer("SELECT ");
    ddlt1.append("DURATION , NVL(TEMPORARY,'N') , ");
    ddlt1.append("NVL(PCT_FREE, 0), ");
    ddlt1.append("NVL(PCT_USED, 0),  NVL(INI_TRANS, 0), ");
    ddlt1.append("NVL(MAX_TRANS, 0), NVL(INITIAL_EXTENT, 0), ");
    ddlt1.append("NVL(NEXT_EXTENT, 0), ");
    ddlt1.append("NVL(MIN_EXTENTS, 0), NVL(MAX_EXTENTS, 0), ");
    ddlt1.append("NVL(PCT_INCREASE, 0), NVL(PARTITIONED, 'NO'), ");
    ddlt1.append("NVL(FREELISTS, 0), NVL(FREELIST_GROUPS, 0), ");
    // A DEGREE of DEFAULT is reported as 65536 so it can be stored as a number.
    ddlt1.append("NVL(DECODE(LTRIM(DEGREE), 'DEFAULT', 65536, DEGREE), 0), ");
    ddlt1.append("LOGGING, CACHE, IOT_TYPE, TABLESPACE_NAME  ");
    ddlt1.append(",ROW_MOVEMENT  ");

    if (parameters.getStandalone())
      ddlt1.append("FROM   ALL_TABLES  ");
    else
      ddlt1.append("FROM   DBA_TABLES  ");

    ddlt1.append("WHERE  TABLE_NAME=:1 AND OWNER= :2");

    StringBuffer ddlt2 = new StringBuffer(" SELECT COLUMN_NAME, COLUMN_ID, DATA_TYPE, ");
    ddlt2.append(" DATA_LENGTH, NVL(NULLABLE,'Y'), DATA_PRECISION, ");
    ddlt2.append(" DATA_SCALE, DATA_DEFAULT  ");

    if (parameters.getStandalone())
      ddlt2.append(" FROM ALL_TAB_COLUMNS  ");
    else
      ddlt2.append(" FROM DBA_TAB_COLUMNS  ");

    ddlt2.append(" WHERE TABLE_NAME = :1 ");
    ddlt2.append(" AND OWNER = :2 ");

    // Listed names are excluded by text concatenation, and the trailing comma becomes the closing
    // parenthesis; for example ["A", "B"] yields " AND COLUMN_NAME not in ('A','B')".
    if( differentColumns !=null && differentColumns.size() > 0){
          ddlt2.append(" AND COLUMN_NAME not in (");
          for(int i=0 ; i< differentColumns.size() ;i++)
          {
                ddlt2.append("'").append(differentColumns.elementAt(i).toString());
                ddlt2.append("'").append(",");
          }
          ddlt2.setCharAt((ddlt2.length()-1), ')');
    }

    ddlt2.append(" ORDER BY COLUMN_NAME ");

    String ddlst = ddlt1.toString();
    String clmst = ddlt2.toString();

    Connection conn = parameters.getAppsConnection();
    mTabStorageParam = new FndStorageParameters();
    // Execute Table property statement and fill the table properties
    PreparedStatement pst = conn.prepareStatement(ddlst);
    pst.setString(1, mTableName);
    pst.setString(2, mTableOwner);
    ResultSet rs = pst.executeQuery();

    int counter =0;

    // If the table row is absent, the table fields keep their previous values and the storage
    // object stays empty.
    if (rs.next())
    {

      mDuration = rs.getString(1);
      mTemporary = rs.getString(2);

      mTabStorageParam.setPctFree(rs.getString(3));
      mTabStorageParam.setPctUsed(rs.getString(4));
      mTabStorageParam.setIniTrans(rs.getString(5));
      mTabStorageParam.setMaxTrans(rs.getString(6));
      mTabStorageParam.setInitialExtent(rs.getString(7));
      mTabStorageParam.setNextExtent(rs.getString(8));
      mTabStorageParam.setMinExtents(rs.getString(9));
      mTabStorageParam.setMaxExtents(rs.getString(10));
      mTabStorageParam.setPctIncrease(rs.getString(11));
      mTabStorageParam.setPartitioned(rs.getString(12));
      mTabStorageParam.setFreeLists(rs.getString(13));
      mTabStorageParam.setFreeListGroups(rs.getString(14));
      mTabStorageParam.setDegree(rs.getString(15));

      // LOGGING is column 16, CACHE 17, IOT_TYPE 18, TABLESPACE_NAME 19 and ROW_MOVEMENT 20; null
      // LOGGING, CACHE and ROW_MOVEMENT fall back to YES, N and DISABLED.
      mLogging = rs.getString(16);
      mTSName = rs.getString(19);

      if (mLogging != null )
        mLogging = mLogging.trim();
      else
        mLogging = "YES";

      mCache = rs.getString(17);

      if (mCache != null )
        mCache = mCache.trim();
      else
        mCache = "N";

      //Setting for Row Movement
      mRowMovement = rs.getString(20);

      if (mRowMovement != null )
        mRowMovement = mRowMovement.trim();
      else
        mRowMovement = "DISABLED";

      // Setting for IOT type
      mIotType = rs.getString(18);

      // Any non-null IOT_TYPE marks the storage as index-organized; mIotType itself stays null for
      // an ordinary table, which checkCacheandLog relies on.
      if(mIotType!=null)
          mTabStorageParam.setIotType(true);
      else
          mTabStorageParam.setIotType(false);

    }

      rs.close();
      pst.close();

      counter = 0;
      // differentColumns must not be null here. Each excluded name becomes a stub column holding
      // only the name, a running id from 1 and its hash, which requires columnHashValues to be set
      // whenever the vector is non-empty.
      for(int i=0; i<differentColumns.size(); i++){

        FndColumnInfo iCol = new FndColumnInfo();

        String cname = (String) differentColumns.elementAt(i);
        iCol.setColumnName(cname);
        counter++;

        iCol.setColumnId(Integer.toString(counter));
        iCol.setHashValue((Long)columnHashValues.get(cname));
        mColumnList.addElement(iCol);
     }

     // Queried columns are appended after the stubs in name order, with data types taken as the
     // dictionary reports them.
     PreparedStatement pst2 = conn.prepareStatement(clmst);
     pst2.setString(1, mTableName);
     pst2.setString(2, mTableOwner);

     ResultSet rs2 = pst2.executeQuery();

     while(rs2.next())
     {
       FndColumnInfo iCol = new FndColumnInfo();
       iCol.setColumnName(rs2.getString(1));
       iCol.setColumnId(rs2.getString(2));
       iCol.setDataType(rs2.getString(3));
       iCol.setDataLength(rs2.getString(4));
       iCol.setNullFlag(rs2.getString(5));
       iCol.setDataPrecision(rs2.getString(6));
       iCol.setDataScale(rs2.getString(7));
       iCol.setDataDefault(rs2.getString(8));

       mColumnList.addElement(iCol);
     }

      if (mTabStorageParam.getPartitioned().equals("YES"))
          isPartioned = true;
      else
          isPartioned = false;

      // For a partitioned table, a fresh partition detail is filled from the dictionary views.
      if (isPartioned)
      {
        tablePartDetail = new FndIndexPartition();
             getAllPartitionDetails(this,conn,parameters);
      }

      rs2.close();
      pst2.close();

      return true;
  }


/**
  Method to return the DDL statement to create the object in the target
  database
  @param  parameters  Parameter object contains all necessary information
  @param  eldata      The table xml element
  @param  config      Configuration details
  @return DDL Statement for the table

 */

  public String getDDLSt(FndParameters parameters, XMLElement eldata,
                         XMLElement config)
  throws Exception
  {
    // Builds the CREATE statement by applying two stylesheets to the table XML: first a remapping
    // pass (kumodtab.xsl) that rewrites schema and tablespace names, then the main stylesheet
    // named in the parameters. Returns null, with exit code 1, on any failure.
    try {
    XSLStylesheet xsl = null;
    XSLStylesheet xslRemap = null;
    // begin setting for xsl stylesheet
    FndXmlUtil xml = new FndXmlUtil();
    DOMParser domparser = xml.getDOMParser();
    URL xslurl;
    URL xslurl1;

    xslurl = xml.createURL(parameters.getXslFile());
    domparser.parse(xslurl);
    xsl = getXslStylesheet(domparser.getDocument(),xslurl);

    // s1 holds the owner and then the tablespace name from the XML, s4 the quoted target schema,
    // s3 each further name to remap, and s2 the default tablespace. Values passed to setParam are
    // wrapped in single quotes so the stylesheet receives them as string literals.
    String s1="",s2="",s3="",s4="";

    // owner name in the xml file
    s1=getTagNameValue(eldata, parameters, "OWNER_NAME");

    // schema the owner is remapped to
    if (parameters.inPrepareMode())
      s4 = "'"+ parameters.getSpecsSchema().toUpperCase() +"'";
    else
      s4 = "'"+ parameters.getSchemaUserName() +"'";

    // stylesheet that remaps schemas and tablespaces
    xslurl1 = xml.createURL(parameters.getXslDir()+ File.separator
                            + "kumodtab.xsl");

    // The same parser is reused, so the main stylesheet must be built from its document before
    // this parse replaces it.
    domparser.parse(xslurl1);
    xslRemap=getXslStylesheet(domparser.getDocument(),xslurl1);

    // Slot 1 of the schema remapping sends the owner named in the XML to the specs schema in
    // prepare mode, otherwise to the schema user.
    if(s1 != null)
    {
      xslRemap.setParam("REMAP_SCHEMAO1","'"+s1+"'");
      xslRemap.setParam("REMAP_SCHEMAN1", s4);
    }

    // Tablespace remapping runs only outside standalone and prepare modes; it maps every
    // tablespace in the XML to one target tablespace.
    if (!parameters.getStandalone() && !parameters.inPrepareMode())
    {

      s1=getTagNameValue(eldata, parameters, "TS_NAME");
      String nodeName ="TS_NAME";
      int startcntr = 3;

      FndDataCollect fndDatacol = new FndDataCollect();
      String tabName =null;
      String ringBuff = null;
      // In tablespace mode, a classification from config is tried first; an unknown
      // classification, or none, falls back to the lookup by product and table name.
      if (fndDatacol.getTableSpaceMode(parameters))
      {
        if((ringBuff = getTagNameValue(config, parameters, "APPS_TABLESPACE_CLASSIFICATION")) != null  ){
           tabName = fndDatacol.getTableSpaceName(parameters, ringBuff);
           if(tabName == null)
              tabName = fndDatacol.getTableSpace(parameters, parameters.getAppShortName(), mTableName,"TABLE", "N");
        }
           else
              tabName = fndDatacol.getTableSpace(parameters, parameters.getAppShortName(), mTableName,"TABLE", "N");
        }
      else
      {
        tabName = fndDatacol.getTableSpace(parameters, parameters.getAppShortName(), mTableName,"TABLE", "N");
      }

      // Slot 1 maps the table's TS_NAME; if no target tablespace was found, the DDL cannot be
      // built, so the method returns null with exit code 1.
      if(s1 != null && tabName != null)
          {
        xslRemap.setParam("REMAP_TABLESPACEO1","'"+s1+"'");
        xslRemap.setParam("REMAP_TABLESPACEN1", "'"+ tabName +"'");
          }
      else if(tabName == null)
      {
          parameters.addLogMessages("Could not retrieve tablespace information for the table " + mTableName , "Error");
          parameters.setExitCode(1);

              return null;
      }

      // the default tablespace name is remapped as well
      s2=getTagNameValue(eldata, parameters, "DEFTS_NAME");
      // Slot 2 maps the default tablespace to the same target.
      if(s2 != null)
      {
        xslRemap.setParam("REMAP_TABLESPACEO2","'"+s2+"'");
        xslRemap.setParam("REMAP_TABLESPACEN2", "'"+ tabName +"'");
      }

      // remaining tablespace names
      NodeList nlistit = eldata.getElementsByTagName(nodeName);
      // Further TS_NAME values that differ from the table's fill slots 3 to 9; the loop stops once
      // the counter reaches 10, so at most seven extra names are remapped.
      for (int i=0; i < nlistit.getLength();i++)
      {
        s3= ((Node)nlistit.item(i)).getFirstChild().getNodeValue();
        if (s3!=null && !s3.equalsIgnoreCase(s1))
        {
          xslRemap.setParam("REMAP_TABLESPACEO" +startcntr, "'"+s3+"'");
          xslRemap.setParam("REMAP_TABLESPACEN" +startcntr, "'"+tabName+"'");
          startcntr  = startcntr +1;
        }
        // to put just nine replacement inorder to keep the xsl file static
        if(startcntr == 10) break;
      }

      }
      else
      {
        // In standalone or prepare mode, owners of user-defined column types are remapped instead,
        // starting at schema slot 2.
        String nodeName=typemdTag;

        // owners of user defined types
          NodeList nlistit = eldata.getElementsByTagName(nodeName);
          int startcntr = 2;
          for (int i=0; i < nlistit.getLength();i++)
          {
            Element e = (Element) nlistit.item(i);
          XMLElement el = (XMLElement) e;

          NodeList nlist = el.getElementsByTagName("OWNER_NAME");
          s3 = (((Node)nlist.item(0))).getFirstChild().getNodeValue();

          // The table owner and the SYSTEM, SYS, MDSYS and CTXSYS schemas keep their names; each
          // other owner is sent to the target schema, repeats included.
          if (s3!=null
              && !s3.equalsIgnoreCase(s1)
              && ! (s3.equalsIgnoreCase("SYSTEM"))
              && ! (s3.equalsIgnoreCase("SYS"))
              && ! (s3.equalsIgnoreCase("MDSYS"))
              && ! (s3.equalsIgnoreCase("CTXSYS")))
          {
            xslRemap.setParam("REMAP_SCHEMAO" + startcntr, "'" + s3 + "'");
            xslRemap.setParam("REMAP_SCHEMAN" + startcntr, s4);
            startcntr  = startcntr +1;
          }

        }

      setStandaloneXsl(xsl);

    }

    // end setting xsl

    getTableTypeInfo(eldata, parameters);

    // getTableTypeInfo refreshes mIotType from the XML; for a table that is not index-organized,
    // the main stylesheet's CONSTRAINTS parameter is set to '0'.
    if (mIotType.equals("N"))
    {
      xsl.setParam("CONSTRAINTS", "'0'");
    }

    // The remapped fragment, not the original XML, is fed to the main stylesheet; the text of the
    // final fragment is the statement.
    XMLDocumentFragment result = (XMLDocumentFragment) eldata.transformNode(xslRemap);
       XMLDocumentFragment result1 = (XMLDocumentFragment) result.transformNode(xsl);

      String tabCreateSt = result1.getText();

      return  tabCreateSt;

    }
    catch(Exception err)
    {
        parameters.addLogMessages("Unable to apply XSLT transformation on the xml file\n", "Error");
           parameters.addLogMessages("Exception occured : "+err.getMessage(), "Exception");
         parameters.setExitCode(1);
    }
    catch(OutOfMemoryError ex)
    {
      parameters.addLogMessages("Exception occured : "+ex.getMessage(), "Exception");
        parameters.addLogMessages("Out of Memory Exception ", "Exception");
        parameters.setExitCode(1);
    }

    return null;
  }



/**
Method to add a column to the table in the database.
The statement format used is ALTER TABLE table_name ADD ( column_name column_datatype
default value ). The default value and null specification are taken from the
column spec defined in the xml file.

@param tabDb  The table from the xdf file
@param column The column that is missing from the table in the target database
@param parameters  The parameter object - containing the all the parameters
*/

  private void addColumnToTab(FndGTableInfo tabDb, FndColumnInfo column, FndParameters parameters)
  {

    // Builds "ALTER TABLE owner.table ADD ( name [typeowner.]type[length] [DEFAULT value] [ENCRYPT
    // [NO SALT]] NULL|NOT NULL )", with a NESTED TABLE clause appended for nested table columns.
    // It then arranges back-fill for a NOT NULL column that has a default.
    StringBuffer sb;

    boolean successExec = false;
    boolean crtFlag = false;

    String nullSt = "";

    /* Make a statement to modify the table in the database */
    parameters.addLogMessages("The table " + mTableName + " is missing the column " + column.getColumnName());

    // Adding this column to an existing table is refused with a warning, and nothing is marked for
    // upload.
    if(column.getColumnName().equalsIgnoreCase(ZD_EDITION_NAME))
    {
      parameters.addLogMessages("\nWarning: It is not allowed to add " + column.getColumnName() + " column to existing tables.");
      parameters.addLogMessages("\nIgnoring " + column.getColumnName() + " column and continuing ...");
      return;
    }
    column.setDoUpload(true);

    sb = new StringBuffer("ALTER TABLE ");

    sb.append(this.mTableOwner);

    sb.append(".").append(this.mTableName);

    sb.append(" ADD ( ").append(column.getColumnName());

    sb.append(" ");

    if (column.getDataTypeOwner() != null)

      sb.append(column.getDataTypeOwner()).append(".");

    sb.append(column.getDataType());

    // TypeMD column type handling

    if (column.getActualDataLen() != null)
      sb.append(column.getActualDataLen());

    // End TYPMD section

    if (column.getDataDefault() != null)
    {
      sb.append(" DEFAULT ");
      sb.append(column.getDataDefault());
     }

    // Encryption is copied from the base column only outside classic downtime; a return of 1 (no
    // salt) adds NO SALT, and 2 adds ENCRYPT alone.
    if(!"CLASSIC_DOWNTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode()))
    {
    int encrypValue = 0;
    if( (encrypValue = checkBaseColumnEncrypted(column,parameters)) != 0)
        {
        parameters.addLogMessages("The base column is encrypted and hence encrypting the newly added column too");
        sb.append(" ENCRYPT ");
        if(encrypValue == 1)
           sb.append(" NO SALT ");
        }
    }

        // Nullability rules: a nullable column gets NULL. A NOT NULL column without any default
        // gets NULL with a warning, except in a temporary table. With only a custom default it is
        // added as NULL and back-filled. With a data default it is added as NOT NULL, and a NULL
        // variant of the same statement is kept in nullSt.
        if(!column.getNullFlag().equals("Y" )) {
       /* By defining the default values and then modifying the column to not null,
          rows with null values can be updated before the constraint is applied. */

           if(column.getDataDefault() == null && column.getCustomDefault() == null)
          {
         if(!mTemporary.equalsIgnoreCase("Y")) {
       parameters.addLogMessages("Warning: The missing column is NOT NULL and there is no default value to apply");
       parameters.addLogMessages("Adding a nullable column with the statement");
             sb.append(" NULL ");
       }
       else
         sb.append(" NOT NULL ");
            }

      else if(column.getDataDefault() == null && column.getCustomDefault() != null)
      {
           crtFlag = true;
               sb.append(" NULL ");
          }

          else
          {
           nullSt = sb.toString() + " NULL";
               sb.append(" NOT NULL ");
          }
        }

        else
        {
               sb.append(" NULL ");
        }

        sb.append(" )");

        // Nested Tab handling
      if (column.getTypeNum().equals("122"))
      {

        // Type number 122 adds a nested table clause whose store-as name comes from the matching
        // NTS_ITEM in the file-side object's nested table map.
        sb.append(" NESTED TABLE ");
        sb.append(column.getColumnName());
        sb.append(" STORE AS ");
        XMLElement var = (XMLElement) tabDb.mNestedTab.get(column.getColumnName());
        sb.append(((XMLElement)(var.getElementsByTagName(nestedTabSchemaTag).item(0))).getElementsByTagName("NAME").item(0).getFirstChild().getNodeValue().trim());

        sb.append(" RETURN AS ");

        String str = ((XMLElement)(var.getChildrenByTagName(nestedTabFlagTag)).item(0)).getFirstChild().getNodeValue().trim();
        Integer antiFlag = new Integer(str);

        // Flag value modulo 64 at 32 or above selects LOCATOR: for example 160 % 64 = 32 gives
        // LOCATOR, while 130 % 64 = 2 gives VALUE.
        if ( antiFlag.intValue() % 64 >= 32)
          sb.append(" LOCATOR ");
        else
        sb.append(" VALUE ");
      }

        // execMessages returns true only when the statement raised error 1555, or 984 or 976
        // outside NZDT uptime mode; a plain success returns false.
        successExec = execMessages(sb.toString(), parameters);

        if(parameters.getChangeDb())
        {
          String st = null;
          String str = null;
          if(successExec)
          {
            // In that case the NULL variant is issued and the column is marked for data-default
            // back-fill.
            execMessages(nullSt, parameters);
        column.setDeferUpdate("D");
            // A default containing "select" or "SELECT" is back-filled at once for this column
            // alone; any other default is queued for the combined update in mergeTableDifferences.
            if ( ( column.getDataDefault().indexOf("select") >= 0 ) || (column.getDataDefault().indexOf("SELECT") >= 0) )
            {
          st = formUpdateSt(parameters, column);
          str = formSelectSt(parameters,column);
        }
            else
            {
              mDeferUpdateFlag = true;
              mDeferUpdateList.addElement( column );
            }
           }

           // A column added as NULL with only a custom default is back-filled the same way, using
           // the custom default.
           if(crtFlag == true)
           {
                column.setDeferUpdate("C");
                if ( ( column.getCustomDefault().indexOf("select") >= 0)  || (column.getCustomDefault().indexOf("SELECT")) >= 0 )
                {
              st = formUpdateSt(parameters, column);
                    str = formSelectSt(parameters,column);
              }
                else
                {
                  mDeferUpdateFlag = true;
                  mDeferUpdateList.addElement( column );
                }

        }
            // An immediate back-fill is followed by an ALTER that makes the column NOT NULL; a
            // failed update sets exit code 1 but the ALTER is still attempted.
            if((str!=null) && (st!=null))
            {
          parameters.addLogMessages("Executing the update statement as the column being added is not null ");
          if(!updateRowsDefVal(str,st,parameters ) )
               parameters.setExitCode(1);

                column.setDoUpload(true);
                sb = new StringBuffer("ALTER TABLE ");
                sb.append(this.mTableOwner);
                sb.append(".").append(this.mTableName);
                sb.append(" MODIFY ( ").append(column.getColumnName());
                sb.append(" NOT NULL )");
                successExec = execMessages(sb.toString(), parameters);
            }
        }

        else
        {
          parameters.addLogMessages("Not performing the update statement to set the column values so that the column can be modified to not null");
        }
  }

  /**
   * Checks whether the base column of the column is encrypted.
   * @param column            -- Column info.
   * @param parameters        -- Parameter object.
   * @return 0 : not encrypted ; 1 : encrypted without salt ; 2 : encrypted with salt
   */

  private int checkBaseColumnEncrypted(FndColumnInfo column, FndParameters parameters)
  {

    // Returns 0 when the column has no separate base column or its base column is not encrypted, 1
    // when it is encrypted without salt, and 2 when it is encrypted with salt. Lookup errors set
    // exit code 1.
    PreparedStatement pst = null;
    PreparedStatement  ps = null;
    ResultSet rs = null;
    Connection conn = parameters.getAppsConnection();
    String colName = "";

    FndGTableInfo tabInfo = new FndGTableInfo();

    FndColumnData fcd = null;
    String physicalName = "";
    fcd = new FndColumnData(tabInfo);


    try
    {
      colName = fcd.getLogicalColName(parameters, column.getColumnName());
    }catch(Exception e)
    {
         parameters.addLogMessages("Exception occured while getting logical column name for encryption", "Exception");
           parameters.addLogMessages(e.getMessage(), "Exception");
            parameters.setExitCode(1);
    }

     // If the logical name equals the column's own name, there is no separate base column to
     // inherit encryption from.
     if(colName.equalsIgnoreCase(column.getColumnName()))
     return 0;

    StringBuffer sb = new StringBuffer("select ");
    // The edition view of the table is used to find the physical column behind the logical name;
    // parameters are bound owner first, then table, then column.
    sb.append(" ad_zd_table.ev_table_column(:1,ad_zd_table.ev_view(:2),:3) ");
    sb.append("from dual");

    try
    {
      ps  = conn.prepareStatement(sb.toString());
      ps.setString(3,colName);
      ps.setString(2,this.mTableName);
      ps.setString(1,this.mTableOwner);

      ps.execute();
      rs = ps.executeQuery();

      if(rs.next())
      {
        physicalName = rs.getString(1);
      }
      else{
          return 0;
      }
    }catch (Exception sx )
    {

      parameters.addLogMessages("Exception occured while getting physical column name for encryption", "Exception");
      parameters.addLogMessages(sx.getMessage(), "Exception");
      parameters.setExitCode(1);
    }
    finally
    {
      if (ps != null )
      {
        try
        {
          ps.close();
        }
        catch (Exception sx)
        {
        }
      }
    }

    StringBuffer sq = new StringBuffer("SELECT ");

    sq.append(" salt from dba_encrypted_columns where ");
    sq.append(" table_name = :1 and column_name = :2 and owner = :3");


     try
      {
          pst = conn.prepareStatement(sq.toString());

          pst.setString(1 ,this.mTableName );
          pst.setString(2,physicalName);
          pst.setString(3, this.mTableOwner);
          rs = pst.executeQuery();

        // The SALT value "NO" maps to 1; any other value maps to 2, and no row means the column is
        // not encrypted.
        if(rs.next())
        {
              if(rs.getString(1).equalsIgnoreCase("NO"))
                    return 1;
        else
                    return 2;
        }
          else
              return 0;

      }
      catch (Exception se )
      {

        parameters.addLogMessages("Exception occured while reading Encrypted Columns table", "Exception");
         parameters.addLogMessages(se.getMessage(), "Exception");
        parameters.setExitCode(1);
        return 0;
      }
      finally
      {
        if (rs != null )
        {
              try
              {
                rs.close();
              }
              catch (Exception e)
              {
              }
          }


        if (pst != null )
        {
              try
              {
                pst.close();
              }
              catch (Exception e)
              {
              }
          }

       }

  }



  /**
  * Method executes the Sql statement generated from previous methods.
  * The statement is executed in the database.
  * @param strn       The string containing the SQL statement
  * @param parameters The parameter object
  */

  public boolean execMessages( String strn,  FndParameters parameters)
  {

    // Executes one statement, or only logs it when the database may not be changed. Failure is
    // reported through the exit code, not the return value.
    if (strn == null)
      return false;

    int errorcode =0;
    boolean ok = false;
    PreparedStatement cstmt = null;

    // In debug mode the statement is logged under a header and nothing runs; the method then
    // returns false.
    if (!parameters.getChangeDb() )
    {
      parameters.addLogMessages("Program Execution in debug Mode. ");
      parameters.addLogMessages("Program will not Alter/Change the State of the object");
      parameters.addLogMessages("DDL statements are :");
    }

    try
    {
      if (!parameters.getChangeDb())
      {
        parameters.addLogMessages("     " + strn);
      }
      else
      {
        parameters.addLogMessages(" ");
        parameters.addLogMessages("Executing statement  \n\n  " + strn + "\n");

        Connection conn = parameters.getAppsConnection();

        parameters.addLogMessages("Start time for statement above is " + getTime());

        cstmt = conn.prepareStatement(strn);

        parameters.addLogMessages("End time for statement above is " + getTime());

        cstmt.execute();
        cstmt.close();
      }

    }  // end of try

    catch(SQLException sx)
    {
      // Error 1555 counts as success. Null-content, type, size and partition-key errors are only
      // logged and leave the exit code alone. Errors 10620 and 1451 are ignored silently. Key,
      // constraint and functional-index errors, and any unlisted error, set exit code 1.
      if (sx.getErrorCode() == 1555)
      {
        ok = true;
      }
      else if(sx.getErrorCode() == 1449 || sx.getErrorCode() == 2296)
      {
            parameters.addLogMessages("The column still contains at least one null value.");
            parameters.addLogMessages("Alter the column to NOT NULL once data is inserted into the column.");
      }
      else if(sx.getErrorCode() == 10620 || sx.getErrorCode() == 1451)

      {
        // ignored
      }
      else if(sx.getErrorCode() == 1439)
      {
        parameters.addLogMessages("The type could not be changed because the column is not empty.");
            parameters.addLogMessages("Alter the column to change the type once data has been converted.");
      }
      else if(sx.getErrorCode() == 14060 || sx.getErrorCode() == 14061)
      {
             parameters.addLogMessages("The type could not be changed because the column");
             parameters.addLogMessages("is either a table or index partitioning column.");

      }
      else if(sx.getErrorCode() == 1440 || sx.getErrorCode() == 1441 )
      {
             parameters.addLogMessages("The size could not be changed because the column is not empty.");
             parameters.addLogMessages("Alter the column to change the size once data has been converted.");

      }
      else if(sx.getErrorCode() == 1452)
      {
         parameters.addLogMessages("The table "+ mTableName +" has duplicate key values." , "Error" );
         parameters.addLogMessages("The primary/unique key constraint could not be created.", "Error" );
         parameters.setExitCode(1);
      }
      else if(sx.getErrorCode() == 2264)
      {
         parameters.addLogMessages("Unable to create the primary key constraint as the primary key name already exists", "Error" );
         parameters.setExitCode(1);
      }
      else if(sx.getErrorCode() == 2270 || sx.getErrorCode() == 2268)
      {
         parameters.addLogMessages("Unable to create the foreign key constraint", "Error" );
         parameters.addLogMessages("The matching primary/unique key have not been created or enabled yet", "Error" );
         parameters.setExitCode(1);
      }
      else if( sx.getErrorCode() == 30556 )
      {
         parameters.addLogMessages("An ALTER TABLE MODIFY COLUMN was issued on a column on which a functional index exists.", "Error" );
         parameters.addLogMessages("Functional indexes have to be dropped before attempting to modify the column.", "Error" );
        parameters.setExitCode(1);
      }
      else if(sx.getErrorCode() == 984  || sx.getErrorCode() == 976  || sx.getErrorCode() == 976)
      {
        if( "NZDT_UPTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode()) )
        {
          parameters.addLogMessages("Unable to add the column", "Error");
          parameters.addLogMessages("An error occured while altering the table: " +  sx.getErrorCode() , "Error" );
          parameters.setExitCode(1);
        }
        else
        {
          ok = true;
        }
      }
      else
      {
        parameters.addLogMessages("Error in executing statement " + strn, "Error" );
        parameters.addLogMessages("Error message is " + sx.getMessage(), "Error" );
        parameters.addLogMessages("Error code is    " + sx.getErrorCode(), "Error" );
        errorcode++;
        parameters.setExitCode(1);
      }

    } // end of catch(SQLException sx)

    catch(Exception e)
    {
      parameters.addLogMessages("Error in executing statement " + strn, "Error" );
      parameters.addLogMessages("Error message is " + e.getMessage(), "Error" );
      parameters.setExitCode(1);
    }

    finally
    {
      if (cstmt != null )
      {
        try
        {
          cstmt.close();
        }
        catch (Exception e)
        {
        }
      }
    }
    return ok;

  }

  /**
  * Method executes the Sql statement generated from previous methods.
  * The statement is executed in the database. If a functional index on the
  * column prevents the statement, the index is dropped and the statement retried.
  * @param strn       The string containing the SQL statement
  * @param parameters The parameter object
  * @param columnInfo The column being modified
  */

  public boolean execMessages( String strn,  FndParameters parameters, FndColumnInfo columnInfo)
  {

    // Same as the two-argument form, except that a functional-index error (30556) drops the
    // functional indexes on columnInfo and retries the statement, and errors 984 and 976 have no
    // special case, so they set exit code 1.
    if (strn == null)
      return false;

    int errorcode =0;
    boolean ok = false;
    PreparedStatement cstmt = null;

    if (!parameters.getChangeDb() )
    {
      parameters.addLogMessages("Program Execution in debug Mode. ");
      parameters.addLogMessages("Program will not Alter/Change the State of the object");
      parameters.addLogMessages("DDL statements are :");
    }

    try
    {
      if (!parameters.getChangeDb())
      {
        parameters.addLogMessages("     " + strn);
      }
      else
      {
        parameters.addLogMessages(" ");
        parameters.addLogMessages("Executing statement  \n\n  " + strn + "\n");

        Connection conn = parameters.getAppsConnection();

        parameters.addLogMessages("Start time for statement above is " + getTime());

        cstmt = conn.prepareStatement(strn);

        parameters.addLogMessages("End time for statement above is " + getTime());

        cstmt.execute();
        cstmt.close();
      }

    }  // end of try

    catch(SQLException sx)
    {
      if (sx.getErrorCode() == 1555)
      {
        ok = true;
      }
      else if(sx.getErrorCode() == 1449 || sx.getErrorCode() == 2296)
      {
            parameters.addLogMessages("The column still contains at least one null value.");
            parameters.addLogMessages("Alter the column to NOT NULL once data is inserted into the column.");
      }
      else if(sx.getErrorCode() == 10620 || sx.getErrorCode() == 1451)

      {
        // ignored
      }
      else if(sx.getErrorCode() == 1439)
      {
        parameters.addLogMessages("The type could not be changed because the column is not empty.");
            parameters.addLogMessages("Alter the column to change the type once data has been converted.");
      }
      else if(sx.getErrorCode() == 14060 || sx.getErrorCode() == 14061)
      {
             parameters.addLogMessages("The type could not be changed because the column");
             parameters.addLogMessages("is either a table or index partitioning column.");

      }
      else if(sx.getErrorCode() == 1440 || sx.getErrorCode() == 1441 )
      {
             parameters.addLogMessages("The size could not be changed because the column is not empty.");
             parameters.addLogMessages("Alter the column to change the size once data has been converted.");

      }
      else if(sx.getErrorCode() == 1452)
      {
         parameters.addLogMessages("The table "+ mTableName +" has duplicate key values." , "Error" );
         parameters.addLogMessages("The primary/unique key constraint could not be created.", "Error" );
         parameters.setExitCode(1);
      }
      else if(sx.getErrorCode() == 2264)
      {
         parameters.addLogMessages("Unable to create the primary key constraint as the primary key name already exists", "Error" );
         parameters.setExitCode(1);
      }
      else if(sx.getErrorCode() == 2270 || sx.getErrorCode() == 2268)
      {
         parameters.addLogMessages("Unable to create the foreign key constraint", "Error" );
         parameters.addLogMessages("The matching primary/unique key have not been created or enabled yet", "Error" );
         parameters.setExitCode(1);
      }
      else if( sx.getErrorCode() == 30556 )
      {
         parameters.addLogMessages("An ALTER TABLE MODIFY COLUMN was issued on a column on which a functional index exists.");
         parameters.addLogMessages("Functional indexes will be dropped before attempting to modify the column, and then recreated.");
    // The retry's result is not propagated, so this call still returns false; if the retry fails
    // again with 30556, it drops and retries again.
    dropFunctionalIndex(parameters, columnInfo);
    execMessages(strn, parameters,columnInfo);
      }
      else
      {
        parameters.addLogMessages("Error in executing statement " + strn, "Error" );
        parameters.addLogMessages("Error message is " + sx.getMessage(), "Error" );
        parameters.addLogMessages("Error code is    " + sx.getErrorCode(), "Error" );
        errorcode++;
        parameters.setExitCode(1);
      }

    } // end of catch(SQLException sx)

    catch(Exception e)
    {
      parameters.addLogMessages("Error in executing statement " + strn, "Error" );
      parameters.addLogMessages("Error message is " + e.getMessage(), "Error" );
      parameters.setExitCode(1);
    }

    finally
    {
      if (cstmt != null )
      {
        try
        {
          cstmt.close();
        }
        catch (Exception e)
        {
        }
      }
    }
    return ok;

  }

  /** formUpdateSt
  */
  public String formUpdateSt(FndParameters parameters, FndColumnInfo cinfo)
  {
     // Builds a per-row update, for example "UPDATE O.T SET COL =  (0) WHERE ROWID = :1", with the
     // rowid bound by the caller for each row.
     StringBuffer sb = new StringBuffer("UPDATE ");

     sb.append(mTableOwner).append(".");

     sb.append(mTableName);

     sb.append(" SET ") ;
       sb.append(cinfo.getColumnName()).append(" = ");

     sb.append(" (");
     // A deferred-update mode of "C" takes the custom default; any other mode takes the data
     // default.
     if(cinfo.getDeferUpdate().equals("C"))
     {
       sb.append(cinfo.getCustomDefault());
     }
     else
     {
       sb.append(cinfo.getDataDefault());
     }

     sb.append(")");

     sb.append(" WHERE ROWID = :1");

     return sb.toString();
  }

 /** formDeferSt
  */
  public Vector formDeferSt(FndParameters parameters)
  {
     // Returns the select statement at index 0 and the update statement at index 1. For deferred
     // columns A (default 0) and B (custom default 'X'), the select finds rows where A IS NULL OR
     // B IS NULL, and the update sets A = NVL(A,(0)) , B = NVL(B,('X')) for one rowid. NVL keeps
     // values that are already present.
     Vector va = new Vector();
     StringBuffer ssb = new StringBuffer("UPDATE ");

     ssb.append(mTableOwner).append(".");

     ssb.append(mTableName);

     ssb.append(" SET ") ;

     StringBuffer sb = new StringBuffer("SELECT ROWID FROM ");
     sb.append(mTableOwner).append(".");
     sb.append(mTableName);
     sb.append(" WHERE ");

     for(int i=0; i<mDeferUpdateList.size(); i++)
     {
       FndColumnInfo cinfo = (FndColumnInfo) mDeferUpdateList.elementAt(i);

       if(i != 0)
       {
         ssb.append(" , ");
         sb.append(" OR ");
       }
       sb.append(cinfo.getColumnName());
       ssb.append(cinfo.getColumnName()).append(" = ");

       ssb.append(" NVL(").append(cinfo.getColumnName());
       ssb.append(",(");

       if(cinfo.getDeferUpdate().equals("C"))
       {
         ssb.append(cinfo.getCustomDefault());
       }
       else
       {
         ssb.append(cinfo.getDataDefault());
       }

       ssb.append(")) ");

       sb.append(" IS NULL ");
     }

     ssb.append(" WHERE ROWID = :1 ");

     va.addElement(sb.toString());
     va.addElement(ssb.toString());
     return va;
  }

  /** formSelectSt
  */
  public String formSelectSt(FndParameters parameters, FndColumnInfo cinfo)
  {
     // Selects the rowids of rows where the one column is null, to be paired with formUpdateSt.
     StringBuffer sb = new StringBuffer("SELECT ROWID FROM ");

     sb.append(mTableOwner).append(".");
     sb.append(mTableName);
     sb.append(" WHERE ");
     sb.append(cinfo.getColumnName()).append(" IS NULL ");

     return sb.toString();
  }

/**
* Updates the rows in the table for the specified column if the rows contain
* null values for the specified column and column is to be modified from
* null to not null mode.
@param sts        The select statement returning the rowids to update
@param stu        The update statement
@param parameters The parameters object
 */

  public boolean updateRowsDefVal(String sts, String stu,  FndParameters parameters)
  {
    // Hands the select and the update statement to the database package, which applies the update
    // to each selected row; returns true on success, and false with logged errors otherwise.
    Connection conn = null;
    try
    {
      if(parameters.inPrepareMode())
        conn = parameters.getAppsCloneConnection();
      else
      conn = parameters.getAppsConnection();

      OracleCallableStatement cstmt = null;
    // The two output parameters are registered as required by the call, but their values are not
    // read.
    cstmt = (OracleCallableStatement)conn.prepareCall("begin fnd_odf_upd.odfupd_row(:1,:2,:3,:4); end;");

    cstmt.registerOutParameter(3,java.sql.Types.VARCHAR,0,100);
    cstmt.registerOutParameter(4,java.sql.Types.VARCHAR,0,100);

    cstmt.setString(1, sts);
    cstmt.setString(2, stu);
    cstmt.execute();
    cstmt.close();
    return true;

    }
    catch(SQLException se)
    {
      parameters.addLogMessages("Error Message is " + se.getMessage(), "Error");
      parameters.addLogMessages("Error code is " + se.getErrorCode(), "Error");
    }
    catch (Exception e)
    {
      parameters.addLogMessages("Error MEssage is " + e.getMessage(), "Error");
    }
    finally
    {
      try
      {
           // The clone connection fetched in prepare mode is closed after the call; the apps
           // connection is left open.
           if(parameters.inPrepareMode() && conn != null)
                 conn.close();
      }catch (Exception ignored){}
    }
    return false;
  }


  /**
   * Modifies a column of the table in the database.
   * @param ffDb   the column definition to apply
   * @param ffFile the current column definition
   */
  private void modifyColumn(FndColumnInfo ffDb, FndColumnInfo ffFile, FndParameters parameters )
  {
    // ffDb is the target definition and ffFile the current column. Type, length, default and
    // nullability changes are combined into one "ALTER TABLE ... MODIFY ( column ... )" statement,
    // which is executed only if something changed. Conversions from LONG run as separate
    // statements.
    boolean change = false;

    StringBuffer strBuff = null;

    // The target column is marked for upload before any statement runs, whether or not a change is
    // issued.
    ffDb.setDoUpload(true);

    strBuff = new StringBuffer("ALTER TABLE ");

    strBuff.append(this.mTableOwner);

    strBuff.append(".").append(this.mTableName);

    strBuff.append(" MODIFY ( ").append(ffDb.getColumnName());

    strBuff.append(" ");

    if (!ffDb.getDataType().equalsIgnoreCase(ffFile.getDataType()) )
    {
      change = true;

      parameters.addLogMessages("In table "+ mTableName  + " the column " + ffDb.getColumnName() + " has the wrong datatype");

      String tempString = ffFile.getDataType();

      // A column that is currently LONG or LONG RAW is converted by its own statements, not by the
      // combined one, and marks the indexes for rebuilding.
      if(tempString.equalsIgnoreCase("LONG") || tempString.equalsIgnoreCase("LONG RAW"))
      {
        change = false;

        mRebuildIndexes = true;

        // LONG to CLOB runs four statements in order: NOLOGGING on the table, the type change with
        // LOB storage NOCACHE NOLOGGING, CACHE on the new LOB, and LOGGING on the table again.
        if ((ffDb.getDataType()).equalsIgnoreCase("CLOB") && tempString.equalsIgnoreCase("LONG"))
        {
          StringBuffer baseAlter = new StringBuffer("alter table ");

          baseAlter.append(this.mTableOwner);

          baseAlter.append(".").append(this.mTableName).append(" ");

          StringBuffer tempAlter = new StringBuffer(baseAlter.toString());

          tempAlter.append("nologging");

          execMessages(tempAlter.toString(), parameters, ffDb);

          tempAlter = new StringBuffer(baseAlter.toString());

          tempAlter.append("modify ").append(ffDb.getColumnName());

          tempAlter.append(" clob lob (").append(ffDb.getColumnName());

          tempAlter.append(") store as (nocache nologging)");

          execMessages(tempAlter.toString(), parameters, ffDb);

          tempAlter = new StringBuffer(baseAlter.toString());

          tempAlter.append("modify lob (").append(ffDb.getColumnName());

          tempAlter.append(") (cache)");

          execMessages(tempAlter.toString(), parameters, ffDb);

          tempAlter = new StringBuffer(baseAlter.toString());

          tempAlter.append("logging");

          execMessages(tempAlter.toString(), parameters, ffDb);
        }
        else
        {
          // Any other conversion from LONG is a single MODIFY naming only the new type.
          StringBuffer sb = new StringBuffer(strBuff.toString());

          if (ffDb.getDataTypeOwner() != null)

            sb.append(ffDb.getDataTypeOwner()).append(".");

          sb.append(ffDb.getDataType());

          // Added for TypeMD columns
          if (ffDb.getActualDataLen() != null)

            sb.append(ffDb.getActualDataLen());

          sb.append(" )");

          execMessages(sb.toString(), parameters, ffDb);

        }
      }

      // For other type changes, the new type with its length text opens the combined clause.
      if (change)
      {

        if (ffDb.getDataTypeOwner() != null)
        {
          strBuff.append(ffDb.getDataTypeOwner()).append(".");
        }
        strBuff.append(ffDb.getDataType());
        if(ffDb.getActualDataLen() != null)

                    strBuff.append(ffDb.getActualDataLen());

                }
            }


            // Length, precision and scale are compared only when the type is unchanged and is not
            // BLOB, CLOB, BFILE or NCLOB.
            if( !change &&
                (!(ffDb.getDataType().equals("BLOB")
                 || ffDb.getDataType().equals("CLOB")
                 || ffDb.getDataType().equals("BFILE")
                 || ffDb.getDataType().equals("NCLOB"))) )
            {

    int ret = checkDataLen(ffDb, ffFile);

                // A widening (checkDataLen returning 1) always adds the type to the clause; a
                // narrowing (-1) does so only when the table has no rows, and a row-count error
                // stops the method without altering anything.
                if (ret == 1)
                  {
		    parameters.addLogMessages("In table "+ mTableName  + " the column " + ffDb.getColumnName() + " type has increased") ;
                    change = true;
                    strBuff.append(ffDb.getDataType());
                    if(ffDb.getActualDataLen() != null)

                              strBuff.append(ffDb.getActualDataLen());
                            }
		else if(ret == -1)
		{
      parameters.addLogMessages("In table "+ mTableName  + " the column " + ffDb.getColumnName() + " type has decreased");
      int can = rowsInTable(parameters);

      if(can == -1)
                      return;

      if(can == 0)
      {
                      parameters.addLogMessages("Modifying the column since no rows are present");
                      change = true;
                      strBuff.append(ffDb.getDataType());
                      if(ffDb.getActualDataLen() != null)
                  strBuff.append(ffDb.getActualDataLen());
      }
      else
      {
                      parameters.addLogMessages("Not altering the column width as rows exist.");
      }
		}
    }


    // Default handling: a default added or changed is written out, and a removed default becomes
    // DEFAULT NULL. Defaults are compared ignoring case, so "sysdate" and "SYSDATE" count as
    // equal.
    if (ffDb.getDataDefault() != null && ffFile.getDataDefault() == null)
    {
      parameters.addLogMessages("In table "+ mTableName  + " the column " + ffDb.getColumnName() + " has a new default value") ;

      change = true;

      strBuff.append(" DEFAULT ").append(ffDb.getDataDefault());
    }
    else if (ffDb.getDataDefault() == null && ffFile.getDataDefault() != null)
    {
      change = true;

      parameters.addLogMessages("In table "+ mTableName  + " the column " + ffDb.getColumnName() + " the default value has been removed ");

      strBuff.append(" DEFAULT NULL ");
    }
    else
    {
      if (ffDb.getDataDefault() != null && ffFile.getDataDefault() != null)
      {

        if (!ffDb.getDataDefault().equalsIgnoreCase(ffFile.getDataDefault()))
        {
          change = true;

          parameters.addLogMessages("In table "+ mTableName  + " the column " + ffDb.getColumnName() + " has a different default value ");

          strBuff.append(" DEFAULT ").append(ffDb.getDataDefault());
        }
      }
    }

    // Becoming nullable appends NULL. Becoming NOT NULL with a default back-fills first: defaults
    // containing a query are back-filled now for this column, and others are queued for the
    // combined update in mergeTableDifferences. Without any default, NOT NULL is applied at once.
    if (!ffDb.getNullFlag().equals(ffFile.getNullFlag()))
    {
      String updateSt = null;
      String selectSt = null;

      if(ffDb.getNullFlag().equals("Y"))
      {
          parameters.addLogMessages("In table "+ mTableName  + " the column " + ffDb.getColumnName() + " has changed from not null to null");

          strBuff.append(" NULL ");
        change = true;
      }
      else
      {
          parameters.addLogMessages("In table "+ mTableName  + " the column " + ffDb.getColumnName() + " has changed from null to not null");

           if (ffDb.getDataDefault() != null)
           {
        ffDb.setDeferUpdate("D");
               if ( (ffDb.getDataDefault().indexOf("select") >= 0) || (ffDb.getDataDefault().indexOf("SELECT") >= 0))
               {
             updateSt = formUpdateSt(parameters, ffDb);
             selectSt = formSelectSt(parameters,ffDb);
             }
               else
               {
                 mDeferUpdateFlag = true;
                 mDeferUpdateList.addElement( ffDb );
               }
           }
           else if (ffDb.getCustomDefault() != null)
           {
            ffDb.setDeferUpdate("C");
               if ( (ffDb.getCustomDefault().indexOf("select") >= 0)  || (ffDb.getCustomDefault().indexOf("SELECT")) >= 0  )
               {
             updateSt = formUpdateSt(parameters, ffDb);
             selectSt = formSelectSt(parameters,ffDb);
               }
               else
               {
                 mDeferUpdateFlag = true;
                 mDeferUpdateList.addElement( ffDb );
               }
        }
           else
           {
             change = true;
             strBuff.append(" NOT NULL ");
           }


           // The immediate back-fill runs only when the database may be changed; a failed update
           // sets exit code 1 and skips the ALTER entirely.
           if((updateSt != null) && (selectSt != null))
           {
             if(parameters.getChangeDb())
             {
               parameters.addLogMessages("Executing the update statement before the column is modified to not null ");
               if (!updateRowsDefVal(selectSt, updateSt,  parameters))
               {
                   parameters.setExitCode(1);
                 return;
               }
             }
             change = true;
             strBuff.append(" NOT NULL ");
           }
        }
    }

    strBuff.append(" )");

    if (change)
    {
      // The three-argument execMessages is used, so a functional index on the column is dropped
      // and the statement retried.
      execMessages(strBuff.toString(), parameters, ffDb);
    }

    }

/**
 * To check whether rows exists in a table or not.
 * @returns -1 if error
 *          0 if no rows present in a table
 *          1 if rows present
 */
  public int rowsInTable(FndParameters parameters)
  {
      // Returns 1 if the table has at least one row, 0 if it is empty, and -1 (with exit code 1)
      // if the query fails; ROWNUM = 1 stops after the first row.
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      Connection conn = parameters.getAppsConnection();
    try
    {

      pstmt = conn.prepareStatement("select ROWNUM from "+ this.mTableOwner +
                                        "."+ mTableName + " WHERE ROWNUM = 1 ");
          rs = pstmt.executeQuery();
          if(rs.next())
      return 1;
      else
            return 0;
  }catch (Exception sqex )
  {

      parameters.addLogMessages("Exception occured :" +
                               sqex.getMessage(), "Exception");
      parameters.addLogMessages(sqex.toString(), "Exception");
      parameters.setExitCode(1);
      return -1;
  }
  finally
  {
    if (rs != null)
    {
        try
        {
            rs.close();
        }
        catch(Exception e){}
    }
    if (pstmt != null)
    {
        try
        {
            pstmt.close();
        }
        catch(Exception e){}
     }
  }
  }
/**
  Compares the length, precision and scale of two columns.
  @param ffDb  File column object
  @param ffFile Database column object
  @return int  0 : if no change
               1 : if length has increased
               -1: if length has reduced
  */

  public int checkDataLen(FndColumnInfo ffDb, FndColumnInfo ffFile)
   {
    // A missing precision or scale is replaced by this large value, so an unconstrained column
    // compares as wider than any constrained one.
    BigInteger bigMax = new BigInteger("9999999999");//arbitarily big value

    BigInteger dbLength  = new BigInteger(ffDb.getDataLength());

    BigInteger fileLength  = new BigInteger(ffFile.getDataLength());

    BigInteger dPrecision = null;
    BigInteger fPrecision = null;
    BigInteger dScale = null;
    BigInteger fScale = null;
    BigInteger dIntegral = null;
    BigInteger fIntegral = null;

    if(ffDb.getDataPrecision() != null)
          dPrecision = new BigInteger(ffDb.getDataPrecision());
    else
          dPrecision = bigMax;

    if(ffFile.getDataPrecision() != null)
          fPrecision = new BigInteger(ffFile.getDataPrecision());
    else
          fPrecision = bigMax;

    if(ffDb.getDataScale() != null)
          dScale     = new BigInteger(ffDb.getDataScale());
    else
                  dScale = bigMax;

    if(ffFile.getDataScale() != null)
          fScale     = new BigInteger(ffFile.getDataScale());
    else
          fScale = bigMax;

    // The integral digit count is precision minus scale, and is known only when both are given; it
    // catches a change that keeps precision but moves digits to the scale.
    if(!dScale.equals(bigMax) && !dPrecision.equals(bigMax))
          dIntegral = dPrecision.subtract(dScale);
    else
          dIntegral = bigMax;

    if(!fScale.equals(bigMax) && !fPrecision.equals(bigMax))
          fIntegral = fPrecision.subtract(fScale);
    else
          fIntegral = bigMax;

    // Returns 0 when length, precision and scale are equal; 1 when the first column is at least as
    // large in length, precision, scale and integral digits; otherwise -1. Examples: (12,2)
    // against (10,2) gives 1; (10,4) against (10,2) gives -1, because integral digits fall from 8
    // to 6.
    if((dbLength.equals(fileLength))  && (dPrecision.equals(fPrecision))
    && (dScale.equals(fScale)))
             return 0;


    else if((dbLength.compareTo(fileLength) >= 0) && (dPrecision.compareTo(fPrecision)>=0) && (dScale.compareTo(fScale)>=0) && (dIntegral.compareTo(fIntegral)>=0) )
      return 1;

    else
      return -1;
  }



/**
  Populates the vector data members with constraints including the primary , unique
  and foreign key constraints. The vector contains the XMLELement Objects. The vector
  is initialized with all the constraints in the CON0_LIST, CON1_LIST and CON2_LIST

  @param el The XMLElement containing the xml data

*/
  public boolean populateCosntraints(XMLElement el, FndParameters parameters)
  {
     // Items are appended without clearing the vector, so each call adds to what earlier calls
     // collected.
     NodeList nlist = el.getElementsByTagName(con0ListTag);

     for (int i = 0; i < nlist.getLength(); i++)
     {
       XMLElement conListEl = (XMLElement) nlist.item(i) ;

       NodeList nlistcon = conListEl.getElementsByTagName(con0ListItemTag);

       for (int j = 0; j < nlistcon.getLength(); j++)
       {
         XMLElement conListItmEl = (XMLElement) nlistcon.item(j) ;
         mCon1Constraint.addElement(conListItmEl);
       }
     }


     nlist = el.getElementsByTagName(con1ListTag);

     for (int i = 0; i < nlist.getLength(); i++)
     {
       XMLElement conListEl = (XMLElement) nlist.item(i) ;

       NodeList nlistcon = conListEl.getElementsByTagName(con1ListItemTag);

       for (int j = 0; j < nlistcon.getLength(); j++)
       {
         XMLElement conListItmEl = (XMLElement) nlistcon.item(j) ;
         mCon1Constraint.addElement(conListItmEl);
       }
     }

     nlist = el.getElementsByTagName(con2ListTag);

     for (int i = 0; i < nlist.getLength(); i++)
     {
       XMLElement conListEl = (XMLElement) nlist.item(i) ;

       NodeList nlistcon = conListEl.getElementsByTagName(con2ListItemTag);

       for (int j = 0; j < nlistcon.getLength(); j++)
       {
         XMLElement conListItmEl = (XMLElement) nlistcon.item(j) ;
         mCon1Constraint.addElement(conListItmEl);
       }
     }

     return true;

  }


  /**
  The method creates the constraints of the table, including the primary, unique
  and foreign key constraints. The code loops through the vector containing the constraints
  and handles them one by one:

  A. Constraints present in the drop create list are dropped if they exist
     and their creation is deferred.

  B. Missing constraints are created; constraints whose definitions differ
     are dropped and re-created. Constraints of type 2, 3 and 4 are
     deferred to execConstraint.

  C. The remaining constraints of the drop create list are dropped.


  @param parameters  The parameters passed to the ODF program.

*/

  public void doConstraints(XMLElement el, FndParameters parameters ) throws Exception
  {


     // Aligns every constraint in the XML with the database in list order, and stops at the first
     // statement that sets exit code 1. Creation statements for types 2, 3 and 4 are queued for
     // execConstraint, which must be called afterwards.
     boolean success = false;
     populateCosntraints(el,parameters);


     for(int i=0; i< mCon1Constraint.size(); i++)
     {

      FndConsInfo conFndObj = new FndConsInfo();

      XMLElement mConEl = (XMLElement) mCon1Constraint.elementAt(i);

      String conName = getTagNameValue(mConEl, parameters, "NAME");

      conFndObj.setConName(conName);
      conFndObj.setTableName(this.mTableName);

     // getObjectExist returns 1 when the constraint does not exist
     int objExist = conFndObj.getObjectExist(parameters);
     parameters.addLogMessages("");
     parameters.addLogMessages("Constraint Name is " + conName);

/* the next step is for the objects present in the drop create list. We should drop the objects
    if already present and recreate them
*/

     if (! (parameters.getDropCrList().size()==0) && parameters.getDropCrList().contains(conName))
     {
        // A constraint on the drop-create list is recorded and dropped with CASCADE if it exists;
        // it is not created here.
        parameters.addLogMessages("Constraint Name present in the Drop Create List");

        this.mDefConstraint.addElement(conName);

        if (objExist==1)
        {
          parameters.addLogMessages("Constraint creation deferred ");
        }
        else
        {
          parameters.addLogMessages("Constraint exists in the target database");
          parameters.addLogMessages("Constraint will be dropped and creation deferred ");

          StringBuffer sb = new StringBuffer("ALTER TABLE ");

          sb.append(this.mTableOwner);

          sb.append(".").append(this.mTableName);

          sb.append(" DROP CONSTRAINT ");

          sb.append(conName);

          sb.append(" CASCADE ");

          execMessages(sb.toString(), parameters);

          if (parameters.getExitCode() == 1)
          {
            return;
          }

          parameters.flushMessages();
        }
     }

     else if(objExist==1)
     {

       // A missing constraint is built from its XML definition; only types other than 2, 3 and 4
       // are created immediately.
       parameters.addLogMessages("Constraint " + conName + " does not exist ");

       conFndObj.getConstraintsFromXML(mConEl, parameters);

       parameters.flushMessages();

       String st = conFndObj.createConstraints(parameters);

       if(conFndObj.getConType().equals("2") || conFndObj.getConType().equals("3") || conFndObj.getConType().equals("4"))
       {
          this.mConstraintDDL.addElement(st);
       }
       else
       {
          success = this.execMessages(st, parameters);
          if (parameters.getExitCode() == 1)
          {
               return;
          }
       }

     }

     // constraint exists and is compared with the definition in the file;
     // if it differs it is dropped and re-created

     else
     {
         parameters.addLogMessages("Constraints exists in the target database");
         parameters.addLogMessages("Checking for differences ");
         parameters.flushMessages();

         // An existing constraint is loaded from the database and compared with the XML;
         // compareObj returning 1 means it differs.
         FndConsInfo mConObjDb = new FndConsInfo();

     mConObjDb.setConName(conName);
         mConObjDb.setTableName(this.mTableName);
     mConObjDb.getConsFromDb(parameters);

         FndConsInfo mConObjFile = conFndObj;

         mConObjFile.getConstraintsFromXML(mConEl, parameters);

         parameters.flushMessages();

    int csz = mConObjDb.compareObj(mConObjFile, parameters);
         if (csz == 1)
     {
        parameters.addLogMessages("Constraint " + conName + " differs in the target database ");

        // A differing constraint is dropped with CASCADE, then recreated by the same
        // immediate-or-queued rule as a missing one.
        StringBuffer sb = new StringBuffer("ALTER TABLE ");

        sb.append(this.mTableOwner);

        sb.append(".").append(this.mTableName);

        sb.append(" DROP CONSTRAINT ");

        sb.append(conName);

        sb.append(" CASCADE ");

        execMessages(sb.toString(), parameters);

              if (parameters.getExitCode() == 1)
              {
                return;
              }

              parameters.flushMessages();


         String st = mConObjFile.createConstraints(parameters);

         if(mConObjFile.getConType().equals("2") || mConObjFile.getConType().equals("3") || mConObjFile.getConType().equals("4"))
         {
            this.mConstraintDDL.addElement(st);
         }
         else
         {
            success = this.execMessages(st, parameters);
            if (parameters.getExitCode() == 1)
            {
                 return;
        }
         }
     }
         else
     {
       parameters.addLogMessages("Constraint " + conName +  " matches. ");
         }
     }
     }

     // If some names on the drop-create list never appeared in the XML, each of them that still
     // exists in the database is dropped with CASCADE.
     if(parameters.getDropCrList().size() != (this.mDefConstraint.size()))
     {
       String constraintNameFile = "";

       boolean cres = false;

       for(int i=0;i < parameters.getDropCrList().size();i++)
       {
           constraintNameFile = parameters.getDropCrList().elementAt(i).toString() ;
         cres = this.mDefConstraint.contains(constraintNameFile);
        if (cres==false)
         {

      FndConsInfo mConObjDb = new FndConsInfo();

      mConObjDb.setConName(constraintNameFile);
             mConObjDb.setTableName(this.mTableName);

      int objExist = mConObjDb.getObjectExist(parameters);

        // drop the constraint only if it exists
        if (objExist!=1)
        {
          parameters.addLogMessages("Constraint " + constraintNameFile +  " being dropped ");
                StringBuffer sb = new StringBuffer("ALTER TABLE ");

                sb.append(this.mTableOwner);

                sb.append(".").append(this.mTableName);

                sb.append(" DROP CONSTRAINT ");

                sb.append(constraintNameFile);

                sb.append(" CASCADE ");

                execMessages(sb.toString(), parameters);

                if (parameters.getExitCode() == 1)
                {
                    return;
                }

                parameters.flushMessages();


        }

         }
       } // end of for
     }
  }

  public void execConstraint(FndParameters parameters) throws Exception
  {
    // Runs the constraint statements queued by doConstraints in queue order, stopping at the first
    // one that sets exit code 1.
    boolean success = false;
    for(int i=0;i<this.mConstraintDDL.size();i++)
    {

         success = this.execMessages( this.mConstraintDDL.elementAt(i).toString(), parameters);
         if (parameters.getExitCode() == 1)
         {
              return;
         }

    }
  }

/**
  Method checks only for cache and log attributes
  @param parameters FndParameters object
  @return String : null : table property has not changed. Table is the same.
          otherwise : the change in property
*/

  public String checkCacheandLog(FndGTableInfo mObjDb, FndParameters parameters)
  {
    // Returns one ALTER TABLE statement that applies the argument's cache and logging settings to
    // this table, or null when neither needs changing. Each property is altered only under the
    // conditions tested below.
    boolean tabCh = false;
    String res = null;
    StringBuffer sb = null;
    int i = 0;

    // Cache is altered only when mIotType is null. getObjectFromDb leaves it null for a table that
    // is not index-organized, while getTableTypeInfo always sets "Y" or "N".
    if (!mCache.equalsIgnoreCase(mObjDb.getCache()) && mIotType == null)
    {
        tabCh = true;

        sb = new StringBuffer("ALTER TABLE ");

        sb.append(this.mTableOwner).append(".");

        sb.append(this.mTableName);

        i = 1;

          if (mObjDb.getCache().equals("N"))
          {
          parameters.addLogMessages("The cache property of the table has changed to NOCACHE");

        sb.append(" NOCACHE ");

       }

          else
          {
          parameters.addLogMessages("The cache property of the table has changed to CACHE");

        sb.append(" CACHE ");
          }
        }


      // Logging is altered only for a table that is not temporary, not partitioned and not
      // index-organized; it joins the cache clause when both differ.
      if (!mLogging.equalsIgnoreCase(mObjDb.getLogging()) && mTemporary.equals("N") && !isPartioned && mIotType == null)
        {
          tabCh = true;

          if (i == 0)
          {
          sb = new StringBuffer("ALTER TABLE ");

          sb.append(this.mTableOwner).append(".");

          sb.append(this.mTableName);
          }

          if (mObjDb.getLogging().equals("NO"))
          {
          parameters.addLogMessages("The Logging property of the table has changed to NOLOGGING");

          sb.append(" NOLOGGING ");

        }

          else
          {
          parameters.addLogMessages("The Logging property of the table has changed to LOGGING");

        sb.append(" LOGGING ");
          }
        }


        // For example, current cache Y against target N, and current logging YES against target
        // NO, gives "ALTER TABLE O.T NOCACHE  NOLOGGING ".
        if (sb != null)
          {
            res = sb.toString();
          }
        return res;
  }


  public String checkRowMovement(FndGTableInfo mObjDb, FndParameters parameters)
  {
    // Returns an ENABLE or DISABLE ROW MOVEMENT statement matching the argument's setting, or null
    // when both sides agree.
    StringBuffer sb = null;

    if (!mRowMovement.equalsIgnoreCase(mObjDb.getRowMovement()))
    {
          sb = new StringBuffer("ALTER TABLE ");

          sb.append(this.mTableOwner).append(".");

          sb.append(this.mTableName);


          if (mObjDb.getRowMovement().equals("ENABLED"))
          {
          parameters.addLogMessages("The row movement property of the table has changed to ENABLED");

            sb.append(" ENABLE ROW MOVEMENT ");

       }

          else
          {
          parameters.addLogMessages("The row movement property of the table has changed to DISABLED");

        sb.append(" DISABLE ROW MOVEMENT ");
          }
        }

        if (sb != null)
        {
            return sb.toString();
      }

      return null;

  }


  public int reCreateGlobalTempTable(FndParameters parameters,XMLElement el,XMLElement config)
  throws Exception
  {
    // Drops the table in the schema user's schema and recreates it from the XML; returns 1 if
    // either step sets exit code 1.
    StringBuffer sbDropTab = new StringBuffer("DROP TABLE ");
    sbDropTab.append(parameters.getSchemaUserName()).append(".");
    sbDropTab.append(this.mTableName);

    execMessages(sbDropTab.toString(),parameters);
    if(parameters.getExitCode() == 1)
        return 1;

    // If getDDLSt returns null, execMessages does nothing with the null statement, and the exit
    // code already set by getDDLSt makes this method return 1.
    String ddlst1= getDDLSt(parameters, el, config);
    execMessages(ddlst1,parameters);
    if(parameters.getExitCode() == 1)
        return 1;
    else
        return 0;
  }

     /**Drops a functional index on a column, if it exists.
     @param parameters FndParameters object.
     @param columnInfo  FndColumnInfo of a column ,whose type is being modified.
     */

    public void dropFunctionalIndex(FndParameters parameters, FndColumnInfo columnInfo)
    {
        // Drops, through execMessages, each expression index on the table whose expression text
        // mentions the column. The owner is chosen by the same prepare-mode rule as in
        // getObjectExist.
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Connection conn = parameters.getAppsConnection();
        String indexOwner = null;
        String indexName = null;

    try
    {
          StringBuffer sql = new StringBuffer("select index_owner, index_name, column_expression from ");
          if (parameters.getStandalone())
              sql.append(" all_ind_expressions ");
          else
              sql.append(" dba_ind_expressions ");
          sql.append(" where  table_name = :1 and table_owner=:2 ");

          pstmt = conn.prepareStatement(sql.toString());
          pstmt.setString(1,mTableName);

          if(parameters.inPrepareMode())
              pstmt.setString(2,this.mTableOwner);
          else
              pstmt.setString(2,parameters.getSchemaUserName());

          rs = pstmt.executeQuery();

          while(rs.next())
          {
             indexOwner = rs.getString(1);  //Index Owner
             indexName = rs.getString(2);   //Index Name
             // The match is a case-insensitive substring test on the expression text, so any
             // expression containing the column name as text qualifies.
             if(rs.getString(3).toUpperCase().indexOf(columnInfo.getColumnName().toUpperCase()) > -1 )  // Its the functional index for the
             {                                                              //column.
                 StringBuffer dropIndexStmt = new StringBuffer("DROP INDEX ");
                 dropIndexStmt.append(indexOwner).append(".");
                 dropIndexStmt.append(indexName);
                 execMessages(dropIndexStmt.toString(), parameters);
             }
          }
      }catch (Exception sqex )
      {
          parameters.addLogMessages("Exception occured :" + sqex.getMessage(), "Exception");
          parameters.addLogMessages(sqex.toString(), "Exception");
          parameters.setExitCode(1);
      }finally
      {
          if (rs != null)
          {
            try
            {
              rs.close();
            }
            catch(SQLException e1)
            {
              parameters.setExitCode(1);
            }
          }
          if (pstmt != null)
          {
            try
            {
              pstmt.close();
            }
            catch(SQLException e1)
            {
              parameters.setExitCode(1);
            }
          }
      }
    }


  /*
   * Executes the DDL statement.
   * @param Connection c
   * @param String ddl, the DDL statement to execute.
   * @return  error code, 0 if the execution was successful.
   */
  public static int executeDDLStmt( Connection c, String ddl )
  {
    // Returns the database vendor error code, or 0 on success; an error while closing the
    // statement replaces the earlier code.
    PreparedStatement pstmt = null;
    int err_code = 0;
    try{
      pstmt = c.prepareStatement(ddl);
      pstmt.execute();
    }catch(SQLException se){
      err_code = se.getErrorCode();
    }
    finally{
      if(pstmt!=null){
        try{
          pstmt.close();
        }catch(SQLException se){
          err_code = se.getErrorCode();
        }
      }
    }
    return err_code;
  }


  /**
   * Drops the specified table
   * @param Connection conn
   * @param String tName  : Table Name
   * @param String tOwner : Table Owner
   * @return boolean
   */
  public static boolean dropTable( Connection conn, String tName, String tOwner )
  {
    // Returns true only when the DROP statement ran without error.
    StringBuffer sb = new StringBuffer(100);
    sb.append( "DROP TABLE " );
    sb.append( tOwner ).append( "." ).append( tName );

    if( executeDDLStmt( conn, sb.toString() ) == 0 )
      return true;
    else
      return false;
  }


  public int createTable(FndParameters parameters, FndSynInfo synObject, FndDataExecute dataExecute, String synName, XMLElement el, XMLElement config)
  throws Exception
  {
    // An existing copy is dropped from the upper-cased specs schema by synName before the create,
    // but only when the database may be changed.
    if(getObjectExist(parameters) < 0)
        parameters.addLogMessages("Table does not exist in the " + mTableOwner + " schema " );
    else {
         parameters.addLogMessages("Table already exists in the " + mTableOwner + " schema");

         if(parameters.getChangeDb())
         {
             dropTable( parameters.getAppsConnection(), synName, parameters.getSpecsSchema().toUpperCase());
             parameters.addLogMessages("Hence dropped the table from the " + mTableOwner + " schema.");
         }
         else
               parameters.addLogMessages("Executing in debug mode. Hence the table will not be dropped.") ;
    }

    // A null statement means getDDLSt failed and already set the exit code, which is returned as
    // is.
    String ddlst = getDDLSt(parameters, el, config);

    if(ddlst == null)
    {
        parameters.flushMessages();
        return parameters.getExitCode();
    }

    parameters.addLogMessages("Creating the table in the " +  mTableOwner + " schema ");
    parameters.addLogMessages("Create Statement is \n" + ddlst);

    if(parameters.getChangeDb())
    {
          parameters.flushMessages();
          // The create runs through FndDataExecute; in every case the current exit code is the
          // result, 0 on success.
          if(!dataExecute.executeDDLSt(parameters, ddlst))
        {
            parameters.flushMessages();
            return parameters.getExitCode();
        }
    }
    else
         parameters.addLogMessages("Program Execution in debug Mode. ");

        return parameters.getExitCode();
  }

  /**
   * Compares the partitions of tabFile with the partitions of this table and
   * adds the missing partitions.
   */
  void compareTablePartitions(FndGTableInfo tabFile,  FndParameters parameters) throws Exception
    {
        // Runs on the database-side object with the XML definition as tabFile. It adds partitions
        // that are in the XML but not in the database, and aligns the interval. Any SQL or other
        // error sets exit code 1.
        parameters.addLogMessages("Comparing table partitions");
        FndIndexPartition  tabPartFile = tabFile.getPartitionDetail();
        FndIndexPartition  tabPartDb = getPartitionDetail();
        Vector dbPartValues = null;
        Vector filePartValues = null;
        Statement pstmtobj = null;

        try
        {
             // Nothing is compared when the partitioning types differ.
             if (!tabPartFile.getPartitioningType().equalsIgnoreCase(tabPartDb.getPartitioningType()))
             {
                  parameters.addLogMessages("The partition types doesn't match!");
                  return;
              }
              dbPartValues = tabPartDb.partitionClause;
              filePartValues = tabPartFile.partitionClause;
              boolean partFound = false;
              String tsName = null;
              FndDataCollect myData = null;

              // A different interval is applied directly through a Statement, not through
              // execMessages, so debug mode does not hold it back.
              if (!tabPartFile.getIntervalString().equalsIgnoreCase(tabPartDb.getIntervalString()))
              {
              	  parameters.addLogMessages("The partitioning interval does not match.");
                  parameters.addLogMessages("Altering partitioning interval...");
                  StringBuffer alterSt = new StringBuffer("ALTER TABLE ");

                  alterSt.append(this.mTableOwner).append(".").append(this.mTableName);
                  alterSt.append(" SET INTERVAL (");
                  alterSt.append(tabPartFile.getIntervalString()  +")") ;

                  parameters.addLogMessages("\n" + alterSt.toString());
            parameters.flushMessages();
            pstmtobj = parameters.getAppsConnection().createStatement();
            pstmtobj.execute(alterSt.toString());
            pstmtobj.close();
              }
              // Partitions are matched by exact name. The first XML partition whose name starts
              // with SYS_P ends the whole comparison, so later partitions are not checked.
              for(int i=0; i< filePartValues.size(); i++)
             {
                      partFound = false;
                      FndPartitionClause partFile = (FndPartitionClause) filePartValues.elementAt(i);
                      String filePartName = partFile.getPartitionName();

                      // system generated partition names end the comparison
                      if(filePartName.startsWith("SYS_P"))
                        return;


                      FndPartitionClause partDb = null;
                      for(int j=0; j < dbPartValues.size(); j++)
                      {
                         String dbPartName  = ((FndPartitionClause) dbPartValues.elementAt(j)).getPartitionName() ;
                         if ( filePartName.equals(dbPartName))
                         {
                              partFound = true;
                              partDb = (FndPartitionClause) dbPartValues.elementAt(j);

                              break;
                         }
                     }

                  String tabPartType = tabPartFile.getPartitioningType();

                  if (    !partFound)
                  {
                        // The target tablespace is looked up once, on the first missing partition,
                        // and reused for the rest.
                        if (tsName == null)
                        {
                           myData = new FndDataCollect();
                           String tabName = myData.getTableSpace(parameters,
                                                  parameters.getAppShortName(), mTableName,"TABLE", "N");
                           tsName = tabName;
                        }
                        StringBuffer sb = new StringBuffer("ALTER TABLE ");
                        sb.append(this.mTableOwner).append(".").append(this.mTableName);
                        sb.append(" ADD PARTITION ");
                        sb.append(filePartName);

                        // RANGE partitions get "values less than (bound)", LIST partitions get
                        // "values (list)", and HASH partitions get only storage and tablespace;
                        // each uses PCTINCREASE 0.
                        if ("RANGE".equals(tabPartType))
                        {
                            sb.append(" values less than (");
                            sb.append(partFile.value);
                            sb.append(" ) STORAGE(PCTINCREASE 0) tablespace ").append(tsName);
                        }
                        else if ("LIST".equals(tabPartType))
                        {
                            sb.append(" values ( ");
                            sb.append(partFile.value);
                            sb.append(" ) STORAGE(PCTINCREASE 0) tablespace ").append(tsName);
                        }
                        else if ("HASH".equals(tabPartType))
                        {
                              sb.append(" STORAGE(PCTINCREASE 0) tablespace ").append(tsName);
                        }

                  parameters.addLogMessages("Adding Table Partition");
                  parameters.addLogMessages(sb.toString());
                  parameters.addLogMessages("");

                  // Each statement executes immediately, even in debug mode.
                  pstmtobj = parameters.getAppsConnection().createStatement();
                  pstmtobj.execute(sb.toString());
              }
          }
      }
      catch (SQLException sx )
      {
          parameters.addLogMessages("Error Message is " + sx.getMessage(), "Error");
          parameters.addLogMessages("Error code is " + sx.getErrorCode(), "Error");
          parameters.setExitCode(1);
          return;
      }
      catch (Exception ex)
      {
          parameters.addLogMessages("Error while comparing partitions!", "Error");
          parameters.addLogMessages(ex.getMessage(), "Error");
          parameters.setExitCode(1);
          return;
      }
      finally
      {
        if (pstmtobj != null )
          pstmtobj.close();
      }
  }
  // This function finds the difference between two set of storage parameters specified in the xdf file
   // and in the target database for a partition
   // parameters:
   // @Param owner    table owner
    //@Param tabname  table name
    //@Param part = file object
    //@Param partstorage = db object
    public void comparePartitionStorage(String owner, String tabname, FndPartitionClause part, FndPartitionClause partStorage, FndParameters parameters)
  {
          // Compares the storage of one partition (part, from the XML) with the database's
          // (partStorage), taking into account the type of the partition's tablespace, and issues
          // ALTER TABLE ... MODIFY PARTITION with the clause storageDiff returns. A null clause
          // means nothing to change.
          String tsName = part.getTableSpaceName();
          FndDataCollect myData = new FndDataCollect();
          long lmt = 0L;
          // The tablespace type is read with the version-9 query for databases at version 9 or
          // above, and with the version-8 query otherwise.
          if(parameters.getDbVersion() >= 9)
            lmt = myData.getTableSpace9iTypeDetails(tsName, parameters);
          else
            lmt = myData.getTableSpace8iTypeDetails(tsName, parameters);
          int tabsptype = (int)lmt;
          String modifycond  = partStorage.partitionStorage.storageDiff (part.partitionStorage, tabsptype) ;

    String alterSt = null;
          Connection conn = parameters.getAppsConnection();
          if (modifycond != null)
          {
               alterSt = new String (" ALTER TABLE " +  owner + "." + tabname + " MODIFY PARTITION " + part.partitionName) ;
               alterSt = alterSt + modifycond ;
               parameters.addLogMessages(alterSt);

         // In debug mode only the statement is logged; otherwise the result is reported as
         // successful or not, without setting the exit code.
         if (!parameters.getChangeDb())
         {
           return;
         }
         else
         {
           parameters.addLogMessages("Start time for statement above is " + getTime());
           if (executeDDLStmt( conn, alterSt )==0)
           {
                 parameters.addLogMessages ( "Partition " + part.partitionName + " modify storage successful ");
           }
           else
           {
                 parameters.addLogMessages ( "Partition " + part.partitionName + " modify storage unsuccessful ");
           }
           parameters.addLogMessages("End time for statement above is " + getTime());
         }
      }
      return ;
    }


  public void getAllPartitionDetails(FndGTableInfo tInfo , Connection conn ,FndParameters parameters)
  {
       // Fills tInfo's partition detail from the data dictionary: type and interval, key columns
       // in position order, and partitions in position order with their storage and subpartitions.
       // Any exception is swallowed, leaving whatever was filled so far.
       PreparedStatement pst = null;
       ResultSet rs = null;
      tInfo.tablePartDetail.partitionClause = new Vector();
      try
      {

          // The DBA views are used here whatever the standalone setting, and the owner is this
          // object's mTableOwner, upper-cased.
          pst = conn.prepareStatement(
                    "SELECT PARTITIONING_TYPE, INTERVAL FROM DBA_PART_TABLES WHERE TABLE_NAME = :1 AND OWNER = :2");
          pst.setString(1, tInfo.getTableName().toUpperCase());
          pst.setString(2, this.mTableOwner.toUpperCase());
          rs = pst.executeQuery();
          // The table is assumed to have a row in DBA_PART_TABLES; with none, reading the result
          // throws and the method ends with only an empty partition list.
          rs.next();
          tInfo.tablePartDetail.setPartitioningType(rs.getString(1) );
          tInfo.tablePartDetail.setIntervalString(rs.getString(2) );

      rs.close();
          pst.close();

     tInfo.tablePartDetail.colList = new Vector();

          pst = conn.prepareStatement(
            "SELECT COLUMN_NAME FROM DBA_PART_KEY_COLUMNS WHERE NAME = :1 AND OWNER = :2 " +
            "ORDER BY COLUMN_POSITION");
          pst.setString(1, tInfo.getTableName().toUpperCase());
          pst.setString(2, this.mTableOwner.toUpperCase());

          rs = pst.executeQuery();
          while(rs.next())
          {
                  tInfo.tablePartDetail.colList.addElement( rs.getString(1).trim() );
          }

      rs.close();
         pst.close();

          pst = conn.prepareStatement(

              "SELECT PARTITION_NAME, HIGH_VALUE, TABLESPACE_NAME, PCT_FREE, " +
              "PCT_USED, INI_TRANS, MAX_TRANS, INITIAL_EXTENT, NEXT_EXTENT, " +
              "MIN_EXTENT, MAX_EXTENT, PCT_INCREASE,FREELISTS, FREELIST_GROUPS, " +
              "SUBPARTITION_COUNT " +
              " FROM DBA_TAB_PARTITIONS " +
              " WHERE TABLE_NAME = :1 AND TABLE_OWNER = :2 " +
              "ORDER BY PARTITION_POSITION");
          pst.setString(1, tInfo.getTableName().toUpperCase());
          pst.setString(2, this.mTableOwner.toUpperCase());

          rs = pst.executeQuery();
         while(rs.next())
           {
            FndPartitionClause p = new FndPartitionClause();
            p.partitionStorage = new FndStorageParameters();

            p.setPartitionName(rs.getString(1).trim()) ;
            String partName = rs.getString(1).trim() ;
            p.setValue(rs.getString(2));

            if (p.getValue().toUpperCase().trim().equals("MAXVALUE"))
              p.setIsHighestPartition(true);

            p.setTableSpaceName(rs.getString(3));

            p.partitionStorage.setPctFree(rs.getString(4));
            p.partitionStorage.setPctUsed(rs.getString(5));
            p.partitionStorage.setIniTrans(rs.getString(6));
            p.partitionStorage.setMaxTrans(rs.getString(7));
            p.partitionStorage.setInitialExtent(rs.getString(8));
            p.partitionStorage.setNextExtent(rs.getString(9));
            p.partitionStorage.setMinExtents(rs.getString(10));
            p.partitionStorage.setMaxExtents(rs.getString(11));
            p.partitionStorage.setPctIncrease(rs.getString(12));
            p.partitionStorage.setFreeLists(rs.getString(13));
            p.partitionStorage.setFreeListGroups(rs.getString(14));

            // A subpartition count of 1 or more loads the subpartitions' names and tablespaces; a
            // null result from getSubPartitionDetails makes the loop throw, which ends the method.
            if ( rs.getBigDecimal(15,0).intValue() >= 1)
             {
                p.setIsSubPartitioned(true);
                p.subPartitionDetail = new Vector();
                Vector subPartDetail ;

                subPartDetail=getSubPartitionDetails( conn,tInfo.getTableName().toUpperCase(), this.mTableOwner.toUpperCase(), partName);

                for(int i=0; i < subPartDetail.size(); i++)
                {
                  p.subPartitionDetail.addElement (subPartDetail.elementAt(i) );
                }

          }
              else
              {
                 p.setIsSubPartitioned(false);
              }

              // Dictionary partitions are always marked usable.
              p.setIsUsable(true);   // assumed it to be yes at this point
              tInfo.tablePartDetail.partitionClause.addElement(p);
        }

        // the last partition is the highest one unless a MAXVALUE partition exists
        boolean highMaxFlag = false;
        // A MAXVALUE bound marks its partition as highest; if none has one, the last partition in
        // position order is marked instead.
        for(int i=0; i < tInfo.tablePartDetail.partitionClause.size(); i++)
        {
          if ( ((FndPartitionClause) tInfo.tablePartDetail.partitionClause.elementAt(i)).getIsHighestPartition () )
          {
             highMaxFlag = true;
          }
        }

        // With no partitions at all, lastElement throws, and the catch below leaves the list
        // empty.
        if (!highMaxFlag)
          (   (FndPartitionClause) tInfo.tablePartDetail.partitionClause.lastElement()  ).setIsHighestPartition (true);

      }
      catch (Exception ex )
      {
      }
      finally
      {
        if (rs != null )
             try {rs.close(); } catch (Exception e) { }

         if (pst != null )
             try {pst.close(); } catch (Exception e) { }
      }
  }

  // This function populates all the subpartitions of a partition
  public Vector getSubPartitionDetails(Connection conn, String tName, String oName, String partName)
   {
         // Returns the subpartition names and tablespaces for one partition, or null on any error,
         // so callers must check for null.
         PreparedStatement pst = null;
         ResultSet rs = null;
         Vector subPartInfo = new Vector();


         try
         {
                 pst = conn.prepareStatement(
                    "SELECT SUBPARTITION_NAME, TABLESPACE_NAME  FROM DBA_TAB_SUBPARTITIONS WHERE TABLE_NAME = :1"
                    + " AND PARTITION_NAME = :2 AND TABLE_OWNER = :3" );
                 pst.setString(1, tName);
                 pst.setString(2, partName);
                 pst.setString(3, oName);
                 rs= pst.executeQuery();
                 while(rs.next())
                 {
                     FndSubPartition s = new FndSubPartition();
                     s.setSubPartitionName(rs.getString(1)) ;
                     s.setTsName(rs.getString(2)) ;
                     subPartInfo.addElement(s);
                 }

                 return subPartInfo;

         }catch (SQLException sqex )
         {
                 return null;
         }catch (Exception ex )
         {
                 return null;
         }finally
         {
                         if (rs != null )
                                 try {rs.close(); } catch (Exception e) { }
                         if (pst != null )
                                 try {pst.close(); } catch (Exception e) { }
         }
  }


  /**
   * True after modifyColumn has converted a LONG or LONG RAW column, signalling that indexes on
   * the table should be rebuilt.
   */
  public boolean rebuildIndexes()
  {
     return mRebuildIndexes;
  }

}
