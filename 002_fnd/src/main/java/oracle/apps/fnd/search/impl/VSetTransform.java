/*
 * Translates value set codes into display meanings and descriptions for search. A caller passes a
 * value set name as the key and a stored value, and the class looks up the matching row among that
 * set's values. The set's metadata is read from fnd_flex_value_sets and, for table validated sets,
 * from fnd_flex_validation_tables, then turned into a SELECT by VSetMeta.getSQL. Every row of that
 * SELECT is loaded into a map of VSetData keyed by id. Both the metadata and the map are held in
 * static LRU caches keyed by target namespace and set name, so later lookups in the same set skip
 * the database.
 */
package oracle.apps.fnd.search.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.TransformUtil;
import oracle.apps.fnd.search.util.CacheKey;
import oracle.apps.fnd.search.util.LRUCache;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * Implements the TransformUtil lookups getMeaning and getDescription. Both go through getVSetData
 * and differ only in which VSetData field they return.
 */
public class VSetTransform implements TransformUtil
{
  public static final String RCS_ID =
    "$Header: VSetTransform.java 120.6 2011/03/02 06:04:16 jsmith ship $";
  /**
   * Registers the version header with VersionInfo when the class is initialized, through this
   * field's initializer.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.impl");

  /**
   * Finds the id and validation type of a value set by its name, with :1 bound positionally by
   * setString in readVSetMeta. The returned type letter decides in setupVSetMeta how the values
   * are read.
   */
  private static String sql1 =
  "SELECT flex_value_set_id, validation_type " +
  "FROM   fnd_flex_value_sets " +             
  "WHERE  flex_value_set_name = :1 ";

  /**
   * Reads the column names, type letters and sizes, the table and the extra where clause of a
   * table validated set. The eleven columns are read by position in setupVSetMeta, so their order
   * here must match.
   */
  private static String sql2 =
  "SELECT value_column_name, value_column_type, value_column_size, " +
  "\tmeaning_column_name, meaning_column_type, meaning_column_size, " +
  "\tid_column_name, id_column_type, id_column_size, " +
  "\tapplication_table_name, additional_where_clause " + 
  "FROM\tfnd_flex_validation_tables " +
  "WHERE\tflex_value_set_id = :1 ";

  /**
   * Capacities passed to the LRUCache constructors for the metadata cache and the data cache.
   */
  private static int VSET_META_CACHE_SIZE = 20;
  private static int VSET_DATA_CACHE_SIZE = 20;

  /**
   * Static, so shared by every VSetTransform instance; each is created by the first constructor
   * call and keyed by target namespace plus value set name.
   */
  private static LRUCache _vsetMetaCache = null;
  private static LRUCache _vsetDataCache = null;
  /**
   * Map from value id to VSetData for the most recently looked up set; getVSetData replaces it on
   * every call, so it is per-instance state carried between calls.
   */
  private HashMap _vsetValues = null;

  /**
   * Value set metadata: the table, columns and where clause used to read
   * the values of a value set.
   * Cached per target namespace and value set name.
   */
  class VSetMeta
  {
    private int vsetId;
    private String vsetType;
    private String idColName;
    private String idColType;
    private int idColSize;
    private String valueColName;
    private String valueColType;
    private int valueColSize;
    private String meaningColName;
    private String meaningColType;
    private int meaningColSize;
    private String appTableName;
    private String addnWhereClause;
    //Bind types and presence flags for the value, meaning and id columns
    private String colBinds[] = new String[3];
    /**
     * Index 0 is the value column, 1 the meaning column and 2 the id column. The name setters
     * store Y for a non-empty name and N otherwise, and an entry stays null until its setter runs.
     */
    private String colInds[] = new String[3];

    /**
     * Type names produced by ColDataType; readVSetData compares bind types with the literal
     * NUMBER, so TYPE_NUMBER must keep that text.
     */
    public static final String TYPE_NUMBER = "NUMBER";
    public static final String TYPE_STRING = "VARCHAR";
    public static final String TYPE_DATE =   "DATE";

    public VSetMeta()
    {
    }

