/*
 * Resolves an encoded key flexfield reference in a search index into readable text. The transform
 * key gives the flex code, the application and the structure as "CODE:APP:STRUCT", and the value
 * is a combination id. getMeaning and getDescription both call getFlexData, which parses these and
 * looks up a per-structure map of combinations in a static LRU data cache. On a miss it gets the
 * flex metadata through getFlexMeta and readFlexMeta, which keep their own LRU cache, then queries
 * the metadata's view for every combination of that structure and caches the resulting map. Both
 * caches are static, so all instances share them, and both are keyed by the target namespace.
 */
package oracle.apps.fnd.search.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.TransformUtil;
import oracle.apps.fnd.search.util.CacheKey;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.LRUCache;
import oracle.apps.fnd.search.util.SearchUtil;

/* Class to get user friendly values for KFFs (Key Flex Field) from the encoded 
 * value stored in the indexes.
 * Purpose of this class is to implements the transform function interface
 * to transform KFF encoded values to user meaningful values
 */

public class KFFTransform implements TransformUtil {

  public static final String RCS_ID =
      "$Header: KFFTransform.java 120.7 2011/03/02 06:01:10 devuser ship $";
  /**
   * Evaluated once at class load, registering RCS_ID with VersionInfo under this package.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.impl");

  /**
   * Metadata lookup where bind 1 is the numeric application id and bind 2 the upper-cased flex
   * code; readFlexMeta reads the five columns by position, so their order here must match.
   */
  private static String sql1 =
    "SELECT  table_application_id, application_table_name, unique_id_column_name, " +
    "        set_defining_column_name, concatenated_segs_view_name " +
    "FROM    fnd_id_flexs WHERE   application_id = :1 and " +
    "    id_flex_code = :2 ";

  /**
   * Maximum entry counts handed to the LRUCache constructors; they take effect only when the
   * static caches are first built.
   */
  private static int FLEX_META_CACHE_SIZE = 20;
  private static int FLEX_DATA_CACHE_SIZE = 25;
  /**
   * Static caches built lazily by the first constructor call. Meta entries are keyed by namespace,
   * code and app; data entries by those plus the structure id, and each data entry holds a HashMap
   * of Integer combination id to FlexData.
   */
  private static LRUCache _flexMetaCache, _flexDataCache;

  /**
   * Holds the combination map of the most recent structure looked up; getFlexData overwrites it on
   * every call before reading from it.
   */
  private HashMap _flexCombinations = null;

  /**
   * Holds one fnd_id_flexs row: the view and column names that readFlexData splices into its
   * query.
   */
  class FlexMeta {

    private int tableAppId;
    private String tableName;
    private String idColName;
    private String structColName;
    private String viewName;

    public int getTableAppId() {
      return tableAppId;
    }
    public String getTableName() {
      return tableName;
    }
    public String getIdColName() {
      return idColName;
    }
    public String getStructColName() {
      return structColName;
    }
    public String getViewName() {
      return viewName;
    }

    public void setTableAppId(int appId) {
      tableAppId = appId;
    }
    public void setTableName(String name) {
      tableName = name;
    }
    public void setIdColName(String colName) {
      idColName = colName;
    }
    public void setStructColName(String structColName) {
      this.structColName = structColName;
    }
    public void setViewName(String name) {
      viewName = name;
    }
  }

  /**
   * Holds one combination row from the flex view: its id, the concatenated segments used as the
   * meaning, and the description.
   */
  class FlexData {
    private int combId;
    private String _meaning, _description;

    public int getCombId() {
      return combId;
    }
    public String getMeaning() {
      return _meaning;
    }
    public String getDescription() {
      return _description;
    }

    public void setCombId(int combId) {
      this.combId = combId;
    }
    public void setMeaning(String meaning) {
      _meaning = meaning;
    }
    public void setDescription(String desc) {
      _description = desc;
    }
  }

