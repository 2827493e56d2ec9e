package oracle.apps.fnd.odf2;

import java.io.File;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * The FndIndex Class is initialized with the Index Information from database
 * & XMl file Object
 * and takes the appropriate action after comparesion
 *
 */
public class FndIndex  extends FndObjectInfo
{

  public static final String RCS_ID = "$Header: FndIndex.java 120.23.12020000.20 2021/07/30 13:45:54 devuser ship $";

  /**
   * Element name that the XML readers compare with a node's parent name, so that TYPE_NUM,
   * PROPERTY, FLAGS and STORAGE are taken only from direct children of INDEX_T and not from
   * same-named tags nested deeper, such as those under BASE_OBJ or a partition item.
   */
  private static final String mainTag =  "INDEX_T";

  /**
   * Tag names looked up in the XDF XML. Several share the text NAME or OWNER_NAME and are told
   * apart only by the element they are searched under: BASE_OBJ for the indexed table, SCHEMA_OBJ
   * for the index itself, and a COL_LIST_ITEM for a column.
   */
  private static final String p_ownername =  new String("OWNER_NAME");
  private static final String p_baseObj =  new String("BASE_OBJ");
  private static final String p_object_type =  new String("TYPE_NAME");
  private static final String p_schemaObj = new String("SCHEMA_OBJ");
  private static final String p_table_name =  new String("NAME");
  private static final String p_table_owner =  new String("OWNER_NAME");
  private static final String p_nameOfIndex =  new String("NAME");
  private static final String p_columnList = new String("COL_LIST_ITEM");
  private static final String p_column = new String("COL");
  private static final String p_columnName = new String("NAME");
  private static final String p_columnPosition = new String("POS_NUM");
  private static final String p_defaultVal = new String("DEFAULT_VAL");
  private static final String p_storag =   new String("STORAGE");
  private static final String p_blocknum =   new String("BLOCK_NUM");
  private static final String p_typenum =   new String("TYPE_NUM");
  private static final String p_nextextent =  new String("EXTSIZE");
  private static final String p_iniexts =   new String("INIEXTS");
  private static final String p_minexts =   new String("MINEXTS");
  private static final String p_maxexts =   new String("MAXEXTS");
  private static final String p_freelists  =  new String("LISTS");
  private static final String p_freelist_groups  =  new String("GROUPS");
  private static final String p_pctfree  =  new String("PCT_FREE");
  private static final String p_pct_increase  =  new String("EXTPCT");
  private static final String p_initrans =  new String("INITRANS");
  private static final String p_maxtrans =  new String("MAXTRANS");
  private static final String p_partition = new String("PART_OBJ");
  private static final String p_unique = new String("PROPERTY");
  private static final String p_degree = new String("FLAGS");
  private static final String p_compression = new String("");
  private static final String p_prefix_length = new String("");
  /**
   * Platform line separator, placed between the partition clauses that modLocalIndexSt joins into
   * one string.
   */
  private static String lineSeparator = System.getProperty("line.separator");
  private static final String p_flags = new String("FLAGS");
  private static final String p_numkey = new String("NUMKEYCOLS");

  /**
   * Name of the indexed object; both database readers and the XML reader set it and baseObjName to
   * the same text.
   */
  String tableName;
  String baseObjName;
  String baseObjOwner;
  int dbVersion = 0;
  String objType;
  String schemaName;
  String index_name;
  boolean unique;
  String tableSpaceName;
  /**
   * getObjInfoFromXml sets only the values 1, 3, 4 or 5; the dictionary readers can also set 2 and
   * 6, and compareAllIndex sends 1, 2 and 6 to the same standard-index path.
   */
  int indexType; // 1 normal, 2 function-based, 3 bitmap, 4 cluster, 5 domain, 6 IOT
  String ityp_name; //For domain Index
  String ityp_owner;
  /**
   * Domain index PARAMETERS text. The dictionary readers store the text -1 when the column is
   * null, while the XML reader stores null when SPARE4 is absent, and compareDomainIdx treats that
   * pair as a match.
   */
  String dominParameter;
  boolean isFunctionBased;

  /**
   * Maps each current column name of the table to its revised name. populateDbLatestColumns fills
   * it once, and getObjInfoFromXml and getDDLSt read it for non-partitioned indexes, so for such
   * an index it must be filled before either of them runs.
   */
  Hashtable dbIndexLatestColumns = null;

  /**
   * FndIndexCol entries in column position order; for a function based column the name holds the
   * column expression in place of the generated SYS_ name.
   */
  Vector indexColumns;
  FndStorage actualStorage;
  boolean isPartioned;
  /**
   * Partition layout, present only when isPartioned; getObjInfoFromXml fills it from the file,
   * while getAllPartitionDetails refills an existing one from the database.
   */
  FndIndexPartition idxPartDetail;
  /**
   * Join index flag and join condition list used by compareBitMapIdx; when joinIdx is true both
   * compared objects need a non-null joinClause.
   */
  boolean joinIdx=false;
  Vector joinClause=null;

  // tablespace used when creating the index
  public static String newTSClassify=null;
  /**
   * Resolved once by getDDLSt while it is null and then reused; because it is static, the
   * tablespace found for the first index is applied to every later index until something sets it
   * back to null.
   */
  public static String newTSName=null;
  /**
   * Set by doHashcodeComparison; false means the hashcode lookup or the dictionary check found no
   * such index.
   */
  boolean existsInDb = false;
  /**
   * Cleared after an ORA-01450 failure so that formatQuery leaves ONLINE off the retried CREATE;
   * no method here sets it back to true.
   */
  boolean addOnlineKeyword = true;

  int degOfParallel = 1;
  /**
   * Zero, as returned by the hashcode lookup, marks an index that was not found in the database.
   */
  private long indexHashValue = 0;
  /**
   * Starts true so an index counts as changed until a matching hashcode in classic downtime
   * patching clears it.
   */
  private boolean hashcodeDifferent = true;

  // cached partition clause for the DDL of a local index
  private String modddlSt = null;
  /**
   * Set when this index is deliberately not processed: a parallel index mode that does not fit the
   * table size, or ORA-01408 during NZDT patching.
   */
  boolean skipIndex = false;

  /**
   * Bounds the retry loops in aicdic2 and aicdic22; the counter is tested before it is
   * incremented, so a statement can run up to 11 times before the method gives up.
   */
  public static final int IDX_RETRY_MAX = 10;
  public static final int ADDAT_PARR_DAT = 10;

  /**
   * Floors used when creating or altering: INITRANS is raised to at least 11, MAXTRANS below 12 is
   * altered, FREELISTS and FREELIST GROUPS are set to 4, and aicdic22 floors the initial extent at
   * 4 before multiplying by 1024.
   */
  public static final int TAB_INITRANS_MIN = 10;
  public static final int IDX_INITRANS_MIN = 11;
  public static final int IDX_MAXTRANS_MIN = 12;
  public static final int IDX_FGRP_MIN = 4;
  public static final int IDX_FREELISTS_MIN = 4;
  public static final int IDX_INITIALEXTENTS_MIN = 4;

  public static final int IDX_PCT_INCREASE = 0;
  /**
   * compareIdxStorageDUP treats any MAX_EXTENTS below this number as limited and asks for
   * MAXEXTENTS UNLIMITED; getDDLSt passes the same number as a literal remap value.
   */
  public static final String ODF_UNLIMITED = "2147483645";
  /**
   * Raw FLAGS value of the INDEX_T element, stored by getObjInfoFromXml and rewritten by getDDLSt
   * before it goes to the stylesheet; being static, it holds the value of the most recently parsed
   * index.
   */
  public static String LOGGING_FLAG;

  public final long IDX_DEGREE_MAX = 1;
  public final long IDX_DEGREE_OPTIMAL = 1;
  /**
   * Matches the 65536 that the dictionary queries put in place of a DEGREE of DEFAULT, which lets
   * the degree checks report a default degree apart from an explicit one.
   */
  public final long IDX_DEGREE_DEFAULT = 65536;

  /**
   * Set by aicdic2 and aicdic22 before each getDDLSt call and passed to the remap stylesheet;
   * getDDLSt called from aicdia2 reads whatever values were set last.
   */
  public static int IDX_INITIALEXTENTS;
  public static int IDX_NEXTEXTENTS;
  public static int IDX_INITRANS;



  public void setAdTableName(String DocAdTableName)
  {
    // The String constructor copies the argument and throws NullPointerException for null.
    tableName = new String(DocAdTableName);
  }

  public String getAdTableName()
  {
    return tableName;
  }

  public void setAdBaseObjName(String DocAdTableName)
  {
    baseObjName = DocAdTableName;
  }

  public String getAdBaseObjName()
  {
    return baseObjName;
  }

  public String getAdObjType()
  {
    return objType;
  }

  public void setAdObjType(String posObjType)
  {
    objType = posObjType;
  }

  public String getAdIndexName()
  {
    return index_name;
  }

  public void setAdIndexName(String s)
  {
    index_name = new String(s);
  }

  public void setisFunctionBased(boolean fIdx)
  {
    isFunctionBased = fIdx;
  }

  public boolean getisFunctionBased()
  {
    return isFunctionBased;
  }

  /**
   * A new object has no columns, empty storage, hashcode 0 and hashcodeDifferent true, so it
   * counts as changed and not found until doHashcodeComparison runs.
   */
  public FndIndex()
  {
    indexColumns = new Vector();
    actualStorage = new FndStorage();
    isFunctionBased = false;
    indexHashValue = 0;
    hashcodeDifferent = true;
  }

  public void setAdSchemaName(String sName)
  {
    schemaName = sName;
  }

  public String getAdSchemaName()
  {
    return schemaName;
  }

  /**
   * Populates the map with the revised columns
   */
  public boolean populateDbLatestColumns(FndParameters parameters){

    // The query runs only while the map is null; the map is created before the query, so after a
    // failed first call later calls return true without reading the database again.
    if(dbIndexLatestColumns == null){
      PreparedStatement pst = null;
      ResultSet rset = null;
      Connection conn = parameters.getAppsConnection();
      // Allocated before the query so that getObjInfoFromXml and getDDLSt find a map even when no
      // column rows come back.
      dbIndexLatestColumns = new Hashtable();

      // Names are upper-cased and trimmed to match dictionary values; getAdSchemaName and
      // getAdTableName must both be non-null here.
      String ownerName = getAdSchemaName().toUpperCase().trim();
      String tabName = getAdTableName().toUpperCase().trim();


      // For each column o the query returns, as Revised_Name, the largest column name that starts
      // with o's name cut before its first '#' and then continues with '#', or o itself when there
      // is none. With columns STATUS and STATUS#1 both map to STATUS#1, and a column CODE with no
      // such variant maps to CODE.
      StringBuffer colbuf = new StringBuffer("SELECT o.column_name \"Actual_Name\",  ");
      colbuf.append("NVL((SELECT MAX(i.column_name) FROM dba_tab_columns i ");
      colbuf.append("WHERE i.table_name=o.table_name AND i.owner=o.owner AND i.column_name LIKE ");
      colbuf.append("SUBSTR(o.column_name, 1, DECODE(instr(o.column_name, '#'), 0, LENGTH(o.column_name)+1, ");
      colbuf.append("instr(o.column_name, '#'))-1) ||'#%'), o.column_name) \"Revised_Name\" ");
      colbuf.append("FROM dba_tab_columns o WHERE o.table_name=:1 AND o.owner=:2");

      try
      {
        pst = conn.prepareStatement(colbuf.toString());
        pst.setString(1, tabName);
        pst.setString(2, ownerName);
        rset = pst.executeQuery();
        // Keys are the current column names and values the revised names; column names are unique
        // within one table, so no key is written twice.
        while(rset.next()){
          dbIndexLatestColumns.put(rset.getString(1), rset.getString(2));
        }

        rset.close();
        pst.close();
      }catch(Exception e)
      {
        // On failure the error is logged, the exit code set to 1 and false returned, leaving the
        // map empty or partly filled.
        parameters.addLogMessages("Exception Occurred while reading database for the revised columns", "Exception");
        parameters.setExitCode(1);
         return false;
      }
    }
    return true;

  }

  public long getHashCode()
  {
    return indexHashValue;
  }

  private void setHashCode(long hashcodeValue)
  {
    this.indexHashValue = hashcodeValue;
  }

  public boolean isIndexDifferent()
  {
    return hashcodeDifferent;
  }

  private void setIndexDifferent(boolean isDiff)
  {
    this.hashcodeDifferent = isDiff;
  }

  private void setIndexExist(boolean isIdxExists)
  {
    this.existsInDb = isIdxExists;
  }

  /**
   * xdfIdx and dbIdx are parallel arrays in which entry m of each describes the same index.
   * Outside standalone mode each database index gets a hashcode; zero marks it missing, an equal
   * hashcode marks it unchanged only in classic downtime patching, and every other existing index
   * is flagged different on both sides. The flagged indexes are gathered into a quoted list and
   * loaded in one pass by the static getAllIndexsDetails, with grpId passed as the owner. The
   * returned Vector holds only the heading message.
   */
  public static Vector doHashcodeComparison(FndParameters parameters, FndIndex[] xdfIdx, FndIndex[] dbIdx,String grpId) throws Exception
  {

    Connection con = parameters.getAppsConnection();
    Vector returnLog = new Vector();
    String[] indexNames = new String[xdfIdx.length];
    FndIndex ind;
    StringBuffer sbIndx = new StringBuffer();

    //Generates a hashcode for every index in the database and compares it
    //with the hashcode of the same index taken from the xdf file.
    if (!parameters.getStandalone())
    {
      returnLog.addElement("\n Generating hashcodes for indexes specified.");

      // Hashcodes are requested by the database-side names, and the loop below reads the returned
      // array by the same position m.
      for (int l = 0; l < dbIdx.length; l++)
      {
        indexNames[l] = dbIdx[l].getAdIndexName();
      }
      FndHashCode hashcodeObj = new FndHashCode(con);

      hashcodeObj.generateHashcodeForIndexes(indexNames,grpId);
      parameters.addLogMessages("Hashcodes generated for DB indexes.\n");
      long[] indexHashCodes = hashcodeObj.getIndexHashcodes();
      for (int m = 0; m < xdfIdx.length; m++)
      {
        ind = dbIdx[m];
        ind.setHashCode(indexHashCodes[m]);
        //  check if the index exists
        if (indexHashCodes[m] == 0)
        {
          // Only the database object is marked missing; the XDF object keeps its earlier existence
          // flag.
          ind.setIndexExist(false);
        }
        else
        {
          FndIndex xdfIndex = xdfIdx[m];
          // An equal hashcode skips the detailed load only in classic downtime patching; in other
          // modes the index is still flagged different and loaded.
          if (xdfIndex.getHashCode() == indexHashCodes[m])
          {
            new FndInitTable();
            //check whether the flag is on for classic mode
            if ("CLASSIC_DOWNTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode()) )
            {
              ind.setIndexDifferent(false);
              xdfIdx[m].setIndexDifferent(false);
              xdfIdx[m].setIndexExist(true);
              ind.setIndexExist(true);
              parameters.addLogMessages("Index " + ind.getAdIndexName() + " matches exactly with the XDF definition.");
            }
            else
            {
              ind.setIndexExist(true);
              xdfIdx[m].setIndexExist(true);
              ind.setIndexDifferent(true);
              xdfIdx[m].setIndexDifferent(true);

              // Builds entries in the form 'IDX_A' ,'IDX_B' , with a trailing comma that is cut
              // off before the list is used.
              sbIndx.append("'").append(ind.getAdIndexName().trim().toUpperCase()).append("'").append(" ,");
            }
          }
          else
          {
            ind.setIndexExist(true);
            xdfIdx[m].setIndexExist(true);
            ind.setIndexDifferent(true);
            xdfIdx[m].setIndexDifferent(true);

            sbIndx.append("'").append(ind.getAdIndexName().trim().toUpperCase()).append("'").append(" ,");
          }
        }
      } //end of for

    } // end of if standalone
    else
    {
      // this is standalone patching
      boolean isExisting = false;
      for (int m = 0; m < xdfIdx.length; m++)
      {
        // Standalone mode computes no hashcodes: every index is flagged different, the XDF side as
        // existing, and the database side's existence comes from a direct dictionary lookup in the
        // schema user's schema.
        isExisting = xdfIdx[m].getObjectExist(parameters, xdfIdx[m].getAdIndexName());
        if (isExisting)
        {
          dbIdx[m].setIndexExist(true);
        }
        else
        {
          dbIdx[m].setIndexExist(false);
        }
        xdfIdx[m].setIndexExist(true);
        dbIdx[m].setIndexDifferent(true);
        xdfIdx[m].setIndexDifferent(true);
        sbIndx.append("'").append(dbIdx[m].getAdIndexName().trim().toUpperCase()).append("'").append(" ,");
      }
    }
    if (sbIndx.length() > 0)
    {
      // Removes the trailing comma, so 'IDX_A' ,'IDX_B' , becomes 'IDX_A' ,'IDX_B' ; the load runs
      // only when at least one index was flagged.
      getAllIndexsDetails(parameters, sbIndx.toString().substring(0, sbIndx.length() - 1), grpId, dbIdx);
    }
    return returnLog;
  }

//These are Util funtions in FndIndex for delete Validation

  // returns 2 when ALL is deferred, 0 when the index is deferred, 1 when it is not in the deferred list
  public static int isObjInDefereList(String tempName, FndParameters parameters)
  {
    // Entries are checked in order and the first entry that is either ALL or the given name
    // decides, so a list [IDX1, ALL] returns 0 for IDX1 and 2 for any other name. Only the ALL
    // test trims; names compare case-insensitively without trimming. An empty list returns 1.
    Vector  DeferedList = parameters.getDeferedList();
    for (int i = 0; i < DeferedList.size(); i++)
    {
      if (((String)DeferedList.elementAt(i)).toUpperCase().trim().equals("ALL"))
      //assuming that ALL means all object
      return 2;
      else if (tempName.toUpperCase().equals(((String)DeferedList.elementAt(
          i)).toUpperCase()))
      return 0;
    }
    return 1;
  }

  /**
   * Only the first entry is tested for the NONE and ALL keywords; otherwise any entry equal to the
   * name, ignoring case, returns true. The list must hold at least one entry, since elementAt(0)
   * is read first.
   */
  public static boolean isObjInDeleteList(Vector DeleteList,
                                          FndParameters parameters, String tempObjName)
  {
    if (((String)DeleteList.elementAt(0)).toUpperCase().trim().equals(
        "NONE"))
    return false;
    else if (((String)DeleteList.elementAt(0)).toUpperCase().trim().equals(
        "ALL"))
    return true;
    else
    {
      for (int i = 0; i < DeleteList.size(); i++)
      {
        if (tempObjName.toUpperCase().equals(((String)DeleteList.elementAt(
            i)).toUpperCase()))
        return true;
      }
    }
    return false;
  }

  /**
   * Drops each listed index by quoted name in the schema user's schema, logging every statement
   * and running it only when changes are enabled. NONE or ALL in the first entry produces no
   * drops, and both NZDT patching modes suppress all drops.
   */
  public static void deleteObj(Vector DeleteList,
                                  FndParameters parameters, Vector resultLog)
  {
    if (((String)DeleteList.elementAt(0)).toUpperCase().trim().equals(
        "NONE"))
    return;
    else if (((String)DeleteList.elementAt(0)).toUpperCase().trim().equals(
        "ALL"))
    return;

    // Index drop is not allowed during NZDT patching
    String patchMode = parameters.getPatchingMode();
    if( "NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchMode) || "NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchMode))
    {
        return;
    }

    for (int i = 0; i < DeleteList.size(); i++)
    {
      // The name is quoted, so its case and any surrounding spaces must match the stored index
      // name exactly.
      String deleteSt = new String("DROP INDEX " + parameters.getSchemaUserName() + "." +
                                   "\"" +
                                   (String)DeleteList.elementAt(i));
      deleteSt = deleteSt + "\"";
      resultLog.addElement(deleteSt);
      if (parameters.getChangeDb())
      {
        if (0 == executeDDLStmt(parameters, deleteSt, resultLog))
        resultLog.addElement("Drop Successful\n");
        else
        resultLog.addElement("Drop UnSuccessful\n");
      }
    }
  }


  /**
   * Splits on commas without trimming, so "A, B" gives "A" and " B"; StringTokenizer drops empty
   * items between adjacent commas, and a null string gives an empty Vector.
   */
  public static Vector getListInVector(String ListSt)
  {
    Vector Vlist = new Vector();
    if (ListSt ==null)
    return Vlist;
    StringTokenizer toks = new StringTokenizer(ListSt, ",");
    while (toks.hasMoreTokens())
    Vlist.addElement(toks.nextToken());
    return Vlist;
  }

  ////////////////End Of Utils///////////