    // Getters
    public int getVSetId()
    {
      return vsetId;
    }

    public String getVSetType()
    {
      return vsetType;
    }

    public String getIdColName()
    {
      return idColName;
    }

    public String getIdColType()
    {
      return idColType;
    }

    public int getIdColSize()
    {
      return idColSize;
    }

    public String getValueColName()
    {
      return valueColName;
    }

    public String getValueColType()
    {
      return valueColType;
    }

    public int getValueColSize()
    {
      return valueColSize;
    }

    public String getMeaningColName()
    {
      return meaningColName;
    }

    public String getMeaningColType()
    {
      return meaningColType;
    }

    public int getMeaningColSize()
    {
      return meaningColSize;
    }

    public String getAppTableName()
    {
      return appTableName;
    }

    public String getAddnWhereClause()
    {
      return addnWhereClause;
    }

    /**
     * Returns the bind type at index i, in value, meaning, id order; an index outside 0 to 2
     * throws ArrayIndexOutOfBoundsException.
     */
    public String getColBind(int i)
    {
      return colBinds[i];
    }

    public String getColInd(int i)
    {
      return colInds[i];
    }

    // Setters
    public void setVSetId(int vsetId)
    {
       this.vsetId = vsetId;
    }

    public void setVSetType(String vsetType)
    {
       this.vsetType = vsetType;
    }

    public void setIdColName(String idColName)
    {
      this.idColName = idColName;
      // Marks the id column as present at index 2, which makes readVSetData read an id instead of
      // falling back to the value text.
      if (idColName != null && !"".equals(idColName))
        colInds[2] = "Y";
      else
        colInds[2]="N";
    }

    public void setIdColType(String idColType)
    {
      this.idColType = idColType;
    }

    public void setIdColSize(int idColSize)
    {
      this.idColSize = idColSize;
    }

    public void setValueColName(String valueColName)
    {
      this.valueColName = valueColName;
      // Index 0 flag; getSQL selects the value column whatever this flag says.
      if (valueColName != null && !"".equals(valueColName))
        colInds[0] = "Y";
      else
        colInds[0]="N";
    }

    public void setValueColType(String valueColType)
    {
      this.valueColType = valueColType;
    }

    public void setValueColSize(int valueColSize)
    {
      this.valueColSize = valueColSize;
    }

    public void setMeaningColName(String meaningColName)
    {
      this.meaningColName = meaningColName;
      // Index 1 flag; it decides whether readVSetData reads a description and whether the id sits
      // in column 2 or 3.
      if (meaningColName != null && !"".equals(meaningColName))
        colInds[1] = "Y";
      else
        colInds[1]="N";
    }

    public void setMeaningColType(String meaningColType)
    {
      this.meaningColType = meaningColType;
    }

    public void setMeaningColSize(int meaningColSize)
    {
      this.meaningColSize = meaningColSize;
    }

    public void setAppTableName(String appTableName)
    {
      this.appTableName = appTableName;
    }

    public void setAddnWhereClause(String addnWhereClause)
    {
      this.addnWhereClause = addnWhereClause;
    }

    /**
     * Copies the bind text with new String, which throws NullPointerException when bind is null.
     */
    public void setColBind(int i, String bind)
    {
      this.colBinds[i] = new String(bind);
    }