  /**
   * Each static cache is built only while it is still null, so later instances reuse the caches
   * that earlier ones filled.
   */
  public KFFTransform() {
    if (_flexMetaCache == null) {
      _flexMetaCache = new LRUCache(FLEX_META_CACHE_SIZE) {                     /* creating meta cache */

          // Accepts null or a FlexMeta and rejects anything else.
          @Override
          public boolean isValidObject(Object obj) {
            if (obj != null && !(obj instanceof FlexMeta))
              return false;

            return true;
          }

          // Needs at least two parts and adds every part in order, so ("NS","ABC","XYZ") yields a
          // three-part key.
          @Override
          public CacheKey makeKey(String[] p) {                                  /* key parts - NS & appname & code */

            if (p == null)
              throw new RuntimeException("Null parameters to make key");
            if (p.length < 2)
              throw new RuntimeException("Incorrect parameters to make KFF Meta cache key");

            CacheKey key = new CacheKey();
            for (int i = 0;i < p.length;i++)
              key.addKeyPart(p[i]);

            return key;
          }
        };
    }

    if (_flexDataCache == null) {
      _flexDataCache = new LRUCache(FLEX_DATA_CACHE_SIZE) {                     /* creating data cache */

          // Accepts null or a HashMap, which matches the map readFlexData builds.
          @Override
          public boolean isValidObject(Object obj) {
            if (obj != null && !(obj instanceof HashMap))
              return false;

            return true;
          }

          // Needs at least three parts; all of them are appended in the given order.
          @Override
          public CacheKey makeKey(String[] p) {                                  /* key parts - all user data */

            if (p == null)
              throw new RuntimeException("No parameters to make key");
            if (p.length < 3)
              throw new RuntimeException("Incorrect parameters to make KFF Data cache key");

            CacheKey key = new CacheKey();
            for (int i = 0;i < p.length;i++)                                     /* added key parts */
              key.addKeyPart(p[i]);

            return key;
          }
        };
    }
  }

  /**
   * Returns "" when key or value is null, and the untouched value when no combination resolves.
   * Otherwise it returns the concatenated segments, which may themselves be null if that view
   * column is null.
   */
  public String getMeaning(SearchContext context, Object key,
    String value) {
    Log logger = SearchUtil.getLogger(context);
    logger.write(this, "Start getMeaning(Object, String)", Log.PROCEDURE);

    if (key == null || value == null) {
      logger.write(this, "Either key or value is null", Log.ERROR);
      logger.write(this, "End getMeaning(Object, String)", Log.PROCEDURE);
      return "";
    }

    FlexData data = getFlexData(key, value, context);

    if (data == null) {
      logger.write(this, "Could not retrieve a valid kff transformation", Log.ERROR);
      logger.write(this, "End getMeaning(Object, String)", Log.PROCEDURE);
      return value;
    } else {
      logger.write(this, "End getMeaning(Object, String)", Log.PROCEDURE);
      return data.getMeaning();
    }
  }

  /**
   * Follows the same flow as getMeaning but returns the combination's description.
   */
  public String getDescription(SearchContext context, Object key,
    String value) {
    Log logger = SearchUtil.getLogger(context);
    logger.write(this, "Start getDescription(Object, String)", Log.PROCEDURE);

    if (key == null || value == null) {
      logger.write(this, "Either key or value is null", Log.ERROR);
      logger.write(this, "End getDescription(Object, String)", Log.PROCEDURE);
      return "";
    }

    FlexData data = getFlexData(key, value, context);

    if (data == null) {
      logger.write(this, "Could not retrieve a valid kff transformation", Log.ERROR);
      logger.write(this, "End getDescription(Object, String)", Log.PROCEDURE);
      return value;
    } else {
      logger.write(this, "End getDescription(Object, String)", Log.PROCEDURE);
      return data.getDescription();
    }
  }