  public void deleteObj(FndParameters parameters, Vector resultLog,
                       String indxName)
  {
    // Unlike the static variant, only NZDT uptime patching suppresses this drop; NZDT downtime
    // patching still drops the index.
    String patchMode = parameters.getPatchingMode();
    if( "NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchMode))
    {
        return;
    }

     // The name is quoted, so it must match the stored index name exactly, including case.
     String  deleteSt = new String( "DROP INDEX " + parameters.getSchemaUserName() + "." +
                                   "\"" +indxName + "\"");
     resultLog.addElement(deleteSt);
    if (parameters.getChangeDb())
    {
      if (0 == executeDDLStmt(parameters, deleteSt,
          resultLog))
      {
        resultLog.addElement("Drop Successful\n");
      }
      else
      resultLog.addElement("Drop UnSuccessful\n");
    }
  }

  //////////////////////////////////////////END DELETE VALIDATION////////////////////////

  // returns 0 when the index exists for the schema, 1 when the owner differs, -1 when not found or on error
  public int checkIndexOnTable(FndParameters parameters,
                               FndIndex pos)
  {
    // The caller must pass an object whose index_name and schemaName are set; both are bound as
    // given, without upper-casing.
    PreparedStatement pst = null;
    ResultSet rset = null;
    Connection conn = parameters.getAppsConnection();
    try
    {
      // Standalone runs read the ALL_ views, which show only objects the connected user can
      // access; other runs read the DBA_ views, and the dictionary queries below make the same
      // choice.
      StringBuffer temp = new StringBuffer("SELECT INDEX_NAME, OWNER FROM ");
      if (parameters.getStandalone())
      temp.append("ALL_INDEXES");
      else
      temp.append("DBA_INDEXES");
      temp.append(" WHERE INDEX_NAME = :1 AND OWNER = :2");
      pst = conn.prepareStatement(temp.toString());
      pst.setString(1, pos.index_name);
      pst.setString(2, pos.schemaName);
      rset = pst.executeQuery();
      // The query already filters on OWNER equal to schemaName, so a found row returns 1 only when
      // that stored owner contains lower-case letters and therefore differs from schemaName
      // upper-cased.
      if (rset.next())
      {
        if (pos.schemaName.toUpperCase().equals(rset.getString(2).
            trim()))
        {
          return 0;
        }
        else
        {
          return 1;
        }

      }
      else
      return -1;

    }
    catch (Exception e)
    {
      // Any SQL failure reads as not found, which leads aicdia2 to create the index.
      return -1;
    }
    finally
    {
      if (rset != null)
      {
        try
        {
          rset.close();
        }
        catch (Exception ce)
        {;
        }
      }
      if (pst != null)
      {
        try
        {
          pst.close();
        }
        catch (Exception ce)
        {;
        }
      }
    }
  }

  /* Reads the database definition of one index; returns null on errors. */
  public FndIndex getAllIndexsDetails(FndParameters parameters,
                                      String index_name, String schemaName)
  {
    // The result is a new object filled from the dictionary; this object's fields are not changed.
    FndIndex pos = new FndIndex();
    pos.setAdIndexName(this.index_name);
    pos.setAdSchemaName(schemaName);
    String tempStr = null;
    Connection conn = parameters.getAppsConnection();
    try
    {
      // NVL turns missing storage numbers into 0 and a DEFAULT degree into 65536, so the later
      // numeric comparisons never see null; missing index type owner, name and parameters become
      // the text -1.
      StringBuffer temp = new StringBuffer(
          "SELECT INDEX_TYPE, UNIQUENESS, NVL(INI_TRANS, 0), NVL(MAX_TRANS, 0), ");
      temp.append(
          " NVL(INITIAL_EXTENT, 0), NVL(NEXT_EXTENT, 0 ), NVL(MIN_EXTENTS, 0), NVL(MAX_EXTENTS, 0), ");
      temp.append(" NVL(PCT_INCREASE, 0), NVL(FREELISTS, 0), NVL(FREELIST_GROUPS, 0), ");
      temp.append("NVL(pct_free, 0), ");
      temp.append(
          "NVL(DECODE(LTRIM(DEGREE), 'DEFAULT', 65536, DEGREE),0), NVL(PARTITIONED, 'NO'), NVL(funcidx_status, 'DISABLED'), ");
      temp.append(
          "TABLE_NAME, NVL(tablespace_name, ' '), TABLE_OWNER, TABLE_TYPE, NVL(ITYP_OWNER, '-1'), ");
      temp.append(
          "NVL(ITYP_NAME,'-1'), NVL(PARAMETERS, '-1'), NVL(COMPRESSION, 'DISABLED'), ");
      temp.append("nvl(PREFIX_LENGTH,0)  from ");
      if (parameters.getStandalone())
      temp.append("ALL_INDEXES");
      else
      temp.append("DBA_INDEXES");
      temp.append(" where index_name = :1 AND OWNER = :2");
      PreparedStatement pst = conn.prepareStatement(temp.toString());
      pst.setString(1, index_name);
      pst.setString(2, schemaName);
      ResultSet rset = pst.executeQuery();
      // When no row matches, the following getString throws, and the catch turns that into a null
      // result.
      rset.next();
      tempStr = rset.getString(1).toUpperCase().trim();
      // INDEX_TYPE is mapped to indexType; FUNCTION-BASED BITMAP counts as bitmap, and any value
      // not listed, such as FUNCTION-BASED NORMAL, falls back to 1.
      if (tempStr.equals("NORMAL"))
      pos.indexType = 1;
      else if (tempStr.equals("FUNCTION-BASED"))
      pos.indexType = 2;
      else if (tempStr.equals("BITMAP") ||
               tempStr.equals("FUNCTION-BASED BITMAP"))
      pos.indexType = 3;
      else if (tempStr.equals("CLUSTER"))
      pos.indexType = 4;
      else if (tempStr.equals("DOMAIN"))
      pos.indexType = 5;
      else if (tempStr.equals("IOT - TOP"))
      pos.indexType = 6;
      else
      pos.indexType = 1;
      // Any UNIQUENESS text other than UNIQUE, such as NONUNIQUE, gives false.
      if (rset.getString(2).toUpperCase().trim().equals("UNIQUE"))
      {
        pos.unique = true;
      }
      else
      {
        pos.unique = false;
      }
      // Each storage value is read as a whole-number BigDecimal with scale 0 through the
      // two-argument getBigDecimal form.
      pos.actualStorage.initialTrans = rset.getBigDecimal(3, 0);
      pos.actualStorage.maxTrans = rset.getBigDecimal(4, 0);
      pos.actualStorage.initialExtents = rset.getBigDecimal(5, 0);
      pos.actualStorage.nextExtent = rset.getBigDecimal(6, 0);
      pos.actualStorage.minExtent = rset.getBigDecimal(7, 0);
      pos.actualStorage.maxExtent = rset.getBigDecimal(8, 0);
      pos.actualStorage.pctincrease = rset.getBigDecimal(9, 0);
      pos.actualStorage.freeLists = rset.getBigDecimal(10, 0);
      pos.actualStorage.freelist_groups = rset.getBigDecimal(11, 0);
      pos.actualStorage.pctfree = rset.getBigDecimal(12, 0);
      pos.actualStorage.degree = rset.getBigDecimal(13, 0);
      // PARTITIONED is NVL'd to NO, so only a value other than NO marks the index as partitioned.
      if (rset.getString(14).toUpperCase().trim().equals("NO"))
      pos.isPartioned = false;
      else
      pos.isPartioned = true;
      // funcidx_status is NVL'd to DISABLED, so only ENABLED sets isFunctionBased; other values
      // leave it false.
      if (rset.getString(15) != null)
      {
        if (rset.getString(15).trim().toUpperCase().equals("ENABLED"))
        pos.isFunctionBased = true;
      }
      // tableName and baseObjName both take TABLE_NAME; baseObjOwner comes from TABLE_OWNER and
      // objType from TABLE_TYPE.
      pos.tableName = rset.getString(16).trim();
      pos.baseObjName = rset.getString(16).trim();
      pos.tableSpaceName = rset.getString(17).trim();
      pos.baseObjOwner = rset.getString(18).trim();
      pos.objType = rset.getString(19).trim();
      pos.ityp_owner = rset.getString(20).trim();
      pos.ityp_name = rset.getString(21).trim();
      pos.dominParameter = rset.getString(22).trim();
      pos.actualStorage.compression = rset.getString(23);
      pos.actualStorage.prefixLength = rset.getBigDecimal(24, 0);
      rset.close();
      pst.close();
      //getting the column names
      temp = new StringBuffer("SELECT COLUMN_POSITION, COLUMN_NAME FROM ");
      if (parameters.getStandalone())
      temp.append("ALL_IND_COLUMNS");
      else
      temp.append("DBA_IND_COLUMNS");
      temp.append(
          " WHERE INDEX_NAME = :1 AND INDEX_OWNER = :2 ORDER BY COLUMN_POSITION");
      pst = conn.prepareStatement(temp.toString());
      pst.setString(1, index_name.toUpperCase().trim());
      pst.setString(2, schemaName.toUpperCase().trim());
      rset = pst.executeQuery();
      String[] funcExp = null;
      FndIndexCol tempCol = null;
      int j = 0;
      // Expressions come back in column position order and are used one per SYS_ column, pairing
      // the n-th generated column with the n-th expression.
      if (pos.isFunctionBased)
      funcExp = getFuncExpression(parameters, this.index_name,
                                  schemaName.toUpperCase().trim());
      while (rset.next())
      {
        // Rows with a null position create no new column object.
        if (rset.getBigDecimal(1, 0) != null)
        {
          tempCol = new FndIndexCol(rset.getString(2).trim(),
                                    rset.getBigDecimal(1, 0), false);
          // Generated columns of a function based index have names starting with SYS_; their name
          // is replaced by the matching expression and they are flagged as function columns.
          if (rset.getString(2).
              startsWith("SYS_"))
          {
            tempCol.setColName(funcExp[j++]);
            tempCol.setIsFunctionIndex(true);
          }
        }
        pos.indexColumns.addElement(tempCol);
      }
      // Only an empty FndIndexPartition is attached here; getAllPartitionDetails fills it in a
      // separate call.
      if (pos.isPartioned)
      {
        pos.idxPartDetail = new FndIndexPartition();
      }
      rset.close();
      pst.close();
    }
    catch (Exception e)
    {
      // Any failure discards the partly filled object and the caller receives null.
      pos = null;
    }

    return pos;
  }

  /**
   * Returns the NAME text under the first SCHEMA_OBJ element; a missing tag or empty element
   * throws NullPointerException.
   */
  public static String getObjectName1(XMLElement posDoc, FndParameters parameters)
  {
    Element root1;
    root1 = (Element)posDoc.getElementsByTagName(p_schemaObj).item(0);

    return root1.getElementsByTagName(p_nameOfIndex).item(0).
        getFirstChild().getNodeValue();
  }

  /**
   * Returns the NAME text under the first BASE_OBJ element, the same value getObjInfoFromXml
   * stores as tableName.
   */
  public static String getTableName(XMLElement posDoc, FndParameters parameters)
  {
    Element root1 = (Element)posDoc.getElementsByTagName(p_baseObj).item(
        0);
    return root1.getElementsByTagName(p_table_name).
        item(0).getFirstChild().getNodeValue();
  }

  // returns the degree of parallelism from the document, 1 when it cannot be read
  public static int getObjectName(XMLElement posDoc)
  {
    try
    {
      // A missing DEGREE tag or non-numeric text falls into the catch and gives 1, and so does an
      // empty DEGREE element such as the one the large parallel mode adds.
      return Integer.parseInt(((Element)posDoc.
                          getElementsByTagName("DEGREE").item(0)).getFirstChild().getNodeValue());
    }
    catch (Exception e)
    {
      return 1;
    }
  }


  //this is to get all the index details at one go and sets the column values.
  //Instead of fetching the details for each index separately
  public static void getAllIndexsDetails(FndParameters parameters,
                                         String indexList, String schemaName,
                                         FndIndex[] list)
  {
    // indexList is spliced into the SQL text as an IN list, so it must already be a quoted,
    // comma-separated list such as 'A' ,'B' ; only the owner is bound.
    Connection conn = parameters.getAppsConnection();
    FndIndex pos;
    PreparedStatement pst = null;
    ResultSet rset = null;

    String tempStr= null;
    StringBuffer sbFuncIdx = new StringBuffer();
    StringBuffer sbPartIdx = new StringBuffer();
    // Wrapping in parentheses gives ( 'A' ,'B' ), reused by both queries below.
    String indexNames = "( " + indexList + " )";
    try
    {
      //Retriving Index Information
      StringBuffer temp =
          new StringBuffer("SELECT INDEX_NAME, INDEX_TYPE, UNIQUENESS, NVL(INI_TRANS, 0), NVL(MAX_TRANS, 0), ");
      temp.append(
          "NVL(INITIAL_EXTENT, 0), NVL(NEXT_EXTENT, 0 ), NVL(MIN_EXTENTS, 0), NVL(MAX_EXTENTS, 0),");
      temp.append("NVL(PCT_INCREASE, 0), NVL(FREELISTS, 0), NVL(FREELIST_GROUPS, 0), ");
      temp.append("NVL(pct_free, 0),  ");
      temp.append("NVL(DECODE(LTRIM(DEGREE), 'DEFAULT', 65536, DEGREE),0), ");
      temp.append("NVL(PARTITIONED, 'NO'), NVL(funcidx_status, 'DISABLED'), TABLE_NAME, ");
      temp.append("NVL(tablespace_name, ' '),  ");
      temp.append(
          "TABLE_OWNER, TABLE_TYPE, NVL(ITYP_OWNER, '-1'), NVL(ITYP_NAME,'-1'), ");
      temp.append(
          "NVL(PARAMETERS, '-1'), NVL(COMPRESSION, 'DISABLED'), nvl(PREFIX_LENGTH,0) from ");
      if (parameters.getStandalone())
      temp.append(" ALL_INDEXES ");
      else
      temp.append(" DBA_INDEXES ");
      temp.append("  where index_name IN ");
      temp.append(indexNames);
      temp.append("AND OWNER = :1 ");

      pst = conn.prepareStatement(temp.toString());
      pst.setString(1, schemaName);
      rset = pst.executeQuery();
      String indexName;
      // Each row is matched by exact name to an entry of list; rows with no matching entry are
      // ignored, and entries with no row keep their earlier values.
      while (rset.next())
      {
        // Dictionary names are compared with getAdIndexName exactly, so the names in list must
        // already be upper case.
        indexName = rset.getString(1).trim();
        for (int i = 0; i < list.length; i++)
        {
          pos = list[i];
          //compare each index name with the current row of the result set
          if (indexName.equals(list[i].getAdIndexName()))
          {
            tempStr = rset.getString(2).toUpperCase().trim();
            if (tempStr.equals("NORMAL"))
            pos.indexType = 1;
            else if (tempStr.equals("FUNCTION-BASED"))
            pos.indexType = 2;
            else if (tempStr.equals("BITMAP") ||
                     tempStr.equals("FUNCTION-BASED BITMAP"))
            pos.indexType = 3;
            else if (tempStr.equals("CLUSTER"))
            pos.indexType = 4;
            else if (tempStr.equals("DOMAIN"))
            pos.indexType = 5;
            else if (tempStr.equals("IOT - TOP"))
            pos.indexType = 6;
            else
            pos.indexType = 1;
            if (rset.getString(3).toUpperCase().trim().equals("UNIQUE"))
            {
              pos.unique = true;
            }
            else
            {
              pos.unique = false;
            }
            pos.actualStorage.initialTrans = rset.getBigDecimal(4, 0);
            pos.actualStorage.maxTrans = rset.getBigDecimal(5, 0);
            pos.actualStorage.initialExtents = rset.getBigDecimal(6,0);
            pos.actualStorage.nextExtent = rset.getBigDecimal(7, 0);
            pos.actualStorage.minExtent = rset.getBigDecimal(8, 0);
            pos.actualStorage.maxExtent = rset.getBigDecimal(9, 0);
            pos.actualStorage.pctincrease = rset.getBigDecimal(10, 0);
            pos.actualStorage.freeLists = rset.getBigDecimal(11, 0);
            pos.actualStorage.freelist_groups = rset.getBigDecimal(12, 0);
            pos.actualStorage.pctfree = rset.getBigDecimal(13, 0);
            pos.actualStorage.degree = rset.getBigDecimal(14, 0);
            if (rset.getString(15).toUpperCase().trim().equals("NO"))
            {
              pos.isPartioned = false;
            }
            else
            {
              pos.isPartioned = true;
              // Partitioned and function based names are collected in the same ' 'NAME' ,' form;
              // the function based list is the one passed on to load expressions below.
              sbPartIdx.append(" '").append(pos.getAdIndexName()).append(
                  "' ,");
            }
            if (rset.getString(16) != null)
            {
              if (rset.getString(16).trim().toUpperCase().equals("ENABLED"))
              {
                pos.isFunctionBased = true;
                sbFuncIdx.append(" '").append(pos.getAdIndexName()).append(
                    "' ,");
              }
            }
            pos.tableName = rset.getString(17).trim();
            pos.baseObjName = rset.getString(17).trim();
            pos.tableSpaceName = rset.getString(18).trim();
            pos.baseObjOwner = rset.getString(19).trim();
            pos.objType = rset.getString(20).trim();
            pos.ityp_owner = rset.getString(21).trim();
            pos.ityp_name = rset.getString(22).trim();
            pos.dominParameter = rset.getString(23).trim();
            pos.actualStorage.compression = rset.getString(24);
            pos.actualStorage.prefixLength = rset.getBigDecimal(25, 0);
            // Stops at the first entry with this name, so a name that appears twice in list fills
            // only its first entry.
            break;
          }
        } //end of for
      }//end of while
      rset.close();
      pst.close();
      // The second query loads columns for every listed index; ordering by index name groups each
      // index's columns together, which the loop below relies on.
      StringBuffer temp3 =
          new StringBuffer("SELECT INDEX_NAME, COLUMN_POSITION, COLUMN_NAME FROM ");
      if (parameters.getStandalone())
        temp3.append("ALL_IND_COLUMNS");
      else
        temp3.append("DBA_IND_COLUMNS");
      temp3.append(" WHERE INDEX_NAME IN ");
      temp3.append(indexNames);
      temp3.append(" AND INDEX_OWNER = :1 ORDER BY INDEX_NAME, COLUMN_POSITION");
      pst = conn.prepareStatement(temp3.toString());
      pst.setString(1, schemaName.toUpperCase().trim());
      rset = pst.executeQuery();
      String [][] funcExp = null;
      String prevIndxName = null;
      String currIndxName = null;
      // Expressions are loaded only when at least one listed index is function based; otherwise
      // funcExp stays null and SYS_ columns keep their generated names.
      if (sbFuncIdx.toString().trim().length() > 0)
        funcExp = getFuncExpressionDUP(parameters, sbFuncIdx.toString().trim(),
                                    schemaName.toUpperCase().trim());
      FndIndexCol tempCol = null;
      Vector funIdxCols = new Vector();
      boolean isCol = true;
      String[] funcIdxCols = null;
      // rows come ordered by index name; the collected columns are handed
      // to the matching index whenever the index name changes
      while (isCol)
      {
        // Example: rows (A,1,C1), (A,2,SYS_N1), (B,1,C3) put C1 and SYS_N1 into one Vector; the
        // change to B hands that Vector to index A with SYS_N1 renamed to A's first expression,
        // and C3 starts B's Vector, which the end of the rows hands to B.
        if (rset.next())
        {
          // prevIndxName is null only for the first row, which therefore just starts the first
          // group.
          prevIndxName = currIndxName;
          currIndxName = rset.getString(1).trim();
          if (prevIndxName != null && prevIndxName.length() != 0)
          {
            // A row of the same index extends the current group and skips the group handover
            // below.
            if (currIndxName.equals(prevIndxName))
            {
              // A null position skips the row when it continues a group; the first row of a new
              // group is added without this check.
              if (rset.getBigDecimal(2, 0)!= null)
              {
                tempCol = new FndIndexCol(rset.getString(3).trim(),
                          rset.getBigDecimal(2, 0), false);
                if (rset.getString(3).
                    startsWith("SYS_"))
                {
                  tempCol.setIsFunctionIndex(true);
                  // Both the setter and the public field are set; the renaming loops below read
                  // the field.
                  tempCol.isFunctionIndex = true;
                }
                funIdxCols.addElement(tempCol);
              }
              continue;
            }

            // matching proper func based index columns
            if (funcExp != null && (funcIdxCols = getFuncIdxCols(prevIndxName, funcExp)) != null)
            {
              // The k-th SYS_ column of the finished index gets its k-th expression; ordinary
              // columns keep their dictionary names.
              int k = 0;
              for (int l = 0; l < funIdxCols.size(); l++)
              {
                tempCol = (FndIndexCol) funIdxCols.elementAt(l);
                if (tempCol.isFunctionIndex)
                {
                  tempCol.setColName(funcIdxCols[k++]);
                }
              }
            }

            // The finished group is matched to the entry with the same name; a group whose name is
            // not in list is dropped.
            for (int i = 0; i < list.length; i++)
            {
              if (prevIndxName.equals(list[i].getAdIndexName()))
              {
                // The Vector itself becomes the index's column list, which is why a new Vector is
                // started afterwards instead of clearing this one.
                list[i].indexColumns = funIdxCols;
                break;
              }
            }
            funIdxCols = new Vector();
          }
          // Starts the new group with the first column of the index just reached.
          tempCol = new FndIndexCol(rset.getString(3).trim(),
                      rset.getBigDecimal(2, 0), false);
          if (rset.getString(3).
              startsWith("SYS_"))
          {
            tempCol.setIsFunctionIndex(true);
            tempCol.isFunctionIndex = true;
          }
          funIdxCols.addElement(tempCol);
        }
        else
        {
          // After the last row the pending group is finished in the same way; with no rows at all
          // currIndxName stays null and nothing is assigned.
          isCol = false;
          // matching proper func based index columns
          if (funcExp != null && (funcIdxCols = getFuncIdxCols(currIndxName, funcExp)) != null)
          {
            int k = 0;
            for (int l = 0; l < funIdxCols.size(); l++)
            {
              tempCol = (FndIndexCol) funIdxCols.elementAt(l);
              if (tempCol.isFunctionIndex)
              {
                tempCol.setColName(funcIdxCols[k++]);
              }
            }
          }
          for (int cl = 0; cl < list.length; cl++)
          {
            if (currIndxName != null && currIndxName.length()>0 &&
                currIndxName.equals(list[cl].getAdIndexName()))
            {
              list[cl].indexColumns = funIdxCols;
              break;
            }
          }
        }

      }

      // Any exception above is swallowed by the empty catch: entries already updated keep their
      // new values and the rest keep their old ones.
      rset.close();
      pst.close();
    }
    catch (Exception e)
    {
    }
    finally
    {
      if (rset != null)
      {
        try
        {
          rset.close();
        }
        catch (Exception ce)
        {;
        }
      }
      if (pst != null)
      {
        try
        {
          pst.close();
        }
        catch (Exception ce)
        {;
        }
      }
    }
  }


  /**
   * Collects the '#'-joined expressions of every row named idxName into one array in order; it
   * returns null when no row matches, which makes callers skip renaming. A row {A, e1#e2} gives
   * the array {e1, e2}.
   */
  public static String[] getFuncIdxCols(String idxName, String[][] cols)
  {
    StringTokenizer toks = null;
    String[] val = null;
    Vector colInfo = new Vector();
    for (int i = 0; i < cols.length; i++)
    {
      // Null names appear because getFuncExpressionDUP allocates one more row than it may fill.
      if (cols[i][0] != null)
        if (cols[i][0].equals(idxName))
        {
          // Each '#' splits one expression from the next, as joined by getFuncExpressionDUP.
          toks = new StringTokenizer(cols[i][1], "#");
          while (toks.hasMoreElements())
            colInfo.addElement(toks.nextToken());
        }
    }
    // With no matching row val stays null rather than becoming an empty array.
    if (colInfo.size() > 0)
    {
         val = (String[]) convertToArray(colInfo, new String[colInfo.size()]);
    }
    return val;
  }

  // returns {index name, '#'-separated column expressions} pairs for the given function based indexes
  public static String[][] getFuncExpressionDUP(FndParameters parameters, String indxNames, String ownerName)
  {
    Connection conn = parameters.getAppsConnection();
    PreparedStatement pst = null;
    ResultSet rset = null;
    String[][] val = null;

    // The caller passes the list already trimmed, so cutting one character drops the trailing
    // comma: 'A' , 'B' , becomes 'A' , 'B' .
    String temp3 = indxNames.substring(0, indxNames.trim().length()-1);
    temp3 = temp3.trim();
    if (temp3 != null && temp3.length() > 0)
    {
      StringTokenizer toks = new StringTokenizer(temp3, ",");
      // One row per listed name plus a spare; two names give three rows, and an empty list leaves
      // val null.
      val = new String[toks.countTokens()+1][2];
    }
    try
    {
      //Retriving Index Information
      StringBuffer temp =
          new StringBuffer("SELECT INDEX_NAME, COLUMN_EXPRESSION FROM ");
      if (parameters.getStandalone())
      temp.append("ALL_IND_EXPRESSIONS");
      else
      temp.append("DBA_IND_EXPRESSIONS");
      // The names are spliced into the SQL text; only the owner is bound.
      temp.append(" WHERE INDEX_NAME IN ( ");
      temp.append(temp3);
      temp.append(
          " ) AND INDEX_OWNER = :1 ORDER BY INDEX_NAME, COLUMN_POSITION");
      pst = conn.prepareStatement(temp.toString());
      pst.setString(1, ownerName);
      rset = pst.executeQuery();
      boolean isPassed = true;
      String indxName = null;
      String prevIndxName = null;
      StringBuffer sbFunc = new StringBuffer();
      int i = 0;
      // Rows sorted by index and position are folded into one entry per index, so (A,e1), (A,e2),
      // (B,e3) give {A, e1#e2} and {B, e3}.
      while (isPassed)
      {
        if (rset.next())
        {
          // indxName is null only on the first row, which just starts the first group.
          prevIndxName = indxName;
          indxName = rset.getString(1);
          if (prevIndxName != null && prevIndxName.length() != 0)
          {
            if (indxName.equals(prevIndxName))
            {
              sbFunc.append("#").append(rset.getString(2).trim());
              continue;
            }
            // A new index name closes the previous group and stores it in the next free row.
            val[i][0] = prevIndxName;
            val[i++][1] = sbFunc.toString().trim();
            sbFunc = new StringBuffer();
          }
          sbFunc.append(rset.getString(2).trim());
        }
        else
        {
          // After the last row the pending group is stored; with no rows at all the first row
          // becomes a null name with empty text.
          isPassed = false;
          val[i][0] = indxName;
          val[i++][1] = sbFunc.toString().trim();
        }
      }
      rset.close();
      pst.close();
    }
    catch (Exception e)
    {
    }
    finally
    {
      if (rset != null)
      {
        try
        {
          rset.close();
        }
        catch (Exception ce)
        {;
        }
      }
      if (pst != null)
      {
        try
        {
          pst.close();
        }
        catch (Exception ce)
        {;
        }
      }
    }
    // On a query failure val is returned as allocated, possibly partly filled.
    return val;
  }

  // for DUP Handling; returns 6 when no alteration is needed, 0 otherwise
  public int compareIdxStorageDUP(FndIndex pos, FndIndex dbIdx, FndParameters parameters, Vector resultLog) throws Exception
  {
    // result stays 0, so any path that builds a statement returns 0 whether or not the statement
    // ran or succeeded.
    int result = 0;
    // The ALTER uses the revised index name, which differs from the plain name in NZDT uptime
    // patching and in NZDT downtime patching with ad.worker_id set.
    StringBuffer tmpSbAlter =
        new StringBuffer("ALTER INDEX ").append(pos.schemaName).append(".").append("\"").append(getRevisedIndex( pos.
          getAdIndexName(), parameters)).append("\"");
    StringBuffer tmpSbStorage = new StringBuffer();
    StringBuffer tmpSbOpt = new StringBuffer();
    StringBuffer tmpSbDegree = new StringBuffer();
    StringBuffer tmpSbRebuild = new StringBuffer();
    FndDataCollect dbDetails = new FndDataCollect();
    int blockOfTS = 0;
    // blockOfTS is a tablespace type code from FndDataCollect chosen by database version; the
    // checks below act only for the values 6 and 8.
    if (parameters.getDbVersion() >= 9) {
      blockOfTS = dbDetails.getTableSpace9iTypeDetails(dbIdx.tableSpaceName, parameters);
    }
    else {
      blockOfTS = dbDetails.getTableSpace8iTypeDetails(dbIdx.tableSpaceName, parameters);
    }
    // NEXT is compared only for the value 8.
    if (blockOfTS == 8) {
      long dbNextExt = dbIdx.actualStorage.nextExtent.longValue();
      // The XDF NEXT is multiplied by its block size before being compared with the dictionary
      // NEXT_EXTENT; for example 10 times 8192 gives 81920, so a database value of 65536 adds NEXT
      // 81920.
      long xdfNextExt = pos.actualStorage.nextExtent.longValue() * pos.actualStorage.blockSize.longValue();
      if (dbNextExt != xdfNextExt) {
        tmpSbStorage.append(" NEXT ").append(xdfNextExt);
      }
    }
    // FREELISTS below 4 is raised to 4 for both codes 6 and 8.
    if (blockOfTS == 6 || blockOfTS == 8) {
      if (dbIdx.actualStorage.freeLists.intValue() < IDX_FREELISTS_MIN) {
        tmpSbStorage.append(" FREELISTS ").append(IDX_FREELISTS_MIN).append(" ");
      }
    }
    BigDecimal freeExtStatus = dbIdx.actualStorage.degree;
    if (freeExtStatus.longValue() > IDX_DEGREE_OPTIMAL) { //if index degree is greater than 1 then set degree to 1
      // 65536 is the value the dictionary query uses for DEFAULT, so it is reported as a default
      // degree; both cases end in NOPARALLEL.
      if (freeExtStatus.longValue() == IDX_DEGREE_DEFAULT) {
        resultLog.addElement("The Degree of Parallelism for Index " + dbIdx.index_name + " is set to default"
                             );
        resultLog.addElement("Alter Index degree from default  to 1\n");
      }
      else {
        resultLog.addElement("The Degree of Parallelism for index " + dbIdx.index_name +
                             " is greater than " + IDX_DEGREE_OPTIMAL);
        resultLog.addElement("Alter Index Degree from " + dbIdx.actualStorage.degree + "to " +
                             IDX_DEGREE_OPTIMAL);
      }
      tmpSbDegree.append(" NOPARALLEL ");
    }
    // INITRANS below 11 is raised to 11.
    if (dbIdx.actualStorage.initialTrans.intValue() < IDX_INITRANS_MIN) {
      tmpSbOpt.append(" INITRANS ").append(IDX_INITRANS_MIN);
    }
    // getMax(IDX_MAXTRANS_MIN, 255) always yields 255, so any MAXTRANS below 12 becomes 255.
    if (dbIdx.actualStorage.maxTrans.longValue() < IDX_MAXTRANS_MIN) {
      tmpSbOpt.append(" MAXTRANS ").append(getMax(IDX_MAXTRANS_MIN, 255)).append(" ");
    }

    // Any limited MAX_EXTENTS, such as 505, asks for UNLIMITED; the comparison value is parsed
    // from ODF_UNLIMITED on each call.
    if (blockOfTS == 8) {
      long MAXEXTENTS = new Long(ODF_UNLIMITED).longValue();
      if (dbIdx.actualStorage.maxExtent.longValue() < MAXEXTENTS) {
        tmpSbStorage.append( " MAXEXTENTS UNLIMITED ");
        }
    }
    // A nonzero PCTINCREASE is reset to 0, again only for code 8.
    if (blockOfTS == 8 && dbIdx.actualStorage.pctincrease.intValue() != 0) {
      tmpSbStorage.append(" PCTINCREASE 0 ");
    }

    // A compression difference leads to REBUILD COMPRESS only when the database index is
    // uncompressed and the XDF asks for compression with a nonzero prefix length; other
    // differences, such as turning compression off, add no clause.
    if( (pos.actualStorage.compression.compareTo(dbIdx.actualStorage.compression) != 0)
           || (pos.actualStorage.prefixLength.intValue() != dbIdx.actualStorage.prefixLength.intValue())
           ) {

      // Both compression texts must be non-null; the XML reader always sets ENABLED or DISABLED,
      // and the dictionary query NVLs to DISABLED.
      if( (dbIdx.actualStorage.compression.compareTo("DISABLED") == 0)
          && (pos.actualStorage.compression.compareTo("ENABLED") == 0)
          && (pos.actualStorage.prefixLength.intValue() != 0)
        ) {

        tmpSbRebuild.append(" REBUILD COMPRESS ");
        tmpSbRebuild.append((pos.actualStorage.prefixLength).toString());

      }

    }
    // Returns 6 when no clause was collected; nothing is logged in that case.
    if (tmpSbStorage.toString().length() == 0 && tmpSbOpt.length() == 0 &&
        tmpSbDegree.length() == 0 && tmpSbRebuild.length() == 0) {
      return 6;
    }
    // Clauses are appended as REBUILD, then INITRANS and MAXTRANS, then STORAGE ( ... ), then
    // NOPARALLEL, for example ALTER INDEX S."I" INITRANS 11 STORAGE ( FREELISTS 4 ) NOPARALLEL.
    if (tmpSbRebuild.length() > 0)
    tmpSbAlter.append(tmpSbRebuild);
    if (tmpSbOpt.length() > 0)
    tmpSbAlter.append(tmpSbOpt);
    if (tmpSbStorage.length() > 0)
    tmpSbAlter.append(" STORAGE ( ").append(tmpSbStorage).append(" ) ");
    if (tmpSbDegree.length() > 0)
    tmpSbAlter.append(tmpSbDegree);
    resultLog.addElement(tmpSbAlter.toString());
    // Without changeDb the statement is only logged.
    if (parameters.getChangeDb()) { //execute
      int errCode = -1;
      if ((errCode = executeDDLStmt(parameters,
                                    tmpSbAlter.toString().trim(),
                                    resultLog)) == 0) {
        resultLog.addElement("Index Storage Altered Successfully.");
      }
      else {
        resultLog.addElement("Ora-" + errCode + " error, Index storage not altered.");
      }
    }
    return result;
  }
///////////////////////////////////////////////////////////////////////////////////////////////////////////
  public String[] getFuncExpression(FndParameters parameters,
                                    String indexNames, String ownerName)
  {
    // Returns the expressions of one index in column position order.
    Connection conn = parameters.getAppsConnection();
    PreparedStatement pst = null;
    ResultSet rset = null;
    Vector colInfo = new Vector();
    String[] val = null;

    try
    {
      //Retriving Index Information
      StringBuffer temp =
          new StringBuffer("SELECT COLUMN_EXPRESSION FROM ");
      if (parameters.getStandalone())
      temp.append("all_ind_expressions");
      else
      temp.append("dba_ind_expressions");
      temp.append(" WHERE INDEX_NAME = :1 AND INDEX_OWNER = :2 ");
      temp.append("ORDER BY COLUMN_POSITION");
      pst = conn.prepareStatement(temp.toString());
      pst.setString(1, indexNames);
      pst.setString(2, ownerName);
      rset = pst.executeQuery();
      while (rset.next())
      {
        colInfo.addElement(rset.getString(1).trim());
      }
      // The array is sized only after a successful query; if the query fails val stays null and
      // the final copy throws NullPointerException to the caller.
      val = new String[colInfo.size()];
      rset.close();
      pst.close();
    }
    catch (Exception e)
    {
    }
    finally
    {
      if (rset != null)
      {
        try
        {
          rset.close();
        }
        catch (Exception ce)
        {;
        }
      }
      if (pst != null)
      {
        try
        {
          pst.close();
        }
        catch (Exception ce)
        {;
        }
      }
    }
    // On success this copies the collected expressions into the array sized above and returns it.
    return (String[]) convertToArray(colInfo, val);
  }

  //This gets the partition information for the Index from database
  public void getAllPartitionDetails(FndIndex dbIdx,
                                     FndParameters parameters)
  {
    // dbIdx.idxPartDetail must already be non-null; its partition list is replaced on each call.
    Connection conn = parameters.getAppsConnection();
    PreparedStatement pst = null;
    ResultSet rset = null;

    dbIdx.idxPartDetail.partitionClause = new Vector();
    try
    {
      StringBuffer temp =
          new StringBuffer("SELECT LOCALITY, PARTITIONING_TYPE FROM ");
      if (parameters.getStandalone())
      temp.append("ALL_PART_INDEXES");
      else
      temp.append("DBA_PART_INDEXES");
      temp.append(" WHERE INDEX_NAME= :1 AND OWNER= :2");
      pst = conn.prepareStatement(temp.toString());
      pst.setString(1, dbIdx.index_name);
      pst.setString(2, dbIdx.schemaName);
      rset = pst.executeQuery();
      // When the index has no partition row the following getString throws, and the catch leaves
      // the partition list empty.
      rset.next();
      dbIdx.idxPartDetail.setLocality(rset.getString(1));
      dbIdx.idxPartDetail.setPartitioningType(rset.getString(2));
      String indxPartTyp = rset.getString(1);
      rset.close();
      pst.close();
      // Only GLOBAL partitioned indexes have their own key columns; local ones follow the table.
      if(indxPartTyp.equals("GLOBAL"))
      {
        dbIdx.idxPartDetail.colList = new Vector();
        temp = new StringBuffer("SELECT COLUMN_NAME FROM ");
        if (parameters.getStandalone())
        temp.append("ALL_PART_KEY_COLUMNS");
        else
        temp.append("DBA_PART_KEY_COLUMNS");

        temp.append(" WHERE NAME = :1 AND OWNER = :2 ORDER BY COLUMN_POSITION");
        pst = conn.prepareStatement(temp.toString());
        pst.setString(1, dbIdx.index_name);
        pst.setString(2, dbIdx.schemaName);
        rset = pst.executeQuery();
        while (rset.next())
        {
          dbIdx.idxPartDetail.colList.addElement(rset.getString(1).trim());
        }
        rset.close();
        pst.close();
      }

      //getting the Index Partitions properties from the database
      temp =
          new StringBuffer(
              "SELECT PARTITION_NAME, HIGH_VALUE, STATUS, TABLESPACE_NAME, PCT_FREE, INI_TRANS, ");
      temp.append(
          "MAX_TRANS, INITIAL_EXTENT, NEXT_EXTENT, MIN_EXTENT, MAX_EXTENT, PCT_INCREASE,");
      temp.append(
          "FREELISTS, FREELIST_GROUPS, SUBPARTITION_COUNT FROM ");
      if (parameters.getStandalone())
      temp.append("ALL_IND_PARTITIONS");
      else
      temp.append("DBA_IND_PARTITIONS");
      temp.append(
          " WHERE INDEX_NAME = :1 AND INDEX_OWNER = :2 ORDER BY PARTITION_POSITION");
      pst = conn.prepareStatement(temp.toString());
      pst.setString(1, dbIdx.index_name);
      pst.setString(2, dbIdx.schemaName);
      rset = pst.executeQuery();
      // Each partition row becomes an FndPartitionClause whose storage values are kept as strings
      // exactly as the driver returns them.
      while (rset.next())
      {
        FndPartitionClause partClause = new FndPartitionClause();
        partClause.partitionStorage = new FndStorageParameters();
        partClause.setPartitionName(rset.getString(1).trim());
        partClause.setValue(rset.getString(2));
        // Any status other than USABLE marks the partition unusable.
        if (rset.getString(3).equals("USABLE"))
        partClause.setIsUsable(true);
        else
        partClause.setIsUsable(false);
        partClause.setTableSpaceName(rset.getString(4));
        partClause.partitionStorage.setPctFree(rset.getString(5));
        partClause.partitionStorage.setIniTrans(rset.getString(6));
        partClause.partitionStorage.setMaxTrans(rset.getString(7));
        partClause.partitionStorage.setInitialExtent(rset.getString(8));
        partClause.partitionStorage.setNextExtent(rset.getString(9));
        partClause.partitionStorage.setMinExtents(rset.getString(10));
        partClause.partitionStorage.setMaxExtents(rset.getString(11));
        partClause.partitionStorage.setPctIncrease(rset.getString(12));
        partClause.partitionStorage.setFreeLists(rset.getString(13));
        partClause.partitionStorage.setFreeListGroups(rset.getString(14));
        // SUBPARTITION_COUNT of 1 or more marks the partition as subpartitioned and copies its
        // subpartitions in query order.
        if (rset.getBigDecimal(15,0).intValue()>=1)
        {
          partClause.setIsSubPartitioned(true);
          partClause.subPartitionDetail = new Vector();
          Vector subPartV = getSubPartitionDetails(parameters,dbIdx.index_name,dbIdx.schemaName,rset.getString(1).trim());
          for(int i=0;i<subPartV.size();i++)
            partClause.subPartitionDetail.addElement(subPartV.elementAt(i));
        }
        else
        {
          partClause.setIsSubPartitioned(false);
        }
        dbIdx.idxPartDetail.partitionClause.addElement(partClause);
      }
      // If no partition is flagged highest, the last one by PARTITION_POSITION becomes highest;
      // alterIdxRebuild checks that flag before listing a partition for a drop. With no partitions
      // lastElement throws and the catch returns.
      int t=0;
      for (int m=0; m<dbIdx.idxPartDetail.partitionClause.size(); m++)
      {
        if(((FndPartitionClause)dbIdx.idxPartDetail.partitionClause.elementAt(m)).getIsHighestPartition())
          t=1;
      }
      if(t==0)
      {
        ((FndPartitionClause)dbIdx.idxPartDetail.partitionClause.lastElement()).setIsHighestPartition(true);
      }
    }
    catch (Exception e)
    {
      // Errors end the load without a message; whatever was added so far stays in the list.
      return;
    }
    finally
    {
      if (rset != null)
      {
        try
        {
          rset.close();
        }
        catch (Exception ce)
        {;
        }
      }
      if (pst != null)
      {
        try
        {
          pst.close();
        }
        catch (Exception ce)
        {;
        }
      }
    }
  }

  // This gets Sub-Partition info of the Partitions from the Database; returns null on errors
  public Vector getSubPartitionDetails(FndParameters parameters,String index_name, String owner_name, String partition_name)
  {
    Connection conn = parameters.getAppsConnection();
    PreparedStatement pst = null;
    ResultSet rset = null;
    // An empty Vector means no subpartitions were found, while null means the query failed.
    Vector subPartitions= new Vector() ;
    try
    {
      StringBuffer temp = new StringBuffer("SELECT SUBPARTITION_NAME, TABLESPACE_NAME  FROM ");
      if (parameters.getStandalone())
        temp.append("ALL_IND_SUBPARTITIONS");
      else
        temp.append("DBA_IND_SUBPARTITIONS");
      // The index, partition and owner names are bound as given, so they must match the stored
      // case.
      temp.append(" WHERE INDEX_NAME = :1 AND PARTITION_NAME = :2 AND INDEX_OWNER = :3");
      pst = conn.prepareStatement(temp.toString());
      pst.setString(1, index_name);
      pst.setString(2, partition_name);
      pst.setString(3, owner_name);
      rset = pst.executeQuery();

      while (rset.next())
      {
        FndSubPartition subPartition = new FndSubPartition();
        subPartition.setSubPartitionName(rset.getString(1));
        subPartition.setTsName(rset.getString(2));
        subPartitions.addElement(subPartition);
      }
    }
    catch (Exception e)
    {
      return null;
    }
    finally
    {
      if (rset != null)
      {
        try
        {
          rset.close();
        }
        catch (Exception ce)
        {;
        }
      }
      if (pst != null)
      {
        try
        {
          pst.close();
        }
        catch (Exception ce)
        {;
        }
      }
    }
    return subPartitions;
  }

  /**
   * Copies the Vector into the given array, which must be non-null and at least as long as the
   * Vector, and returns that same array.
   */
  public static Object[] convertToArray(Vector input, Object[] inputArray)
  {
    input.copyInto(inputArray);
    return inputArray;
  }

  //this is to get the information from the xdf document for a particular index; returns 1 on failure
  public int getObjInfoFromXml(XMLElement doc)
  {

    // Overwrites this object's fields from the XML element. For a non-partitioned index
    // populateDbLatestColumns must have run first, since column names are translated through
    // dbIndexLatestColumns. A missing tag or bad number outside the partition block throws to the
    // caller; only a NullPointerException inside the partition block becomes the return value 1.
    Element root = (Element)doc.
        getElementsByTagName(mainTag).item(0);
    NodeList tempNL;
    String strTt = new String();
    //index type
    tempNL = doc.getElementsByTagName(p_typenum);
    // TYPE_NUM is taken only from a direct child of INDEX_T; BASE_OBJ has its own TYPE_NUM, read
    // further down.
    for (int m = 0; m < tempNL.getLength(); m++)
    {
      XMLElement te = (XMLElement) tempNL.item(m);
      String theParentNode = te.getParentNode().
                             getNodeName().toUpperCase();
      if (mainTag.equals(theParentNode))
      {
        strTt = te.getFirstChild().getNodeValue();
        break;
      }
    }
    // TYPE_NUM 2 gives indexType 3, and 9 gives 5 together with the index type name, owner and
    // optional SPARE4 parameters; any other value gives 1. Without a TYPE_NUM under INDEX_T strTt
    // stays empty and new Integer throws NumberFormatException.
    if (new Integer(strTt).intValue() == 2)
    indexType = 3;
    else if (new Integer(strTt).intValue() ==
             9)
    {
      indexType = 5;
      // A domain index must have INDTYPE_NAME and INDTYPE_OWNER, or a NullPointerException reaches
      // the caller.
      ityp_name = root.getElementsByTagName("INDTYPE_NAME").item(0).getFirstChild().getNodeValue();
      ityp_owner = root.getElementsByTagName("INDTYPE_OWNER").item(0).getFirstChild().getNodeValue();
      try
      {
        // A missing or empty SPARE4 means the domain index has no parameters.
        dominParameter = root.getElementsByTagName("SPARE4").item(0).getFirstChild().getNodeValue();
      }
      catch (NullPointerException e)
      {
        dominParameter = null;
      }
    }
    else
    indexType = 1;
    String strProp = new String();
    tempNL = doc.getElementsByTagName(p_unique);
    // PROPERTY is read only from a direct child of INDEX_T.
    for (int m = 0; m < tempNL.getLength(); m++)
    {
      XMLElement te = (XMLElement) tempNL.item(m);
      String theParentNode = te.getParentNode().
                             getNodeName().toUpperCase();
      if (mainTag.equals(theParentNode))
      {
        strProp = te.getFirstChild().getNodeValue();
        break;
      }
    }
    // An odd PROPERTY value sets unique: 1 or 3 gives true and 2 gives false.
    if (new Integer(strProp).intValue() % 2 ==
        1)
    unique = true;
    else
    unique = false;
    String partitionValue = null;
    try
    {
      // Any text under PART_OBJ marks the index as partitioned; a missing tag or empty element
      // counts as not partitioned.
      partitionValue = root.getElementsByTagName(p_partition).item(0).getFirstChild().getNodeValue();
    }
    catch (NullPointerException e)
    {
      partitionValue = null;
    }
    if (partitionValue == null)
    isPartioned = false;
    else
    isPartioned = true;

    // PCT_FREE, INITRANS, MAXTRANS and BLOCKSIZE are required; the first match anywhere below
    // INDEX_T is used.
    String pctf1 = root.getElementsByTagName(p_pctfree).
        item(0).getFirstChild().getNodeValue();
    actualStorage.setPctFree(pctf1);
    String iT1 = root.getElementsByTagName(p_initrans).item(0).
        getFirstChild().getNodeValue();
    actualStorage.setIniTrans(iT1);
    String mT1 = root.getElementsByTagName(p_maxtrans).item(0).
        getFirstChild().getNodeValue();
    actualStorage.setMaxTrans(mT1);
    // The block size is what compareIdxStorageDUP multiplies the XDF NEXT by.
    String bszt = root.getElementsByTagName("BLOCKSIZE").item(0).getFirstChild().getNodeValue();
    actualStorage.setblockSize(bszt);
    String strFlags = new String();
    // FLAGS, like TYPE_NUM and PROPERTY, comes only from a direct child of INDEX_T.
    tempNL = doc.getElementsByTagName(p_flags);
    for (int m = 0; m < tempNL.getLength(); m++)
    {
      XMLElement te = (XMLElement) tempNL.item(m);
      String theParentNode = te.getParentNode().
                             getNodeName().toUpperCase();
      if (mainTag.equals(theParentNode))
      {
        strFlags = te.getFirstChild().getNodeValue();
        break;
      }
    }
    // LOGGING_FLAG keeps the raw text here; getDDLSt may lower it later.
    LOGGING_FLAG = strFlags;
    BigDecimal retval = new BigDecimal(strFlags);

    // flag bit 32 marks a compressed index
    if ((retval.intValue() % 64) >= 32)
    {
      // Example: FLAGS 36 gives 36 % 64 = 36, which is at least 32, so compression is enabled with
      // NUMKEYCOLS as the prefix length; FLAGS 70 gives 6 and stays uncompressed.
      actualStorage.setCompression("ENABLED");
      String pl1 = root.getElementsByTagName(p_numkey).item(0).getFirstChild().getNodeValue();
      actualStorage.setPrefixLength(pl1);
    }
    else
    {
      // An uncompressed index gets prefix length 0, which matches the NVL default of the
      // dictionary queries.
      actualStorage.setCompression("DISABLED");
      actualStorage.setPrefixLength("0");
    }

    Element root1;
    // The first BASE_OBJ element describes the indexed object and supplies its name, owner, type,
    // degree and TYPE_NUM.
    root1 = (Element)doc.getElementsByTagName(p_baseObj).item(0);
    String t34tab = root1.getElementsByTagName(p_table_name).
        item(0).getFirstChild().getNodeValue();
    this.setAdTableName(t34tab.trim());
    this.setAdBaseObjName(t34tab.trim());

    // baseObjOwner decides, together with baseObjName, whether addZDCol treats the table as a seed
    // table.
    this.baseObjOwner = root1.getElementsByTagName(p_table_owner).item(0).getFirstChild().getNodeValue().trim();
    this.setAdObjType(root1.getElementsByTagName(p_object_type).item(0).getFirstChild().getNodeValue().trim());
    String tmpDeg = root1.getElementsByTagName(p_degree).item(0).
        getFirstChild().getNodeValue();
    // The degree is taken from the FLAGS tag under BASE_OBJ.
    actualStorage.setDegree(tmpDeg);

    String tempStr = root1.getElementsByTagName("TYPE_NUM").item(0).
        getFirstChild().getNodeValue();
    // A BASE_OBJ TYPE_NUM of 3 overrides the earlier choice with indexType 4, whatever INDEX_T's
    // TYPE_NUM said.
    if ((new Integer(tempStr.trim())).intValue() == 3)
    indexType = 4;
    //Getting the column names & their position from the XDF file
    NodeList nd = doc.getElementsByTagName(p_columnList);

    // Clearing first means a repeated call does not add the columns twice.
    this.indexColumns.removeAllElements();
    for (int m = 0; m < nd.getLength(); m++)
    {
      FndIndexCol temp = new FndIndexCol();
      XMLElement te = (XMLElement) nd.item(m);

      String Tstr =
          te.getElementsByTagName(p_columnName).item(0).getFirstChild().getNodeValue();
      String Tstr1 = null;
      // A generated SYS_ column takes its expression from DEFAULT_VAL and marks the whole index as
      // function based.
      if (Tstr.startsWith("SYS_"))
      {
        Tstr1 = te.getElementsByTagName(p_defaultVal).item(0).getFirstChild().getNodeValue();
        temp.setColName(Tstr1);
        temp.setIsFunctionIndex(true);
        this.setisFunctionBased(true);
      }
      else
      {
        // Partitioned indexes keep the XDF name; others use the revised name from the database
        // map.
        if (isPartioned)
            Tstr1 = Tstr;
        else {
          // use the revised column name from the database
          Tstr1 = (String) dbIndexLatestColumns.get(Tstr);
          // If the exact name is not a key, the first key that contains the XDF name as a
          // substring is used, in Hashtable iteration order, which is unspecified; for example XDF
          // column CODE with only the key CODE#1 takes CODE#1's revised name. With no match the
          // column name stays null.
          if (Tstr1 == null) {
            Iterator itr = dbIndexLatestColumns.keySet().iterator();
            while (itr.hasNext()) {
              String curKey = (String) itr.next();
              if (curKey.contains(Tstr)) {
                Tstr1 = (String) dbIndexLatestColumns.get(curKey);
                break;
              }
            }
          }
        }
        temp.setColName(Tstr1);
        temp.setIsFunctionIndex(false);
      }
      // POS_NUM is stored as the column's sequence number in the order the items appear.
      String Tstr2 = te.getElementsByTagName(p_columnPosition).item(0).
                     getFirstChild().getNodeValue();
      temp.setSeqNum(Tstr2);
      this.indexColumns.addElement(temp);
    }
    //Getting the storage properties from the XDF file
    NodeList nd3 = doc.getElementsByTagName(p_storag);
    // Only a STORAGE element directly under INDEX_T counts, so partition STORAGE elements are
    // skipped; without one, every extent and freelist value is set to 0.
    boolean gotStorageClause = false;
    for (int m = 0; m < nd3.getLength(); m++)
    {
      root1 = (Element)nd3.item(m);
      String theParentNode = root1.getParentNode().
                             getNodeName().toUpperCase();
      if (mainTag.equals(theParentNode))
      {
        gotStorageClause = true;
        break;
      }
    }
    if (gotStorageClause)
    {
      String tempIS = root1.getElementsByTagName(p_iniexts).
                      item(0).getFirstChild().getNodeValue();
      actualStorage.setInitExtents(tempIS);


      String tempMN = root1.getElementsByTagName(p_minexts).
                      item(0).getFirstChild().getNodeValue();
      actualStorage.setMinExtents(tempMN);

      String tempMX = root1.getElementsByTagName(p_maxexts).
                      item(0).getFirstChild().getNodeValue();
      actualStorage.setMaxExtents(tempMX);

      String tempNE = root1.getElementsByTagName(p_nextextent).
                      item(0).getFirstChild().getNodeValue();
      actualStorage.setNextExtents(tempNE);

      String tempFL = root1.getElementsByTagName(p_freelists).
                      item(0).getFirstChild().getNodeValue();
      actualStorage.setFreeLists(tempFL);

      String tempFLg = root1.getElementsByTagName(p_freelist_groups).
                       item(0).getFirstChild().getNodeValue();
      actualStorage.setFreelist_Groups(tempFLg);

      String tempPI = root1.getElementsByTagName(p_pct_increase).
                      item(0).getFirstChild().getNodeValue();
      actualStorage.setPctIncrease(tempPI);
    }
    else
    {
      // The zero values make aicdic22 floor the initial extent at 4 and aicdic2 start at 0.
      actualStorage.setInitExtents("0");
      actualStorage.setMinExtents("0");
      actualStorage.setMaxExtents("0");
      actualStorage.setNextExtents("0");
      actualStorage.setFreeLists("0");
      actualStorage.setFreelist_Groups("0");
      actualStorage.setPctIncrease("0");
    }

    //for partition Table descriptor
    try
    {
      // Any missing tag in this block is caught below and turned into the return value 1.
      if (isPartioned)
      {
        // PARTCNT, PARTTYPE and FLAGS come from the first PARTOBJ element.
        root1 = (Element)doc.getElementsByTagName("PARTOBJ").item(0);
        int partCnt = new Integer(root1.getElementsByTagName(
        "PARTCNT").item(0).getFirstChild().getNodeValue()).intValue();
        String pType = root1.getElementsByTagName(
        "PARTTYPE").item(0).getFirstChild().getNodeValue();
        int pFlags = new Integer(root1.getElementsByTagName(
        "FLAGS").item(0).getFirstChild().getNodeValue()).intValue();

        this.idxPartDetail = new FndIndexPartition();
        // PARTTYPE 1 is RANGE, LOCAL when the PARTOBJ FLAGS are 1 or 3 and GLOBAL otherwise; 2 is
        // LOCAL HASH, 4 is LOCAL LIST, and any other type leaves both unset.
        switch (new Integer(pType).intValue())
        {
          case 1:
            idxPartDetail.setPartitioningType("RANGE");
            if (pFlags == 1 || pFlags == 3)
              idxPartDetail.setLocality("LOCAL");
            else
              idxPartDetail.setLocality("GLOBAL");
            break;
          case 2: idxPartDetail.setLocality("LOCAL"); idxPartDetail.setPartitioningType("HASH"); break;
          case 4: idxPartDetail.setLocality("LOCAL"); idxPartDetail.setPartitioningType("LIST");break;
          default: break;
        }
        // A GLOBAL index lists its own key columns, with a generated SYS_ key column replaced by
        // its DEFAULT_VAL expression.
        if (idxPartDetail.getLocality().equals("GLOBAL"))
        {
          idxPartDetail.colList = new Vector();
          NodeList nd2 = doc.getElementsByTagName("PARTCOLS_ITEM");
          for (int m = 0; m < nd2.getLength(); m++)
          {
            XMLElement te = (XMLElement) nd2.item(m);
            String tempPC = te.getElementsByTagName("NAME").item(0).getFirstChild().getNodeValue();
            String tempDW = null;
            if (tempPC.startsWith("SYS_"))
            {
              tempDW = te.getElementsByTagName(
                  p_defaultVal).item(0).
                  getFirstChild().getNodeValue();
              idxPartDetail.colList.addElement(tempDW);
            }
            else
            idxPartDetail.colList.addElement(tempPC);
          }
        }
        // Each PART_LIST_ITEM becomes one FndPartitionClause, in document order.
        nd3 = doc.getElementsByTagName("PART_LIST_ITEM");
        for (int l = 0; l < nd3.getLength(); l++)
        {
          FndPartitionClause tempPC = new FndPartitionClause();
          tempPC.partitionStorage = new FndStorageParameters();
          Element pte = (Element) nd3.item(l);

          // Bitmap indexes skip the high bound; for other types HIBOUNDVAL is read only when the
          // element exists and has text.
          if (this.indexType != 3)
          {
            NodeList tempElements = pte.getElementsByTagName("HIBOUNDVAL");
            if ( (tempElements.getLength() != 0) && (tempElements.item(0) != null) && (tempElements.item(0).getFirstChild() != null))
            tempPC.setValue(pte.getElementsByTagName("HIBOUNDVAL").item(0).getFirstChild().getNodeValue());
          }
          tempPC.setTableSpaceName(pte.getElementsByTagName("TS_NAME").item(0).getFirstChild().getNodeValue());
          // The item whose 1-based position equals PARTCNT is flagged highest; with PARTCNT 4 that
          // is the fourth PART_LIST_ITEM.
          if (partCnt == (l + 1))
            tempPC.setIsHighestPartition(true);

          tempPC.partitionStorage.setPctFree(pte.getElementsByTagName("PCT_FREE").item(0).getFirstChild().getNodeValue().trim());
          tempPC.partitionStorage.setIniTrans(pte.getElementsByTagName("INITRANS").item(0).getFirstChild().getNodeValue().trim());
          tempPC.partitionStorage.setMaxTrans(pte.getElementsByTagName("MAXTRANS").item(0).getFirstChild().getNodeValue().trim());

          // the partition name is written under the SCHEMA_OBJ tag as SUBNAME
          XMLElement schemaObj = (XMLElement)pte.getElementsByTagName(p_schemaObj).item(0);
          // TS_NAME, PCT_FREE, INITRANS, MAXTRANS, SUBNAME and STATUS are required for each
          // partition.
          tempPC.setPartitionName(schemaObj.getElementsByTagName("SUBNAME").item(0).getFirstChild().getNodeValue());

          String isUsable = schemaObj.getElementsByTagName("STATUS").item(0).getFirstChild().getNodeValue();
          // STATUS 1 marks the partition usable; other values leave the FndPartitionClause
          // default.
          if (new Integer(isUsable).intValue() == 1)
          tempPC.setIsUsable(true);

          // A partition without STORAGE gets 0 for every extent and freelist value.
          XMLElement storage = (XMLElement) pte.getElementsByTagName(p_storag).item(0);
          if(storage !=null)
          {
            tempPC.partitionStorage.setInitialExtent(storage.getElementsByTagName(p_iniexts).item(0).getFirstChild().getNodeValue().trim());
            tempPC.partitionStorage.setMinExtents(storage.getElementsByTagName(p_minexts).item(0).getFirstChild().getNodeValue().trim());
            tempPC.partitionStorage.setMaxExtents(storage.getElementsByTagName(p_maxexts).item(0).getFirstChild().getNodeValue().trim());
            tempPC.partitionStorage.setNextExtent(storage.getElementsByTagName(p_nextextent).item(0).getFirstChild().getNodeValue().trim());
            tempPC.partitionStorage.setFreeLists(storage.getElementsByTagName(p_freelists).item(0).getFirstChild().getNodeValue().trim());
            tempPC.partitionStorage.setFreeListGroups(storage.getElementsByTagName(p_freelist_groups).item(0).getFirstChild().getNodeValue().trim());
            tempPC.partitionStorage.setPctIncrease(storage.getElementsByTagName(p_pct_increase).item(0).getFirstChild().getNodeValue().trim());
          }
          else
          {
            tempPC.partitionStorage.setInitialExtent("0");
            tempPC.partitionStorage.setMinExtents("0");
            tempPC.partitionStorage.setMaxExtents("0");
            tempPC.partitionStorage.setNextExtent("0");
            tempPC.partitionStorage.setFreeLists("0");
            tempPC.partitionStorage.setFreeListGroups("0");
            tempPC.partitionStorage.setPctIncrease("0");
          }
          idxPartDetail.partitionClause.addElement(tempPC);
        }
      }
    }
    catch (NullPointerException e)
    {
      // A missing tag in the partition block drops the partition detail and returns 1, which
      // compareAllIndex and aicdic22 treat as a read failure.
      this.idxPartDetail = null;
      return 1;
    }
    return 0;
  }

  /////////////////////////////////////////////////////////////////////////////////////
  public String getDDLSt(FndParameters parameters, XMLElement doc)
  {
    // Builds the CREATE INDEX text by running two XSL transforms over the XDF element. Outside
    // standalone mode it remaps schema and tablespaces and injects storage values from the static
    // IDX_ fields as last set. Returns null after logging and setting exit code 1 when anything
    // fails or no tablespace can be found.
    try{
    new FndXmlUtil();
    FndDataCollect dbInfo = new FndDataCollect();
    // The same parser reads the main stylesheet here and the remap stylesheet further down.
    DOMParser p = FndXmlUtil.getDOMParser();
    URL xslUrl = FndXmlUtil.createURL(parameters.getXslFile());
    p.parse(xslUrl);
    XSLStylesheet xsl = getXslStylesheet(p.getDocument(), xslUrl);
    // XSL parameter values are XPath expressions, hence the extra single quotes that make '0' a
    // string literal.
    xsl.setParam("PRS_DDL_DUP", "'" + 0 + "'");
    boolean isTemp = false;

    // DOMAIN_PARAM_STRING is 1 when FndDataCollect reports tablespace mode, otherwise 0.
    if (dbInfo.getTableSpaceMode(parameters))
    {
      xsl.setParam("DOMAIN_PARAM_STRING", "'" + 1 + "'");
    }
    else
    {
      xsl.setParam("DOMAIN_PARAM_STRING", "'" + 0 + "'");
    }
    // no SQL terminator is added to the statement
    xsl.setParam("SQLTERMINATOR", "'" +"0"+ "'");

    // Rewrites the text of each COL/NAME in the document itself, so the change stays for later
    // transforms and retries.
    NodeList colL = doc.getElementsByTagName(p_column);
    for (int m = 0; m < colL.getLength(); m++)
    {
      XMLElement xmle = (XMLElement) ((XMLElement) colL.item(m)).getElementsByTagName(p_columnName).item(0);
      String origName = xmle.getTextContent();

      // Non-partitioned, non-function-based indexes take the revised name from
      // dbIndexLatestColumns; a name missing from the map throws, and the method then returns
      // null.
      if( isPartioned || isFunctionBased )
      {
        xmle.setTextContent(origName.toString());
      }
      else {
        xmle.setTextContent(dbIndexLatestColumns.get(origName).toString());
      }
    }

    // The table name, type and owner come from the first BASE_OBJ element, as in
    // getObjInfoFromXml.
    Element root1 = (Element)doc.getElementsByTagName(p_baseObj).item(0);
    String dbObjName = root1.getElementsByTagName(p_table_name).item(0).getFirstChild().getNodeValue();
    String dbObjType = root1.getElementsByTagName(p_object_type).item(0).getFirstChild().getNodeValue();
    String dbObjOwner = root1.getElementsByTagName(p_table_owner).item(0).getFirstChild().getNodeValue();

    //Check whether the Object is Table or not
    if (dbObjType.equals("TABLE"))
         isTemp = isObjTempTable(dbObjName, parameters,
          parameters.getSchemaUserName());

       //Check whther the Object is MVIEW or not
       boolean isMView = isObjMView(dbObjName, parameters);

       //The Temp Tables should not have a storage clause and
       //Cannot be remapped to new tablespace
       if (isTemp)
       {
         // Temporary tables get SEGMENT_ATTRIBUTES 0 on the main stylesheet.
         xsl.setParam("SEGMENT_ATTRIBUTES", Integer.toString( 0));
       }

    // OWNER_NAME is looked up through getTagNameValue and remapped to the schema user below when
    // found.
    String schemaName = getTagNameValue(doc, parameters,p_ownername);
    String destSchemaName = "'" + parameters.getSchemaUserName() + "'";

    URL i_xslTemplate = FndXmlUtil.createURL(parameters.getXslDir() +
                           File.separator + "kumodidxDUP.xsl");
    p.parse(i_xslTemplate);
    XSLStylesheet xsl1 = getXslStylesheet(p.getDocument(), i_xslTemplate);

    // Without a schema name no schema remap parameters are set.
    if (schemaName != null)
    {
      xsl1.setParam("REMAP_SCHEMAO1", "'" + schemaName + "'");
      xsl1.setParam("REMAP_SCHEMAN1", destSchemaName);
    }

    String indexName = getTagNameValue(doc, parameters,p_nameOfIndex);
    // Tablespace and storage remapping happen only outside standalone mode.
    if (!parameters.getStandalone())
    {
      String oldTS1 = getTagNameValue(doc, parameters,"TS_NAME");

      String appName = parameters.getAppShortName();
      // The tablespace is resolved only when the static cache is empty. In tablespace mode a
      // classification from newTSClassify is tried first, with TRANSACTION_TABLES mapped to
      // TRANSACTION_INDEXES; when that yields nothing, no classification is set, or tablespace
      // mode is off, the tablespace is looked up for the base object as MVIEW or TABLE.
      if (newTSName == null)//Introducing the TableSpace logic
       {
         String tbSp = null;

        if(dbInfo.getTableSpaceMode(parameters))
        {
          String tbClassify = newTSClassify;
          if (tbClassify != null && tbClassify.trim().length() > 0)
          {
            if (tbClassify.equalsIgnoreCase("TRANSACTION_TABLES"))
            {
              tbClassify = "TRANSACTION_INDEXES";
            }
            tbSp = dbInfo.getTableSpaceName(parameters,tbClassify);
            // A classification with no tablespace falls back to the object-based lookup.
            if(tbSp == null)
            {
              if(isMView)
              {
                 tbSp = dbInfo.getTableSpace(parameters,appName, dbObjName, "MVIEW","Y");
              }
              else
              {
                tbSp = dbInfo.getTableSpace(parameters,appName, dbObjName,"TABLE","Y");
              }
            }
          }
          else
          {
            if(isMView)
            {
               tbSp = dbInfo.getTableSpace(parameters,appName, dbObjName,"MVIEW","Y");
            }
            else
            {
              tbSp = dbInfo.getTableSpace(parameters,appName, dbObjName,"TABLE","Y");
            }
          }
        }
        else
        {
          if(isMView)
          {
            tbSp = dbInfo.getTableSpace(parameters,appName, dbObjName,"MVIEW","Y");
          }
          else
          {
            tbSp = dbInfo.getTableSpace(parameters,appName, dbObjName,"TABLE","Y");
          }
        }
        // The result, null included, is stored in the static cache.
        newTSName = tbSp;
      }
      String newTS1 = newTSName;
      // No tablespace is an error: exit code 1 and a null result, which aicdic2 reports as unable
      // to build the statement.
      if (newTS1==null || newTS1.length()==0)
      {
        parameters.addLogMessages("Could not retrieve tablespace information for object " + indexName ,"Error");
        parameters.setExitCode(1);
        return null;

      }

      // Remap slot 1 maps the TS_NAME value found by getTagNameValue to the new tablespace.
      if (oldTS1 != null && newTS1 != null)
      {
        xsl1.setParam("REMAP_TABLESPACEO1", ("'"+oldTS1+"'"));
        xsl1.setParam("REMAP_TABLESPACEN1", ("'"+newTS1+"'"));
      }
      // Remap slot 2 maps DEFTS_NAME to the same new tablespace.
      String oldTS2 = getTagNameValue(doc, parameters,"DEFTS_NAME");
      if (oldTS2 != null && newTS1 != null)
      {
        xsl1.setParam("REMAP_TABLESPACEO2", ("'"+oldTS2+"'" ));
        xsl1.setParam("REMAP_TABLESPACEN2", ("'"+newTS1+"'"));
      }

      NodeList tsNodesList = doc.getElementsByTagName("TS_NAME");
      // Other TS_NAME values that differ, ignoring case, from the slot 1 name get slots 3 to 9,
      // all mapped to the same new tablespace; a name appearing in several TS_NAME tags takes a
      // slot each time.
      int tsParamCount = 3;
      for (int m = 0; m < tsNodesList.getLength(); m++)
      {
          String tsName = tsNodesList.item(m).getFirstChild().getNodeValue();
          if( tsName != null && newTS1 != null && ! tsName.equalsIgnoreCase( oldTS1) )
          {
              xsl1.setParam("REMAP_TABLESPACEO"+tsParamCount, ("'"+tsName+"'"));
              xsl1.setParam("REMAP_TABLESPACEN"+tsParamCount, ("'"+newTS1+"'"));
              tsParamCount++;
          }
          // The loop stops once slot 9 is used, so at most seven more names are remapped.
          if(tsParamCount==10) break;
      }

      // Storage remap values come from the static fields; IDX_INITIALEXTENTS was already
      // multiplied by 1024 when set.
      xsl1.setParam("REMAP_INITEXTSN1", Integer.toString(IDX_INITIALEXTENTS));
      xsl1.setParam("REMAP_NEXTEXTN1", Integer.toString(IDX_NEXTEXTENTS));
      xsl1.setParam("REMAP_FREELISTN1", Integer.toString(IDX_FREELISTS_MIN));
      xsl1.setParam("REMAP_FREELIST_GROUPSN1", Integer.toString(IDX_FGRP_MIN));
      xsl1.setParam("REMAP_INITRANSN1", Integer.toString(IDX_INITRANS));
      // The MAXEXTENTS remap uses the same number as ODF_UNLIMITED.
      xsl1.setParam("REMAP_MAXEXTENTSN1", "2147483645");
      // The flag values 4, 6, 36 and 38 lose 4, so 36 becomes 32 and 6 becomes 2, while other
      // values pass unchanged; the static field is overwritten, so a later call starts from the
      // lowered value.
      BigDecimal flag = new BigDecimal(LOGGING_FLAG);
      // clear flag bit 4 for these flag values
      if ( flag.longValue() == 4 ||
           flag.longValue() == 6 ||
           flag.longValue() == 36 ||
           flag.longValue() == 38)
         LOGGING_FLAG = flag.add(new BigDecimal("-4")).toString();
      xsl1.setParam("REMAP_LOGGING", LOGGING_FLAG);
    }
    else
    {
      // Standalone runs keep schema and tablespaces as written and only tell the main stylesheet
      // to leave out segment attributes.
      xsl.setParam("SEGMENT_ATTRIBUTES", "'" +0+ "'");
    }

    // The remap stylesheet runs first and its output feeds the main stylesheet.
    XMLDocumentFragment frg_didfx = (XMLDocumentFragment) doc.transformNode(xsl1);
    frg_didfx = (XMLDocumentFragment) frg_didfx.transformNode(xsl);
    // Local partitioned indexes get their partition list rebuilt from the table's partitions.
    boolean isLocalIdx = this.getPartLocalIndex(doc, parameters);
    if (!isLocalIdx)
    {
      return formatQuery(frg_didfx.getText(), indexName, dbObjName, dbObjOwner, parameters);
    }
    else
    {
      // The statement is formatted first, then cut just after the last " LOCAL" plus the one
      // character that follows it, and the table-based partition list is appended.
      String ddlStr = formatQuery(frg_didfx.getText(), indexName, dbObjName, dbObjOwner, parameters);
      // The partition list is cached per object in modddlSt, so retries reuse it even if newTSName
      // changes.
      if (modddlSt == null)
        modddlSt = modLocalIndexSt(doc, parameters, newTSName);
      //to get the Index Name till local
      String ddlRetString = ddlStr.substring(0, ddlStr.lastIndexOf(" LOCAL")+7);
      if(ddlRetString == null)
        return ddlStr;
      else
      {
        // A DEGREE tag still present in the document appends PARALLEL.
        if(FndXmlUtil.getNode( doc, "DEGREE") == null)
          return ddlRetString + " " + modddlSt;
        else
          return ddlRetString + " " + modddlSt + " PARALLEL";
      }
    }

  }
  catch (Exception e)
  {
    // Errors are logged with exit code 1, and the method falls through to return null.
    parameters.addLogMessages("Exception occured : "+e.getMessage(),"Error") ;
    parameters.setExitCode(1);
  }
  // out of memory is written to the log file
  catch(OutOfMemoryError e){
    // OutOfMemoryError is also logged and turned into a null result.
    parameters.addLogMessages("Exception occured : "+e.getMessage(),"Error") ;
    parameters.addLogMessages("Out of Memory Exception ","Error");
    parameters.setExitCode(1);
  }
  return null;
}
// Get the modified local index storage string
  private String modLocalIndexSt (XMLElement doc, FndParameters parameters, String tbSpace) throws Exception{
        PreparedStatement pst = null;
        ResultSet rset = null;

        Connection conn = parameters.getAppsConnection();
        // Produces text such as ( PARTITION P1 TABLESPACE TS , PARTITION P2 TABLESPACE TS ) with a
        // line separator after each comma, from the base table's partitions in position order. On
        // a query error the partial text is returned without the closing parenthesis and the exit
        // code is set to 1.
        StringBuffer return_Str = new StringBuffer("(");
          try{
                StringBuffer temp = new StringBuffer("select partition_name, partition_position from ");
                if(parameters.getStandalone())
                        temp.append("all_tab_partitions");
                else
                        temp.append("dba_tab_partitions");
                // The table owner is bound to the schema user, not to the index's own owner field.
                temp.append(" where  table_name  = :1 and table_owner = :2 order by partition_position");
                pst = conn.prepareStatement(temp.toString());

                //Getting the index table Name
                Element root1 = (Element)doc.getElementsByTagName(p_baseObj).item(0);

                String indxTable = root1.getElementsByTagName(p_table_name).item(0).getFirstChild().getNodeValue();
                pst.setString(1, indxTable);
                // The table name is bound as written in the XDF.
                pst.setString(2, parameters.getSchemaUserName());
                rset = pst.executeQuery();
                boolean start = false;
                while(rset.next()){

                        // start adds the separator before every partition except the first.
                        if(start)
                                return_Str.append(" ," + lineSeparator);

                        return_Str.append(" PARTITION ");
                        return_Str.append(rset.getString(1));
                        // Standalone runs leave TABLESPACE out of each partition.
                        if(!parameters.getStandalone()){
                                  return_Str.append(" TABLESPACE ");
                                  return_Str.append(tbSpace);
                        }
                        start = true;
                }
                // Appended only when the query loop finishes without an error.
                return_Str.append(" ) ");
          }catch(Exception e){
                // Errors set exit code 1; the finally block still closes the statement and result
                // set.
                parameters.addLogMessages("Exception occured :" +e.getMessage() ,"Error");
                parameters.addLogMessages(e.toString(),"Error");
                parameters.setExitCode(1);
          }finally{
              if(rset != null)
                rset.close();
              if(pst != null)
                pst.close();
          }
          return return_Str.toString();
  }
// Get true when Local Index else false
  private boolean getPartLocalIndex(XMLElement doc, FndParameters parameters){
        // FLAGS 1 or 3 under PART_OBJ/PARTOBJ mean a local index, the same rule getObjInfoFromXml
        // uses for range partitions; with no such node the index is not local.
        Node xmle = FndXmlUtil.getNode(doc, "PART_OBJ/PARTOBJ/FLAGS");
        Node tNode = null;

        if(xmle == null)
                return false;
        else
                tNode = xmle.getFirstChild();

        String flagVal = tNode.getNodeValue();

        // A FLAGS element without text throws NullPointerException, since tNode is null.
        if(!(flagVal.equals( "1") || flagVal.equals( "3")) )
                return false;
        else
                return true;
    }

  /**
   * Reconciles a normal, function based or IOT index. checkIndexOnTable returns 0 when the index
   * exists in the schema, turned into 1 if it sits on another table; 1 drops that other index
   * outside NZDT uptime patching and creates the XDF one; -1 creates it.
   */
  public void aicdia2(FndIndex pos, FndIndex dbIdx, boolean update,
                      FndHashNode dbData,
                      FndParameters parameters, XMLElement doc, Vector resultLog) throws Exception
  {
    // pos.index_name and pos.schemaName must be set before this call.
    int IndxOnTab = checkIndexOnTable(parameters, pos);
    // The table names are compared ignoring case.
    if (IndxOnTab == 0 && !pos.tableName.toUpperCase().equals(dbIdx.tableName.toUpperCase()))
    {
      IndxOnTab = 1;
    }
    int dropResult = 0;
    if (IndxOnTab == 0)
    {
      // Columns must match in the same order; uniqueness is compared separately.
      boolean colsMatch = compareIndxColumns(pos, dbIdx);
      if (colsMatch && compareUniqueness(pos, dbIdx))
      {
        resultLog.addElement("Column_name and Uniqueness match for both file and DB Indexes");
        // Equal columns and uniqueness with both sides partitioned need nothing.
        if (pos.isPartioned && dbIdx.isPartioned)
        {
          resultLog.addElement("The Index in xdf-file and db match perfectly. No alteration necessary.");
          return;
        }
        // With neither side partitioned nothing is done, and the match is logged only in
        // standalone mode.
        if (!pos.isPartioned && !dbIdx.isPartioned)
        {
          if (parameters.getStandalone())
          {
            resultLog.addElement("The Index in xdf-file and db match perfectly. No alteration necessary.");
          }
          return;
        }
        // Only a partitioning difference is left here, so the index is dropped and rebuilt.
        resultLog.addElement("Partition information for the index does not match the index in the database ");
        dropAndRecreate(pos, dbIdx, update, dbData, parameters, doc, resultLog);
      }
      else
      {
        // The messages tell a column difference apart from a uniqueness difference.
        if (!colsMatch)
        {
          resultLog.addElement("The " + dbIdx.index_name + " on table " + dbIdx.tableName
                               + " has wrong Columns or columns in the wrong Order");
        }
        else
        {
          resultLog.addElement("The " + dbIdx.index_name + " on table " + dbIdx.tableName);
          // Turning a unique index into a non-unique one is warned about but still done.
          if (pos.unique)
          {
            resultLog.addElement("Should be Unique  but is nonunique");
          }
          else
          {
            resultLog.addElement("Should be NonUnique  but is unique");
            resultLog.addElement("Warning! The existing index is unique and the new Index is nonunique");
            resultLog.addElement("The Rebuilt index will no longer enforce Uniqueness on the columns");
          }
        }
        resultLog.addElement("Index " + pos.index_name + " currently in the database ");
        if (dbIdx.unique)
        {
          resultLog.addElement("is a unique index on the columns:");
        }
        else
        {
          resultLog.addElement("is nonunique on the columns");
        }
        resultLog.addElement(dbIdx.indexColumns.toString().trim());
        resultLog.addElement("of the table " + dbIdx.tableName + "\n");
        // A unique XDF index over a table with duplicate rows stops here without dropping
        // anything, and logs a query that finds the duplicates.
        if (pos.unique && tableHasDupRows(pos, parameters.getAppsConnection()))
        {
          // The Vector's string form without its brackets gives the column list, for example [A,
          // B] becomes A, B.
          String colnm = pos.indexColumns.toString().trim();
          colnm = colnm.substring(1, colnm.length() - 1);
          resultLog.addElement("Cannot Create a Unique Index " + pos.index_name + ", Table " + pos.tableName
                               + " has Duplicate Rows");
          resultLog.addElement("Use the following SQL stmt to indentify the duplicate keys");
          resultLog.addElement("Select " + colnm + " , COUNT(*) " + "from " + pos.schemaName + "." + pos.tableName
                               + " group by " + colnm + " having count(*) > 1 \n");
          return;
        }
        String patchMode = parameters.getPatchingMode();
        // The drop is logged and run only outside both NZDT modes; in those modes dropResult stays
        // 0, so the create runs directly and formatQuery gives the new index a revised name.
        if (!"NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchMode)
            && !"NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchMode))
        {
          resultLog.addElement("Replace the Index with the statement:");
          resultLog.addElement("Drop index " + pos.schemaName + "." + "\"" + pos.index_name + "\"");
          String dstmt = "DROP INDEX " + pos.schemaName + "." + "\"" + pos.index_name + "\"";
          if (parameters.getChangeDb())
          {
            dropResult = executeDDLStmt(parameters, dstmt, resultLog);
          }
        }
        String patchMode1 = parameters.getPatchingMode();
        // A nonzero drop result stops the rebuild; in NZDT uptime patching dropResult is always 0
        // here.
        if (!"NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchMode1) && dropResult != 0)
        {
          resultLog.addElement("Unable to drop this Index because there is a corresponding Constraint");
        }
        else
        {
          if (parameters.getChangeDb())
          {
            // The recreate message is left out when the ad.worker_id system property is set.
            String workerId = System.getProperty("ad.worker_id");
            if (!"NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchMode1)
                && (workerId == null || workerId.equals("")))
            {
              resultLog.addElement("Index dropped. Recreating a new Index.");
            }
          }
          // Recreation goes through aicdic2, which builds the statement from doc and handles the
          // retryable errors.
          aicdic2(pos, dbIdx, update, dbData, parameters.getAppsConnection(), doc, parameters, resultLog);
        }
      }
    }
    else if (IndxOnTab == 1)
    {
      // Outside NZDT uptime patching, and only without a worker id, the clashing index on the
      // other table is dropped.
      String workerId = System.getProperty("ad.worker_id");
      if (!"NZDT_UPTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode())
          && (workerId == null || workerId.equals("")))
      {
        resultLog.addElement("Error: Index name already in use");
        resultLog.addElement(
            "The Index exist on another table in the same schema. This Index will be dropped");
        // The drop names dbIdx's schema and index name, the same name the new index will take.
        String dstmt = new String("Drop index " + dbIdx.schemaName + "." +
                                  "\"" + dbIdx.index_name +
                                  "\"");
        resultLog.addElement(dstmt);
        if (parameters.getChangeDb())
        {
          if (executeDDLStmt(parameters, dstmt, resultLog) != 0)
          {
            resultLog.addElement("Cannot Drop the index due to Constraints Or Index doesn't exist");
          }
          else
            resultLog.addElement("Index dropped successfully");
        }
      }
      // The create here runs the generated DDL once, without the retry handling of aicdic2.
      String ddlStr = pos.getDDLSt(parameters,doc);
      resultLog.addElement(ddlStr);
      if (parameters.getChangeDb() && executeDDLStmt(parameters, ddlStr, resultLog) == 0)
      {
        resultLog.addElement("Index created successfully");
      }
    }
    else if (IndxOnTab == -1)
    {
      //if we got here then this index does not exist on the database at all
      String ddlStr = pos.getDDLSt(parameters,doc);
      // The statement is logged even when changes are disabled.
      resultLog.addElement(ddlStr);
      if (parameters.getChangeDb() && executeDDLStmt(parameters, ddlStr, resultLog) == 0)
      {
        resultLog.addElement("Creation Successful");
      }
    }
  }

  //this checks whether the Object is Temporary table or not
  public boolean isObjTempTable(String objName,
                                FndParameters parameters, String schemaName)
  {
     // Reads the TEMPORARY column; any SQLException, including the one raised when no row matches,
     // gives false.
     Connection conn = parameters.getAppsConnection();
     PreparedStatement pst = null;
     ResultSet rset = null;
     boolean isTemp;
     StringBuffer temp = new StringBuffer("Select temporary from ");
    if (parameters.getStandalone())
    {
    temp.append("ALL_TABLES");
    }
    else
    {
    temp.append("DBA_TABLES");
    }
    temp.append(" where table_name = :1 AND OWNER = :2");

    try
    {
    pst = conn.prepareStatement(temp.toString());
    pst.setString(1, objName);
    pst.setString(2, schemaName);
    rset = pst.executeQuery();
    rset.next();
    // Only the text Y marks a temporary table.
    if(rset.getString(1).toUpperCase().trim().equals("Y"))
     isTemp = true;
    else
     isTemp = false;
    }
    catch(SQLException e){
     isTemp = false;
    }
    finally
    {
      if (rset != null)
      {
        try
        {
          rset.close();
        }
        catch (Exception ce)
        {;
        }
      }
      if (pst != null)
      {
        try
        {
          pst.close();
        }
        catch (Exception ce)
        {;
        }
      }
    }

    return isTemp;
  }

  //this checks if the Table & index to be built for is a mview
  public boolean isObjMView ( String objName, FndParameters parameters) {

     // Only MVIEW_NAME is matched, in any owner the chosen view shows; SQL errors count as not an
     // MVIEW.
     Connection conn = parameters.getAppsConnection();
     PreparedStatement pst = null;
     ResultSet rset = null;
     boolean isMView;

     StringBuffer temp = new StringBuffer("select mview_name from ");
     if (parameters.getStandalone())
     {
      temp.append("ALL_MVIEWS");
     }
     else
     {
      temp.append("DBA_MVIEWS");
     }
     // The name is bound as given, so it must match the stored case.
     temp.append(" where mview_name = :1 ");

     try
     {
      pst = conn.prepareStatement(temp.toString());
      pst.setString(1, objName);
      rset = pst.executeQuery();
      if(rset.next())
       isMView = true;
      else
       isMView = false;
     }
     catch(SQLException e){
       isMView = false;
     }
     finally
     {
       if (rset != null)
       {
         try
         {
           rset.close();
         }
         catch (Exception ce)
         {;
         }
       }
       if (pst != null)
       {
         try
         {
           pst.close();
         }
         catch (Exception ce)
         {;
         }
       }
     }

     return isMView;
  }

  // returns 0 on success, otherwise the Oracle error code (1450 for ORA-01450)
  public static int executeDDLStmt(FndParameters parameters,
                                   String ddlSt, Vector resultLog)
  {
    // Every statement runs on the shared apps connection and is bracketed by start and end times
    // in the log.
    Statement stmt = null;
    Connection conn = parameters.getAppsConnection();

    try {
        resultLog.addElement("Start time for statement above is "+getTime()) ;
        stmt = conn.createStatement();
        stmt.execute(ddlSt);
        resultLog.addElement("End time for statement above is "+ getTime()) ;
    } catch (SQLException e) {
        // ORA-01408 counts as a warning: the exit code is reset to 0 and the driver's error code
        // is returned, which the create loops read as another index on the same columns.
        if (e.getMessage().contains("ORA-01408" )) {
            parameters.addLogMessages("Warning in executing statement: "+ddlSt);
            parameters.addLogMessages("Warning message is: " + e.getMessage());
            parameters.setExitCode(0);
            return e.getErrorCode();
        }
        else {
            // Every other failure logs the statement and message and sets exit code 1.
            parameters.addLogMessages("Error in executing statement: "+ddlSt, "Exception");
            parameters.addLogMessages("Error message is: " + e.getMessage(), "Exception");
            parameters.setExitCode(1);
            // ORA-01450 is matched by message text and always returned as 1450.
            if(e.getMessage().contains("ORA-01450")){
                return 1450;
            }
            return e.getErrorCode();
        }
    } finally {
        if (stmt != null) {
            try { stmt.close(); }
            catch (Exception ex){}
        }
    }
    // 0 means the statement ran without an SQLException.
    return 0;

  }

//Return the maximum of the two values
  public long getMax(long x, long y)
   {
    // Returns x when the two are equal.
    if (x >= y)
           return x;
    else
           return y;
   }

  //Standard Index
  public boolean aicdic2(FndIndex pos, FndIndex dbIdx, boolean update,
                        FndHashNode dbData, Connection conn,
                        XMLElement doc, FndParameters parameters, Vector resultLog)
  {
    // Creates the XDF index with retries: codes 1630 to 1632 grow the extents and retry, 1408
    // defers to aicdie outside the NZDT modes, 1452 reports duplicate keys, 1450 retries without
    // ONLINE, and any other error fails.
    int retryFlag = 1;
    int retryCnt = 0;

    // initialTrans and initialExtents must be non-null; a null nextExtent counts as 0.
    long initTrans = pos.actualStorage.initialTrans.longValue();
    String strdbIdx = parameters.getPatchingMode();
    long minNxt = pos.actualStorage.initialExtents.longValue();
    long nextNxt;
    if (pos.actualStorage.nextExtent == null)
    {
      nextNxt = 0;
    }
    else
    {
      nextNxt = pos.actualStorage.nextExtent.longValue();
    }
    // INITRANS is floored at 11, so 2 becomes 11 and 20 stays 20.
    long floorIniTrans = getMax(initTrans, IDX_INITRANS_MIN);

    IDX_INITRANS = (int)floorIniTrans;
    // The cast applies to minNxt before the multiplication, so the product is int arithmetic: 40
    // becomes 40960.
    IDX_INITIALEXTENTS = (int)minNxt*1024;
    IDX_NEXTEXTENTS = (int)nextNxt;
    while (true)
    {
      // The DDL is rebuilt on every pass so that changed static storage values and the ONLINE flag
      // take effect.
      String tStr = pos.getDDLSt(parameters, doc);
      if (tStr == null)
      {
        resultLog.addElement("Unable to build the Create index statement for " + pos.index_name);
        parameters.setExitCode(1);
        return false;
      }
      tStr = tStr.trim();
      // part1 is the whole trimmed statement.
      String part1 = tStr.substring(0, tStr.length());
      resultLog.addElement(part1);
      int resultCode = 0;
      // Without changeDb the statement is only logged and resultCode stays 0, so the index is
      // reported as created.
      if (parameters.getChangeDb())
      {
        resultCode = executeDDLStmt(parameters, part1, resultLog);
      }

      // Success ends the loop at once.
      if (resultCode == 0)
      {
        resultLog.addElement("Index " + pos.index_name + " created.");
        return true;
      }
      // The three codes get the same extent growth.
      if (resultCode == 1630 || resultCode == 1631 || resultCode == 1632)
      {
        // maximum number of extents reached
        parameters.setExitCode(0);
        // After ten retries the create gives up with exit code 1.
        if (retryCnt >= IDX_RETRY_MAX)
        {
          resultLog.addElement("Unable to Create Index after 10 attempts.");
          parameters.setExitCode(1);
          return false;
        }
        resultLog.addElement(
            "The Create index Statement above failed ");
        resultLog.addElement(
            "Because it has hit the max number of extents");
        resultLog.addElement(
            "Increasing the size of initial & next extents...");
        long initSpace;
        // With PCTINCREASE 0 the new initial size is the initial size plus NEXT for each further
        // extent, 40 + 10 × (5 − 1) = 80. Otherwise the loop adds NEXT and then scales it by
        // PCTINCREASE/100 per extent: with 40, 10, 50 percent and 5 extents it adds 10, 5, 2 and 1
        // for 58.
        if (pos.actualStorage.pctincrease.intValue() == 0)
        {
          initSpace = minNxt +
                      nextNxt * (pos.actualStorage.maxExtent.longValue() - 1);
        }
        else
        {
          long currentInit = minNxt;
          long temp1 = nextNxt;
          // maxExtent and pctincrease of pos must be non-null for this branch.
          for (int ltemp = 2; ltemp <= pos.actualStorage.maxExtent.longValue(); ltemp++)
          {
            currentInit += temp1;
            temp1 = (temp1 * pos.actualStorage.pctincrease.longValue()) /
                    100;
          }
          initSpace = currentInit;
        }
        // Only the locals and the static fields grow; pos.actualStorage keeps the XDF values.
        minNxt = initSpace;
        // NEXT grows by the MAXEXTENTS factor, 10 × 5 = 50.
        nextNxt *= pos.actualStorage.maxExtent.longValue();
        IDX_INITIALEXTENTS = (int)minNxt*1024;
        IDX_NEXTEXTENTS = (int)nextNxt;
        resultLog.addElement(
            "Retrying the Create index statement for " + retryCnt +
            " times");
        retryCnt++;
      }
      else if (resultCode == 1408)
      {
        // The exit code set by executeDDLStmt is kept at 0 for this warning.
        parameters.setExitCode(0);
        resultLog.addElement("A Differnt index with same column name exists");
        // Outside both NZDT modes the other index on the same columns is handled by aicdie.
        if (!"NZDT_UPTIME_PATCHING".equalsIgnoreCase(strdbIdx)
            && !"NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(strdbIdx))
        {
          if (retryFlag == 2)
          {
            resultLog.addElement("Error: Column List already indexed");
            return false;
          }
          // aicdie returns 1 when the other index was renamed to this name, which ends the work; 2
          // when it was dropped or left in NZDT uptime patching, which retries the create;
          // anything else ends with false.
          int ict = aicdie(pos, dbIdx, parameters, resultLog);
          if (ict == 1)
            return true;
          if (ict == 2)
            continue;
          return false;
        }
        // In the NZDT modes the other index is left in place and this one is marked skipped with a
        // true result.
        resultLog.addElement("Skipping this index " + pos.getAdIndexName() + " processing");
        this.skipIndex = true;
        return true;
      }
      else if (resultCode == 1452)
      {
        resultLog.addElement("The Index Cannot be created as the Table has Duplicate keys");
        resultLog.addElement("Use the following SQL stmt to indentify the duplicate keys");
        // The duplicate-key query uses the database index's columns and table.
        String colnm = dbIdx.indexColumns.toString().trim();
        colnm = colnm.substring(1, colnm.length() - 1);
        String getDupKey = "Select " + colnm + " , COUNT(*) " +
                           "FROM " + dbIdx.schemaName + "." + dbIdx.tableName + " GROUP BY " +
                           colnm + " HAVING COUNT(*) > 1 \n";
        resultLog.addElement(getDupKey);
        return false;
      }
      else if (resultCode == 1450)
      {
        // The exit code set by executeDDLStmt is reset while a retry is still allowed.
        parameters.setExitCode(0);
        if (retryCnt >= IDX_RETRY_MAX)
        {
          resultLog.addElement("Unable to Create Index after 10 attempts.");
          parameters.setExitCode(1);
          return false;
        }
        resultLog.addElement("\nMaximum key length (3215) exceeded while creating index \n");
        // Only classic downtime patching reports a plain retry; other modes report the retry
        // without ONLINE.
        if ("CLASSIC_DOWNTIME_PATCHING".equalsIgnoreCase(strdbIdx)) {
            resultLog.addElement("Retrying the Create index statement for " + retryCnt + " times");
        }
        else {
            resultLog.addElement("Retrying Create index statement without ONLINE keyword for "
                  + retryCnt + " times\n");
        }
        retryCnt++;
        // The flag stays false for every later formatQuery call on this object.
        addOnlineKeyword = false;
      }
      else
      {
        // Any other error code ends the create with exit code 1.
        resultLog.addElement("ORA-"+resultCode +" error occured during Index creation.");
        parameters.setExitCode(1);
        return false;
      }
    }
  }

  /**
   * Looks for another index on the table with the same columns.
   * Returns 1 when that index was renamed, 2 when it was dropped (or is left
   * in place during NZDT uptime patching), 3 when the table has duplicate rows
   * for a unique index, -1 otherwise.
   */
  public int aicdie(FndIndex pos,
                    FndIndex dbIdx, FndParameters parameters,
                    Vector resultLog)
  {
    // Compares the XDF column list, as text, with the list of each other index on the same table
    // in dbIdx's schema.
    String[] tmp = new String[2];
    // Stripping the brackets from the Vector's string form turns [A, B] into A, B.
    String tempList = pos.indexColumns.toString().trim();
    String newColList = tempList.substring(1, tempList.length() - 1);
    PreparedStatement pst = null;
    ResultSet rset = null;
    Connection conn = parameters.getAppsConnection();
    try
    {
      // FUNCIDX_STATUS tells which other indexes need their SYS_ columns replaced by expressions.
      StringBuffer temp = new StringBuffer("SELECT  INDEX_NAME, FUNCIDX_STATUS FROM ");
      if (parameters.getStandalone())
        temp.append("ALL_INDEXES");
      else
        temp.append("DBA_INDEXES");

      temp.append(" WHERE TABLE_NAME = :1 AND OWNER = :2");
      pst = conn.prepareStatement(temp.toString());
      pst.setString(1, dbIdx.tableName);
      pst.setString(2, dbIdx.schemaName);

      rset = pst.executeQuery();

      boolean isFuncIdx = false;
      while (rset.next())
      {
        String ix = rset.getString(1).trim();
        // A null status leaves isFuncIdx at its previous value.
        if (rset.getString(2) != null)
          isFuncIdx = rset.getString(2).trim().equals("ENABLED");
        // The index being created is skipped, compared by exact name.
        if (!ix.equals(pos.index_name))
        {
          // getNewIdxColumns returns the column list and the uniqueness of the other index, or
          // null on error.
          tmp = getNewIdxColumns(parameters, rset.getString(1), dbIdx.tableName,
                                 isFuncIdx, dbIdx.schemaName);
          // strip the trailing separator
          if (tmp != null && tmp[0] != null && tmp[0].length() != 0)
            tmp[0] = tmp[0].substring(0, tmp[0].length() - 1);
          // The lists are compared as exact text, so spacing must agree; a null result from
          // getNewIdxColumns throws here and the catch returns -1.
          if (tmp[0].equals(newColList))
          {
            // The other index counts as unique only when its UNIQUENESS is UNIQUE.
            boolean poslistUnique = tmp[1].toUpperCase().equals("UNIQUE");
            boolean isTemp = false;

            // Indexes on temporary tables are never renamed and always take the drop path.
            if ( pos.getAdObjType().equals("TABLE") ) {
              isTemp = this.isObjTempTable( pos.getAdBaseObjName(), parameters, parameters.getSchemaUserName());
            }

            // Same columns and same uniqueness: the other index is renamed to the XDF name instead
            // of building a new one.
            if ( isTemp == false && (poslistUnique == pos.unique)) {
              // rename the existing index instead of rebuilding it
              resultLog.addElement("Index: " + dbIdx.index_name +
                                   " && Index: " + ix +
                                   " Match in column name and uniqueness.");
              resultLog.addElement("Alter Index to rename Index");
              // The new name is written without quotes, so it is folded to upper case by the
              // database.
              String rni = new String("ALTER INDEX " + dbIdx.schemaName +
                                      "." + "\"" + ix + "\"" +
                                      " RENAME TO " + pos.index_name);

              resultLog.addElement(rni);
              getAllIndexsDetails(parameters, ix, pos.schemaName);

              int alterResult = -1;
              // The rename runs even when changes are disabled.
              if( (alterResult=executeDDLStmt(parameters, rni, resultLog)) == 0)
              {
                resultLog.addElement("Index Renamed");
                return 1;
              }
              resultLog.addElement("Ora-"+alterResult+
                  " error, Index rename not successful.");
              return -1;
            }
            else
            {
              resultLog.addElement("The Index in the Database and Files have different uniqueness");
              // A unique XDF index over a table with duplicate rows returns 3 without dropping
              // anything.
              if (pos.unique)
              {
                if (tableHasDupRows(pos, conn))
                {
                  return 3;
                }
              }
              // Outside NZDT uptime patching the other index is dropped, and a failed drop gives
              // -1.
              if (!"NZDT_UPTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode()))
              {
                resultLog.addElement(
                    "Dropping the Index in the Database");
                String delSt = new String("DROP INDEX " + dbIdx.schemaName +
                                          "." + "\"" + ix + "\"");
                resultLog.addElement(delSt);
                if (executeDDLStmt(parameters, delSt, resultLog) == 0)
                {
                  return 2;
                }
                return -1;
              }
              // In NZDT uptime patching the other index stays and 2 lets the caller retry the
              // create.
              return 2;
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      // Any exception, including a null column list, gives -1.
      return -1;
    }
    finally
    {
      if (rset != null)
      {
        try
        {
          rset.close();
        }
        catch (Exception ce)
        {;
        }
      }
      if (pst != null)
      {
        try
        {
          pst.close();
        }
        catch (Exception ce)
        {;
        }
      }
    }
    // No other index with the same column list also gives -1.
    return -1;
  }

  public boolean tableHasDupRows(FndIndex pos, Connection con)
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try
    {
      // Groups the table by the XDF index columns; the column list is the Vector's string form
      // without brackets.
      String getDupKey = new String("SELECT " + pos.indexColumns.toString().trim().
                             substring(1, pos.indexColumns.toString().trim().length() - 1) +
                             " , COUNT(*) " +
                             " FROM " + pos.schemaName + "." + pos.tableName +
                             " GROUP BY " +
                             pos.indexColumns.toString().trim().
                             substring(1, pos.indexColumns.toString().trim().length() - 1) +
                             " HAVING COUNT(*) > 1 ");

      stmt = con.prepareStatement(getDupKey);
      rs = stmt.executeQuery();
      // The first group with more than one row is enough.
      if (rs.next())
        return true;
      else
        return false;
    }
    catch (Exception e)
    {
      // A failing query also returns true, which callers treat as duplicates.
      return true;
    }
    finally
    {
      if (rs != null)
      {
	try
	{
	    rs.close();
	}
	catch (Exception ce)
	{
	    ;
	}
      }
      if (stmt != null)
      {
	try
	{
	    stmt.close();
	}
	catch (Exception ce)
	{
	    ;
	}
      }
    }
  }

  // returns {column list, uniqueness} of the index, or null on errors
  public String[] getNewIdxColumns(FndParameters parameters, String indxNm,
                                   String tabName, boolean isFndIndx, String schemaName)
  {
    Connection conn = parameters.getAppsConnection();
    PreparedStatement pst = null;
    ResultSet rset = null;
    // On success element 0 holds the column names joined as "A , B ," after trimming, whose last
    // comma callers strip, and element 1 holds UNIQUENESS in upper case; any error gives null.
    String[] tmParray = new String[2];
    try
    {
      StringBuffer temp =
          new StringBuffer("SELECT COLUMN_NAME from ");

      if (parameters.getStandalone())
      {
        temp.append("ALL_IND_COLUMNS");
      }
      else
      {
        temp.append("DBA_IND_COLUMNS");
      }
      temp.append(
          " Where INDEX_NAME = :1 AND TABLE_NAME = :2 AND INDEX_OWNER = :3");
      temp.append(" ORDER BY COLUMN_POSITION");
      pst = conn.prepareStatement(temp.toString());
      pst.setString(1, indxNm);
      pst.setString(2, tabName);
      pst.setString(3, schemaName);

      rset = pst.executeQuery();
      StringBuffer temp1 = new StringBuffer();
      String[] funcExp = null;
      int j = 0;
      // Expressions are loaded only for a function based index, in column position order.
      if (isFndIndx)
      funcExp = getFuncExpression(parameters, indxNm, schemaName);

      while (rset.next())
      {
        // Ordinary columns are added by name; SYS_ columns take the next expression.
        if (!rset.getString(1).startsWith("SYS_"))
        {
          temp1.append(rset.getString(1)).append(" , ");
        }
        else
        {
          // A null or empty expression adds nothing and does not move on to the next one.
          if (funcExp[j] != null && funcExp[j].length() != 0)
          {
            temp1.append(funcExp[j++]).append(" , ");
          }
        }
      }
      // Trimming removes the space after the final comma, leaving the comma for the caller to
      // strip.
      tmParray[0] = temp1.toString().trim();
      rset.close();
      pst.close();

      temp = new StringBuffer("SELECT UNIQUENESS FROM ");
      if (parameters.getStandalone())
        temp.append("ALL_INDEXES");
      else
        temp.append("DBA_INDEXES");
      temp.append(
          " WHERE index_name= :1 AND TABLE_NAME = :2 AND OWNER = :3");
      pst = conn.prepareStatement(temp.toString());
      pst.setString(1, indxNm);
      pst.setString(2, tabName);
      pst.setString(3, schemaName);
      rset = pst.executeQuery();
      // When no row matches, the following getString throws and the method returns null.
      rset.next();
      tmParray[1] = rset.getString(1).trim().toUpperCase();
      return tmParray;
    }
    catch (Exception e)
    {
      return null;
    }
    finally
    {
      if (rset != null)
      {
        try
        {
          rset.close();
        }
        catch (Exception ce)
        {;
        }
      }
      if (pst != null)
      {
        try
        {
          pst.close();
        }
        catch (Exception ce)
        {;
        }
      }
    }
  }

  /**
   * Creates an index from doc after first reloading dbIdx from the XML, following the same retry
   * rules as aicdic2 with these differences: the parallel index mode can skip the index or strip
   * or add parallel tags, large tables are created with NOLOGGING and then altered to NOPARALLEL
   * LOGGING, grown extent sizes are written back into dbIdx.actualStorage, and a 3 from aicdie
   * returns true after logging a duplicate query.
   */
  public boolean aicdic22(FndIndex dbIdx,
                        XMLElement doc,
                        FndParameters parameters , boolean update,
                        Vector resultLog) throws Exception
  {
    int retryFlag = 1;
    int retryCnt = 0;
    String patchingMode = parameters.getPatchingMode();

    // getObjInfoFromXml overwrites dbIdx with the XDF definition, so from here on dbIdx describes
    // the file rather than the database.
    if ( dbIdx.getObjInfoFromXml(doc) == 1 ){
        parameters.setExitCode(1);
        resultLog.addElement("Error Occured in fetching object from XML doc");
        return false;
    }
    // initialTrans and initialExtents must be non-null after the XML read.
    long initTrans = dbIdx.actualStorage.initialTrans.longValue();
    // The initial extent is floored at 4, so the 0 written for a missing STORAGE becomes 4, and
    // 4096 after the 1024 factor.
    long nextExt = getMax(dbIdx.actualStorage.initialExtents.longValue(), IDX_INITIALEXTENTS_MIN);
    long nextNxt = 0;
    if ( dbIdx.actualStorage.nextExtent==null ){
          nextNxt = 0;
    }else{
        nextNxt = dbIdx.actualStorage.nextExtent.longValue();
    }
    // INITRANS is floored at 11 as in aicdic2.
    IDX_INITRANS = (int)getMax( initTrans, IDX_INITRANS_MIN);
    IDX_INITIALEXTENTS = (int)nextExt*1024;
    IDX_NEXTEXTENTS = (int)nextNxt;

    // Each pass resets logOff, so the NOLOGGING decision is made again on a retry.
    while ( true ) {
        boolean logOff = false;
        // The table's block count is read on every pass.
        long smallTabSize = new FndDependentInfo().getDBTableBlockSize( dbIdx.getAdBaseObjName(), dbIdx.getAdSchemaName(),  parameters);
        Node nl1,nl2;
        // Mode small with a table below the threshold removes DEGREE and INSTANCES; mode large
        // with a table at or above it adds empty DEGREE and INSTANCES under INDEX_T and turns on
        // NOLOGGING; mode large with a smaller table and mode both continue unchanged; any other
        // case, including small with a large table, skips the index.
        if ( parameters.getParallelIndexMode().equals("small")
             && smallTabSize < parameters.getParallelIndexThreshold()) {
            //take off any parallel clause from xdf file
            if ( (nl1 = FndXmlUtil.getNode(doc,"DEGREE") ) != null ) {
                nl1.getParentNode().removeChild(nl1);
            }
            if ( (nl2 = FndXmlUtil.getNode(doc,"INSTANCES") ) != null ) {
                nl2.getParentNode().removeChild(nl2);
            }
        }else if ( parameters.getParallelIndexMode().equals("large")) {
            if ( smallTabSize >= parameters.getParallelIndexThreshold() ) {
                XMLElement idx = (XMLElement)FndXmlUtil.getNode(doc,"INDEX_T");
                // NOLOGGING is used only when parallel tags are in place for a large table.
                logOff = true;

                if ( FndXmlUtil.getNode(doc,"DEGREE") == null ) {
                    idx.appendChild( new XMLElement( "DEGREE" ) );
                }
                if ( FndXmlUtil.getNode(doc,"INSTANCES") == null ) {
                    idx.appendChild( new XMLElement( "INSTANCES" ) );
                }
            }
        }else if (!parameters.getParallelIndexMode().equals("both")) {
            // A skipped index returns true, like a successful create.
            parameters.addLogMessages("Skipping the creation of index "+ dbIdx.getAdIndexName()+ " in current mode. \n" );
            this.skipIndex = true;
            return true;
        }

        // getDDLSt reads the static storage values set above.
        String part1 = dbIdx.getDDLSt(parameters,doc);
        if ( part1 == null ){
            resultLog.addElement("Unable to build the Create index statement for " + dbIdx.getAdIndexName());
            return false;
        }
        part1 = part1.trim();
        part1 = formatQuery(part1.substring(0, part1.length()), dbIdx.getAdIndexName(),
                        dbIdx.getAdTableName(), dbIdx.getAdSchemaName(), parameters);
        // NOLOGGING is appended at the very end of the statement.
        if ( logOff == true ){
            part1 = part1 + " NOLOGGING";
        }

        resultLog.addElement(part1);
        // The follow-up ALTER uses the revised index name, so it targets the same object
        // formatQuery named in the CREATE.
        String part2 = "ALTER INDEX "+dbIdx.getAdSchemaName()+ "."+"\"" + this.getRevisedIndex(dbIdx.getAdIndexName(), parameters)+"\"" +
                        " NOPARALLEL LOGGING" ;

        if(logOff){
            resultLog.addElement(part2);
        }
        int resultCode = 0;
        if ( parameters.getChangeDb() ) {
            resultCode = executeDDLStmt(parameters,part1,resultLog);
        }

        // The NOPARALLEL LOGGING alter runs after the create attempt and its result is not
        // checked.
        if ( logOff == true){
            executeDDLStmt(parameters,part2,resultLog);
        }

        if (resultCode == 0) {
            return true;
        }
        if(resultCode == 1630 || resultCode == 1631 || resultCode == 1632)  {
            // maximum number of extents reached
            parameters.setExitCode(0);
            if (retryCnt >= IDX_RETRY_MAX){
                resultLog.addElement("Unable to Create Index after 10 attempts.");
                parameters.setExitCode(1);
                return false;
            }
            resultLog.addElement("The Create index statement above failed ");
            resultLog.addElement("Because it has hit the max number of extents");
            resultLog.addElement("Increasing the size of INITIAL & NEXT extents...");
            long initSpace;
            // Same extent growth as in aicdic2: with PCTINCREASE 0, 40 + 10 × (5 − 1) = 80.
            if ( dbIdx.actualStorage.pctincrease.intValue()==0 ){
                initSpace = nextExt + nextNxt*(dbIdx.actualStorage.maxExtent.longValue()-1);
            }else{
                long currentInit = nextExt;
                long temp1 = nextNxt;
                for( int ltemp = 2; ltemp <= dbIdx.actualStorage.maxExtent.longValue(); ltemp++ ){
                    currentInit +=temp1;
                    temp1 = (temp1 * dbIdx.actualStorage.pctincrease.longValue())/100;
                }
                initSpace = currentInit;
            }
            nextExt = initSpace;
            nextNxt *= dbIdx.actualStorage.maxExtent.longValue();
            // The grown sizes are written back into dbIdx.actualStorage as well as into the static
            // fields.
            dbIdx.actualStorage.initialExtents = new BigDecimal( nextExt );
            dbIdx.actualStorage.nextExtent =new BigDecimal( nextNxt );
            IDX_INITIALEXTENTS = (int)nextExt*1024;
            IDX_NEXTEXTENTS = (int)nextNxt;
            resultLog.addElement("Retrying the Create Index statement for "+retryCnt+" times");
            retryCnt++;
        }
        else if (resultCode == 1408) {
            parameters.setExitCode(0);
            resultLog.addElement("A Differnt index with same column name exists");
            if (!"NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)
                && !"NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode)) {
                if (retryFlag == 2) {
                    resultLog.addElement("Error: Column List already indexed");
                    parameters.setExitCode(1);
                    return false;
                }
                // The same object is passed as both pos and dbIdx, so the table and schema for the
                // lookup come from the XDF values just read.
                int ict = aicdie(dbIdx, dbIdx, parameters, resultLog);
                if (ict == 1) {
                    return true;
                }
                if (ict == 2) {
                    continue;
                }
                // Duplicate rows for a unique index are logged with a query that finds them, and
                // the method still returns true.
                if (ict == 3) {
                    String colnm = dbIdx.indexColumns.toString().trim();
                    colnm = colnm.substring(1, colnm.length() - 1);
                    resultLog.addElement("Cannot Create a Unique Index, Table has Duplicate Rows");
                    resultLog.addElement("Use the following SQL stmt to indentify the duplicate keys");
                    resultLog.addElement("SELECT " + colnm + " , COUNT(*) " + " FROM " + dbIdx.schemaName + "."
                                         + dbIdx.tableName + " GROUP BY " + colnm + " HAVING COUNT(*) > 1 \n");
                    return true;
                }
                parameters.setExitCode(1);
                return false;
            }
            // In the NZDT modes the other index is left and this one is marked skipped.
            resultLog.addElement("Skipping this index " + dbIdx.getAdIndexName() + " processing");
            this.skipIndex = true;
            return true;
        }
        else if (resultCode == 1452) {
            // Duplicate keys end the create with exit code 1.
            String colnm = dbIdx.indexColumns.toString().trim();
            colnm = colnm.substring(1, colnm.length() - 1);
            resultLog.addElement("The Index Cannot be created as the Table has Duplicate keys");
            resultLog.addElement("Use the following SQL stmt to indentify the duplicate keys");
            resultLog.addElement("SELECT " + colnm + " , COUNT(*) " + " FROM " + dbIdx.schemaName + "."
                                 + dbIdx.tableName + " GROUP BY " + colnm + " HAVING COUNT(*) > 1 \n");
            parameters.setExitCode(1);
            return false;
        }
        else if(resultCode == 1450)  {
            parameters.setExitCode(0);
            if (retryCnt >= IDX_RETRY_MAX){
                resultLog.addElement("Unable to Create Index after 10 attempts.");
                parameters.setExitCode(1);
                return false;
            }
            resultLog.addElement("\nMaximum key length (3215) exceeded while creating index \n");
            retryCnt++;
            // Only classic downtime patching reports a plain retry; other modes report the retry
            // without ONLINE.
            if ( "CLASSIC_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode)) {
                resultLog.addElement("Retrying the Create Index statement for "+retryCnt+" times\n");
            }
            else {
                resultLog.addElement("Retrying Create index statement without ONLINE keyword for "+retryCnt+" times\n");
            }
            // The flag stays false for later calls on this object.
            addOnlineKeyword = false;
        }
        else{
            resultLog.addElement("ORA-"+resultCode +" error occured during Index creation.");
            parameters.setExitCode(1);
            return false;
        }
    }
  }

  // Only called for a standard index
  public boolean compareIndxColumns(FndIndex dbTable, FndIndex posTable)
   {
     // Compares trimmed column names position by position, case-sensitive and order-sensitive: [A,
     // B] and [B, A] differ, and lists of different length never match.
     boolean result = false;
     // A null column name in either list throws NullPointerException.
     if (dbTable.indexColumns.size() != posTable.indexColumns.size())
             result = false;
     else
     {
             result = true;
             for (int i = 0; i < dbTable.indexColumns.size(); i++)
             {
                  FndIndexCol dbCol = (FndIndexCol)dbTable.indexColumns.
                          elementAt(i);
                  FndIndexCol posCol = (FndIndexCol)posTable.indexColumns.
                          elementAt(i);

                  if (!dbCol.getColName().trim().equals(posCol.getColName().trim()))
                  {
                         result = false;
                         break;
                  }
             }
     }

     return result;
   }

  public boolean compareUniqueness(FndIndex dbTable, FndIndex posTable)
   {
     boolean result = false;
     // Returns true when both indexes are unique or both are non-unique.
     if (posTable.unique == dbTable.unique)
       result = true;

     return result;
   }

   public boolean compareBitMapness(FndIndex dbIdx, FndIndex xdfIdx )
   {
             boolean isValid = false;
             // True only when both indexes have indexType 3.
             if( (xdfIdx.indexType == 3) &&
                      (dbIdx.indexType == 3) )
                  isValid = true;
    return isValid;
}

  // Compares the degree of parallelism of an index.
  // Returns 1 when no alteration is needed, 0 when altered (or logged only), -1 when the alter failed
  public int compareParallelism( FndIndex pos,
                                 FndIndex dbIdx, String schemaName,
                                 FndParameters parameters, boolean update , Vector resultLog)
  {
    // Only the database degree is checked: any degree above 1, including the 65536 default marker,
    // leads to ALTER ... NOPARALLEL, and update decides whether it runs.
    BigDecimal freeExtStatus = dbIdx.actualStorage.degree;
    if ( freeExtStatus.longValue() > IDX_DEGREE_OPTIMAL )
    {
      if (freeExtStatus.longValue() == IDX_DEGREE_DEFAULT)
      {
        resultLog.addElement("The Degree of Parallelism for Index "+
                              dbIdx.index_name + " is set to default");
        resultLog.addElement("Alter Index degree from default  to 1\n");
      }
      else
      {
        resultLog.addElement(
            "The Degree of Parallelism for index " + dbIdx.index_name +
            " is greater than " +
            IDX_DEGREE_OPTIMAL);
        resultLog.addElement("Alter Index Degree from " +
                              dbIdx.actualStorage.degree +
                              "to " + IDX_DEGREE_OPTIMAL);
      }
      // The index name is quoted, so it must match the stored name exactly.
      String altTab = "ALTER INDEX " + schemaName + "." +"\"" + dbIdx.index_name +"\"" +
                      "  NOPARALLEL";
      resultLog.addElement(altTab);

      // Without update the statement is only logged and 0 is returned.
      if (update)
      {
        if (0 == executeDDLStmt(parameters, altTab, resultLog))
        return 0;
        else
        return -1;
      }
      return 0;
    }

    return 1;
  }

  public boolean splitPartition( FndPartitionClause partClsIdx,FndIndex pos,
                  FndParameters parameters, boolean update, Vector resultLog)
  {
    // Finds the first partition of pos whose high value, up to its first comma, is not less than
    // the new partition's value as text, and splits it at that value into the new partition and
    // itself. With a new value 200 and partitions P1 at 100 and P2 at 300, P2 is split; text order
    // also puts 1000 before 200.
    String nextRange = null;
    FndPartitionClause partClsClDb;
    // partClsIdx must have a non-null high value.
    String insertValue =  partClsIdx.getValue().trim();

    for(int st=0;st<pos.idxPartDetail.partitionClause.size();st++)
    {
     partClsClDb =( FndPartitionClause)pos.idxPartDetail.partitionClause.elementAt(st);
     // For multi-column bounds only the first value takes part in the comparison.
     StringTokenizer toks = new StringTokenizer(partClsClDb.getValue().trim() , ",");
     String tepHbv ;
     try{
           tepHbv = toks.nextToken().trim();
           }
           catch(NoSuchElementException e){
             tepHbv = partClsClDb.getValue().trim() ;
           }

     if(insertValue.compareTo(tepHbv) <=0 )
     {
       nextRange =  partClsClDb.getPartitionName().trim();
       break;
     }
    }

     // The statement has the form ALTER INDEX S."I" SPLIT PARTITION P2 AT( 200 ) INTO ( PARTITION
     // PNEW , PARTITION P2), which keeps the split partition's name for the upper half.
     String altTab = "ALTER INDEX " + pos.schemaName + "." + "\"" + pos.index_name + "\""+
                   " SPLIT PARTITION " + nextRange + " AT( " + partClsIdx.getValue().trim() + " ) INTO ( PARTITION "+
                   partClsIdx.getPartitionName() + " , PARTITION " + nextRange + ")";

                   resultLog.addElement(altTab);
               // Without update the statement is only logged and true is returned.
               if (update)
                 if (0 == executeDDLStmt(parameters,altTab,resultLog ) ){
                         resultLog.addElement("Partition " + nextRange + " split into " +partClsIdx.getPartitionName() + " and " +nextRange);
                         return true;
                 }else
                        {
                        resultLog.addElement("Unable to Split Partition " + nextRange + " into " + partClsIdx.getPartitionName()+ " and " +nextRange);
                        return false;
                        }
                else return true;


  }

   public boolean alterIdxRebuild( FndIndex pos, FndIndex dbIdx,
                              FndParameters parameters,
                              boolean update , Vector resultLog)
  {
   // Returns true when the partition differences need the index dropped and recreated, and false
   // otherwise, including when a split fails.
   boolean returnVal = false;
   // Only two RANGE or two LIST partitionings are reconciled partition by partition; other pairs
   // return false.
   if ((dbIdx.idxPartDetail.getPartitioningType().trim().equals("RANGE") && pos.idxPartDetail.getPartitioningType().trim().equals("RANGE")) ||
       (dbIdx.idxPartDetail.getPartitioningType().equals("LIST") && pos.idxPartDetail.getPartitioningType().equals("LIST")))
   {
    // Each XDF partition is looked up by name in the database partitions.
    for(int ct=0;ct<pos.idxPartDetail.partitionClause.size();ct++){
            FndPartitionClause partClsClDb = null;
            boolean foundFlag= false;
            String nextname = ((FndPartitionClause)pos.idxPartDetail.partitionClause.elementAt(ct)).getPartitionName();
            for(int st=0;st<dbIdx.idxPartDetail.partitionClause.size();st++)
            {
             if(((FndPartitionClause)dbIdx.idxPartDetail.partitionClause.elementAt(st)).getPartitionName().equals(nextname))
             {
               partClsClDb =( FndPartitionClause)dbIdx.idxPartDetail.partitionClause.elementAt(st);
               foundFlag = true;
               break;
             }
           }
          // A name missing from the database is renamed from a database partition with the same
          // high value, or otherwise split in.
          if(!foundFlag)
          {
            boolean foundFlag1= false;
            int vCount =0;
            // High values are compared as trimmed text.
            for(vCount=0;vCount<dbIdx.idxPartDetail.partitionClause.size();vCount++){
              if(((FndPartitionClause)dbIdx.idxPartDetail.partitionClause.elementAt(vCount)).getValue().trim().equals(((FndPartitionClause)pos.idxPartDetail.partitionClause.elementAt(ct)).getValue().trim())){
                foundFlag1 = true;
                break;
              }
            }
            if(foundFlag1)
            {
              //the range clauses match but the names don't
              resultLog.addElement("\nRenaming Partition " + ((FndPartitionClause)dbIdx.idxPartDetail.partitionClause.elementAt(vCount)).getPartitionName()+ " TO " + nextname );
              // The statement has the form ALTER INDEX S."I" RENAME PARTITION OLD TO NEW.
              String altrestr = "ALTER INDEX " +  pos.schemaName + "." +"\"" + pos.index_name +"\"" +
                                " RENAME PARTITION " +((FndPartitionClause)dbIdx.idxPartDetail.partitionClause.elementAt(vCount)).getPartitionName().trim()+" TO " + nextname;
              resultLog.addElement(altrestr+"\n");
              // After a successful rename the in-memory database entry takes the new name; without
              // update the rename is only logged.
              if(update)
              {
                if(0 == executeDDLStmt(parameters,altrestr,resultLog ) ){
                    resultLog.addElement("Partition renamed from " +((FndPartitionClause)dbIdx.idxPartDetail.partitionClause.elementAt(vCount)).getPartitionName() + "to " + nextname) ;
                    ( (FndPartitionClause)dbIdx.idxPartDetail.partitionClause.elementAt(vCount)).setPartitionName(nextname);
                    continue;
                }
                // After a failed rename the loop moves on to the next XDF partition.
                resultLog.addElement("Partition renaming from " +((FndPartitionClause)dbIdx.idxPartDetail.partitionClause.elementAt(vCount)).getPartitionName() + "to " + nextname+" unsuccessful") ;
              }
            }
            else
            {
              // splitPartition receives dbIdx, so it searches the database partitions for the one
              // to split.
              resultLog.addElement("Splitting partition.");
              if(!splitPartition((FndPartitionClause)pos.idxPartDetail.partitionClause.elementAt(ct),dbIdx, parameters ,update , resultLog) )
              return false;
            }

          }
          else
          {
              // A partition with the same name but a different high value needs a full rebuild.
              if(!partClsClDb.getValue().trim().equals(((FndPartitionClause)pos.idxPartDetail.partitionClause.elementAt(ct)).getValue().trim())){
                //the range values differ, the index has to be recreated
                return true;
              }
              resultLog.addElement("Partition " + partClsClDb.getPartitionName() + " range value match in xdf & db");
          }
    }

    // The database partitions are reloaded before the drop scan, replacing the in-memory renames
    // with what the database now holds.
    returnVal = false;
    // every database partition that is not in the xdf has to be dropped
    dbIdx.getAllPartitionDetails(dbIdx, parameters);
    // Each database partition without an XDF partition of the same name is a drop candidate.
    for(int ct=0;ct<dbIdx.idxPartDetail.partitionClause.size();ct++)
    {
      boolean foundFlag1= false;
      String nextname = ((FndPartitionClause)dbIdx.idxPartDetail.partitionClause.elementAt(ct)).getPartitionName();
            for(int st=0;st<pos.idxPartDetail.partitionClause.size();st++)
            {
          if(((FndPartitionClause)pos.idxPartDetail.partitionClause.elementAt(st)).getPartitionName().equals(nextname))
          {
            foundFlag1 = true;
            break;
          }
            }
      if(!foundFlag1)
      {
      // Losing the highest partition makes the index be recreated instead.
      if(((FndPartitionClause)dbIdx.idxPartDetail.partitionClause.elementAt(ct)).getIsHighestPartition())
      {
      resultLog.addElement("Dropping the highest Partition and hence dropping the index for re-creation.");
      return true;
      }

      // Other drops are only logged, not run.
      resultLog.addElement("ALTER INDEX " +  dbIdx.schemaName + "." + "\"" + dbIdx.index_name +"\""+
                    " DROP PARTITION " +((FndPartitionClause)dbIdx.idxPartDetail.partitionClause.elementAt(ct)).getPartitionName());
     }

   }

    }//end of if
   else if(!dbIdx.idxPartDetail.getPartitioningType().equals("HASH") || !pos.idxPartDetail.getPartitioningType().equals("HASH"))
   {
     // Two HASH partitionings skip the partition checks and also return false.
     return false;
   }
    return returnVal;
   }

   //end of alterIdxRebuild
   public void comparePartitionStorage(String owner, String indexname,
                           FndPartitionClause partClsClDb, FndPartitionClause partClsIdx,
                            FndParameters parameters ,
                           boolean update,Vector resultLog)
  {
   // Emits ALTER INDEX ... REBUILD PARTITION with the values from partClsClDb wherever they differ
   // from partClsIdx. Values are compared as exact text, so 10 and 10.0 count as different, and a
   // null value throws NullPointerException.
   String pctFree = partClsClDb.partitionStorage.getPctFree();
   String iniTrans = partClsClDb.partitionStorage.getIniTrans();
   String maxTrans  = partClsClDb.partitionStorage.getMaxTrans();
   String nxtExt = partClsClDb.partitionStorage.getNextExtent();
   String minExt = partClsClDb.partitionStorage.getMinExtents();
   String maxExt = partClsClDb.partitionStorage.getMaxExtents();
   String pctInc = partClsClDb.partitionStorage.getPctIncrease();
   String freeLst = partClsClDb.partitionStorage.getFreeLists();
   String freeLstGrp = partClsClDb.partitionStorage.getFreeListGroups();
   String ts_name= partClsClDb.getTableSpaceName();

   String xPctFree = partClsIdx.partitionStorage.getPctFree();
   String xIniTrans = partClsIdx.partitionStorage.getIniTrans();
   String xMaxTrans = partClsIdx.partitionStorage.getMaxTrans();
   String xNxtExt = partClsIdx.partitionStorage.getNextExtent();
   String xMinExt = partClsIdx.partitionStorage.getMinExtents();
   String xMaxExt = partClsIdx.partitionStorage.getMaxExtents();
   String xPctInc = partClsIdx.partitionStorage.getPctIncrease();
   String xFreeLst = partClsIdx.partitionStorage.getFreeLists();
   String xFreeLstGrp = partClsIdx.partitionStorage.getFreeListGroups();
   String xTs_name = partClsIdx.getTableSpaceName();

   // The partition name is written without quotes.
   StringBuffer altIdx = new StringBuffer( " ALTER INDEX " + owner + "." + "\"" +
                           indexname+"\"" + " REBUILD PARTITION " +
                           partClsClDb.partitionName);

   StringBuffer altStorage = new StringBuffer();
   StringBuffer storageChanges = new StringBuffer();
   StringBuffer storageClause = new StringBuffer(" STORAGE( " );
   StringBuffer tsChanges = new StringBuffer();

   // PCTFREE, INITRANS and MAXTRANS go outside the STORAGE clause.
   if (!(pctFree.equals(xPctFree)))
    altStorage.append(" PCTFREE "+pctFree);
   if (!(iniTrans.equals(xIniTrans)))
    altStorage.append(" INITRANS "+iniTrans);
   if (!(maxTrans.equals(xMaxTrans)))
    altStorage.append(" MAXTRANS "+maxTrans);
   // NEXT, MINEXTENTS, MAXEXTENTS, PCTINCREASE, FREELISTS and FREELIST GROUPS go inside STORAGE(
   // ... ).
   if (!(nxtExt.equals(xNxtExt)))
   {
    storageChanges.append(" NEXT "+nxtExt);
   }
   if (!(minExt.equals(xMinExt)))
   {
    storageChanges.append(" MINEXTENTS "+minExt);
   }
   if (!(maxExt.equals(xMaxExt)))
   {
    storageChanges.append(" MAXEXTENTS "+maxExt);
   }
   if (!(pctInc.equals(xPctInc)))
   {
    storageChanges.append(" PCTINCREASE "+pctInc);
   }
   if (!(freeLst.equals(xFreeLst)))
   {
    storageChanges.append(" FREELISTS "+freeLst);
   }
   if (!(freeLstGrp.equals(xFreeLstGrp)))
   {
    storageChanges.append(" FREELIST GROUPS "+freeLstGrp);
   }
   // A differing tablespace adds a TABLESPACE clause.
   if (!(ts_name.equals(xTs_name)))
   {
    tsChanges.append(" TABLESPACE "+ts_name);
   }
   // No difference at all is logged as a match.
   if (altStorage.length() == 0 &&  storageChanges.length() == 0 &&
       tsChanges.length() == 0)
  {
   resultLog.addElement("Partition " + partClsClDb.partitionName + " storage match, No alter necessary.\n");
   return ;
  }

  StringBuffer altTab = new StringBuffer();
  // The statement is built only when an attribute or storage value differs; a tablespace
  // difference alone produces no statement and no message.
  if( storageChanges.length() > 0 || altStorage.length() > 0 ){
  if(storageChanges.length() > 0)
  {
    storageClause.append(storageChanges).append(" )");
    altTab.append(altIdx).append(altStorage).append(storageClause) ;
  }
  else //something other than the STORAGE clause was changed.
   altTab.append(altIdx).append(altStorage);
  // TABLESPACE comes after the STORAGE clause.
  if(tsChanges.length() > 0)
    altTab.append(tsChanges);
  String result = new String( altTab );
  resultLog.addElement(result);
  // Without update the statement is only logged.
  if ( ! update ){
    return;
  }
  if( executeDDLStmt(parameters,result, resultLog) == 0) {
    resultLog.addElement("Partition " + partClsClDb.partitionName + " rebuild storage successful ");
  }else{
    resultLog.addElement("Partition " + partClsClDb.partitionName + " rebuild storage unsuccessful ");
  }
  }
}

  public boolean comparePartKeyColumns( Vector posC, Vector dbC)
   {
     // True when both lists have the same size and every XDF column appears somewhere in the
     // database list, so order is ignored: [A, B] matches [B, A], and [A, A] also matches [A, B].
     boolean colsFlag= true;

   // Lists of different size never match.
   if(posC.size() == dbC.size())
   {
    for(int ctrPos=0;ctrPos<posC.size();ctrPos++)
    {
     String  posColumn = (String)posC.elementAt(ctrPos);
     // colsFlag is reset for each XDF column and set again only when a match is found.
     colsFlag=false;
     for(int ctrDb=0;ctrDb<dbC.size();ctrDb++)
     {
      if(posColumn.equals((String)dbC.elementAt(ctrDb)))
      {
        colsFlag= true;
        break;
      }
     }
     if(!colsFlag)
      return false;
    }
    return true;
   }else
   {
    return false;
   }

   }

   public Vector compareBitMapIdx( FndIndex pos, FndIndex dbIdx, boolean update,
                              FndHashNode dbData,
                              FndParameters parameters, XMLElement doc, Vector resultLog) throws Exception
  {
    // Handles XDF bitmap indexes and returns the same resultLog it was given.
    String chgIndex = null;
    boolean colsMatch = compareIndxColumns(pos, dbIdx);

    // Both must be bitmap indexes with the same columns in the same order.
    if(compareBitMapness(pos, dbIdx) && colsMatch)
    {
      resultLog.addElement("Column_name and Bitmap_col match for both file and DB Indexes");

      // For a join index the join conditions must match too, and then the partitioning is checked.
      if( pos.joinIdx )
      {
        // Both objects need a non-null joinClause.
        if(this.checkJoinCondition( pos, dbIdx))
        {
          // With matching join conditions and neither side partitioned nothing is logged.
          if(pos.isPartioned && dbIdx.isPartioned)
            resultLog.addElement("The Index in xdf-file and db match perfectly. No alteration necessary.");
          else if(pos.isPartioned || dbIdx.isPartioned)
          {
            resultLog.addElement("Partition information for the index does not match the index in the database ");
            dropAndRecreate(pos, dbIdx, update, dbData, parameters, doc, resultLog);
          }
        }
        else if(!"NZDT_UPTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode()))
        {
          // Different join conditions drop the index outside NZDT uptime patching.
          chgIndex = "Drop index " + pos.schemaName + "." +"\"" + pos.index_name +"\"";
          resultLog.addElement(chgIndex);
          if(parameters.getChangeDb()){
            if(executeDDLStmt(parameters,chgIndex,resultLog) != 0) {
              resultLog.addElement("Unable to drop this Index because there is a corresponding Constraint");
            }else{
              resultLog.addElement("Index Dropped. Recreating a new Index.");
              // A successful drop leads to aicdic2, which rebuilds the index from doc.
              aicdic2(pos, dbIdx, false, null, parameters.getAppsConnection() , doc, parameters, resultLog);
            }
          }else{
            // With changes disabled aicdic2 still runs, and it logs the CREATE without executing
            // it.
            aicdic2(pos, dbIdx, false, null, parameters.getAppsConnection() , doc, parameters, resultLog);
          }
        }
        else
        {
          // In NZDT uptime patching the old index stays and aicdic2 creates the new one.
          aicdic2(pos, dbIdx, false, null, parameters.getAppsConnection() , doc, parameters, resultLog);
        }
      }
      else if ( (!pos.isPartioned || !dbIdx.isPartioned) && (pos.isPartioned || dbIdx.isPartioned) )
      {
        // A partitioning present on only one side leads to a drop and rebuild; with matching
        // partitioning nothing is done.
        resultLog.addElement("Partition information for the index does not match the index in the database ");
        dropAndRecreate(pos, dbIdx, update, dbData, parameters, doc, resultLog);
      }
    }
    else if(!"NZDT_UPTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode()))
    {
      // Either the columns differ or the database index is not a bitmap index.
      if(!colsMatch){
        resultLog.addElement("The "+dbIdx.index_name+" on table "+dbIdx.tableName+" has wrong Columns or columns in the wrong Order");
      }else{
        resultLog.addElement("BitMap in XDF & DB don't match. Dropping the Index for re-creation");
      }
      chgIndex = "Drop index " + pos.schemaName + "." +"\"" + pos.index_name +"\"";
      resultLog.addElement(chgIndex);
      if(parameters.getChangeDb()){
        if(executeDDLStmt(parameters,chgIndex,resultLog) != 0) {
          resultLog.addElement("Unable to drop this Index because there is a corresponding Constraint");
        }else{
          resultLog.addElement("INDEX DROPPED. Recreating a new Index.");
          aicdic2(pos, dbIdx, false, null, parameters.getAppsConnection() , doc, parameters, resultLog);
        }
      }else{
        aicdic2(pos, dbIdx, false, null, parameters.getAppsConnection() , doc, parameters, resultLog);
      }
    }
    else
    {
      // NZDT uptime patching creates the new index without dropping the old one.
      aicdic2(pos, dbIdx, false, null, parameters.getAppsConnection() , doc, parameters, resultLog);
    }
    return resultLog;
  } // END OF compareBitMapIdx

  public boolean checkJoinCondition( FndIndex dbIdx, FndIndex pos) {
    // True when both lists have the same size and every entry of the first appears somewhere in
    // the second, order ignored; both lists must be non-null.
    boolean colsFlag= false;
    // Lists of different size never match.
    if(dbIdx.joinClause.size() == pos.joinClause.size())
    {
       for(int ctrPos=0;ctrPos<dbIdx.joinClause.size();ctrPos++)
      {
        String  posColumn = (String)dbIdx.joinClause.elementAt(ctrPos);
        colsFlag=false;
        for(int ctrDb=0;ctrDb<pos.joinClause.size();ctrDb++)
        {
          if(posColumn.equals((String)pos.joinClause.elementAt(ctrDb)) )
          {
            colsFlag = true;
            break;
          }
         }
        if(!colsFlag)
          return false;
      }

      return true;
    }else
    {
      return false;
    }
  }

  public void compareDomainIdx( FndIndex pos, FndIndex dbIdx,
                              boolean update, FndHashNode dbData,
                              FndParameters parameters, XMLElement doc , Vector resultLog)
  {
     // Handles domain indexes. Both sides must be domain indexes with the same columns, uniqueness
     // and index type name before the parameters are compared; differing index type names leave
     // the index alone.
     String chgIndex =null;

     // A non-domain database index goes straight to the drop and recreate path.
     if( pos.indexType == 5 && dbIdx.indexType == 5 ) {
        if ( compareIndxColumns(pos, dbIdx) && compareUniqueness(pos, dbIdx) ) {
          // Index type names are compared trimmed and case-sensitive.
          if ( pos.ityp_name.trim().equals( dbIdx.ityp_name.trim() ) ){
            // Parameters match when the XDF has none and the database stored -1, or when both
            // trimmed texts are equal.
            if( ( (pos.dominParameter == null) && (dbIdx.dominParameter.equals("-1")))
               || (  pos.dominParameter!= null && dbIdx.dominParameter!= null && pos.dominParameter.trim().equals(dbIdx.dominParameter.trim())
              ))
            {
              resultLog.addElement("Domain Indexes in xdf and database match perfectly. No alterration required.");
            }else{
              // Differing parameters rebuild the index with the XDF parameters instead of
              // recreating it.
              alterDomainParameter(pos, parameters, resultLog);
            }
          }
        }
        else if(!"NZDT_UPTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode()) ){
          // Column or uniqueness differences drop the index outside NZDT uptime patching.
          chgIndex = "\nDROP INDEX "+pos.schemaName+"."+"\"" + pos.index_name +"\"";
          resultLog.addElement(chgIndex);
          if ( parameters.getChangeDb() ) {
            if ( executeDDLStmt(parameters,chgIndex,resultLog) != 0 ){
                 resultLog.addElement("\nUnable to drop this Index becoz there is a corrosponding Constraint");
            }else{
               resultLog.addElement("\nINDEX DROPPED. Recreating a new Index.\n");
               aicdic2(pos, dbIdx, false, null, parameters.getAppsConnection() , doc, parameters, resultLog);
            }
          }else{
               aicdic2(pos, dbIdx, false, null, parameters.getAppsConnection() , doc, parameters, resultLog);
          }
        }else {
             aicdic2(pos, dbIdx, false, null, parameters.getAppsConnection() , doc, parameters, resultLog);
        }
     }
     else if(!"NZDT_UPTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode()))
     {
        // A database index that is not a domain index is dropped outside NZDT uptime patching.
        chgIndex = "\nDROP INDEX "+pos.schemaName+"."+"\"" + pos.index_name +"\"";
        resultLog.addElement(chgIndex);
        if ( parameters.getChangeDb() ) {
            if ( executeDDLStmt(parameters,chgIndex,resultLog) != 0 ){
                resultLog.addElement("\nUnable to drop this Index becoz there is a corrosponding Constraint");
            }else{
                resultLog.addElement("\nINDEX DROPPED. Recreating a new Index.\n");
                aicdic2(pos, dbIdx, false, null, parameters.getAppsConnection() , doc, parameters, resultLog);
            }
        }else{
            aicdic2(pos, dbIdx, false, null, parameters.getAppsConnection() , doc, parameters, resultLog);
        }
     }
     else
     {
        // In NZDT uptime patching aicdic2 runs without a drop.
        aicdic2(pos, dbIdx, false, null, parameters.getAppsConnection() , doc, parameters, resultLog);
     }
  }

  public void alterDomainParameter(FndIndex dbTable,FndParameters parameters, Vector resultLog) {
  // Whether the statement runs is decided by parameters.getChangeDb(), not by an argument.
  boolean update = parameters.getChangeDb();
  int succ = -1;
  // The statement has the form ALTER INDEX S."I" REBUILD PARAMETERS('text'), using the object's
  // own domain parameters.
  String domainAlt = "ALTER INDEX "+dbTable.schemaName+"."+"\""+dbTable.index_name+"\""+
                                            " REBUILD PARAMETERS('"+dbTable.dominParameter+"')";
  resultLog.addElement(domainAlt);
  if ( update ) {
      if ((succ=executeDDLStmt(parameters,domainAlt,resultLog)) != 0 ){
            resultLog.addElement("Ora-"+succ+" Domain index Parameter cannot be rebuilt.");
            parameters.setExitCode(1);
      }else{
            resultLog.addElement("Domain index rebuilt");
      }
  }
}

  public void compareClusterIdx( FndIndex pos, FndIndex dbIdx, boolean update,
                              FndHashNode dbData,
                              FndParameters parameters, XMLElement doc, Vector resultLog) throws Exception
  {
    // Two cluster indexes count as matching without any further comparison.
    if( (pos.indexType == 4 ) && (dbIdx.indexType == 4) )
   {
    resultLog.addElement("\nCluster Index in xdf & db match, no alteration required");
   }else if ( !"NZDT_UPTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode()))
    {
      // Otherwise the index is dropped outside NZDT uptime patching and rebuilt by aicdic2.
      String chgIndex = "\nDROP INDEX "+pos.schemaName+"."+"\"" + pos.index_name +"\"";
        resultLog.addElement(chgIndex);
                if ( parameters.getChangeDb() ) {
                if ( executeDDLStmt(parameters,chgIndex,resultLog) != 0 ){
                    resultLog.addElement("\nUnable to drop this Index becoz there is a corrosponding Constraint");
                }else{
                    resultLog.addElement("\nINDEX DROPPED. Recreating a new Index.\n");
                    aicdic2(pos, dbIdx, false, null, parameters.getAppsConnection() , doc, parameters, resultLog);
                }
                } else {
                    aicdic2(pos, dbIdx, false, null, parameters.getAppsConnection() , doc, parameters, resultLog);
                }
        }else
    {
     // In NZDT uptime patching aicdic2 runs without a drop.
     aicdic2(pos, dbIdx, false, null, parameters.getAppsConnection() , doc, parameters, resultLog);
    }
  }

  //Main compare Logic.
  public Vector compareAllIndex( FndIndex pos, FndIndex dbIdx, boolean update,
                              FndHashNode dbData,
                              FndParameters parameters, XMLElement doc) throws Exception
  {
    // The order matters: the XML is parsed first so that pos.indexType and pos.unique are set,
    // then in the NZDT modes a unique index on a seed table gets the edition column, then a null
    // dbIdx is reported, then the parallel mode may skip the index, and finally indexType picks
    // the comparer.
    String patchingMode = parameters.getPatchingMode();
    Vector myRVect = new Vector();
    // A value of 1 means the partition part of the XML could not be read.
    if ( pos.getObjInfoFromXml(doc) == 1 ) {
        parameters.setExitCode(1);
        myRVect.addElement("Error Occured in fetching object from XML Doc\n");
        return myRVect;
    }

   // The edition column is added before any comparison, so compareIndxColumns already sees it.
   if("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode) || "NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode))
   {
    // unique indexes on seed tables get the edition column
    FndInitTable initZD = new FndInitTable();
    // Only unique indexes on seed tables are changed.
    if( pos.unique && initZD.isSeedTable(pos.baseObjOwner, pos.baseObjName, parameters) )
    {
      addZDColumn(pos, parameters);
    }
  }

    // The database side is checked only after the XML is parsed.
    if(dbIdx == null) {

        parameters.setExitCode(1);
        myRVect.addElement("Error Occured in fetching object from Database");
        return myRVect;
    }

    // The table's block count decides the parallel handling below.
    long smallTabSize = new FndDependentInfo().getDBTableBlockSize( pos.getAdBaseObjName(), pos.getAdSchemaName(),  parameters);
    Node nl1,nl2;
    // Same parallel mode rules as aicdic22, except that large mode here only adds the tags and
    // does not turn on NOLOGGING.
    if ( parameters.getParallelIndexMode().equals("small")
         && smallTabSize < parameters.getParallelIndexThreshold()) {
        //take off any parallel clause from xdf file
        if ( (nl1 = FndXmlUtil.getNode(doc,"DEGREE") ) != null ) {
            nl1.getParentNode().removeChild(nl1);
        }
        if ( (nl2 = FndXmlUtil.getNode(doc,"INSTANCES") ) != null ) {
            nl2.getParentNode().removeChild(nl2);
        }
    }else if ( parameters.getParallelIndexMode().equals("large")) {
        if ( smallTabSize >= parameters.getParallelIndexThreshold() ) {
            XMLElement idx = (XMLElement)FndXmlUtil.getNode(doc,"INDEX_T");

            if ( FndXmlUtil.getNode(doc,"DEGREE") == null ) {
                idx.appendChild( new XMLElement( "DEGREE" ) );
            }
            if ( FndXmlUtil.getNode(doc,"INSTANCES") == null ) {
                idx.appendChild( new XMLElement( "INSTANCES" ) );
            }
        }
    }else if (!parameters.getParallelIndexMode().equals("both")) {
          // A skipped index returns only this message.
          myRVect.addElement("Skipping the processing of index "+ pos.getAdIndexName()+ " in current mode. \n" );
          this.skipIndex = true;
      return myRVect;
    }

    // Types 1, 2 and 6 all go to aicdia2; getObjInfoFromXml itself produces only 1, 3, 4 or 5.
    if( (pos.indexType == 1 ) || (pos.indexType == 2 )
           || (pos.indexType == 6 ))
   {
        aicdia2(pos, dbIdx, update, dbData, parameters, doc, myRVect);
   }
   else if( pos.indexType == 3 )
   {
        compareBitMapIdx(pos, dbIdx, update, dbData, parameters, doc, myRVect);
   }else if( pos.indexType == 4 )
   {
        compareClusterIdx( pos,  dbIdx, update, dbData,  parameters, doc , myRVect);
   }else if( pos.indexType == 5 )
   {
    compareDomainIdx( pos,  dbIdx, update, dbData,  parameters, doc , myRVect);
   }

   return myRVect;
  }

  public static void extractHashcodesFromXDF(XMLDocument xdfDoc, FndIndex[] xdf_index)
  {
    // A null array or document leaves the hashcodes unchanged.
    if (xdf_index == null || xdfDoc == null)
      return;

    String[] indexList = new String[xdf_index.length];
    for(int i = 0;i< xdf_index.length;i++)
    {
      indexList[i] = xdf_index[i].getAdIndexName();
    }
    // No connection is passed, since the hashcodes come from the document.
    FndHashCode hc = new FndHashCode(null);
    hc.extractIndexHashcodeFromXDF(xdfDoc,indexList);
    Hashtable h = hc.getIndexHashcodesAsHashtable();
    if (h == null)
      return;
    for(int i = 0;i< xdf_index.length;i++)
    {
      // A name missing from the table gives a null Long and a NullPointerException here.
      long val = ((Long)h.get(indexList[i])).longValue();
      xdf_index[i].setHashCode(val);
    }
  }

  //This for dropping & Recreating Index
  // with different uniqueness
  // or when parent table is partionted incorrectly

  public void dropAndRecreate( FndIndex pos, FndIndex dbIdx, boolean update,
                              FndHashNode dbData,
                              FndParameters parameters, XMLElement doc , Vector resultLog)
  {
    int retVal = 0;
    // Outside NZDT uptime patching the index is dropped, and unless the drop fails it is recreated
    // with aicdic2.
    if(!"NZDT_UPTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode())) {

        StringBuffer dropIndx = new StringBuffer("DROP INDEX ");
        dropIndx.append(pos.schemaName);
        dropIndx.append(".").append("\"").append(pos.index_name).append("\"");
        resultLog.addElement(dropIndx.toString());
        if(parameters.getChangeDb()){
           retVal = executeDDLStmt(parameters,dropIndx.toString(),resultLog);
        }
        // With changes disabled retVal stays 0, so the drop is only logged and aicdic2 logs the
        // CREATE.
        if( retVal != 0) {
          resultLog.addElement("Unable to drop this Index because there is a corresponding Constraint");
          parameters.setExitCode(1);
        }
        else{

          resultLog.addElement("Index dropped. Recreating a new Index.");
          aicdic2(pos, dbIdx, false, null, parameters.getAppsConnection() , doc, parameters, resultLog);
        }

      }else {
         // In NZDT uptime patching aicdic2 runs alone and formatQuery gives the new index its
         // revised name.
         aicdic2(pos, dbIdx, false, null, parameters.getAppsConnection() , doc, parameters, resultLog);
      }
  }

  public boolean getObjectExist(FndParameters parameters, String indexName) throws Exception
  {
    // Exceptions reach the caller.
    Connection conn = parameters.getAppsConnection();
    StringBuffer temp = new StringBuffer("select INDEX_NAME from ");
    if (parameters.getStandalone())
      temp.append("all_indexes ");
    else
      temp.append("dba_indexes ");
    // The owner is the schema user, not the object's schemaName.
    temp.append(" where index_name = :1 and owner= :2");
    PreparedStatement pst = conn.prepareStatement(temp.toString());
    pst.setString(1, indexName);
    pst.setString(2, parameters.getSchemaUserName());
    ResultSet rset = pst.executeQuery();
    boolean exists;
    if (rset.next())
      exists = true;
    else
      exists = false;
    rset.close();
    pst.close();
    return exists;
  }

  // rebuilds the unusable indexes and index partitions of the given table
  public static boolean rebuildIndexes(FndParameters parameters, String tableName, String tableOwner)
  {
    try
    {
      // Each lookup fills parallel Vectors of names and owners.
      Vector indexNames = new Vector();
      Vector indexOwners = new Vector();
      Vector partIndexNames = new Vector();
      Vector partitionNames = new Vector();
      FndDataExecute execute = new FndDataExecute();
      // An empty lookup or a failed one skips its block.
      if (getInvalidIndexes(parameters, tableName, tableOwner, indexNames, indexOwners))
      {
        StringBuffer plsql = new StringBuffer("BEGIN \n");
        for (int i = 0; i < indexNames.size(); i++)
        {
          // Each index gets one EXECUTE IMMEDIATE in a single anonymous block, for example BEGIN
          // EXECUTE IMMEDIATE 'ALTER INDEX S."I" REBUILD'; END;, so an error inside the block ends
          // it at that statement.
          plsql.append("EXECUTE IMMEDIATE 'ALTER INDEX " + (String) indexOwners.elementAt(i) + "." + "\""
                       + (String) indexNames.elementAt(i) + "\"" + " REBUILD';\n");
        }
        plsql.append("END;");
        parameters.addLogMessages("\nRebuiliding invalid indexes on target table.\n");
        parameters.addLogMessages(plsql.toString());
        execute.executeDDLSt(parameters, plsql.toString());
      }
      // Partitioned indexes get one REBUILD PARTITION per unusable partition.
      if (getInvalidPartitionIndexes(parameters, tableName, tableOwner, partIndexNames, partitionNames, indexOwners))
      {
        StringBuffer plsql = new StringBuffer("BEGIN \n");
        for (int i = 0; i < partIndexNames.size(); i++)
        {
          plsql.append("EXECUTE IMMEDIATE 'ALTER INDEX " + (String) indexOwners.elementAt(i) + "." + "\""
                       + (String) partIndexNames.elementAt(i) + "\"");
          // The partition name is written without quotes.
          plsql.append(" REBUILD PARTITION " + partitionNames.elementAt(i) + "';\n");
        }
        plsql.append("END;");
        parameters.addLogMessages("\nRebuiliding invalid partition indexes on target table.\n");
        parameters.addLogMessages(plsql.toString());
        execute.executeDDLSt(parameters, plsql.toString());
      }
      // Returns true whenever no exception reached this method, even if a lookup logged an error.
      return true;
    }
    catch (Exception e)
    {
      // Errors are logged with exit code 1.
      parameters.addLogMessages("Exception occured while rebuilding index: " + e.getMessage(), "Error");
      parameters.addLogMessages(e.toString(), "Error");
      parameters.setExitCode(1);
      return false;
    }
  }

  public static boolean getInvalidIndexes(FndParameters parameters, String tableName, String tableOwner,
                                          Vector indexNames, Vector indexOwners)
  {
    PreparedStatement pst = null;
    ResultSet rset = null;
    Connection conn = parameters.getAppsConnection();
    // Collects indexes on the table that were not system generated, are not partitioned and whose
    // STATUS is not VALID, appending to whatever the Vectors already hold.
    boolean found = false;
    try
    {
      StringBuffer temp = new StringBuffer("SELECT INDEX_NAME, OWNER FROM ");
      if (parameters.getStandalone())
        temp.append("ALL_INDEXES");
      else
        temp.append("DBA_INDEXES");
      // TABLE_NAME and TABLE_OWNER are bound as given, so they must match the stored case.
      temp.append(" WHERE TABLE_NAME = :1 AND TABLE_OWNER = :2 ");
      temp.append(" AND GENERATED=:3");
      temp.append(" AND PARTITIONED=:4");
      temp.append(" AND STATUS!=:5");
      pst = conn.prepareStatement(temp.toString());
      pst.setString(1, tableName);
      pst.setString(2, tableOwner);
      // The filter values are bound like the names.
      pst.setString(3, "N");
      pst.setString(4, "NO");
      pst.setString(5, "VALID");
      rset = pst.executeQuery();
      while (rset.next())
      {
        found = true;
        indexNames.addElement(rset.getString(1));
        indexOwners.addElement(rset.getString(2));
      }
      // found is true when at least one row was added.
      return found;
    }
    catch (Exception e)
    {
      // Errors are logged with exit code 1, and the flag reached so far is returned.
      parameters.addLogMessages("Exception occured while getting invalid index information: " + e.getMessage(),
                                "Error");
      parameters.addLogMessages(e.toString(), "Error");
      parameters.setExitCode(1);
      return found;
    }
    finally
    {
      if (rset != null)
      {
        try
        {
          rset.close();
        }
        catch (Exception ce)
        {;
        }
      }
      if (pst != null)
      {
        try
        {
          pst.close();
        }
        catch (Exception ce)
        {;
        }
      }
    }
  }

  public static boolean getInvalidPartitionIndexes(FndParameters parameters, String tableName, String tableOwner,
                                                   Vector indexNames, Vector partitionNames, Vector indexOwners)
  {
    PreparedStatement pst = null;
    ResultSet rset = null;
    Connection conn = parameters.getAppsConnection();
    // Collects one entry per partition whose STATUS is not USABLE, for non-generated partitioned
    // indexes on the table; an index with two unusable partitions appears twice.
    boolean found = false;
    try
    {
      StringBuffer temp = new StringBuffer("SELECT I.INDEX_NAME, I.OWNER, P.PARTITION_NAME FROM ");
      if (parameters.getStandalone())
        temp.append("ALL_INDEXES I, ALL_IND_PARTITIONS P");
      else
        temp.append("DBA_INDEXES I, DBA_IND_PARTITIONS P");
      temp.append(" WHERE I.TABLE_NAME = :1 AND I.TABLE_OWNER = :2 ");
      // Index and partition rows are joined on index name and owner.
      temp.append(" AND I.INDEX_NAME = P.INDEX_NAME  AND I.OWNER=P.INDEX_OWNER");
      temp.append(" AND I.GENERATED=:3");
      temp.append(" AND I.PARTITIONED=:4");
      temp.append(" AND P.STATUS!=:5");
      pst = conn.prepareStatement(temp.toString());
      pst.setString(1, tableName);
      pst.setString(2, tableOwner);
      // The filter values are bound like the names.
      pst.setString(3, "N");
      pst.setString(4, "YES");
      pst.setString(5, "USABLE");
      rset = pst.executeQuery();
      while (rset.next())
      {
        found = true;
        // The three Vectors grow together, one entry per unusable partition.
        indexNames.addElement(rset.getString(1));
        indexOwners.addElement(rset.getString(2));
        partitionNames.addElement(rset.getString(3));
      }
      return found;
    }
    catch (Exception e)
    {
      parameters.addLogMessages("Exception occured while getting invalid partition index information: "
                                + e.getMessage(), "Error");
      parameters.addLogMessages(e.toString(), "Error");
      parameters.setExitCode(1);
      return found;
    }
    finally
    {
      if (rset != null)
      {
        try
        {
          rset.close();
        }
        catch (Exception ce)
        {;
        }
      }
      if (pst != null)
      {
        try
        {
          pst.close();
        }
        catch (Exception ce)
        {;
        }
      }
    }
  }

  // adapts the DDL to the patching mode (revised index name, ONLINE keyword, edition column)
  private String formatQuery(String ddlStr, String indexName, String tabName, String tabOwner,
                             FndParameters parameters) throws Exception
  {
    // Classic downtime patching returns the text unchanged.
    String patchingMode = parameters.getPatchingMode();
    if ("CLASSIC_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode))
    {
      return ddlStr;
    }
    // ad.worker_id is read as a system property.
    String workerId = System.getProperty("ad.worker_id");
    String result;
    // The revised-name branch runs for NZDT uptime patching, and for NZDT downtime patching when
    // ad.worker_id is set; every other case only adds the edition column.
    if (!"NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)
        && (!"NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode) || workerId == null || workerId.equals("")))
    {
      result = addZDCol(ddlStr, parameters);
    }
    else
    {
      // The revised name comes from the database only in the modes of this branch.
      String revisedIndex = getRevisedIndex(indexName, parameters);
      // Any index already under the revised name is dropped first, with errors ignored.
      dropRevisedIndex(revisedIndex, parameters);
      // Only the first match of the plain name is replaced.
      String revisedDdl = ddlStr.replaceFirst(indexName, revisedIndex);
      // ONLINE is appended unless the table is temporary, the flag was cleared after ORA-01450, or
      // the text already contains ONLINE anywhere, ignoring case.
      if (!isObjTempTable(tabName, parameters, parameters.getSchemaUserName()) && addOnlineKeyword
          && revisedDdl.toUpperCase().indexOf("ONLINE") == -1)
      {
        revisedDdl = revisedDdl + " ONLINE";
      }
      result = addZDCol(revisedDdl, parameters);
    }
    return result;
  }

  // makes the edition column the last column of a unique index on a seed table
  private String addZDCol(String ddlStr, FndParameters parameters) throws Exception
  {
    // Acts only on DDL containing UNIQUE INDEX for a seed table, checked with this object's
    // baseObjOwner and baseObjName.
    FndInitTable initZD = new FndInitTable();
    // Other statements are returned unchanged.
    if (ddlStr.indexOf("UNIQUE INDEX") != -1 && initZD.isSeedTable(baseObjOwner, baseObjName, parameters))
    {
      // The edition column name is read through FndInitTable.
      String editionCol = initZD.getEditionCol(parameters);
      String lastCol = editionCol + ")";
      String lastQuotedCol = editionCol + "\")";
      String result;
      // Three cases: the column is absent, present but not last, or already last. With an edition
      // column named E, ("A") becomes ("A", "E").
      if (ddlStr.indexOf(editionCol) == -1)
      {
        result = ddlStr.replaceFirst("\\)", ", \"" + editionCol + "\")");
      }
      else if (ddlStr.indexOf(lastCol) == -1 && ddlStr.indexOf(lastQuotedCol) == -1)
      {
        // The column and its trailing comma are removed, quoted or not, and it is appended before
        // the first ')': ("E","A") becomes ("A", "E").
        result = ddlStr.replaceFirst("\"" + editionCol + "\",", "").replaceFirst("" + editionCol + ",", "")
                 .replaceFirst("\\)", ", \"" + editionCol + "\")");
      }
      else
      {
        // The column is already followed by ')' or '")', so the text stays as it is.
        result = ddlStr;
      }
      return result;
    }
    return ddlStr;
  }

  private void dropRevisedIndex(String revisedIndex, FndParameters parameters)
  {
    // Drops the revised-name index without checking whether it exists.
    StringBuffer dropIndx = new StringBuffer("DROP INDEX ");
    String schemaUserName = parameters.getSchemaUserName();
    // Without a schema user the name is left unqualified.
    if (schemaUserName != null)
    {
      dropIndx.append(schemaUserName + ".");
    }
    dropIndx.append("\"" + revisedIndex + "\"");
    parameters.addLogMessages("Drop query is " + dropIndx.toString());
    PreparedStatement pst = null;
    try
    {
      // Any error, such as a missing index, is ignored; the statement goes to the message log but
      // not to a result log.
      pst = parameters.getAppsConnection().prepareStatement(dropIndx.toString());
      pst.execute();
    }
    catch (Exception e)
    {
    }
    finally
    {
      if (pst != null)
      {
        try
        {
          pst.close();
        }
        catch (Exception ce)
        {;
        }
      }
    }
  }

  private String getRevisedIndex(String indexName, FndParameters parameters) throws Exception
  {
    // Returns the plain name except in NZDT uptime patching and in NZDT downtime patching with
    // ad.worker_id set.
    String patchingMode = parameters.getPatchingMode();
    String revisedIndex = indexName;
    String workerId = System.getProperty("ad.worker_id");
    // In those modes the name comes from the database function AD_ZD_TABLE.REVISED_INDEX_NAME.
    if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)
        || ("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode) && workerId != null && !workerId.equals("")))
    {
      OracleCallableStatement cst = null;
      Connection conn = parameters.getAppsConnection();
      try
      {
        // The OUT value is registered as VARCHAR and read after the call.
        cst = (OracleCallableStatement) conn.prepareCall("begin :1 := AD_ZD_TABLE.REVISED_INDEX_NAME(:2); end;");
        cst.setString(2, indexName);
        cst.registerOutParameter(1, Types.VARCHAR);
        cst.execute();
        revisedIndex = cst.getString(1);
      }
      catch (Exception e)
      {
        parameters.addLogMessages("Exception occured while getting revised Index name", "Exception");
        parameters.addLogMessages(e.getMessage(), "Exception");
        // The error is logged and rethrown, so building or altering the DDL stops.
        throw e;
      }
      finally
      {
        if (cst != null)
        {
          cst.close();
        }
      }
    }
    return revisedIndex;
  }

  /**
   * Adds the edition column to the index columns, or moves it to the end.
   * @param pos index object created from the XDF file
   * @param parameters the parameter handler
   */
  public void addZDColumn(FndIndex pos, FndParameters parameters)
                                throws Exception
  {
    // Works on pos.indexColumns in place. If the edition column E is present but not last it is
    // moved to the end, so [A, E, B] becomes [A, B, E]; if absent it is appended with a position
    // equal to the old column count and the function flag of the last column scanned, so [A, B]
    // becomes [A, B, E] with position 2.
    FndIndexCol tempCol = null;
    boolean isFuncId = false;
    int edColPos = 0;
    int idxFound = 0;

    FndInitTable initZD = new FndInitTable();
    // The edition column name is read through FndInitTable.
    String zdCol = initZD.getEditionCol(parameters);
    // scan through columns to find if ZDCol is indexed
    for(edColPos = 0; edColPos < pos.indexColumns.size(); edColPos++)
    {
      // isFuncId ends up with the flag of the last column scanned.
      tempCol = (FndIndexCol) pos.indexColumns.elementAt(edColPos);
      isFuncId = tempCol.isFunctionIndex;
      if(tempCol.getColName().equals(zdCol) )
      {
        idxFound = 1;
        break;
      }
    }
    // if edCol is present, bring it to last col
    if(idxFound == 1 &&  edColPos < pos.indexColumns.size() -1  ){
      // removeElement removes the first element equal to tempCol, which is the column found in the
      // scan.
      pos.indexColumns.removeElement(tempCol);
      pos.indexColumns.addElement(tempCol);
    }
    else if( idxFound == 0 ) {
      if( edColPos == 0){ // edCol not found and no columns.
        isFuncId = ((FndIndexCol) pos.indexColumns.elementAt(1)).isFunctionIndex;
      }
        // add edition col at last
        FndIndexCol newEd = new FndIndexCol( zdCol, new BigDecimal( edColPos ), isFuncId );
        // The new column is appended at the end of the list.
        pos.indexColumns.addElement(newEd);
    }
  }

}