    /**
     * Builds the query listing every value of the set, with columns aliased VALUECOL, MEANINGCOL
     * and IDCOL in that order. Meaning and id are added only when their names are non-empty, so
     * the result has one to three columns and readVSetData must use the same flags to find them.
     */
    public String getSQL()
    {
      StringBuffer sb = new StringBuffer(100);
      sb.append("SELECT " + getValueColName() + " VALUECOL");
      if (getMeaningColName() != null && !"".equals(getMeaningColName()))
        sb.append(", "+getMeaningColName()+" MEANINGCOL");
      if (getIdColName() != null && !"".equals(getIdColName()))
        sb.append(", "+getIdColName()+" IDCOL");

      sb.append(" ");
      sb.append("FROM  " + getAppTableName());
      sb.append(" ");
      // A clause that starts with WHERE in any case after trimming is appended as is; otherwise
      // WHERE is prefixed, so enabled_flag = 'Y' becomes WHERE enabled_flag = 'Y'.
      if (getAddnWhereClause() != null && !"".equals(getAddnWhereClause()))
      {
        if (getAddnWhereClause().trim().toUpperCase().startsWith("WHERE"))
          sb.append(getAddnWhereClause());
        else
          sb.append("WHERE " + getAddnWhereClause());
      }
      // For an independent set with id 1234 this yields SELECT FLEX_VALUE_MEANING VALUECOL,
      // nvl(DESCRIPTION, FLEX_VALUE_MEANING) MEANINGCOL, FLEX_VALUE IDCOL FROM  FND_FLEX_VALUES_VL
      // WHERE FLEX_VALUE_SET_ID = 1234.
      return sb.toString();
    }
  }

  /**
   * Holds one value set value with its meaning and description.
   */
  class VSetData
  {
    /**
     * Key of the entry in the values map, filled by readVSetData from IDCOL or, when that is
     * empty, from the value text.
     */
    private String _valueId;
    /**
     * Text from VALUECOL, returned by getMeaning.
     */
    private String _meaning;
    /**
     * Text from MEANINGCOL, returned by getDescription; null when that column is not selected.
     */
    private String _description;

    public VSetData()
    {
    }

    public String getValueId()
    {
      return _valueId;
    }

    public String getMeaning()
    {
      return _meaning;
    }

    public String getDescription()
    {
      return _description;
    }

    public void setValueId(String value)
    {
      _valueId = value;
    }

    public void setMeaning(String value)
    {
      _meaning = value;
    }

    public void setDescription(String value)
    {
      _description = value;
    }
  }

  /**
   * Creates each static cache only when it does not exist yet, so later instances reuse the same
   * caches and their entries.
   */
  public VSetTransform()
  {
    if (_vsetMetaCache == null)
    {
      _vsetMetaCache = new LRUCache(VSET_META_CACHE_SIZE)
      {
        // Accepts null or a VSetMeta and rejects any other object.
        public boolean isValidObject(Object parm1)
        {
          if (parm1 != null && !(parm1 instanceof VSetMeta))
            return false;
          else
            return true;
        }

        // Builds a key from the parts in the given order and throws when fewer than two parts are
        // given, matching the namespace plus set name keys used elsewhere.
        public CacheKey makeKey(String[] parm1)
        {
          if (parm1 == null)
            throw new RuntimeException("No parameters to make key");
          if (parm1.length < 2)
            throw new RuntimeException("Incorrect parameters to make KFF Meta " +
              "cache key");
          CacheKey key = new CacheKey();
          for (int i = 0; i < parm1.length; i++)
          {
            key.addKeyPart(parm1[i]);
          }
          return key;
        }        
      };
    }
    if (_vsetDataCache == null)
    {
      _vsetDataCache = new LRUCache(VSET_DATA_CACHE_SIZE)
      {
        // Accepts null or a HashMap, the type readVSetData builds.
        public boolean isValidObject(Object parm1)
        {
          if (parm1 != null && !(parm1 instanceof HashMap))
            return false;
          else
            return true;
        }

        // Same rules as the metadata key: at least two parts, added in order.
        public CacheKey makeKey(String[] parm1)
        {
          if (parm1 == null)
            throw new RuntimeException("No parameters to make key");
          if (parm1.length < 2)
            throw new RuntimeException("Incorrect parameters to make KFF Data " +
              "cache key");
          CacheKey key = new CacheKey();
          for (int i = 0; i < parm1.length; i++)
          {
            key.addKeyPart(parm1[i]);
          }
          return key;
        }        
      };
    }
  }