  /**
   * Resolves one combination in four steps: parse key and value, try the data cache, fall back to
   * metadata plus a database read, then pick the id out of the map. Any parse or metadata failure
   * is logged and returns null, so callers fall back to the raw value.
   */
  private FlexData getFlexData(Object key, String value,
    SearchContext context) {
    Log logger = SearchUtil.getLogger(context);
    logger.write(this, "Start getFlexData(Object, String, SearchContext", Log.PROCEDURE);

    // The key must be a String; any other type makes this cast throw ClassCastException instead of
    // returning null.
    if ((String) key == null) {
      logger.write(this, "Transformation error - null key : ", Log.ERROR);
      logger.write(this, "End getFlexData(Object, String, SearchContext)", Log.PROCEDURE);
      return null;
    }

    // Expects exactly three colon-separated parts: "abc:xyz: 42" gives ["abc","xyz"," 42"], while
    // two or four parts are rejected.
    String[] parts = SearchUtil.split((String) key, ":");
    if (parts.length != 3) {
      logger.write(this, "Transformation error - " +
        "did not get a valid key : " + (String) key, Log.ERROR);
      logger.write(this, "End getFlexData(Object, String, SearchContext)", Log.PROCEDURE);
      return null;
    }

    // Code and app are trimmed and upper-cased so that cache keys and the metadata query agree
    // regardless of case or padding; " abc" becomes "ABC".
    for (int i = 0;i < 2;i++)
      parts[i] = parts[i].trim().toUpperCase();

    int structId, combId;

    try {
      // The trimmed structure text is written back to parts[2] because it is reused as a cache key
      // part; " 42" becomes "42" and parses to 42.
      parts[2] = parts[2].trim();
      structId = Integer.parseInt(parts[2]);                                   /* format - number */
    } catch (Exception ex) {
      logger.write(this, "Transformation error - " +
        "number format error for structure id : " + parts[2], Log.ERROR);
      logger.write(this, "End getFlexData(Object, String, SearchContext)", Log.PROCEDURE);
      return null;
    }

    try {
      // The value is not trimmed, so " 5" fails here while "5" parses; non-numeric values and
      // values outside the int range fail too.
      combId = Integer.parseInt(value);                                        /* format - number */
    } catch (Exception ex) {
      logger.write(this, "Transformation error - " +
        "number format error for combination id : " + value, Log.ERROR);
      logger.write(this, "End getFlexData(Object, String, SearchContext)", Log.PROCEDURE);
      return null;
    }

    logger.write(this, "Got Flex parameters : name - " + parts[0] + " , " +
      "app - " + parts[1] + " , structure - " + structId + " , combination - " +
      value, Log.PROCEDURE);

    // Data cache key is namespace, code, app and structure text, e.g. (NS, "ABC", "XYZ", "42"),
    // which is more than the three-part minimum of the data cache's makeKey.
    CacheKey flexKey = new CacheKey();
    flexKey.addKeyPart(context.getTargetNameSpace());
    flexKey.addKeyPart(parts[0].toUpperCase());
    flexKey.addKeyPart(parts[1].toUpperCase());
    flexKey.addKeyPart(parts[2]);

    _flexCombinations = (HashMap) _flexDataCache.get(flexKey);      /* get combinations from cache */
    if (_flexCombinations == null || _flexCombinations.size() == 0)
      logger.write(this, "No cache hit for kff combination data", Log.PROCEDURE);
    else
      logger.write(this, "Cache hit for kff combination data", Log.PROCEDURE);

    // An empty map counts as a miss, so a structure with no combinations is queried again on every
    // call.
    if (_flexCombinations == null || _flexCombinations.size() == 0) {  /* not in cache. get in database */

      // Metadata depends only on code and app, so one metadata entry serves every structure of
      // that flexfield.
      FlexMeta meta = getFlexMeta(parts[0], parts[1], context); /* get meta */

      if (meta == null) {
        logger.write(this, "Transformation error - " +
          "could not get a valid Flex Metadata", Log.ERROR);
        logger.write(this, "End getFlexData(Object, String, SearchContext)", Log.PROCEDURE);
        return null;
      }

      logger.write(this, "Flex Metadata found. Getting combinations", Log.PROCEDURE);

      _flexCombinations =
          (HashMap) readFlexData(meta, structId, context); /* get data from database */

      // The map goes into the cache even when readFlexData returned null after a SQL error; a
      // later call then sees null and reads again.
      _flexDataCache.put(flexKey, _flexCombinations); /* put data in cache */
    }

    FlexData data = null;

    if (_flexCombinations != null)
      data = (FlexData) _flexCombinations.get(new Integer(combId));

    logger.write(this, "End getFlexData(String, String, SearchContext)", Log.PROCEDURE);

    return data;
  }

  /**
   * Builds "SELECT <id column>, concatenated_segments meaning, description FROM <view> WHERE
   * <struct column> = :1" from the metadata names. Rows are read by position, so the column order
   * here matters.
   */
  private Map readFlexData(FlexMeta meta, int structId,
    SearchContext context) {
    Log logger = SearchUtil.getLogger(context);
    logger.write(this, "Begin readFlexData(String, String, SearchContext)", Log.PROCEDURE);

    String meaning = "";
    String sqlData = "";
    String desc = "";
    FlexData data = null;

    Map combs = (Map) new HashMap();

    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rset = null;

    String viewName = meta.getViewName();
    String colStructId = meta.getStructColName();
    String colCombId = meta.getIdColName();

    StringBuilder sb = new StringBuilder();

    sb.append("SELECT ").append(colCombId).append(" , ")
      .append("concatenated_segments meaning, description ")
      .append("FROM  ").append(viewName).append(" ")
      .append("WHERE ").append(colStructId)
      .append(" = :1 ");

    sqlData = sb.toString();

    logger.write(this, "Executing Flex Data sql : " + sqlData, Log.PROCEDURE);

    try {
      conn = context.getConnection();

      stmt = conn.prepareStatement(sqlData);
      stmt.setInt(1, structId);

      rset = stmt.executeQuery();

      // Each row becomes one FlexData keyed by its id; a repeated id replaces the earlier entry.
      while (rset.next()) {
        data = new FlexData();

        data.setCombId(rset.getInt(1));
        data.setMeaning(rset.getString(2));
        data.setDescription(rset.getString(3));

        combs.put(new Integer(data.getCombId()), data);
      }
    } catch (SQLException e) {
      // The return inside catch still runs the finally block, so the connection is released on
      // failure as well, and the caller gets null rather than a partial map.
      logger.write(this, "Error executing Flex Data sql : " + e.getMessage(), Log.ERROR);
      logger.write(this, "End readFlexData(Object, String, SearchContext)", Log.PROCEDURE);
      return null;
    } finally {
      // Close failures are swallowed so that the releaseConnection call below is still reached.
      if (rset != null) {
        try {
          rset.close();
        } catch (SQLException e) {

        }
        rset = null;
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e) {

        }
        stmt = null;
      }
      context.releaseConnection(conn);
    }
    logger.write(this, "Retrieved " + combs.size() + " combinations for structure : " +
      structId, Log.PROCEDURE);
    logger.write(this, "End readFlexData(Object, String, SearchContext)",
      Log.PROCEDURE);
    return combs;
  }

  /**
   * Metadata cache key is namespace, upper-cased code and upper-cased app. On a miss readFlexMeta
   * is called, and its result, null included, is put in the cache.
   */
  private FlexMeta getFlexMeta(String code, String app,
    SearchContext context) {
    Log logger = SearchUtil.getLogger(context);
    logger.write(this, "Begin getFlexMeta(String, String, SearchContext)", Log.PROCEDURE);
    CacheKey flexKey = new CacheKey();
    flexKey.addKeyPart(context.getTargetNameSpace());
    flexKey.addKeyPart(code.toUpperCase());
    flexKey.addKeyPart(app.toUpperCase());

    FlexMeta meta = (FlexMeta) _flexMetaCache.get(flexKey); /* get from cache */
    if (meta != null)
      logger.write(this, "Cache hit for kff meta", Log.PROCEDURE);
    else {
      logger.write(this, "No cache hit for kff meta", Log.PROCEDURE);
      meta = readFlexMeta(code, app, context);
      _flexMetaCache.put(flexKey, meta);
    }

    logger.write(this, "End getFlexMeta(String, String, SearchContext)", Log.PROCEDURE);
    return meta;
  }

  /**
   * Reads the fnd_id_flexs row for the flex code and the application id returned by
   * EbsCommonUtil.getAppId; only the first row is used.
   */
  private FlexMeta readFlexMeta(String code, String app,
    SearchContext context) {
    Log logger = SearchUtil.getLogger(context);
    logger.write(this, "Begin readFlexMeta(String, String, SearchContext)", Log.PROCEDURE);
    FlexMeta meta = new FlexMeta();

    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rset = null;

    try {
      conn = context.getConnection();

      stmt = conn.prepareStatement(sql1);
      stmt.setInt(1, EbsCommonUtil.getAppId(context, app));
      stmt.setString(2, code.toUpperCase());

      rset = stmt.executeQuery();

      // With no row, meta becomes null, which getFlexData treats as a failed transform.
      if (rset.next() == false) {
        logger.write(this, "No Flex Metadata found for code : " + code + ", " +
          "& app : " + app, Log.ERROR);
        meta = null;
      } else {
        logger.write(this, "Found Flex Metadata for code : " + code + ", " +
          "& app : " + app, Log.PROCEDURE);
        meta.setTableAppId(rset.getInt(1));
        meta.setTableName(rset.getString(2));
        meta.setIdColName(rset.getString(3));
        meta.setStructColName(rset.getString(4));
        meta.setViewName(rset.getString(5));
      }

    } catch (SQLException e) {
      // SQL errors return null; the finally block still closes the statement and releases the
      // connection.
      logger.write(this, "SQL error for Flex Metadata" + e.getMessage(), Log.ERROR);
      return null;
    } finally {
      if (rset != null) {
        try {
          rset.close();
        } catch (SQLException e) {

        }
        rset = null;
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e) {

        }
        stmt = null;
      }
      context.releaseConnection(conn);
    }

    return meta;
  }
}