  /**
   * Returns the VALUECOL text of the row whose id equals the trimmed value in the set named by
   * key. A null key or value gives an empty string, and an unknown set or value gives the value
   * back unchanged.
   */
  public String getMeaning(SearchContext ctx, Object key, String value)
  {
    Log log = SearchUtil.getLogger(ctx);
    log.write(this, "Start getMeaning(Object, String)", Log.PROCEDURE);
    if (key == null || value == null)
    {
      log.write(this, "Either key or value is null", Log.ERROR);
      log.write(this, "End getMeaning(Object, String)", Log.PROCEDURE);
      return "";
    }

    VSetData data = getVSetData(key,value,ctx);
    if (data == null)
    {
      log.write(this, "Could not retrieve a valid vset transformation", Log.ERROR);
      log.write(this, "End getMeaning(Object, String)", Log.PROCEDURE);
      // Falls back to the raw value so the code is still shown when no transformation is found.
      return value;
    }
    else
    {
      log.write(this,"End getMeaning(Object, String)",Log.PROCEDURE);
      return data.getMeaning();
    }    
  }

  /**
   * Same flow as getMeaning but returns the MEANINGCOL text. That text is null when the set has no
   * meaning column; for an independent set it is the description, or the flex value meaning when
   * the description is null.
   */
  public String getDescription(SearchContext ctx, Object key, String value)
  {
    Log log = SearchUtil.getLogger(ctx);
    log.write(this, "Start getDescription(Object, String)", Log.PROCEDURE);
    if (key == null || value == null)
    {
      log.write(this, "Either key or value is null", Log.ERROR);
      log.write(this, "End getDescription(Object, String)", Log.PROCEDURE);
      return "";
    }

    VSetData data = getVSetData(key,value,ctx);
    if (data == null)
    {
      log.write(this, "Could not retrieve a valid vset transformation", Log.ERROR);
      log.write(this, "End getDescription(Object, String)", Log.PROCEDURE);
      return value;
    }
    else
    {
      log.write(this,"End getDescription(Object, String)",Log.PROCEDURE);
      return data.getDescription();
    }
  }

  /**
   * Finds the VSetData for value in the named set, loading and caching the whole set on a miss.
   * The key is cast to String, so any other type throws ClassCastException, and it is trimmed
   * before use as the set name.
   */
  private VSetData getVSetData(Object key, String value, SearchContext ctx)
  {
    Log log = SearchUtil.getLogger(ctx); 
    log.write(this, "Start getVSetData(Object, String, SearchContext", 
      Log.PROCEDURE);
    if ((String)key == null)
    {
      log.write(this, "Transformation error - null key : ", Log.ERROR);
      log.write(this, "End getVSetData(Object, String, SearchContext)", 
        Log.PROCEDURE);
      return null;
    }

    String vsetName = ((String)key).trim();
    log.write(this, "Got VSet parameter : vset name - " + vsetName + " , value - " + 
      value, Log.PROCEDURE);
    // Getting the cached values of this value set
    CacheKey cacheKey = new CacheKey();
    // Namespace first, set name second; getVSetMeta builds its key in the same order.
    cacheKey.addKeyPart(ctx.getTargetNameSpace());
    cacheKey.addKeyPart(vsetName);
    _vsetValues = (HashMap) _vsetDataCache.get(cacheKey);
    // An empty cached map counts as a miss, so a set with no rows is read again on every lookup.
    if (_vsetValues == null || _vsetValues.size() == 0)
    {
      log.write(this, "No cache hit for valueset data", Log.PROCEDURE);
      VSetMeta vsetMeta = getVSetMeta(vsetName,ctx);
      if (vsetMeta == null)
      {
        log.write(this, "Transformation error - could not get a valid VSet " +
          "Metadata", Log.ERROR);
        log.write(this, "End getVSetData(Object, String, SearchContext)", 
          Log.PROCEDURE);
        return null;
      }
      log.write(this, "Valueset Metadata found. Getting values",Log.PROCEDURE);

      // Loads every value of the set in one query and stores the map under the namespace and set
      // name key.
      _vsetValues = (HashMap) readVSetData(vsetMeta,ctx);
      _vsetDataCache.put(cacheKey,_vsetValues);
    }
    else
      log.write(this, "Cache hit for valueset data", Log.PROCEDURE);
    
    VSetData data = null;
    // The lookup uses the trimmed value, so " 01 " finds the entry keyed 01; a null map leaves
    // data null.
    if (_vsetValues != null)
      data = (VSetData) _vsetValues.get(value.trim());

    log.write(this, "End getFlexData(String, String, SearchContext)", 
      Log.PROCEDURE);
    return data;
  }  


  /**
   * Runs the SQL from meta.getSQL and maps each row to a VSetData keyed by its id. Columns are
   * read by position: 1 is the value, 2 the meaning if flagged, and the id is 3 or 2 depending on
   * whether the meaning is present. Returns null on a SQL error; the statement and result set are
   * closed and the connection released in every case.
   */
  private Map readVSetData(VSetMeta meta, SearchContext ctx)
  {
    Log log = SearchUtil.getLogger(ctx);
    log.write(this, "Begin readVSetData(String, SearchContext)", Log.PROCEDURE);
    Map map =  new HashMap();

    Connection dbConn = null;
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    String sql = meta.getSQL();
    log.write(this, "Executing VSet Data sql : " + sql, Log.PROCEDURE);
    try
    {
      dbConn = ctx.getConnection();
      pstmt = dbConn.prepareStatement(sql);
      rset = pstmt.executeQuery();
      while (rset.next())
      {
        VSetData rec = new VSetData();
        //Try to get value of 1st column
        String meaning="";
        // NUMBER columns are read with getInt and formatted, so 7 becomes "7". Other types, DATE
        // included, are read as strings, with null turned into an empty string.
        if (meta.getColBind(0).equals("NUMBER"))
        {
          meaning = new String(Integer.toString(rset.getInt(1)));
        }
        else
        {
          meaning = rset.getString(1);
          if (meaning == null)
            meaning = "";
        }
        rec.setMeaning(meaning);

        String desc=null;
        // The description is read only when the meaning column was selected; otherwise it stays
        // null, and a string column can also yield null.
        if ("Y".equals(meta.getColInd(1)))
        {
          if (meta.getColBind(1).equals("NUMBER"))
          {
            desc = new String(Integer.toString(rset.getInt(2)));
          }
          else
          {
            desc = rset.getString(2);
          }
        }
        rec.setDescription(desc);

        String valueId=null;
        if ("Y".equals(meta.getColInd(2)))
        {
          // The id column follows the meaning column when that one is selected
          int idCol = "Y".equals(meta.getColInd(1)) ? 3 : 2;
          if (meta.getColBind(2).equals("NUMBER"))
          {
            valueId = new String(Integer.toString(rset.getInt(idCol)));
          }
          else
          {
            valueId = rset.getString(idCol);
          }
        }
        
        // Without an id the value text becomes the key, so a row with value A and no id is stored
        // under A. A later row with the same key replaces the earlier one in the map.
        if (valueId == null || "".equals(valueId))
          valueId = new String(meaning);
        
        rec.setValueId(valueId);
        map.put(rec.getValueId(),rec);
      }
    }
    catch (java.sql.SQLException ex)
    {
      log.write(this, "Error executing VSet Data sql : " + ex.getMessage(),
         Log.ERROR);
      log.write(this, "End readVSetData(Object, SearchContext)", Log.PROCEDURE);
      return null;
    }
    finally
    {
      // Close errors are swallowed so the connection is still released below.
      if (rset != null) 
      {
        try
        {
          rset.close();
        }
        catch (SQLException e)
        {
        }
        rset = null;
      }
      if (pstmt != null) 
      {
        try
        {
          pstmt.close();
        }
        catch (SQLException e)
        {
        }
        pstmt = null;
      }
      //Release JDBC connection
      ctx.releaseConnection(dbConn);
    }

    log.write(this,"Retrieved " + map.size() + " values", Log.PROCEDURE);
    log.write(this, "End readFlexData(Object, String, SearchContext)", 
      Log.PROCEDURE);
    return map;
  }

  /**
   * Returns cached metadata for the set in the current namespace, reading it with readVSetMeta on
   * a miss.
   */
  private VSetMeta getVSetMeta(String vsetName,SearchContext ctx)
  {
    Log log = SearchUtil.getLogger(ctx);
    log.write(this, "Begin getVSetMeta(String, SearchContext)", Log.PROCEDURE);
    CacheKey cacheKey = new CacheKey();
    cacheKey.addKeyPart(ctx.getTargetNameSpace());
    cacheKey.addKeyPart(vsetName);
    VSetMeta result = (VSetMeta)_vsetMetaCache.get(cacheKey);

    if (result == null)
    {
      log.write(this, "No cache hit for VSet meta", Log.PROCEDURE);
      result = readVSetMeta(vsetName,ctx);
      // The read result, which may be null, is put into the cache under the namespace and set name
      // key.
      _vsetMetaCache.put(cacheKey,result);
    }
    else
    {
      log.write(this, "Cache hit for VSet meta", Log.PROCEDURE);
    }

    log.write(this, "End getVSetMeta(String, SearchContext)", Log.PROCEDURE);
    return result;
  }

  /**
   * Looks up the set id and type by name through the AppsContext JDBC connection, then fills in
   * the column details with setupVSetMeta before that connection is released in the finally block.
   * Returns null when there is no connection, no matching set or a SQL error.
   */
  private VSetMeta readVSetMeta(String vsetName,SearchContext ctx)
  {
    Log log = SearchUtil.getLogger(ctx);
    log.write(this, "Begin readVSetMeta(String, SearchContext)", Log.PROCEDURE);
    VSetMeta result = new VSetMeta();
    AppsContext appsContext = (AppsContext) ctx.getAppsContext();

    Connection cn = appsContext.getJDBCConnection();
    if (cn != null)
    {
      PreparedStatement pstmt = null;
      ResultSet rset = null;
      try
      {
        pstmt = cn.prepareStatement(sql1);
        pstmt.setString(1, vsetName);
        rset = pstmt.executeQuery();
        if (!rset.next())
        {
          log.write(this, "No Valueset Metadata found for code : " + vsetName,
            Log.ERROR);
          result = null;
        }
        else
        {
          log.write(this,"Found Valueset Metadata for code : " + vsetName,
            Log.PROCEDURE);
          result.setVSetId(rset.getInt(1));
          result.setVSetType(rset.getString(2));

          // Runs while the AppsContext connection is still held; for table validated sets
          // setupVSetMeta takes a second connection from the search context.
          setupVSetMeta(result,ctx);
        }
      }
      catch (SQLException sqlex)
      {
        log.write(this, "SQL error for Flex Metadata" + sqlex.getMessage(), 
          Log.ERROR);
        result = null;
      }
      finally
      {
        if (rset != null) 
        {
          try
          {
            rset.close();
          }
          catch (SQLException e)
          {
          }
          rset = null;
        }
        if (pstmt != null) 
        {
          try
          {
            pstmt.close();
          }
          catch (SQLException e)
          {
          }
          pstmt = null;
        }
        //Release JDBC connection
        appsContext.releaseJDBCConnection();
      }
    }
    else
    {
      log.write(this, "Could not get JDBC connection", Log.ERROR);
      result = null;
    }

    log.write(this, "End readVSetMeta(String, SearchContext)", Log.PROCEDURE);
    return result;
  }

  private void setupVSetMeta(VSetMeta vsetMeta, SearchContext ctx)
  {
    Log log = SearchUtil.getLogger(ctx);
    log.write(this, "Begin setupVSetMeta(VSetMeta, SearchContext)", 
      Log.PROCEDURE); 
    if (vsetMeta.getVSetType() == null || 
       "".equals(vsetMeta.getVSetType()))
    {
      vsetMeta=null;
      log.write(this, "ERROR - VSetMeta not setup properly. Null VSet type", 
        Log.ERROR);
      log.write(this, "End setupVSetMeta(VSetMeta, SearchContext)", Log.PROCEDURE);
      return;
   }


    if (!"I".equals(vsetMeta.getVSetType()) && !"F".equals(vsetMeta.getVSetType()))
    {
        vsetMeta = null;
        log.write(this, "ERROR - Only Independent & Table validated VSet with no binds are supported", 
           Log.ERROR);
       log.write(this, "End setupVSetMeta(VSetMeta, SearchContext)", Log.PROCEDURE);
       return;
    }

    // An independent set reads the view: the value is FLEX_VALUE_MEANING, the meaning is the
    // description falling back to that value through nvl, the id is FLEX_VALUE, and all three bind
    // as strings.
    if ("I".equals(vsetMeta.getVSetType()))
    {
      vsetMeta.setAppTableName("FND_FLEX_VALUES_VL");
      vsetMeta.setValueColName("FLEX_VALUE_MEANING");
      vsetMeta.setValueColType(VSetMeta.TYPE_STRING);
      vsetMeta.setMeaningColName("nvl(DESCRIPTION, FLEX_VALUE_MEANING)");
      vsetMeta.setMeaningColType(VSetMeta.TYPE_STRING);
      vsetMeta.setIdColName("FLEX_VALUE");
      vsetMeta.setIdColType(VSetMeta.TYPE_STRING);
      for (int i=0; i<3;i++)
        vsetMeta.setColBind(i,VSetMeta.TYPE_STRING);
      // The numeric set id is concatenated into the clause, so set 1234 yields WHERE
      // FLEX_VALUE_SET_ID = 1234, which getSQL appends as is.
      vsetMeta.setAddnWhereClause("WHERE FLEX_VALUE_SET_ID = " +vsetMeta.getVSetId());
    }
    else
    {
      Connection dbConn = null;
      PreparedStatement pstmt = null;
      ResultSet rset = null;

      try
      {
        dbConn = ctx.getConnection();
        pstmt = dbConn.prepareStatement(sql2);
        pstmt.setInt(1,vsetMeta.getVSetId());
        rset=pstmt.executeQuery();
        // Only the first row is used; without one, the column fields stay unset. The type letters
        // in columns 2, 5 and 8 go through ColDataType both for the column type and for the bind
        // type that readVSetData checks.
        if (rset.next())
        {
          vsetMeta.setValueColName(rset.getString(1));
          vsetMeta.setValueColType(ColDataType(rset.getString(2)));
          vsetMeta.setColBind(0,ColDataType(rset.getString(2)));
          vsetMeta.setValueColSize(rset.getInt(3));
     
          vsetMeta.setMeaningColName(rset.getString(4));
          vsetMeta.setMeaningColType(ColDataType(rset.getString(5)));
          vsetMeta.setColBind(1,ColDataType(rset.getString(5)));
          vsetMeta.setMeaningColSize(rset.getInt(6));
     
          vsetMeta.setIdColName(rset.getString(7));
          vsetMeta.setIdColType(ColDataType(rset.getString(8)));
          vsetMeta.setColBind(2,ColDataType(rset.getString(8)));
          vsetMeta.setIdColSize(rset.getInt(9));

          vsetMeta.setAppTableName(rset.getString(10));
          vsetMeta.setAddnWhereClause(rset.getString(11));
        }
      }
      catch (SQLException sqlex)
      {
        log.write(this, "SQL error for Valueset Metadata" + sqlex.getMessage(), 
           Log.ERROR);
        vsetMeta = null;
      }
      finally
      {
        if (rset != null) 
        {
          try
          {
            rset.close();
          }
          catch (SQLException e)
          {
          }
          rset = null;
        }
        if (pstmt != null) 
        {
          try
          {
            pstmt.close();
          }
          catch (SQLException e)
          {
          }
          pstmt = null;
        }
        //Release JDBC connection
        ctx.releaseConnection(dbConn);
      }
    }
    log.write(this, "End setupVSetMeta(VSetMeta, SearchContext)", Log.PROCEDURE);
    return;
  }

  /**
   * Maps a one-letter column type to a VSetMeta type: N to NUMBER, D to DATE, and anything else,
   * null included, to VARCHAR.
   */
  private String ColDataType(String type)
  {
    if ("N".equals(type))
      return VSetMeta.TYPE_NUMBER;
    else
      if ("D".equals(type))
        return VSetMeta.TYPE_DATE;
      else
        return VSetMeta.TYPE_STRING;  
  }

}
